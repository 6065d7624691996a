/*
 * Runs the two outcomes of the splash screen's privacy prompt, with the tag choosing which. Tag 0
 * records acceptance and continues into the app. Any other tag finishes this activity and those
 * below it in the task that share its affinity.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;

import app.bookshelf.AppHelper;
import com.talvatro.erwofm.ProjectApplication;
import com.talvatro.erwofm.ui.activity.SplashActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SplashPrivacyHandler extends Lambda implements Function0 {
    public final int tag;
    public final SplashActivity activity;

    public SplashPrivacyHandler(SplashActivity splashActivity, int tag) {
        super(0);
        this.tag = tag;
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke() {
        Unit unitResult = Unit.INSTANCE;
        SplashActivity splashActivity = this.activity;
        switch (this.tag) {
            case 0:
                SharedPreferences.Editor editor = AppHelper.getPrefs().edit();
                Intrinsics.checkNotNullExpressionValue(editor, "edit(...)");
                editor.putBoolean("privacy_agreement_accepted", true);
                // apply() updates the preferences in memory at once and writes them to disk in the
                // background, so the accepted flag is readable before analytics start.
                editor.apply();
                ProjectApplication application = ProjectApplication.instance;
                // Analytics are started only on this accepting path, after the flag is stored and
                // before navigation.
                application.initSensorsAnalytics();
                splashActivity.goToMain();
                return unitResult;
            default:
                splashActivity.finishAffinity();
                return unitResult;
        }
    }
}
