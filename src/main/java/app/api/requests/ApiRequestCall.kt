package app.api.requests

import api.ApiServiceProvider
import com.talvatro.erwofm.network.param.ChangePasswordParam
import com.talvatro.erwofm.network.param.EmailCodeParam
import com.talvatro.erwofm.network.param.EmailRegisterParam
import com.talvatro.erwofm.network.param.EmailSetPasswordParam
import com.talvatro.erwofm.network.param.PublishCommentParam
import com.talvatro.erwofm.network.param.ReplyCommentParam
import com.talvatro.erwofm.network.param.UpdatePasswordByEmailParam
import com.talvatro.erwofm.network.param.UpdateProfileParam
import okhttp3.MultipartBody

/**
 * Each helper calls ApiServiceProvider.create() on every call and returns the response unchanged,
 * so exceptions and non-200 codes reach the caller as they are.
 */
suspend fun uploadPart(requestBody: MultipartBody.Part) = ApiServiceProvider.create().uploadFile(requestBody)
/**
 * The comment calls pass null as the second argument, as submitFeedback does.
 */
suspend fun publishComment(param: PublishCommentParam) =ApiServiceProvider.create().publishComment(param, null)
suspend fun replyComment(param: ReplyCommentParam) =ApiServiceProvider.create().replyComment(param, null)

suspend fun updatePassword(param: ChangePasswordParam) =ApiServiceProvider.create().updatePassword(param)

suspend fun emailRegister(param: EmailRegisterParam)   =ApiServiceProvider.create().emailRegister(param)

suspend fun emailSetPassword(param: EmailSetPasswordParam)=ApiServiceProvider.create().emailSetPassword(param)

suspend fun sendEmailCode(param: EmailCodeParam)         =ApiServiceProvider.create().sendEmailCode(param)

suspend fun updatePasswordByEmail(param: UpdatePasswordByEmailParam)
           =ApiServiceProvider.create().updatePasswordByEmail(param)

suspend fun updateProfile(param: UpdateProfileParam) =ApiServiceProvider.create().updateProfile(param)
