package app.permission;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

/**
 * Runtime permission helpers of the app: a check that every permission is held, and a request
 * queued on the activity's PermissionRequestFragment whose callback gets (all granted, denied
 * permissions).
 */
public final class PermissionHelper {
    public static final String FRAGMENT_TAG = "permission_request";

    private PermissionHelper() {
    }

    /** True when every permission is granted (an empty array counts as granted). */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                return false;
            }
        }
        return true;
    }

    /** Queues the request; requests run one at a time in arrival order. */
    public static void request(FragmentActivity activity, String[] permissions, Function2 callback) {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionRequestFragment fragment = (PermissionRequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionRequestFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        fragment.getPending().add(new PermissionRequest(ArraysKt.toList(permissions), callback));
        fragment.launchNextRequest();
    }
}
