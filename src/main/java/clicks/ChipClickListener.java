package clicks;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.talvatro.erwofm.ui.activity.SearchActivity;
import java.util.Map;
import navigation.DramaListLauncher;

/**
 * Click of a SearchActivity category chip (kind 3): opens the drama list filtered by the chip's
 * params ("billingMode" = "0" for the first chip, "classId" for the others), as the home quick
 * entry opens it with its billingMode filter.
 */
public final class ChipClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final int kind;
    public final Map<String, String> params;

    public ChipClickListener(SearchActivity activity, int kind, Map<String, String> params) {
        this.activity = activity;
        this.kind = kind;
        this.params = params;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(DramaListLauncher.createIntent(this.activity, null, this.params, 4));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
