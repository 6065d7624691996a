package listeners;

import android.view.View;

import app.bookshelf.AppHelper;
import app.ui.BroadcastFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.talvatro.erwofm.network.bean.SeriesVo;

/**
 * Action button of BroadcastFragment's featured drama card (kind 9): opens the series detail, as a
 * tap on a series of the list does.
 */
public final class SeriesActionListener implements View.OnClickListener {
    public final BroadcastFragment fragment;
    public final int kind;
    public final SeriesVo series;

    public SeriesActionListener(BroadcastFragment fragment, int kind, SeriesVo series) {
        this.fragment = fragment;
        this.kind = kind;
        this.series = series;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.startActivity(AppHelper.INSTANCE.createSeriesDetailIntent(this.fragment.getBaseActivity(), this.series.getSeriesId()));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
