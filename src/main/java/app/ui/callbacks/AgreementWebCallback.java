package app.ui.callbacks;

import com.talvatro.erwofm.ui.activity.AgreementWebActivity;

public final class AgreementWebCallback extends x4.k_2 implements w4.l_2 {
    public final int tag;
    public final AgreementWebActivity activity;

    public AgreementWebCallback(AgreementWebActivity agreementWebActivity, int tag) {
        super(1);
        this.tag = tag;
        this.activity = agreementWebActivity;
    }

    @Override
    public final Object n(Object obj) {
        k4.q_2 unitResult = k4.q_2.a;
        AgreementWebActivity agreementWebActivity = this.activity;
        // Tag 0 receives a URL string to load. Any other tag receives a unit value and shows the
        // error state, whatever that value is.
        switch (this.tag) {
            case 0: {
                String it = (String) obj;
                x4.j_2.c(it);
                int mode = AgreementWebActivity.DEFAULT_MODE;
                // The URL is passed on as received, with no trimming or validation here.
                agreementWebActivity.loadDirectUrl(it);
                return unitResult;
            }
            default: {
                k4.q_2 it = (k4.q_2) obj;
                int mode = AgreementWebActivity.DEFAULT_MODE;
                agreementWebActivity.showErrorState(true);
                return unitResult;
            }
        }
    }
}
