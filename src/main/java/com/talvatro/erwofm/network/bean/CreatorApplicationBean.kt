package com.talvatro.erwofm.network.bean

/**
 * 创作者申请数据
 */
data class CreatorApplicationBean(
    val id: Long = 0,
    val userId: Long = 0,
    val name: String? = null,
    val gender: String? = null,
    val positioning: String? = null,
    val workLink: String? = null,
    val auditStatus: Int = 0,
    val remark: String? = null,
    val mobile: String? = null,
    val auditTime: String? = null,
    val createTime: String? = null,
    val qq: String? = null
)
