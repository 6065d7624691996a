/*
 * Builds the edit-profile screen. getContentView inflates the layout and fills binding, and
 * initViews reads binding to set the four row labels, handle window insets and attach click
 * listeners, so it needs getContentView to have run first. initListeners attaches observers to two
 * view models and then calls editViewModel.loadConfig(). Results from resultLiveData,
 * uploadStateLiveData, profileResult and userInfoResult each go to an EditProfileCallback with its
 * own index from 0 to 3. Clicks go to EditProfileClickListener instances indexed 2 to 7, and
 * picked content comes back through imageLauncher to an EditProfileListener.
 */
package com.talvatro.erwofm.ui.activity

import com.talvatro.erwofm.R
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.ui.callbacks.EditProfileCallback
import app.ui.callbacks.EditProfileClickListener
import app.ui.callbacks.EditProfileListener
import com.talvatro.erwofm.base.BaseActivity
import com.talvatro.erwofm.network.bean.UserInfoBean
import databinding.EditProfileBinding
import databinding.ProfileRowBinding
import app.picker.popup.PickerPopup
import app.compat2.ObserverWrapper
import app.api.requests.ConfigViewModel
import app.api.requests.UserViewModel
import java.util.Calendar

class EditProfileActivity : BaseActivity() {

    companion object Helpers {
        const val DEFAULT_FLAG = 0

        // Keeps only the date part of a date-time value such as "2020-01-01 10:00" or "2020-01-01T10:00".
        @JvmStatic
        fun normalizeInput(value: String?): String =
            (value ?: "").trim().substringBefore(' ').substringBefore('T').trim()

        /**
         * Changes the passed calendar in place, zeroing the 24-hour HOUR_OF_DAY rather than HOUR
         * so AM or PM cannot survive. For example, 14:35:20.123 becomes 00:00:00.000 on the same
         * day, and the date fields are left untouched.
         */
        @JvmStatic
        fun clearTimeOfDay(calendar: Calendar) {
            calendar.apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
        }

        /**
         * Shows the label from the string resource and makes the row's indicator visible. It never
         * hides the indicator, so every row styled here shows one.
         */
        fun setRowText(row: ProfileRowBinding, @StringRes labelRes: Int) {
            row.label.setText(labelRes)
            row.indicator.visibility = View.VISIBLE
        }

    }
    /**
     * Assigned only inside getContentView, so reading it before that method has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: EditProfileBinding

    /**
     * Created on first access and scoped to this activity by ViewModelProvider, so later accesses
     * return the same UserViewModel.
     */
    val editViewModel by lazy { ViewModelProvider(this)[UserViewModel::class.java] }
    /**
     * Holds a ConfigViewModel despite its name and is created lazily in the same way as
     * editViewModel.
     */
    val profileViewModel by lazy { ViewModelProvider(this)[ConfigViewModel::class.java] }
    /**
     * Registered in a field initializer, which runs at construction and so before the activity is
     * started, as registerForActivityResult requires. The GetContent contract returns the chosen
     * content Uri, or null if nothing is picked, to the EditProfileListener.
     */
    @JvmField
    val imageLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), EditProfileListener(this))

    @JvmField
    var userInfo: UserInfoBean? = null
    @JvmField
    var photoPicker: PickerPopup? = null
    var isLoading = false
    var pendingValue: String? = null

    /**
     * Each observer uses this activity as its lifecycle owner, so it receives values only while
     * the activity is at least started and is removed when the activity is destroyed.
     */
    override fun initListeners() {
        observeLoadStates(editViewModel)
        val configViewModel = profileViewModel
        configViewModel.resultLiveData.observe(this, ObserverWrapper(8, EditProfileCallback(this, 0)))
        configViewModel.uploadStateLiveData.observe(this, ObserverWrapper(8, EditProfileCallback(this, 1)))
        editViewModel.profileResult.observe(this, ObserverWrapper(8, EditProfileCallback(this, 2)))
        editViewModel.userInfoResult.observe(this, ObserverWrapper(8, EditProfileCallback(this, 3)))
        editViewModel.loadConfig()
    }

    // Inflates the layout and binds every required view, failing with the id of the first missing one.
    override fun getContentView(): View {
        // The view is inflated with no parent and not attached, and its root must be a
        // ConstraintLayout, or the cast on the next lines throws ClassCastException.
        applyStatusBarStyle(true)
        val view = layoutInflater.inflate(R.layout.activity_edit_profile, null, false)
        val layout = view as ConstraintLayout
        // missingId is updated before each lookup, so when a lookup returns null the message names
        // that view. The views image_view_edit_profile, scroll_view and text2 are checked for
        // presence but are not passed to the binding.
        var missingId = R.id.fl_avatar
        val flAvatar = view.findViewById<View>(R.id.fl_avatar) as FrameLayout?
        if (flAvatar != null) {
            missingId = R.id.iv_avatar
            val ivAvatar = view.findViewById<View>(R.id.iv_avatar) as ImageView?
            if (ivAvatar != null) {
                missingId = R.id.iv_back
                val ivBack = view.findViewById<View>(R.id.iv_back) as ImageView?
                if (ivBack != null) {
                    missingId = R.id.image_view_edit_profile
                    if (view.findViewById<View>(R.id.image_view_edit_profile) as ImageView? != null) {
                        missingId = R.id.birthday_view
                        val birthdayView: View? = view.findViewById<View>(R.id.birthday_view)
                        if (birthdayView != null) {
                            // Each row id refers to an included row layout, wrapped with
                            // ProfileRowBinding.bind so its label, indicator and container can be
                            // reached.
                            val rowBirthday = ProfileRowBinding.bind(birthdayView)
                            missingId = R.id.gender_view
                            val genderView: View? = view.findViewById<View>(R.id.gender_view)
                            if (genderView != null) {
                                val rowGender = ProfileRowBinding.bind(genderView)
                                missingId = R.id.nickname_view
                                val nicknameView: View? = view.findViewById<View>(R.id.nickname_view)
                                if (nicknameView != null) {
                                    val rowNickname = ProfileRowBinding.bind(nicknameView)
                                    missingId = R.id.signature_view
                                    val signatureView: View? = view.findViewById<View>(R.id.signature_view)
                                    if (signatureView != null) {
                                        val rowSignature = ProfileRowBinding.bind(signatureView)
                                        missingId = R.id.scroll_view
                                        if (view.findViewById<View>(R.id.scroll_view) as NestedScrollView? != null) {
                                            missingId = R.id.toolbar
                                            val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar?
                                            if (toolbar != null) {
                                                missingId = R.id.text2
                                                if (view.findViewById<View>(R.id.text2) as TextView? != null) {
                                                    missingId = R.id.action_text_2
                                                    val actionText = view.findViewById<View>(R.id.action_text_2) as TextView?
                                                    if (actionText != null) {
                                                        // The same ConstraintLayout is passed twice, as the
                                                        // binding root and as rootLayout, which initViews
                                                        // uses for insets.
                                                        binding = EditProfileBinding(layout, layout, flAvatar, ivAvatar, ivBack,
                                                            rowBirthday, rowGender, rowNickname, rowSignature, toolbar, actionText)
                                                        return layout
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name of the first missing id, which
        // makes the message precise.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        setupEdgeToEdge()
        setLightStatusBarIcons(true)
        // requestApplyInsets right after the listener is set makes the framework dispatch insets
        // again, so the listener runs on this layout without waiting for the next insets change.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, EditProfileListener(this))
        ViewCompat.requestApplyInsets(binding.rootLayout)
        binding.ivBack.setOnClickListener(EditProfileClickListener(this, 2))
        binding.flAvatar.setOnClickListener(EditProfileClickListener(this, 3))
        // The labels are set here in code rather than in the layout, and each call also shows the
        // row's indicator.
        setRowText(binding.rowNickname, R.string.profile_row_nickname)
        setRowText(binding.rowGender, R.string.profile_row_gender)
        setRowText(binding.rowSignature, R.string.profile_row_signature)
        setRowText(binding.rowBirthday, R.string.profile_row_birthday)
        // Each row's container handles the click, so a tap anywhere on the row goes to the
        // listener with that row's index.
        binding.rowNickname.container.setOnClickListener(EditProfileClickListener(this, 4))
        binding.rowGender.container.setOnClickListener(EditProfileClickListener(this, 5))
        binding.rowSignature.container.setOnClickListener(EditProfileClickListener(this, 6))
        binding.rowBirthday.container.setOnClickListener(EditProfileClickListener(this, 7))

    }
}
