/*
 * Handles clicks on ExchangeCenterActivity, with the branch chosen by the index given at
 * construction. 0 closes the screen, 1 opens ExchangeHistoryActivity, and any other value submits
 * the redeem code. After the switch, every click is reported to the Sensors Data auto-track
 * helper.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.talvatro.erwofm.ui.activity.ExchangeCenterActivity;
import com.talvatro.erwofm.ui.activity.ExchangeHistoryActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ExchangeClickListener implements View.OnClickListener {
   public final int action;

   public final ExchangeCenterActivity activity;

   public ExchangeClickListener(ExchangeCenterActivity exchangeCenterActivity, int i) {
      this.action = i;
      this.activity = exchangeCenterActivity;
   }

   @Override
   public final void onClick(View view) {
         int i = this.action;
      ExchangeCenterActivity activity = this.activity;
      // Indices above 1, including unexpected ones, land in default and submit the code.
      switch (i) {
         case 0: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
            break;
         }
         case 1: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.startActivity(new Intent(activity, ExchangeHistoryActivity.class));
            break;
         }
         default: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.submitRedeemCode();
            break;
         }
      }
         // Runs after each branch, so every handled click is tracked exactly once.
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
