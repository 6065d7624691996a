/*
 * Holds one required Int messageType; the code puts no range on its value.
 */
package com.talvatro.erwofm.network.param

data class MarkMessageTypeReadParam(
    val messageType: Int
)
