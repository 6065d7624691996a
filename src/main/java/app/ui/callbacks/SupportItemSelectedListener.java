/*
 * Handles selections from spinners on the support screen according to action. Action 0 sets the
 * feedback category from the chosen entry. Other actions set a status filter, reset paging and the
 * shown records, then load the list again.
 */
package app.ui.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talvatro.erwofm.network.bean.FeedbackTypeBean;
import com.talvatro.erwofm.ui.activity.SupportActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class SupportItemSelectedListener implements AdapterView.OnItemSelectedListener {
  public final int action;

  public final SupportActivity activity;

  public SupportItemSelectedListener(SupportActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  private void handleDeselection(AdapterView<?> parent) {}

  private void handleSelection(AdapterView<?> parent) {}

  @Override
  public final void onItemSelected(AdapterView parent, View view, int index, long id) {
    switch (action) {
      case 0: {
        SupportActivity activity = this.activity;
        // getOrNull returns null for an index outside the category list, so a bad index gives an
        // empty category instead of throwing.
        FeedbackTypeBean bean = (FeedbackTypeBean) CollectionsKt.getOrNull(activity.categories, index);
        String dictValue;
        if (bean != null) {
          dictValue = bean.getDictValue();
        } else {
          dictValue = null;
        }
        // The category is never null; it is "" when no entry or value exists.
        activity.category = dictValue == null ? "" : dictValue;
        // A blank category leaves any error display as it was. A non-blank one calls showError
        // with null before the buttons are updated.
        if (!StringsKt.isBlank(activity.category)) {
          SupportActivity.showError(activity, null);
        }
        activity.updateButtons();
        SensorsDataAutoTrackHelper.trackListView(parent, view, index);
        return;
      }
      default: {
        Integer position = index;
        // the first entry means "no filter"
        Integer status = index <= 0 ? null : position;
        SupportActivity activity = this.activity;
        activity.selectedStatus = status;
        // Page number, the reserved counter, attachments and the shown rows are all reset before
        // loadList, so the reload starts from page 1 with an empty list.
        activity.pageNum = 1;
        activity.reserved1 = 0;
        activity.attachments.clear();
        ViewGroup recordContainer = activity.listLayout;
        // If listLayout is null, the view clearing is skipped but the load still runs.
        if (recordContainer != null) {
          recordContainer.removeAllViews();
        }
        SupportActivity.loadList(activity);
        SensorsDataAutoTrackHelper.trackListView(parent, view, index);
        return;
      }
    }
  }

  @Override
  public final void onNothingSelected(AdapterView view) {
    int action = this.action;
  }
}
