package app.permission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Asks for runtime permissions through the activity's PermissionRequestFragment. The callback gets
 * whether all were granted and the denied ones; when all are granted already it is answered at
 * once, without a prompt.
 */
public final class PermissionHelper {
    static final String TAG = "permission_request";

    private PermissionHelper() {
    }

    public static void request(FragmentActivity activity, String[] permissions, Function2 callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.invoke(Boolean.TRUE, denied);
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment found = manager.findFragmentByTag(TAG);
        PermissionRequestFragment fragment;
        if (found instanceof PermissionRequestFragment) {
            fragment = (PermissionRequestFragment) found;
        } else {
            fragment = new PermissionRequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.getPending().addLast(new PermissionRequest(Arrays.asList(permissions), callback));
        fragment.launchNextRequest();
    }
}
