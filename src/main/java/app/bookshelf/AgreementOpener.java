/*
 * Function0 that opens AgreementWebActivity from the given context and picks the page through the
 * config_key extra; invoking it returns Unit.
 */
package app.bookshelf;

import com.talvatro.erwofm.R;
import android.content.Context;
import android.content.Intent;

import com.talvatro.erwofm.ui.activity.AgreementWebActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AgreementOpener extends Lambda implements Function0 {
    /**
     * 0 opens agreement_user, 1 opens agreement_privacy, and any other value opens
     * agreement_privacy with a page_title extra.
     */
    public final int kind;
    public final Context context;

    public AgreementOpener(Context context, int kind) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        switch (this.kind) {
            case 0:
                // A null context throws here before any Intent is built.
                Intrinsics.checkNotNullParameter(context, "context");
                context.startActivity(new Intent(context, AgreementWebActivity.class).putExtra("config_key", "agreement_user"));
                return unit;
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                context.startActivity(new Intent(context, AgreementWebActivity.class).putExtra("config_key", "agreement_privacy"));
                return unit;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                // Only this branch sets page_title, and it reads R.string.title_privacy_policy
                // through the same context.
                context.startActivity(new Intent(context, AgreementWebActivity.class).putExtra("config_key", "agreement_privacy").putExtra("page_title", context.getString(R.string.title_privacy_policy)));
                return unit;
        }
    }
}
