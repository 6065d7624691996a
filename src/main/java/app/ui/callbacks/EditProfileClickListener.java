/*
 * Handles clicks on the profile editing screen through one listener whose index picks the action:
 * confirm or cancel the birthday picker, close the screen, choose a new avatar image, or open the
 * nickname, gender, signature or birthday editor. The birthday branch builds the picker and stores
 * it in the activity's photoPicker field, which the confirm and cancel branches read later, so
 * those two do nothing until a picker has been shown. The four editor branches only record the
 * click while the activity's userInfo is still null. The confirm and cancel branches are the only
 * ones that skip click tracking.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.compat2.EditProfileListener;
import app.lambda.SwitchLambda;
import app.picker.config.PickerBuilder;
import app.picker.popup.PickerPopup;
import app.picker.widget.DividerType;
import com.talvatro.erwofm.network.bean.UserInfoBean;
import com.talvatro.erwofm.ui.activity.EditProfileActivity;
import com.talvatro.erwofm.ui.popup.EditProfileGenderPopup;
import com.talvatro.erwofm.ui.popup.EditProfileNicknamePopup;
import com.talvatro.erwofm.ui.popup.EditProfileSignaturePopup;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Calendar;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.ResultKt;
import com.lxj.xpopup.core.PopupInfo;

public final class EditProfileClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 confirms the picker, 1 cancels it, 2 closes the screen, 3
     * picks an avatar, 4 edits the nickname, 5 the gender, 6 the signature, and any other value
     * opens the birthday picker.
     */
    public final int index;
    public final EditProfileActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        int i = this.index;
        EditProfileActivity editProfileActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(editProfileActivity, "this$0");
                // The selection is submitted first and the popup dismissed second. A null field,
                // meaning the birthday picker was never opened, skips both steps.
                PickerPopup pickerPopup = editProfileActivity.photoPicker;
                if (pickerPopup != null) {
                    pickerPopup.submitSelection();
                }
                PickerPopup pickerPopup2 = editProfileActivity.photoPicker;
                if (pickerPopup2 != null) {
                    pickerPopup2.dismiss();
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(editProfileActivity, "this$0");
                PickerPopup pickerPopup3 = editProfileActivity.photoPicker;
                // Cancel closes the picker without submitting a selection.
                if (pickerPopup3 != null) {
                    pickerPopup3.dismiss();
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(editProfileActivity, "this$0");
                editProfileActivity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(editProfileActivity, "this$0");
                // Opens the system content picker restricted to the image MIME type. The chosen
                // Uri arrives through the activity's registered launcher callback, not here.
                editProfileActivity.imageLauncher.launch("image/*");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(editProfileActivity, "this$0");
                UserInfoBean userInfoBean = editProfileActivity.userInfo;
                if (userInfoBean != null) {
                    // The popup closes on back press or an outside touch, dims the background, can
                    // be dragged, opens the keyboard, and is kept instead of destroyed on dismiss.
                    PopupInfo popupConfig = new PopupInfo();
                    Boolean bool = Boolean.TRUE;
                    popupConfig.isDismissOnBackPressed = bool;
                    popupConfig.isDismissOnTouchOutside = bool;
                    popupConfig.atView = null;
                    popupConfig.hasShadowBg = bool;
                    popupConfig.isViewMode = false;
                    popupConfig.isDestroyOnDismiss = false;
                    popupConfig.enableDrag = true;
                    popupConfig.autoOpenSoftInput = bool;
                    // A null nickname and one that trims to nothing both reach the popup as an
                    // empty string. Surrounding whitespace is stripped before editing.
                    String nickname = userInfoBean.getNickname();
                    if (nickname != null) {
                        str = StringsKt.trim(nickname).toString();
                    } else {
                        str = null;
                    }
                    if (str == null) {
                        str = "";
                    }
                    // The result goes to EditProfileCallback with index 4. The signature branch
                    // uses the same class with index 5.
                    EditProfileNicknamePopup editProfileNicknamePopup = new EditProfileNicknamePopup(editProfileActivity, str, new EditProfileCallback(editProfileActivity, 4));
                    editProfileNicknamePopup.popupInfo = popupConfig;
                    editProfileNicknamePopup.show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(editProfileActivity, "this$0");
                UserInfoBean userInfoBean2 = editProfileActivity.userInfo;
                if (userInfoBean2 != null) {
                    PopupInfo popupConfig2 = new PopupInfo();
                    Boolean bool2 = Boolean.TRUE;
                    popupConfig2.isDismissOnBackPressed = bool2;
                    popupConfig2.isDismissOnTouchOutside = bool2;
                    Boolean bool3 = Boolean.FALSE;
                    popupConfig2.atView = null;
                    // Unlike the text editors, the gender popup does not raise the keyboard and is
                    // destroyed when dismissed.
                    popupConfig2.autoOpenSoftInput = bool3;
                    popupConfig2.hasShadowBg = bool2;
                    popupConfig2.enableDrag = true;
                    popupConfig2.isViewMode = false;
                    popupConfig2.isDestroyOnDismiss = true;
                    Integer gender = userInfoBean2.getGender();
                    // A missing gender preselects 0.
                    EditProfileGenderPopup editProfileGenderPopup = new EditProfileGenderPopup(editProfileActivity, gender != null ? gender.intValue() : 0, new SwitchLambda(userInfoBean2, 20, editProfileActivity));
                    editProfileGenderPopup.popupInfo = popupConfig2;
                    editProfileGenderPopup.show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(editProfileActivity, "this$0");
                UserInfoBean userInfoBean3 = editProfileActivity.userInfo;
                if (userInfoBean3 != null) {
                    PopupInfo popupConfig3 = new PopupInfo();
                    Boolean bool4 = Boolean.TRUE;
                    popupConfig3.isDismissOnBackPressed = bool4;
                    popupConfig3.isDismissOnTouchOutside = bool4;
                    popupConfig3.atView = null;
                    popupConfig3.hasShadowBg = bool4;
                    popupConfig3.isViewMode = false;
                    popupConfig3.isDestroyOnDismiss = false;
                    popupConfig3.enableDrag = true;
                    popupConfig3.autoOpenSoftInput = bool4;
                    String signature = userInfoBean3.getSignature();
                    if (signature != null) {
                        str = StringsKt.trim(signature).toString();
                    } else {
                        str = null;
                    }
                    if (str == null) {
                        str = "";
                    }
                    EditProfileSignaturePopup editProfileSignaturePopup = new EditProfileSignaturePopup(editProfileActivity, str, new EditProfileCallback(editProfileActivity, 5));
                    editProfileSignaturePopup.popupInfo = popupConfig3;
                    editProfileSignaturePopup.show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Intrinsics.checkNotNullParameter(editProfileActivity, "this$0");
                UserInfoBean userInfoBean4 = editProfileActivity.userInfo;
                if (userInfoBean4 != null) {
                    // The normalized original birthday goes to the selection listener built below.
                    // A second normalized copy drives the preselected date.
                    String originalBirthday = EditProfileActivity.normalizeInput(userInfoBean4.getBirthday());
                    String birthday = userInfoBean4.getBirthday();
                    Calendar calendar = Calendar.getInstance();
                    Intrinsics.checkNotNullExpressionValue(calendar, "getInstance(...)");
                    // The preselected date and both limits have their time fields cleared, so they
                    // compare by day only.
                    EditProfileActivity.clearTimeOfDay(calendar);
                    String normalizedBirthday = EditProfileActivity.normalizeInput(birthday);
                    if (!StringsKt.isBlank(normalizedBirthday)) {
                        // Slashes and dashes are both accepted as separators, and exactly three
                        // parts are required. For example, "1990/07/15" gives 1990, 7 and 15 and
                        // sets 15 July 1990, because Calendar months start at 0. A non-numeric
                        // part throws, the error is discarded and the date stays at today.
                        // Calendar's default leniency rolls out-of-range values such as month 13
                        // into the next year.
                        List parts = StringsKt.split(StringsKt.replace(normalizedBirthday, '/', '-', false), new String[]{"-"}, false, 0);
                        if (parts.size() == 3) {
                            try {
                                calendar.set(Integer.parseInt((String) parts.get(0)), Integer.parseInt((String) parts.get(1)) - 1, Integer.parseInt((String) parts.get(2)));
                            } catch (Throwable th) {
                                ResultKt.createFailure(th);
                            }
                        }
                    }
                    Calendar calendar2 = Calendar.getInstance();
                    Intrinsics.checkNotNullExpressionValue(calendar2, "getInstance(...)");
                    EditProfileActivity.clearTimeOfDay(calendar2);
                    // Field 1 is Calendar.YEAR, so the earliest selectable date is exactly 53
                    // years before today. The latest, set below, is 18 years before today.
                    calendar2.add(1, -53);
                    Calendar calendar3 = Calendar.getInstance();
                    Intrinsics.checkNotNullExpressionValue(calendar3, "getInstance(...)");
                    EditProfileActivity.clearTimeOfDay(calendar3);
                    calendar3.add(1, -18);
                    // Keep the preselected date between 53 and 18 years ago
                    if (calendar.before(calendar2)) {
                        calendar.setTimeInMillis(calendar2.getTimeInMillis());
                    } else if (calendar.after(calendar3)) {
                        // A blank or unparsable birthday leaves today's date, which lies after the
                        // upper limit and is moved to the date 18 years ago.
                        calendar.setTimeInMillis(calendar3.getTimeInMillis());
                    }
                    // Converts the dimension from pixels to scaled pixels, truncating, with 16 as
                    // the floor. For example, 54 px at a scaled density of 3.0 gives 18, while 36
                    // px gives 12 and is raised to 16.
                    int dimensionPixelSize = (int) (editProfileActivity.getResources().getDimensionPixelSize(R.dimen.picker_text_size) / editProfileActivity.getResources().getDisplayMetrics().scaledDensity);
                    if (dimensionPixelSize < 16) {
                        dimensionPixelSize = 16;
                    }
                    EditProfileListener editProfileListener = new EditProfileListener(originalBirthday, editProfileActivity);
                    PickerLayoutListener pickerLayoutListener = new PickerLayoutListener(editProfileActivity);
                    PickerBuilder pickerBuilder = new PickerBuilder();
                    // Only the year, month and day wheels are enabled; the three time wheels are
                    // off.
                    pickerBuilder.type = new boolean[]{true, true, true, false, false, false};
                    pickerBuilder.textSize = 18;
                    pickerBuilder.textColorOut = -5723992;
                    pickerBuilder.textColorCenter = -14013910;
                    pickerBuilder.dividerColor = -2763307;
                    pickerBuilder.centerLabelOnly = true;
                    pickerBuilder.cyclic = false;
                    Typeface typeface = Typeface.MONOSPACE;
                    pickerBuilder.dividerType = DividerType.FILL;
                    pickerBuilder.itemsVisibleCount = 9;
                    pickerBuilder.context = editProfileActivity;
                    pickerBuilder.timeSelectListener = editProfileListener;
                    pickerBuilder.date = calendar;
                    pickerBuilder.startDate = calendar2;
                    pickerBuilder.endDate = calendar3;
                    pickerBuilder.layoutRes = R.layout.layout_edit_profile_click_listener;
                    pickerBuilder.customListener = pickerLayoutListener;
                    // The resource colors and computed text size assigned from here overwrite the
                    // literal values set above before the popup is built.
                    pickerBuilder.type = new boolean[]{true, true, true, false, false, false};
                    pickerBuilder.cyclic = false;
                    pickerBuilder.centerLabelOnly = true;
                    pickerBuilder.dividerColor = ContextCompat.getColor(editProfileActivity, R.color.picker_divider);
                    pickerBuilder.textColorCenter = ContextCompat.getColor(editProfileActivity, R.color.picker_text_center);
                    pickerBuilder.textColorOut = ContextCompat.getColor(editProfileActivity, R.color.picker_text_outer);
                    pickerBuilder.textSize = dimensionPixelSize;
                    String string = editProfileActivity.getString(R.string.picker_cancel);
                    String string2 = editProfileActivity.getString(R.string.picker_confirm);
                    String string3 = editProfileActivity.getString(R.string.birthday_picker_title);
                    pickerBuilder.cancelText = string;
                    pickerBuilder.confirmText = string2;
                    pickerBuilder.titleText = string3;
                    pickerBuilder.yearLabel = "";
                    pickerBuilder.monthLabel = "";
                    pickerBuilder.dayLabel = "";
                    PickerPopup pickerPopup4 = new PickerPopup(pickerBuilder);
                    PickerBuilder pickerBuilder2 = pickerPopup4.options;
                    View view2 = pickerPopup4.rootView;
                    // Stored before showing so the confirm and cancel branches can reach this
                    // picker. A later birthday click replaces it.
                    editProfileActivity.photoPicker = pickerPopup4;
                    pickerBuilder2.getClass();
                    pickerBuilder2.getClass();
                    // The root view is added to the builder's decor view only when it has no
                    // parent and the popup is not already marked showing, because adding a view
                    // that already has a parent throws. The flag is set before the view is added.
                    if (view2.getParent() == null && !pickerPopup4.isShowing) {
                        pickerPopup4.isShowing = true;
                        pickerBuilder.decorView.addView(view2);
                        pickerPopup4.contentContainer.startAnimation(pickerPopup4.inAnimation);
                        view2.requestFocus();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }

    public EditProfileClickListener(EditProfileActivity editProfileActivity, int i) {
        this.index = i;
        this.activity = editProfileActivity;
    }
}
