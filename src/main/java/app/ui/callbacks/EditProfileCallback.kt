/*
 * Routes results from the edit-profile screen back into the activity, with the behaviour picked by
 * the switchId fixed at construction. An upload result becomes an avatar update through
 * editViewModel. Profile data fills the screen's rows. A birthday result commits the activity's
 * pendingValue only when the save succeeded. Cases 1 and 3 clear isLoading and release the
 * floating tip together, so the two stay in step. Each case casts the argument to the type it
 * expects without checking, so a wrong type throws ClassCastException.
 */
package app.ui.callbacks

import app.bookshelf.AppHelper
import app.bookshelf.showToast
import app.ui.handlers.FloatingTipManager
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.bean.UploadFileBean
import com.talvatro.erwofm.network.bean.UserInfoBean
import com.talvatro.erwofm.network.param.UpdateProfileParam
import com.talvatro.erwofm.ui.activity.EditProfileActivity

/**
 * [EditProfileActivity] 的各回调，按 [switchId] 分派：
 *
 * - 0：头像上传成功回调，取 ossId 后通过 ViewModel 更新资料
 * - 1：结束页面加载状态
 * - 2：用户资料回调，刷新头像 / 昵称 / 性别 / 签名 / 生日 / ID 展示
 * - 3：生日修改结果回调，成功后更新本地资料并提示成功
 * - 其余：以传入的参数通过 ViewModel 更新资料
 */
class EditProfileCallback(
    private val activity: EditProfileActivity,
    private val switchId: Int
) : Function1<Any?, Unit> {

    override fun invoke(p: Any?) {
        when (switchId) {
            // 上传头像图片成功：取 ossId 通过 editViewModel 更新资料
            0 -> {
                // Only the ossId is taken from the upload result, and the update param is built
                // with avatarId alone.
                val uploadBean = p as UploadFileBean
                activity.editViewModel.updateProfile(
                    UpdateProfileParam(
                        avatarId = uploadBean.ossId
                    )
                )
            }

            // 结束加载状态
            1 -> {
                // The cast only confirms the callback fired with Unit; the value is not used.
                p as Unit
                // Guarding on isLoading means the tip is released only while a loading state is
                // actually open.
                if (activity.isLoading) {
                    activity.isLoading = false
                    FloatingTipManager.release(null)
                }
            }

            // 观察用户资料
            2 -> {
                // A null or blank nickname falls back to a template filled with the last four
                // characters of the trimmed userId, e.g. "10023456" gives "3456". A shorter id is
                // used whole, and an empty or null id gives "0000".
                val userInfoBean = p as UserInfoBean
                // Stored so later edits start from the latest profile, such as the birthday copy
                // in case 3.
                activity.userInfo = userInfoBean
                // 更新头像
                AppHelper.loadImage(activity, activity.binding.ivAvatar, userInfoBean.avatar)
                // 昵称
                activity.binding.rowNickname.valueView.text = userInfoBean.nickname?.trim()?.takeIf { it.isNotEmpty() }
                    ?: activity.getString(R.string.my_nick, userInfoBean.userId?.trim()?.takeLast(4).orEmpty().ifEmpty { "0000" })
                // 性别
                activity.binding.rowGender.valueView.text = when (userInfoBean.gender) {
                    // Codes 1 and 2 map to male and female; any other value, null included, shows
                    // unknown.
                    1 -> activity.getString(R.string.gender_male)
                    2 -> activity.getString(R.string.gender_female)
                    else -> activity.getString(R.string.gender_unknown)
                }
                // 个性签名
                activity.binding.rowSignature.valueView.text = userInfoBean.signature?.trim()?.ifBlank {
                    // ifBlank covers a signature that is empty after trim, and the outer elvis
                    // covers null, so both show the default text.
                    activity.getString(R.string.edit_profile_signature_default)
                } ?: activity.getString(R.string.edit_profile_signature_default)
                // 生日
                activity.binding.rowBirthday.valueView.text = EditProfileActivity.normalizeInput(userInfoBean.birthday.orEmpty()).ifBlank {
                    // The birthday is shown after normalizeInput, and a blank result shows the
                    // default text.
                    activity.getString(R.string.edit_profile_signature_default)
                }
                // ID
                activity.binding.tvUserId.text =
                    activity.getString(R.string.edit_profile_user_id, userInfoBean.userId.orEmpty())
            }

            // 生日修改结果：Boolean 表示是否成功，成功后更新本地生日并提示成功
            3 -> {
                // The Boolean reports whether the birthday save succeeded.
                val success = p as Boolean
                if (activity.isLoading) {
                    activity.isLoading = false
                    FloatingTipManager.release(null)
                }
                if (success) {
                    val pendingValue = activity.pendingValue
                    if (pendingValue != null) {
                        // The submitted birthday is copied into the stored profile so local state
                        // matches what was saved; a null userInfo stays null.
                        activity.userInfo = activity.userInfo?.copy(birthday = pendingValue)
                        activity.binding.rowBirthday.valueView.text = EditProfileActivity.normalizeInput(pendingValue).ifBlank {
                            activity.getString(R.string.edit_profile_signature_default)
                        }
                    }
                    showToast(activity.getString(R.string.toast_edit_success))
                }
                // Cleared on success and failure alike, so a later result cannot apply a stale
                // value.
                activity.pendingValue = null
            }

            // 以传入参数更新资料
            4 -> {
                // Case 4 and the else branch both forward the argument as a ready-made update
                // param.
                activity.editViewModel.updateProfile(p as UpdateProfileParam)
            }

            else -> activity.editViewModel.updateProfile(p as UpdateProfileParam)
        }
    }
}
