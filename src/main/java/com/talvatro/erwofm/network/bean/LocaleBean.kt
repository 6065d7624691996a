package com.talvatro.erwofm.network.bean

/**
 * One entry of the locale list; no screen reads its fields.
 */
class LocaleBean
