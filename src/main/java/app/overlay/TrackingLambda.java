/*
 * One-argument callback whose work is picked by kind, using three values captured at construction.
 * Depending on kind, it answers a guide-detection check, fills tracking parameter maps for a page
 * view or a VIP order, or reports a failing undelivered-element handler to the coroutine context.
 * Other kinds record and publish a created order, route a user result to one of two view-model
 * fields, or put downloaded artwork on home-screen widgets. Unless a case returns earlier, invoke
 * returns Unit.
 */
package app.overlay;

import com.talvatro.erwofm.R;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.RemoteViews;


import app.api.requests.OrderViewModel;
import app.api.requests.UserViewModel;
import app.bookshelf.NovelSession;
import app.bookshelf.PendingVipOrder;
import app.lambda.PayMode;

import kotlinx.coroutines.internal.UndeliveredElementException;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

import kotlin.collections.MapsKt;

import com.google.gson.Gson;
import com.talvatro.erwofm.ProjectApplication;
import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.musicplayer.MusicPlayerService;
import com.talvatro.erwofm.network.bean.VipCreateOrderBean;
import com.talvatro.erwofm.network.param.EmailLoginParam;
import com.talvatro.erwofm.ui.view.appwidgets.StandardWidget;

import appcontext.AppContextHolder;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.OnUndeliveredElementKt;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.Map;

import payconfig.PayConfigItem;

import kotlin.jvm.internal.Ref.BooleanRef;

import kotlin.text.StringsKt;

import java.util.regex.Pattern;

/**
 * Extends Lambda with arity 1, so it can be passed wherever a Function1 is expected.
 */
public final class TrackingLambda extends Lambda implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public Object invoke(Object value) {
        String mid = null;
        Unit unit = Unit.INSTANCE;
        Object third = this.third;
        Object first = this.first;
        Object second = this.second;
        // Each case reads first, second and third as the types its constructor call supplied; a
        // mismatched kind makes the casts throw.
        switch (this.kind) {
            case 0:
                UnexpectedPageResult detectResult = (UnexpectedPageResult) value;
                ((GuideDetectCoordinator) first).getClass();
                // Yields true only when GuideDetectCoordinator.guideApplies returns exactly 1.
                return GuideDetectCoordinator.guideApplies((PayConfigItem) second, (PayMode) third, detectResult) == 1;

            case 1:
                Map pageParams = (Map) value;
                Intrinsics.checkNotNullParameter(pageParams, "$this$track");
                pageParams.put("page_name", (String) first);
                String title = (String) second;
                // A null or blank title is written as null, so the page_title key is always
                // present.
                if (title != null && !StringsKt.isBlank(title)) {
                    mid = title;
                }

                pageParams.put("page_title", mid);
                // Extra entries are copied last, so an extra named page_name or page_title
                // overwrites the values set above.
                Iterator iterator = ((Map) third).entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    pageParams.put((String) entry.getKey(), entry.getValue());
                }
                break;

            case 2:
                Map orderParams = (Map) value;
                Intrinsics.checkNotNullParameter(orderParams, "$this$track");
                orderParams.put("source", (String) first);
                orderParams.put("product_type", "vip");
                String id = (String) second;
                // A null or blank series id is stored as null; the double negation cancels out,
                // making this the same test as the episode id below.
                if (id == null || !!StringsKt.isBlank(id)) {
                    id = null;
                }

                orderParams.put("series_id", id);
                id = (String) third;
                if (id == null || StringsKt.isBlank(id)) {
                    id = null;
                }

                orderParams.put("episode_id", id);
                return unit;

            case 3:
                // Runs the undelivered-element handler from first on the element in second. An
                // exception it throws comes back wrapped instead of propagating, and is then
                // handed to the coroutine context in third.
                UndeliveredElementException error = OnUndeliveredElementKt.callUndeliveredElementCatchingException((Function1) first, second, null);
                if (error != null) {
                    CoroutineExceptionHandlerKt.handleCoroutineException((CoroutineContext) third, error);
                }
                break;

