package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the edit-profile screen (EditProfileActivity builds it after checking each view; each row is a ProfileRowBinding).
 */
public final class EditProfileBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final FrameLayout flAvatar;
    public final ImageView ivAvatar;
    public final ImageView ivBack;
    public final ProfileRowBinding rowBirthday;
    public final ProfileRowBinding rowGender;
    public final ProfileRowBinding rowNickname;
    public final ProfileRowBinding rowSignature;
    public final Toolbar toolbar;
    public final TextView actionText;

    public EditProfileBinding(ConstraintLayout root, ConstraintLayout rootLayout, FrameLayout flAvatar, ImageView ivAvatar, ImageView ivBack, ProfileRowBinding rowBirthday, ProfileRowBinding rowGender, ProfileRowBinding rowNickname, ProfileRowBinding rowSignature, Toolbar toolbar, TextView actionText) {
        this.rootView = root;
        this.rootLayout = rootLayout;
        this.flAvatar = flAvatar;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.rowBirthday = rowBirthday;
        this.rowGender = rowGender;
        this.rowNickname = rowNickname;
        this.rowSignature = rowSignature;
        this.toolbar = toolbar;
        this.actionText = actionText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The user-id line (text2): EditProfileActivity checks it exists but does not keep it. */
    public TextView getTvUserId() {
        return rootView.findViewById(com.talvatro.erwofm.R.id.text2);
    }
}
