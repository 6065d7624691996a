/*
 * Runnable that does one of two things for a cashier presenter, chosen by caseId. Case 0 dismisses
 * the presenter's login-opt helper if there is one. Any other case probes the system settings for
 * the package of the resolved app channel, stores the returned map on the presenter and reports it
 * as a system_setting_detect event. PayCallback.onClose posts the non-zero case through a Handler
 * when the config enables detectSystemSetting.
 */
package app.lambda;

import core.ListBinding;

import channel.ChannelResolver;

import com.ss.android.dypay.activity.DyPayEntranceActivity;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class DetectRunnable implements Runnable {
    /**
     * Picks the branch in run: only 0 is special, and every other value runs the detection branch.
     */
    public final int caseId;
    public final DyPayCashierPresenter owner;

    public DetectRunnable(DyPayCashierPresenter dyPayCashierPresenter, int i) {
        this.caseId = i;
        this.owner = dyPayCashierPresenter;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0: {
                ListBinding binding = this.owner.loginOptHelper;
                if (binding != null) {
                    binding.dismiss();
                }
                return;
            }
            default:
                try {
                    DyPayEntranceActivity activity = (DyPayEntranceActivity) this.owner.activityRef;
                    int channel = ChannelResolver.ordinalOf(this.owner.resolveAppStatus());
                    String packageName;
                    // Ordinals 1 and 2 pick the two alternate packages, while 0 and any other
                    // ordinal fall back to the default package; PayCallback.onError uses the same
                    // mapping.
                    if (channel != 0) {
                        if (channel == 1) {
                            packageName = "com.ss.android.ugc.aweme.lite";
                        } else if (channel == 2) {
                            packageName = "com.ss.android.ugc.live";
                        } else {
                            packageName = "com.ss.android.ugc.aweme";
                        }
                    } else {
                        packageName = "com.ss.android.ugc.aweme";
                    }
                    Map map = com.ss.android.dypay.miniapplog.MiniAppLog.systemSettings(activity, packageName);
                    // A null map means there is nothing to report, so failReasonMap keeps its
                    // previous value.
                    if (map != null) {
                        DyPayCashierPresenter dyPayCashierPresenter = this.owner;
                        dyPayCashierPresenter.failReasonMap = map;
                        JSONObject jSONObject = new JSONObject();
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            String key = (String) entry.getKey();
                            Object value = entry.getValue();
                            // Entries with null keys are dropped, and a put that throws skips only
                            // that entry, so one bad value does not lose the rest of the report.
                            if (key != null) {
                                try {
                                    jSONObject.put(key, value);
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        DyPayCashierPresenter.reportMiddlePageEvent(dyPayCashierPresenter, "system_setting_detect", null, null, jSONObject, 6);
                    }
                } catch (Throwable th) {
                    th.getStackTrace();
                }
                return;
        }
    }
}
