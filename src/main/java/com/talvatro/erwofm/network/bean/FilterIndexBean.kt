/*
 * Groups filter options under one key; neither field has a default.
 */
package com.talvatro.erwofm.network.bean

import java.util.ArrayList

data class FilterIndexBean(
    val key: String,
    val options: ArrayList<FilterOptionBean>
)
