package praise;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import download.StringCallback;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Reply of the MIUI praise request (DyPayCashierPresenter.openCashierH5): opens the page the reply
 * names from the activity, when it is still there. [reply format not visible in the code: a JSON
 * "url" field is uncertain]
 */
public final class PraiseCallback implements StringCallback {
    public final WeakReference<Activity> activityRef;

    public PraiseCallback(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onResult(String result) {
        Activity activity = activityRef.get();
        if (activity == null || result == null) {
            return;
        }
        try {
            String url = new JSONObject(result).optString("url");
            if (url.length() > 0) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
