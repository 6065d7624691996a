package databinding;

import com.talvatro.erwofm.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the login screen (LoginActivity, activity_login).
 */
public final class LoginBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout layoutRoot;
    public final TextView btnLogin;
    public final ConstraintLayout clCodeRow;
    public final ConstraintLayout clPasswordInput;
    public final EditText etPassword;
    public final EditText etPhone;
    public final EditText etVerificationCode;
    public final ImageView ivAgreementCheck;
    public final ImageView ivBack;
    public final ImageView ivClearAccount;
    public final ImageView passwordToggle;
    public final TextView tvAgreement;
    public final TextView tvAuthContext;
    public final TextView tvCodeLogin;
    public final TextView tvForgetPassword;
    public final TextView tvGetCode;
    public final TextView tvSubmit;
    public final TextView tvSwitchMode;
    /** The top bar, sized by the screen's insets listener; found by id in the root. */
    public final Toolbar toolbar;

    public LoginBinding(ConstraintLayout root, ConstraintLayout layoutRoot, TextView btnLogin, ConstraintLayout clCodeRow, ConstraintLayout clPasswordInput, EditText etPassword, EditText etPhone, EditText etVerificationCode, ImageView ivAgreementCheck, ImageView ivBack, ImageView ivClearAccount, ImageView passwordToggle, TextView tvAgreement, TextView tvAuthContext, TextView tvCodeLogin, TextView tvForgetPassword, TextView tvGetCode, TextView tvSubmit, TextView tvSwitchMode) {
        this.rootView = root;
        this.layoutRoot = layoutRoot;
        this.btnLogin = btnLogin;
        this.clCodeRow = clCodeRow;
        this.clPasswordInput = clPasswordInput;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.etVerificationCode = etVerificationCode;
        this.ivAgreementCheck = ivAgreementCheck;
        this.ivBack = ivBack;
        this.ivClearAccount = ivClearAccount;
        this.passwordToggle = passwordToggle;
        this.tvAgreement = tvAgreement;
        this.tvAuthContext = tvAuthContext;
        this.tvCodeLogin = tvCodeLogin;
        this.tvForgetPassword = tvForgetPassword;
        this.tvGetCode = tvGetCode;
        this.tvSubmit = tvSubmit;
        this.tvSwitchMode = tvSwitchMode;
        this.toolbar = root.findViewById(R.id.toolbar);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.layout_root;
            ConstraintLayout layoutRoot = rootView.findViewById(id);
            if (layoutRoot == null) {
                break missingId;
            }
            id = R.id.btn_login;
            TextView btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }
            id = R.id.cl_code_row;
            ConstraintLayout clCodeRow = rootView.findViewById(id);
            if (clCodeRow == null) {
                break missingId;
            }
            id = R.id.cl_password_input;
            ConstraintLayout clPasswordInput = rootView.findViewById(id);
            if (clPasswordInput == null) {
                break missingId;
            }
            id = R.id.et_password;
            EditText etPassword = rootView.findViewById(id);
            if (etPassword == null) {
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
            id = R.id.iv_clear_account;
            ImageView ivClearAccount = rootView.findViewById(id);
            if (ivClearAccount == null) {
                break missingId;
            }
            id = R.id.password_toggle;
            ImageView passwordToggle = rootView.findViewById(id);
            if (passwordToggle == null) {
                break missingId;
            }
            id = R.id.tv_agreement;
            TextView tvAgreement = rootView.findViewById(id);
            if (tvAgreement == null) {
                break missingId;
            }
            id = R.id.tv_auth_context;
            TextView tvAuthContext = rootView.findViewById(id);
            if (tvAuthContext == null) {
                break missingId;
            }
            id = R.id.tv_code_login;
            TextView tvCodeLogin = rootView.findViewById(id);
            if (tvCodeLogin == null) {
                break missingId;
            }
            id = R.id.tv_forget_password;
            TextView tvForgetPassword = rootView.findViewById(id);
            if (tvForgetPassword == null) {
                break missingId;
            }
            id = R.id.tv_get_code;
            TextView tvGetCode = rootView.findViewById(id);
            if (tvGetCode == null) {
                break missingId;
            }
            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }
            id = R.id.tv_switch_mode;
            TextView tvSwitchMode = rootView.findViewById(id);
            if (tvSwitchMode == null) {
                break missingId;
            }
            return new LoginBinding((ConstraintLayout) rootView, layoutRoot, btnLogin, clCodeRow, clPasswordInput, etPassword, etPhone, etVerificationCode, ivAgreementCheck, ivBack, ivClearAccount, passwordToggle, tvAgreement, tvAuthContext, tvCodeLogin, tvForgetPassword, tvGetCode, tvSubmit, tvSwitchMode);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
