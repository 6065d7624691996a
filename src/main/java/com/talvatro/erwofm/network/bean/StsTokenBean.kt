/*
 * Carries access credentials with a security token, a region and an expiration value.
 */
package com.talvatro.erwofm.network.bean

/**
 * Every field is required, and expiration stays a raw string that nothing here parses.
 */
data class StsTokenBean(
    val accessKeyId: String,
    val accessKeySecret: String,
    val expiration: String,
    val region: String,
    val securityToken: String,
    val vid: String
)
