package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import app.collections.CollectionUtils;
import app.functions.ThreeArgCallback;
import app.lang.Checks;
import app.lang.LambdaBase;
import app.ui.adapter.ItemAdapter;
import app.adapter.SeriesRoleAdapter;
import app.util.EditTextUtils;
import app.value.UnitResult;
import com.talvatro.erwofm.network.bean.SeriesDetails;
import com.talvatro.erwofm.network.bean.SeriesEpisodeList;
import com.talvatro.erwofm.network.bean.SeriesListBean;
import com.talvatro.erwofm.network.bean.SeriesRoleVo;
import com.talvatro.erwofm.ui.activity.SeriesDetailActivity;
import com.talvatro.erwofm.ui.activity.SeriesRoleDetailActivity;

/**
 * Item-click handler for three lists on the series detail screen. Index 0 is episodes, 1 is cast
 * roles, and any other value is recommendations. The adapter and view arguments are only checked,
 * never used.
 */
public final class SeriesDetailAction extends LambdaBase implements ThreeArgCallback {
    public final int index;
    public final SeriesDetailActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ItemAdapter itemAdapter = (ItemAdapter) obj;
        View view = (View) obj2;
        int i = this.index;
        SeriesDetailActivity seriesDetailActivity = this.activity;
        switch (i) {
            case 0:
                int position = EditTextUtils.checkedPosition((Number) obj3, itemAdapter, "<anonymous parameter 0>", view, "<anonymous parameter 1>");
                int i2 = SeriesDetailActivity.REQUEST_ID;
                // getOrNull turns a position past the end of the current items into a no-op
                // instead of an exception.
                SeriesEpisodeList seriesEpisodeList = (SeriesEpisodeList) CollectionUtils.getOrNull(position, seriesDetailActivity.getEpisodeAdapter().items);
                if (seriesEpisodeList != null) {
                    seriesDetailActivity.playEpisode(seriesEpisodeList);
                }
                return UnitResult.INSTANCE;
            case 1:
                int position2 = EditTextUtils.checkedPosition((Number) obj3, itemAdapter, "<anonymous parameter 0>", view, "<anonymous parameter 1>");
                int i3 = SeriesDetailActivity.REQUEST_ID;
                // Opening a role needs both the role id and loaded seriesDetails. If either is
                // missing, the click does nothing.
                SeriesRoleVo seriesRoleVo = (SeriesRoleVo) CollectionUtils.getOrNull(position2, ((SeriesRoleAdapter) seriesDetailActivity.castAdapter.getValue()).items);
                if (seriesRoleVo != null) {
                    Long id2 = seriesRoleVo.getId();
                    if (id2 != null) {
                        long longValue = id2.longValue();
                        SeriesDetails seriesDetails = seriesDetailActivity.seriesDetails;
                        if (seriesDetails != null) {
                            String title = seriesDetails.getSeriesVo().getTitle();
                            String seriesId = seriesDetails.getSeriesVo().getSeriesId();
                            Checks.checkParameter(title, "seriesName");
                            Checks.checkParameter(seriesId, "seriesId");
                            Intent intent = new Intent(seriesDetailActivity, SeriesRoleDetailActivity.class);
                            // The role id is stored as a Long in the bean but is sent as a String
                            // extra.
                            intent.putExtra("extra_role_id", String.valueOf(longValue));
                            intent.putExtra("extra_series_id", seriesId);
                            intent.putExtra("extra_series_name", title);
                            seriesDetailActivity.startActivity(intent);
                        }
                    }
                }
                return UnitResult.INSTANCE;
            default:
                int position3 = EditTextUtils.checkedPosition((Number) obj3, itemAdapter, "<anonymous parameter 0>", view, "<anonymous parameter 1>");
                int i4 = SeriesDetailActivity.REQUEST_ID;
                SeriesListBean seriesListBean = (SeriesListBean) CollectionUtils.getOrNull(position3, seriesDetailActivity.getRecommendAdapter().items);
                if (seriesListBean != null) {
                    // The recommended series replaces the current one inside this activity rather
                    // than starting a new screen.
                    seriesDetailActivity.switchSeries(seriesListBean.getSeriesId(), false);
                }
                UnitResult unitResult = UnitResult.INSTANCE;
                return unitResult;
        }
    }

    public SeriesDetailAction(SeriesDetailActivity seriesDetailActivity, int i) {
        super(3);
        this.index = i;
        this.activity = seriesDetailActivity;
    }
}
