/*
 * Immutable holder of three required, non-null strings, compared by value.
 */
package com.talvatro.erwofm.network.param

data class AddNewsParam( val newsTitle: String, val newsFiles: String, val title: String )
