/*
 * Item click handlers for the series detail screen. Each receives the adapter, the clicked view
 * and the position, and the index chooses which list is read: 0 episodes, 1 cast, any other value
 * recommendations. Positions are looked up with getOrNull, so a position outside the current data,
 * for example after the list changed, is ignored instead of throwing.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.adapter.SeriesRoleAdapter;
import com.talvatro.erwofm.network.bean.SeriesDetails;
import com.talvatro.erwofm.network.bean.SeriesEpisodeList;
import com.talvatro.erwofm.network.bean.SeriesListBean;
import com.talvatro.erwofm.network.bean.SeriesRoleVo;
import com.talvatro.erwofm.ui.activity.SeriesDetailActivity;
import com.talvatro.erwofm.ui.activity.SeriesRoleDetailActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SeriesDetailAction extends Lambda implements Function3 {
    public final int index;
    public final SeriesDetailActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BaseQuickAdapter itemAdapter = (BaseQuickAdapter) obj;
        View view = (View) obj2;
        int i = this.index;
        SeriesDetailActivity seriesDetailActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(itemAdapter, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                int position = ((Number) obj3).intValue();
                // Reads the episode from the episode adapter's data, not from the adapter passed
                // in, and hands it to playEpisode.
                SeriesEpisodeList seriesEpisodeList = (SeriesEpisodeList) CollectionsKt.getOrNull(seriesDetailActivity.getEpisodeAdapter().getData(), position);
                if (seriesEpisodeList != null) {
                    seriesDetailActivity.playEpisode(seriesEpisodeList);
                }
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(itemAdapter, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                int position2 = ((Number) obj3).intValue();
                SeriesRoleVo seriesRoleVo = (SeriesRoleVo) CollectionsKt.getOrNull(((SeriesRoleAdapter) seriesDetailActivity.getCastAdapter()).getData(), position2);
                // Opening a role needs both the role id and the loaded series details. If either
                // is null, the click does nothing.
                if (seriesRoleVo != null) {
                    Long id2 = seriesRoleVo.getId();
                    if (id2 != null) {
                        long longValue = id2.longValue();
                        SeriesDetails seriesDetails = seriesDetailActivity.seriesDetails;
                        if (seriesDetails != null) {
                            String title = seriesDetails.getSeriesVo().getTitle();
                            String seriesId = seriesDetails.getSeriesVo().getSeriesId();
                            // These checks throw NullPointerException if the series title or id is
                            // null, before any intent is built.
                            Intrinsics.checkNotNullParameter(title, "seriesName");
                            Intrinsics.checkNotNullParameter(seriesId, "seriesId");
                            Intent intent = new Intent(seriesDetailActivity, SeriesRoleDetailActivity.class);
                            // The role id is sent as a decimal string, so 42 becomes "42",
                            // alongside the series id and series name.
                            intent.putExtra("extra_role_id", String.valueOf(longValue));
                            intent.putExtra("extra_series_id", seriesId);
                            intent.putExtra("extra_series_name", title);
                            seriesDetailActivity.startActivity(intent);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(itemAdapter, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                int position3 = ((Number) obj3).intValue();
                SeriesListBean seriesListBean = (SeriesListBean) CollectionsKt.getOrNull(seriesDetailActivity.getRecommendAdapter().getData(), position3);
                if (seriesListBean != null) {
                    // Hands the recommended series id to switchSeries on the same activity, with
                    // false as its flag. No new screen is started here.
                    seriesDetailActivity.switchSeries(seriesListBean.getSeriesId(), false);
                }
                Unit unitResult = Unit.INSTANCE;
                return unitResult;
        }
    }

    public SeriesDetailAction(SeriesDetailActivity seriesDetailActivity, int i) {
        super(3);
        this.index = i;
        this.activity = seriesDetailActivity;
    }
}
