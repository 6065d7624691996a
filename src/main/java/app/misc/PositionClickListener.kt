/*
 * Functional callback taking one Int position, so a lambda can implement it.
 */
package app.misc

fun interface PositionClickListener { fun onPositionClick(i: Int) }
