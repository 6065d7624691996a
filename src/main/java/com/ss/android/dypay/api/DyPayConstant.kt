/*
 * Holds the keys, result codes and animation-map keys shared by the payment SDK, plus a builder
 * for a failed result. The result codes run from 0 for success through 3 for processing, with
 * separate login and duplicate-block codes. DyPayH5Activity.finish looks up the add-in and
 * remove-out animation keys in the map given to DyPay.setAnimationResourceMap.
 */
package com.ss.android.dypay.api

object DyPayConstant {
    const val KEY_PAY_INFO = "payInfo"
    const val KEY_VERSION = "version"
    const val KEY_RESULT_CODE = "resultCode"
    const val KEY_RESULT_MSG = "errorMsg"
    const val KEY_TOKEN = "token"
    const val K_PAY_INFO_PARAM_PARTNERID = "partnerid"
    const val K_PAY_INFO_PARAM_PREPAYID = "prepayid"
    const val K_PAY_INFO_PARAM_PACKAGE = "package"
    const val K_PAY_INFO_PARAM_NONCESTR = "noncestr"
    const val K_PAY_INFO_PARAM_TIMESTAMP = "timestamp"
    const val K_PAY_INFO_PARAM_APPID = "appid"
    const val K_PAY_INFO_PARAM_SIGN = "sign"
    const val K_PAY_INFO_PARAM_PRE_ENTRUSTWEB_ID = "pre_entrustweb_id"
    const val K_PAY_INFO_PAYSCORE_APPLY_TOKEN = "payscore_apply_token"
    const val K_PAY_INFO_PARAM_EVOKE_URL = "evoke_url"
    const val K_PAY_INFO_PARAM_EPCCDATA = "epccdata"
    const val KEY_PAY_SOURCE = "pay_source"
    const val V_PAY_SOURCE_OUTER_BDPAY = "outer_bdpay"

    /**
     * The result map carries these codes as strings under resultCode, not as numbers.
     */
    const val RESULT_CODE_SUCCESS = 0        // 支付成功
    const val RESULT_CODE_CANCEL = 1         // 支付中取消
    const val RESULT_CODE_FAILED = 2         // 支付失败
    const val RESULT_CODE_PROCESSING = 3     // 支付处理中
    const val RESULT_CODE_LOGIN_OPT = 201
    const val RESULT_CODE_LOGIN_OPT_HOTSOON = 202
    const val RESULT_CODE_DUPLICATED_BLOCK = 103

    /**
     * These keys index the map given to DyPay.setAnimationResourceMap; their values are animation
     * resource ids.
     */
    const val DY_PAY_SDK_ACTIVITY_ADD_IN_ANIMATION_KEY = "dy_pay_sdk_activity_add_in_animation_key"
    const val DY_PAY_SDK_ACTIVITY_REMOVE_OUT_ANIMATION_KEY = "dy_pay_sdk_activity_remove_out_animation_key"
    const val DY_PAY_SDK_ACTIVITY_FADE_IN_ANIMATION_KEY = "dy_pay_sdk_activity_fade_in_animation_key"
    const val DY_PAY_SDK_ACTIVITY_FADE_OUT_ANIMATION_KEY = "dy_pay_sdk_activity_fade_out_animation_key"
    const val CJ_PAY_SDK_VERSION_ERROR = 100

    const val KEY_USER_UNIQUE_ID = "user_unique_id"

    const val KEY_SHOW_LOADING = "showLoading"
    const val KEY_START_TIME = "startTime"
    const val KEY_OUTER_DID = "outer_did"

    const val KEY_EXTRA_PARAMS = "extraParams"

    /**
     * Builds the result pay callers get for empty input: resultCode "2" (failed) and errorMsg set
     * to the message, which is empty by default.
     */
    fun getErrorResult(errorMsg: String = ""): Map<String, String> {
        return mapOf(
            KEY_RESULT_CODE to RESULT_CODE_FAILED.toString(),
            KEY_RESULT_MSG to errorMsg
        )
    }
}
