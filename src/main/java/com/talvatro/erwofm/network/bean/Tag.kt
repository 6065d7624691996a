/*
 * Identifies a tag by its id and type, with an optional name.
 */
package com.talvatro.erwofm.network.bean

/**
 * Only name may be null; tagId and type must always be given.
 */
data class Tag(
    val name: String? = null,
    val tagId: String,
    val type: String
)