            case 4:
                VipCreateOrderBean bean = (VipCreateOrderBean) value;
                ((OrderViewModel) first).loading.setValue(Boolean.FALSE);
                NovelSession session = (NovelSession) third;
                // The order is saved only for a real order id above 0, a pending order to copy and
                // a known owner; loading was already cleared above in every case.
                if (bean != null && bean.getOrderId() > 0L && (PendingVipOrder) second != null && session.localOwner != null) {
                    ProjectApplication application = ProjectApplication.instance;
                    Context appContext = AppContextHolder.getApplication();
                    String owner = session.localOwner;
                    SharedPreferences preferences = appContext.getSharedPreferences("pending_vip_orders", 0);
                    // the owner key has to be "user:" followed by a positive numeric id
                    if (!StringsKt.startsWith(owner, "user:", false)) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                    String userId = StringsKt.removePrefix(owner, "user:");
                    // Example: user:42 passes; user:042 and user: fail the pattern;
                    // user:9999999999999999999 matches 19 digits but exceeds Long.MAX_VALUE, so
                    // toLongOrNull gives null and the call throws.
                    if (!Pattern.compile("[1-9][0-9]{0,18}").matcher(userId).matches() || StringsKt.toLongOrNull(userId) == null) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                    PendingVipOrder order = PendingVipOrder.copy((PendingVipOrder) second, bean.getOrderId(), 0L, null, 0.0, 0, 30);
                    // Saved as JSON under pending: plus the owner, for example pending:user:42.
                    // There is one key per owner, so a new order replaces the previous one, and
                    // commit writes synchronously.
                    preferences.edit().putString("pending:".concat(owner), new Gson().toJson(order)).commit();
                }

                // orderCreated is set only while the session is still current, and it may carry a
                // null bean.
                if (session.isCurrent()) {
                    ((OrderViewModel) first).orderCreated.setValue(bean);
                }
                break;

            case 5:
                String result = (String) value;
                Intrinsics.checkNotNullParameter(result, "it");
                // The shared flag in first picks the target. When it is set, replyResult gets the
                // email from the login parameters instead of the callback's string.
                if (((BooleanRef) first).element) {
                    ((UserViewModel) second).replyResult.setValue(((EmailLoginParam) third).getEmail());
                } else {
                    ((UserViewModel) second).shareResult.setValue(result);
                }
                break;

            default:
                Bitmap artwork = (Bitmap) value;
                Intrinsics.checkNotNullParameter(artwork, "artwork");
                // The artwork is applied only if the track now playing has the mid held in first,
                // so artwork that arrives after the track changed is dropped.
                MusicPlayerService service = MusicPlayerService.instance;
                if (service != null) {
                    Music music = service.currentMusic;
                    if (music == null) {
                        music = null;
                    }

                    if (music != null) {
                        mid = music.getMid();
                    }
                }

                if (Intrinsics.areEqual(mid, (String) first)) {
                    RemoteViews views = (RemoteViews) second;
                    views.setImageViewBitmap(R.id.image1, artwork);
                    Context widgetContext = (Context) third;
                    AppWidgetManager manager = AppWidgetManager.getInstance(widgetContext);
                    // Every StandardWidget instance receives the same updated RemoteViews.
                    manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(widgetContext, StandardWidget.class)), views);
                }
                break;
        }

        return unit;
    }

    /**
     * Kind 2 treats name as the series id and title as the episode id, with the source fixed to
     * series_detail. Any other kind uses them as page name and title, with no extra parameters.
     */
    public TrackingLambda(int kind, String name, String title) {
        super(1);
        this.kind = kind;
        switch (kind) {
            default:
                Map extras = MapsKt.emptyMap();
                this.first = name;
                this.second = title;
                this.third = extras;
                break;

            case 2:
                this.first = "series_detail";
                this.second = name;
                this.third = title;
                break;
        }
    }

    /**
     * General form: the captured values go to first, second and third in argument order.
     */
    public TrackingLambda(Object first, Object second, Object third, int kind) {
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
