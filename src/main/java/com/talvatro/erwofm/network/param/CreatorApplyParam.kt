/*
 * Bundles four required strings; the data class derives equals, hashCode and copy.
 */
package com.talvatro.erwofm.network.param

data class CreatorApplyParam(
    val name: String, val gender: String, val positioning: String, val workLink: String
)
