package app.resolution;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Storage-permission result of the share popups' save buttons (kind 1 MineCommunityPopup, 3
 * SeriesSharePopup; popup is the asking popup): the save action runs only when the permission was
 * granted.
 */
public final class PermissionCallback extends Lambda implements Function2 {
    public final Function0 action;
    public final int kind;
    public final Object popup;

    public PermissionCallback(Function0 action, int kind, Object popup) {
        super(2);
        this.action = action;
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public final Object invoke(Object granted, Object denied) {
        if (((Boolean) granted).booleanValue()) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
