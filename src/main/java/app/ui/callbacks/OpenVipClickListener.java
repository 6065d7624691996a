/*
 * Handles clicks on the VIP purchase screen according to mode. Mode 0 closes the screen, modes 1
 * and 4 start a purchase, and mode 2 refreshes the view model. Mode 3 creates an order from the
 * pending one, and other values show details. Every branch ends by reporting the click to the
 * analytics auto-track helper.
 */
package app.ui.callbacks;

import android.view.View;

import com.talvatro.erwofm.ui.activity.OpenVipActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import app.api.requests.OrderViewModel;
import app.bookshelf.NovelSession;
import app.bookshelf.PendingVipOrder;

public final class OpenVipClickListener implements View.OnClickListener {
  public final int mode;

  public final OpenVipActivity activity;

  public OpenVipClickListener(OpenVipActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    OpenVipActivity activity = this.activity;
    switch (mode) {
      case 0: {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      case 1: {
        // Modes 1 and 4 behave the same, so two different views can start a purchase.
        activity.startPurchase();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      case 2: {
        activity.getViewModel().refresh();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      case 3: {
        PendingVipOrder pendingOrder = activity.pendingOrder;
        // With no pending order the click is only tracked and no order request is made.
        if (pendingOrder != null) {
          OrderViewModel viewModel = activity.getViewModel();
          NovelSession session = activity.session;
          // The order is built from the pending order and the activity's current session, with 0L
          // as the last argument.
          viewModel.createOrder(pendingOrder, session, 0L);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      case 4: {
        activity.startPurchase();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      default: {
        activity.showDetails();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
    }
  }
}
