package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import databinding.SettingsRowBinding;

/**
 * Binding of the settings screen (SettingsActivity, activity_settings): toolbar with back
 * button, the account section and its rows (item_settings_row), and the sign-out button.
 * SettingsActivity's callbacks read emailRow (rowEmail), mobileRow (rowPhone), and requestButton
 * and logoutButton (both btnLogout: disabled while the logout request runs, enabled again after
 * it).
 */
public final class SettingsBinding {
    private final ConstraintLayout rootView;
    public final TextView btnLogout;
    public final TextView logoutButton;
    public final ImageView ivBack;
    public final SettingsRowBinding rowDeleteRequest;
    public final TextView requestButton;
    public final SettingsRowBinding rowEmail;
    public final SettingsRowBinding emailRow;
    public final SettingsRowBinding rowPhone;
    public final SettingsRowBinding mobileRow;
    public final SettingsRowBinding rowPrivacy;
    public final SettingsRowBinding rowProfile;
    public final SettingsRowBinding rowResetPassword;
    public final SettingsRowBinding rowUserAgreement;
    public final SettingsRowBinding rowVersion;
    public final TextView sectionAccount;
    public final ConstraintLayout layoutRoot;
    public final Toolbar toolbar;

    public SettingsBinding(ConstraintLayout root, TextView btnLogout, ImageView ivBack, SettingsRowBinding rowDeleteRequest,
            SettingsRowBinding rowEmail, SettingsRowBinding rowPhone, SettingsRowBinding rowPrivacy,
            SettingsRowBinding rowProfile, SettingsRowBinding rowResetPassword, SettingsRowBinding rowUserAgreement,
            SettingsRowBinding rowVersion, TextView sectionAccount, ConstraintLayout layoutRoot, Toolbar toolbar) {
        this.rootView = root;
        this.btnLogout = btnLogout;
        this.logoutButton = btnLogout;
        this.ivBack = ivBack;
        this.rowDeleteRequest = rowDeleteRequest;
        this.requestButton = btnLogout;
        this.rowEmail = rowEmail;
        this.emailRow = rowEmail;
        this.rowPhone = rowPhone;
        this.mobileRow = rowPhone;
        this.rowPrivacy = rowPrivacy;
        this.rowProfile = rowProfile;
        this.rowResetPassword = rowResetPassword;
        this.rowUserAgreement = rowUserAgreement;
        this.rowVersion = rowVersion;
        this.sectionAccount = sectionAccount;
        this.layoutRoot = layoutRoot;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
