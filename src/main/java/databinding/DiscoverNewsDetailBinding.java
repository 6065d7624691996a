package databinding;

import com.talvatro.erwofm.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the sign-up screen (RegisterActivity, activity_register): account, code and
 * password fields, the get-code and submit buttons, the agreement line and the link back to
 * sign-in. Its callbacks read contentView as the account field, codeInput as the code field,
 * passwordInput as the password field, toggleIcon as the clear button and actionButton as the
 * submit button.
 */
public final class DiscoverNewsDetailBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout registerRoot;
    public final ImageView backButton;
    public final TextView titleText;
    public final EditText etPhone;
    public final EditText contentView;
    public final EditText etVerificationCode;
    public final EditText codeInput;
    public final TextView btnGetVerificationCode;
    public final EditText etPassword;
    public final EditText passwordInput;
    public final ImageView clearButton;
    public final ImageView toggleIcon;
    public final TextView submitButton;
    public final TextView actionButton;
    public final ImageView ivAgreementCheck;
    public final TextView tvAgreement;
    public final TextView loginLinkButton;

    public DiscoverNewsDetailBinding(ConstraintLayout root, ImageView backButton, TextView titleText, EditText etPhone,
            EditText etVerificationCode, TextView btnGetVerificationCode, EditText etPassword, ImageView clearButton,
            TextView submitButton, ImageView ivAgreementCheck, TextView tvAgreement, TextView loginLinkButton) {
        this.rootView = root;
        this.registerRoot = root;
        this.backButton = backButton;
        this.titleText = titleText;
        this.etPhone = etPhone;
        this.contentView = etPhone;
        this.etVerificationCode = etVerificationCode;
        this.codeInput = etVerificationCode;
        this.btnGetVerificationCode = btnGetVerificationCode;
        this.etPassword = etPassword;
        this.passwordInput = etPassword;
        this.clearButton = clearButton;
        this.toggleIcon = clearButton;
        this.submitButton = submitButton;
        this.actionButton = submitButton;
        this.ivAgreementCheck = ivAgreementCheck;
        this.tvAgreement = tvAgreement;
        this.loginLinkButton = loginLinkButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DiscoverNewsDetailBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_register, null, false));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            String missingName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingName));
        }
        return view;
    }

    public static DiscoverNewsDetailBinding bind(View rootView) {
        return new DiscoverNewsDetailBinding((ConstraintLayout) rootView, (ImageView) require(rootView, R.id.back_button),
                (TextView) require(rootView, R.id.title_text), (EditText) require(rootView, R.id.et_phone),
                (EditText) require(rootView, R.id.et_verification_code),
                (TextView) require(rootView, R.id.btn_get_verification_code), (EditText) require(rootView, R.id.et_password),
                (ImageView) require(rootView, R.id.clear_button), (TextView) require(rootView, R.id.submit_button),
                (ImageView) require(rootView, R.id.iv_agreement_check), (TextView) require(rootView, R.id.tv_agreement),
                (TextView) require(rootView, R.id.login_link_button));
    }
}
