/*
 * Receives one value and acts on the agreement web activity it was built with, with the tag
 * choosing the action: tag 0 treats the value as a URL to load, and any other tag shows the
 * activity's error state.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.ui.activity.AgreementWebActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AgreementWebCallback extends Lambda implements Function1 {
    public final int tag;
    public final AgreementWebActivity activity;

    public AgreementWebCallback(AgreementWebActivity agreementWebActivity, int tag) {
        super(1);
        this.tag = tag;
        this.activity = agreementWebActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitResult = Unit.INSTANCE;
        AgreementWebActivity agreementWebActivity = this.activity;
        switch (this.tag) {
            case 0: {
                String it = (String) obj;
                // A null string stops here with a NullPointerException, before any load is tried.
                Intrinsics.checkNotNull(it);
                agreementWebActivity.loadDirectUrl(it);
                return unitResult;
            }
            default: {
                // This cast accepts null or Unit, and any other value throws ClassCastException
                // before the error state is shown.
                Unit it = (Unit) obj;
                agreementWebActivity.showErrorState(true);
                return unitResult;
            }
        }
    }
}
