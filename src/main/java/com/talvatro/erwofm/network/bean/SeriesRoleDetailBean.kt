package com.talvatro.erwofm.network.bean

/**
 * Every field is nullable and defaults to null, so any subset may be given. The first six fields
 * match SeriesRoleVo.
 */
data class SeriesRoleDetailBean(

     val id: Long? = null, //ID
     val seriesId: Long? = null, //影视ID
     val roleName: String? = null, //本名/角色名
     val playName: String? = null, //饰演姓名
     val avatarId: Long? = null, //角色头像ID
     val avatarUrl: String? = null, //角色头像
     val coreLabel: String? = null,
     val roleLabel: String? = null, //角色标签
     val cp: String? = null, //热门cp
     val coreGen: String? = null, //人物成长线
     val roleSummary: String? = null, //人物简介
     val slogan: String? = null, //角色标语

 )
