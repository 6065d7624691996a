package com.talvatro.erwofm.network.bean

/**
 * All fields are nullable with null defaults. This is the short form of SeriesRoleDetailBean.
 */
data class SeriesRoleVo(
     val id: Long? = null, //ID
     val seriesId: Long? = null, //影视ID
     val roleName: String? = null, //本名/角色名
     val playName: String? = null, //饰演姓名
     val avatarId: Long? = null, //角色头像ID
     val avatarUrl: String? = null, //角色头像

)
