package app.lambda;

import payconfig.UninstallHandleConfig;

/**
 * What the entrance presenter does for the page: launch the pay app, retry, or open the H5 cancel
 * page.
 */
public interface PaymentPresenter {
    void retryPayment();

    void openCancelH5(PayStage payStage, UninstallHandleConfig continuePayOptConfig);

    void launchPayIntent(PayMode payMode, int requestCode);
}
