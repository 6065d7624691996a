package app.databinding;

import com.talvatro.erwofm.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the forgotten-password screen (ForgetPasswordActivity, activity_forget_password).
 */
public final class ActivityForgetPasswordBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout forgetPasswordRoot;
    public final TextView btnConfirm;
    public final TextView btnGetVerificationCode;
    public final EditText etConfirmPassword;
    public final EditText etNewPassword;
    public final EditText etPhone;
    public final EditText etVerificationCode;
    public final ImageView ivAgreementCheck;
    public final ImageView ivBack;
    public final ImageView ivConfirmPasswordEye;
    public final ImageView ivNewPasswordEye;
    public final TextView tvAction;
    public final TextView tvAgreement;
    public final TextView tvTitle;

    public ActivityForgetPasswordBinding(ConstraintLayout root, ConstraintLayout forgetPasswordRoot, TextView btnConfirm, TextView btnGetVerificationCode, EditText etConfirmPassword, EditText etNewPassword, EditText etPhone, EditText etVerificationCode, ImageView ivAgreementCheck, ImageView ivBack, ImageView ivConfirmPasswordEye, ImageView ivNewPasswordEye, TextView tvAction, TextView tvAgreement, TextView tvTitle) {
        this.rootView = root;
        this.forgetPasswordRoot = forgetPasswordRoot;
        this.btnConfirm = btnConfirm;
        this.btnGetVerificationCode = btnGetVerificationCode;
        this.etConfirmPassword = etConfirmPassword;
        this.etNewPassword = etNewPassword;
        this.etPhone = etPhone;
        this.etVerificationCode = etVerificationCode;
        this.ivAgreementCheck = ivAgreementCheck;
        this.ivBack = ivBack;
        this.ivConfirmPasswordEye = ivConfirmPasswordEye;
        this.ivNewPasswordEye = ivNewPasswordEye;
        this.tvAction = tvAction;
        this.tvAgreement = tvAgreement;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityForgetPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityForgetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityForgetPasswordBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.forget_password_root;
            ConstraintLayout forgetPasswordRoot = rootView.findViewById(id);
            if (forgetPasswordRoot == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            TextView btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.btn_get_verification_code;
            TextView btnGetVerificationCode = rootView.findViewById(id);
            if (btnGetVerificationCode == null) {
                break missingId;
            }
            id = R.id.et_confirm_password;
            EditText etConfirmPassword = rootView.findViewById(id);
            if (etConfirmPassword == null) {
                break missingId;
            }
            id = R.id.et_new_password;
            EditText etNewPassword = rootView.findViewById(id);
            if (etNewPassword == null) {
                break missingId;
            }
            id = R.id.et_phone;
            EditText etPhone = rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }
            id = R.id.et_verification_code;
            EditText etVerificationCode = rootView.findViewById(id);
            if (etVerificationCode == null) {
                break missingId;
            }
            id = R.id.iv_agreement_check;
            ImageView ivAgreementCheck = rootView.findViewById(id);
            if (ivAgreementCheck == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_confirm_password_eye;
            ImageView ivConfirmPasswordEye = rootView.findViewById(id);
            if (ivConfirmPasswordEye == null) {
                break missingId;
            }
            id = R.id.iv_new_password_eye;
            ImageView ivNewPasswordEye = rootView.findViewById(id);
            if (ivNewPasswordEye == null) {
                break missingId;
            }
            id = R.id.tv_action;
            TextView tvAction = rootView.findViewById(id);
            if (tvAction == null) {
                break missingId;
            }
            id = R.id.tv_agreement;
            TextView tvAgreement = rootView.findViewById(id);
            if (tvAgreement == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            return new ActivityForgetPasswordBinding((ConstraintLayout) rootView, forgetPasswordRoot, btnConfirm, btnGetVerificationCode, etConfirmPassword, etNewPassword, etPhone, etVerificationCode, ivAgreementCheck, ivBack, ivConfirmPasswordEye, ivNewPasswordEye, tvAction, tvAgreement, tvTitle);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
