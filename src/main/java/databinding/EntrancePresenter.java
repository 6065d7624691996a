package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.databinding.SettingsBinding;

/**
 * The settings screen's binding under the name SettingsActivity gives it; it is
 * {@link SettingsBinding}, which the screen's callbacks read.
 */
public final class EntrancePresenter extends SettingsBinding {
    public EntrancePresenter(ConstraintLayout root, TextView btnLogout, ImageView ivBack, SettingsRowBinding rowDeleteRequest,
            SettingsRowBinding rowEmail, SettingsRowBinding rowPhone, SettingsRowBinding rowPrivacy,
            SettingsRowBinding rowProfile, SettingsRowBinding rowResetPassword, SettingsRowBinding rowUserAgreement,
            SettingsRowBinding rowVersion, TextView sectionAccount, ConstraintLayout layoutRoot, Toolbar toolbar) {
        super(root, btnLogout, ivBack, rowDeleteRequest, rowEmail, rowPhone, rowPrivacy, rowProfile, rowResetPassword,
                rowUserAgreement, rowVersion, sectionAccount, layoutRoot, toolbar);
    }
}
