/*
 * Bundles many one-argument callbacks into one Function1 class. The constructor stores a kind
 * number and two captured objects. invoke then switches on kind, casts those objects and the
 * argument to the types that branch expects, and runs its body. The branches cover payment-channel
 * and cashier callbacks, Handler and coroutine cancellation, kotlin-reflect member and classifier
 * lookups, a disk-cache editor abort, loading and visibility updates, comment and profile
 * requests, sleep-timer choices, verification-code sends and opening the play screen. An instance
 * keeps one kind for its whole life, so first and second must hold exactly what that branch casts
 * to, or invoke throws ClassCastException.
 */
package app.lambda;


import com.talvatro.erwofm.R;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;


import kotlin.reflect.jvm.internal.impl.descriptors.impl.EnumEntrySyntheticClassDescriptor;

import kotlinx.coroutines.Job;

import androidx.core.view.ViewCompat;

import okhttp3.Response;


import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.CancellationSignal;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.overlay.GuideDetectCoordinator;
import androidx.lifecycle.MutableLiveData;

import api.ApiException;
import api.NovelApi;


import app.ui.callbacks.DramaPlayHandler;

import payconfig.PayConfig;
import payconfig.UninstallHandleConfig;

import com.talvatro.erwofm.base.BaseActivity;
import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.network.bean.NovelBook;
import com.talvatro.erwofm.network.bean.SeriesDetails;
import com.talvatro.erwofm.network.bean.SeriesEpisodeList;
import com.talvatro.erwofm.network.bean.UserInfoBean;
import com.talvatro.erwofm.network.param.EmailCodeParam;
import com.talvatro.erwofm.network.param.LoginParam;
import com.talvatro.erwofm.network.param.PublishCommentParam;
import com.talvatro.erwofm.network.param.ReplyCommentParam;
import com.talvatro.erwofm.network.param.UpdateProfileParam;
import com.talvatro.erwofm.ui.activity.DiscoverNewsDetailActivity;
import com.talvatro.erwofm.ui.activity.DramaPlayActivity;
import com.talvatro.erwofm.ui.activity.EditProfileActivity;
import com.talvatro.erwofm.ui.activity.ForgetPasswordActivity;
import com.talvatro.erwofm.ui.activity.RegisterActivity;
import com.talvatro.erwofm.ui.popup.PlayTimerCustomDialog;
import com.talvatro.erwofm.ui.popup.PlayTimerPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.ss.android.dypay.activity.DyPayEntranceActivity;
import com.ss.android.dypay.utils.DyActivityResultMonitor;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import app.playback.PlaybackController;

import app.math.AppHelper;

import app.beans.LimitBean;

import app.bookshelf.SessionTimer;
import java.lang.Boolean;
import app.bookshelf.NovelUtilKt;

import app.comment.CountdownController;
import app.comment.MiniPlayerPanel;

import app.api.requests.ActionLambda;
import app.api.requests.ApiRequestCall;
import app.api.requests.ConfigValue;
import app.api.requests.ConfigViewModel;
import app.api.requests.IsFollowingUiState;
import app.api.requests.LoadingCounter;
import app.api.requests.VisibilityScope;
import app.api.requests.ReaderLiveDataSink;
import app.api.requests.SeriesDetailViewModel;
import app.api.requests.LoadingCounter;
import app.api.requests.UserViewModel;

import app.ui.handlers.FloatingTipManager;
import app.ui.handlers.ReplyTarget;

/* Several one-argument lambdas in one class; kind selects the body that runs. */
public final class SwitchLambda extends Lambda implements Function1 {
    /**
     * Set once by the constructor and never changed, so one instance always runs the same branch.
     * Values 0 to 24 select a case; any other value runs the default enum-entry lookup.
     */
    public final int kind;
    /**
     * The meaning depends on kind; for example, kind 4 reads a Handler here and kind 9 an array of
     * loading counters. Kinds 11, 18 and 23 accept null here and branch on it, and the default
     * branch never reads it.
     */
    public final Object first;
    /**
     * Also typed per kind. Kind 0 accepts null here and then skips its callback. Other kinds cast
     * it without a null check, so null there fails as soon as it is used.
     */
    public final Object second;

    /**
     * The parameter order (first, kind, second) differs from the field order, so callers must pass
     * the selector in the middle. super(1) declares the arity of one that Function1 requires.
     */
    public SwitchLambda(Object first, int kind, Object second) {
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch owns its casts of obj, first and second. A wrong pairing of kind and
        // arguments shows up only here, at call time.
        switch (this.kind) {
            case 0:
                // Unboxing means a null argument throws NullPointerException. A true value makes
                // the resolver in first re-resolve its channel before the callback runs, and false
                // skips that step.
                Boolean bool = (Boolean) obj;
                if (bool.booleanValue()) {
                    ((PayChannelResolver) this.first).resolveChannel();
                }
                // The optional callback receives the same Boolean in both cases, after any
                // re-resolution, so it sees the updated channel when the value was true.
                Function1 resultCallback = (Function1) this.second;
                if (resultCallback != null) {
                    resultCallback.invoke(bool);
                }
                return Unit.INSTANCE;
            case 1:
                // The result code is recorded three ways in this order: as a string map on the
                // presenter, in a reported event, and then as the trigger for detaching the result
                // monitor. The map is replaced, not merged.
                int intValue = ((Number) obj).intValue();
                ((DyPayCashierPresenter) this.first).monitorReasonMap = kotlin.collections.MapsKt.mapOf(new Pair[]{
                        new Pair("code", String.valueOf(intValue)),
                        new Pair("trigger", ((PayMode) this.second).value)});
                DyPayCashierPresenter entrancePresenter = (DyPayCashierPresenter) this.first;
                // org.json's put declares JSONException. A failed put leaves the object empty and
                // the event is still reported, so reporting never aborts this callback.
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("code", Integer.valueOf(intValue));
                } catch (Exception unused) {
                }
                JSONObject jSONObject2 = new JSONObject();
                try {
                    jSONObject2.put("trigger", ((PayMode) this.second).value);
                } catch (Exception unused2) {
                }
                DyPayCashierPresenter.reportMiddlePageEvent(entrancePresenter, "monitor_start_callback", null, jSONObject, jSONObject2, 2);
                DyPayCashierPresenter entrancePresenter2 = (DyPayCashierPresenter) this.first;
                // The monitor is detached only on API level 34 and above. On lower levels it stays
                // registered and this branch just records and reports.
                if (Build.VERSION.SDK_INT >= 34) {
                    app.overlay.ComponentHolder monitorHolder = entrancePresenter2.monitorHolder;
                    if (monitorHolder != null) {
                        // The owner is held weakly. Once the activity has been collected, get
                        // returns null and nothing is removed.
                        WeakReference weakReference = (WeakReference) monitorHolder.owner;
                        EntranceView componentDispatcher = weakReference != null ? (EntranceView) weakReference.get() : null;
                        if (componentDispatcher != null) {
                            DyPayEntranceActivity dyPayEntranceActivity = (DyPayEntranceActivity) componentDispatcher;
                            DyActivityResultMonitor dyActivityResultMonitor = (DyActivityResultMonitor) monitorHolder.state;
                            if (dyActivityResultMonitor != null) {
                                Instrumentation instrumentation = (Instrumentation) monitorHolder.data;
                                // The Instrumentation is found once through Activity's private
                                // mInstrumentation field and cached in monitorHolder.data. A
                                // failed or non-Instrumentation lookup caches null, so the next
                                // call tries the reflection again.
                                if (instrumentation == null) {
                                    try {
                                        Field declaredField = Activity.class.getDeclaredField("mInstrumentation");
                                        Intrinsics.checkExpressionValueIsNotNull(declaredField, "Activity::class.java.get\u2026Field(\"mInstrumentation\")");
                                        declaredField.setAccessible(true);
                                        Object obj2 = declaredField.get(dyPayEntranceActivity);
                                        // A field value of another type is treated the same as a
                                        // missing one, which keeps the later cast from throwing.
                                        if (!(obj2 instanceof Instrumentation)) {
                                            obj2 = null;
                                        }
                                        instrumentation = (Instrumentation) obj2;
                                    } catch (Throwable unused3) {
                                        instrumentation = null;
                                    }
                                    monitorHolder.data = instrumentation;
                                }
                                // The value is re-read from the holder so that a cached value and
                                // a freshly resolved one take the same removal path.
                                Instrumentation instrumentation2 = (Instrumentation) monitorHolder.data;
                                if (instrumentation2 != null) {
                                    instrumentation2.removeMonitor(dyActivityResultMonitor);
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 2:
                // True selects SYNC_NET with the uninstall config from the resolver's current
                // result, which is null when no result exists yet. False selects REVEAL with a
                // fixed config of type 1 built here.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PayStage payStage = booleanValue ? PayStage.SYNC_NET : PayStage.REVEAL;
                Object payload;
                if (booleanValue) {
                    // The resolver is reached through the presenter's stateHolder. The cast
                    // assumes that holder is a PayChannelResolver for as long as this callback can
                    // fire.
                    PayConfig result = ((PayChannelResolver) ((DyPayCashierPresenter) this.first).stateHolder).getResult();
                    payload = result != null ? result.uninstallHandleConfig : null;
                } else {
                    payload = new UninstallHandleConfig(1, "https://cashier.douyinpay.com/bytepay-cashdesk/h5-ssr/open-v0.html?hide_title_bar=1&disable_bounce=1&trans_status_bar=1");
                }
                ((Function2) this.second).invoke(payStage, payload);
                return Unit.INSTANCE;
            // Passes the detection result from the argument, with the pay mode captured in second,
            // to the coordinator's page handler.
            case 3:
                ((GuideDetectCoordinator) this.first).onPageDetected((PayMode) this.second, (app.overlay.UnexpectedPageResult) obj);
                return Unit.INSTANCE;
            case 4:
                // first is the Handler that posted the runnable: a Handler removes only its own posts.
                ((Handler) this.first).removeCallbacks((Runnable) this.second);
                return Unit.INSTANCE;
            case 5:
                // If the holder's own name equals the requested name, a one-element list with the
                // holder is returned and the scope is not queried. Any other name goes to the lazy
                // Java member scope with the reflection lookup location, which may yield several
                // functions or none.
                kotlin.reflect.jvm.internal.impl.name.Name accessorName = (kotlin.reflect.jvm.internal.impl.name.Name) obj;
                Intrinsics.checkNotNullParameter(accessorName, "accessorName");
                SimpleFunctionDescriptor holder = (SimpleFunctionDescriptor) this.first;
                if (Intrinsics.areEqual(((kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorImpl) holder).getName(), accessorName)) {
                    return kotlin.collections.CollectionsKt.listOf(holder);
                }
                kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope lazyScope = (kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope) this.second;
                return lazyScope.getContributedFunctions(accessorName, kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation.FROM_REFLECTION);
            case 6:
                kotlin.reflect.jvm.internal.impl.name.Name name = (kotlin.reflect.jvm.internal.impl.name.Name) obj;
                Intrinsics.checkNotNullParameter(name, "name");
                kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope lazyScope2 = (kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope) this.first;
                kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext resolverContext = (kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext) this.second;
                // The scope's public classifier lookup resolves the nested class, generated class or
                // enum entry of that name; a name that is none of them yields null.
                return lazyScope2.getContributedClassifier(name, kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation.FROM_REFLECTION);
            case 7:
                throw new UnsupportedOperationException("kotlin-reflect internal: LazyJavaPackageScope class lookup for a FindClassRequest");
            case 8:
                Intrinsics.checkNotNullParameter((IOException) obj, "it");
                okhttp3.internal.cache.DiskLruCache cache = (okhttp3.internal.cache.DiskLruCache) this.first;
                app.cache.Editor editor = (app.cache.Editor) this.second;
                // editor.abortUnlessCommitted() runs while holding the cache's monitor. The IOException itself is not
                // inspected.
                synchronized (cache) {
                    editor.abortUnlessCommitted();
                }
                return Unit.INSTANCE;
            // Shows the tip as soon as any counter reads exactly TRUE. A null or FALSE value
            // counts as idle, and the first loading counter ends the loop.
            case 9:
                for (LoadingCounter loadingCounter : (LoadingCounter[]) this.first) {
                    if (Intrinsics.areEqual(loadingCounter.loading.getValue(), Boolean.TRUE)) {
                        FloatingTipManager.instance.show((BaseActivity) this.second, true);
                        return Unit.INSTANCE;
                    }
                }
                // Reached only when no counter is loading, including for an empty array. The tip
                // for this activity is then released instead of hidden.
                FloatingTipManager.release((BaseActivity) this.second);
                return Unit.INSTANCE;
            case 10:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                FrameLayout frameLayout = (FrameLayout) this.first;
                // 0 and 8 are the values of View.VISIBLE and View.GONE. For example, true with the
                // frame already visible changes nothing.
                int visibilityState = booleanValue2 ? 0 : 8;
                // Visibility and ViewCompat.requestApplyInsets are touched only when the state
                // actually changes, so repeated equal values do nothing.
                if (frameLayout.getVisibility() != visibilityState) {
                    frameLayout.setVisibility(visibilityState);
                    androidx.core.view.ViewCompat.requestApplyInsets((LinearLayout) this.second);
                }
                return Unit.INSTANCE;
            case 11:
                // Explicit qualifiers from the map in first win when first, its map and the entry
                // for this index all exist. Any missing step falls back to the positional array in
                // second.
                int intValue2 = ((Number) obj).intValue();
                kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo qualifiersMap = (kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo) this.first;
                if (qualifiersMap != null) {
                    Map byIndex = qualifiersMap.getMap();
                    if (byIndex != null) {
                        kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers qualifiers = (kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers) byIndex.get(intValue2);
                        if (qualifiers != null) {
                            return qualifiers;
                        }
                    }
                }
                // Out-of-range indices fall back to JavaTypeQualifiers NONE instead of throwing.
                // For example, with an array of length 3, index 3 or -1 returns NONE.
                if (intValue2 >= 0) {
                    kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers[] qualifiersArray = (kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers[]) this.second;
                    Intrinsics.checkNotNullParameter(qualifiersArray, "<this>");
                    if (intValue2 <= qualifiersArray.length - 1) {
                        return qualifiersArray[intValue2];
                    }
                }
                return kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers.Companion.getNONE();
            case 12:
                throw new UnsupportedOperationException("kotlin-reflect internal: AbstractSignatureParts nullability check of an annotation against TypeAndDefaultQualifiers");
            case 13:
                throw new UnsupportedOperationException("Unknown holder internal: showed an AnimatedImageDrawable in the holder's ImageView (X5.J_2.f)");
            case 14:
                // The response body is read through the API's parseBody and mapped by its Gson
                // instance to a NovelBook. Its series id is then compared with the id the request
                // asked for.
                Response response = (Response) obj;
                Intrinsics.checkNotNullParameter(response, "it");
                NovelApi novelApi = (NovelApi) this.first;
                NovelBook novelBook = (NovelBook) novelApi.gson.fromJson(NovelApi.parseBody(novelApi, response), NovelBook.class);
                // areEqual tolerates nulls, so a book with a null series id is also rejected. It
                // is rejected with an ApiException carrying code 502 and a fixed message, instead
                // of returning partial data.
                if (!Intrinsics.areEqual(novelBook.getSeriesId(), (String) this.second)) {
                    throw SwitchLambda.<RuntimeException>uncheckedThrow(new ApiException(502, "小说信息不完整，请重试"));
                }
                return novelBook;
            case 15:
                // second is the config key. A usable value replaces the LiveData contents through
                // setValue, so this must run on the main thread.
                String str = (String) obj;
                // Null, or any value for which isBlank is true, leaves the config value untouched.
                if (str != null && !kotlin.text.StringsKt.isBlank(str)) {
                    ((ConfigViewModel) this.first).configLiveData.setValue(new ConfigValue((String) this.second, str));
                }
                return Unit.INSTANCE;
            case 16:
                // Acts as a failure callback. The loading flag is cleared before anything else, so
                // the spinner stops even when no toast is wanted. The message is shown only when
                // second is TRUE.
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "msg");
                ((LoadingCounter) this.first).loading.setValue(Boolean.FALSE);
                if (((Boolean) this.second).booleanValue()) {
                    NovelUtilKt.showToast(str2);
                }
                return Unit.INSTANCE;
            case 17:
                Integer num = (Integer) obj;
                MutableLiveData followState = ((UserViewModel) this.first).pageResult;
                // A null count is treated as 0 before coerceAtMost is applied with 1.
                int followCount = kotlin.ranges.RangesKt.coerceAtMost(num != null ? num.intValue() : 0, 1);
                // postValue allows a call from a background thread. Only the upper bound is
                // clamped: a count of 4 posts 1, 0 posts 0, and -2 stays -2.
                followState.postValue(new IsFollowingUiState((String) this.second, followCount));
                return Unit.INSTANCE;
            case 18:
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "content");
                // Both paths use the Global loading scope. They differ in the parameter object,
                // the request kind passed to ApiRequestCall and the sinks that receive success and
                // failure.
                VisibilityScope loadingMode = VisibilityScope.Global;
                DiscoverNewsDetailActivity discoverNewsDetailActivity = (DiscoverNewsDetailActivity) this.second;
                ReplyTarget replyTarget = (ReplyTarget) this.first;
                // A selected reply target sends a reply to that comment's id. Without one, a new
                // comment is published on this news item, with its id turned into a string and the
                // type "news".
                if (replyTarget != null) {
                    SeriesDetailViewModel viewModel = discoverNewsDetailActivity.getCommentViewModel();
                    String commentId = replyTarget.commentId;
                    ReplyCommentParam replyCommentParam = new ReplyCommentParam(str3, commentId);
                    AppHelper.launch(viewModel, new ApiRequestCall(replyCommentParam, null, 2), new ReaderLiveDataSink(viewModel, 15), new ReaderLiveDataSink(viewModel, 16), loadingMode, null, 16);
                } else {
                    SeriesDetailViewModel viewModel2 = discoverNewsDetailActivity.getCommentViewModel();
                    String valueOf = String.valueOf(discoverNewsDetailActivity.newsId);
                    PublishCommentParam publishCommentParam = new PublishCommentParam(str3, valueOf, null, "news");
                    AppHelper.launch(viewModel2, new ApiRequestCall(publishCommentParam, null, 1), new ReaderLiveDataSink(viewModel2, 14), ActionLambda.action1, loadingMode, null, 16);
                }
                return Unit.INSTANCE;
            case 19:
                LimitBean limitBean = (LimitBean) obj;
                Intrinsics.checkNotNullParameter(limitBean, "item");
                // The chosen item's value picks one of three actions: "-1" opens the custom timer
                // dialog, "episode" ties the timer to the current track, and any other value is
                // read as a minute count.
                String str5 = limitBean.value;
                DramaPlayActivity dramaPlayActivity = (DramaPlayActivity) this.second;
                if (Intrinsics.areEqual(str5, "-1")) {
                    ((PlayTimerPopup) this.first).dismiss();
                    DramaPlayHandler dramaPlayHandler = new DramaPlayHandler(dramaPlayActivity, 12);
                    // The dialog closes on back press but not on a touch outside. It has no shadow
                    // or soft keyboard and is destroyed when dismissed, so each choice of "-1"
                    // builds a fresh one.
                    com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                    popupInfo.isDismissOnBackPressed = Boolean.TRUE;
                    Boolean no = Boolean.FALSE;
                    popupInfo.atView = null;
                    popupInfo.autoOpenSoftInput = no;
                    popupInfo.isDestroyOnDismiss = true;
                    popupInfo.enableDrag = true;
                    popupInfo.isViewMode = false;
                    popupInfo.hasShadowBg = no;
                    popupInfo.isDismissOnTouchOutside = no;
                    BasePopupView popupView = new PlayTimerCustomDialog(dramaPlayActivity, dramaPlayHandler);
                    popupView.popupInfo = popupInfo;
                    popupView.show();
                } else if (Intrinsics.areEqual(str5, "episode")) {
                    Music music = PlaybackController.getCurrentMusic();
                    String mid = music != null ? music.getMid() : null;
                    // Clearing endTime removes any time-based deadline before the episode mode is
                    // set. The listener runs only after all three fields are updated, so it sees a
                    // consistent state.
                    SessionTimer.timer.endTime = null;
                    String musicId = null;
                    // A missing current track, or an id for which isBlank is true, leaves musicId
                    // null and sets mode "0" instead of "episode".
                    if (mid != null && !kotlin.text.StringsKt.isBlank(mid)) {
                        musicId = mid;
                    }
                    SessionTimer.pendingMessage = musicId;
                    SessionTimer.currentValue = musicId == null ? "0" : "episode";
                    Runnable runnable = SessionTimer.listener;
                    if (runnable != null) {
                        runnable.run();
                    }
                    dramaPlayActivity.updateSleepTimer();
                    String string = dramaPlayActivity.getString(R.string.toast_timer_cancelled);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    NovelUtilKt.showToast(string);
                } else {
                    // A non-numeric value becomes zero minutes and is still passed on with the raw
                    // string. For example, "30" starts a 30-minute timer and "abc" passes 0 with
                    // "abc".
                    Integer minutes = kotlin.text.StringsKt.toIntOrNull(str5);
                    // After starting, the activity refreshes its sleep-timer display in the same
                    // way as the episode path.
                    int intValue3 = minutes != null ? minutes.intValue() : 0;
                    SessionTimer.startTimer(intValue3, str5);
                    dramaPlayActivity.updateSleepTimer();
                }
                return Unit.INSTANCE;
            case 20:
                int intValue4 = ((Number) obj).intValue();
                Integer gender = ((UserInfoBean) this.first).getGender();
                // A request is sent only when the stored gender is unknown or differs. With stored
                // 1, choosing 1 does nothing and choosing 2 sends an update that sets only the
                // gender.
                if (gender == null || intValue4 != gender.intValue()) {
                    ((EditProfileActivity) this.second).getEditViewModel().updateProfile(new UpdateProfileParam(null, null, Integer.valueOf(intValue4), null, null));
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 21:
                String str8 = (String) obj;
                Intrinsics.checkNotNullParameter(str8, "captchaParam");
                ForgetPasswordActivity forgetPasswordActivity = (ForgetPasswordActivity) this.first;
                // codes is a lateinit property, so use before initialization throws
                // UninitializedPropertyAccessException instead of sending.
                CountdownController countdownTarget = forgetPasswordActivity.codes;
                if (countdownTarget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("codes");
                    throw null;
                } else if (countdownTarget.tryResend()) {
                    // emailMode chooses the channel. second is the email address for the email
                    // request, or the phone number placed first in the SMS login parameters with
                    // the captcha and "v2".
                    if (forgetPasswordActivity.emailMode) {
                        forgetPasswordActivity.getViewModel().sendEmailCode(new EmailCodeParam((String) this.second, str8, "v2"));
                        return Unit.INSTANCE;
                    }
                    forgetPasswordActivity.getViewModel().sendSmsCode(new LoginParam((String) this.second, null, null, null, null, "v2", str8, "+86"));
                    return Unit.INSTANCE;
                } else {
                    return Unit.INSTANCE;
                }
            case 22:
                String str9 = (String) obj;
                Intrinsics.checkNotNullParameter(str9, "captchaParam");
                RegisterActivity registerActivity = (RegisterActivity) this.first;
                CountdownController countdownTarget2 = registerActivity.verificationCodeSender;
                if (countdownTarget2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("codes");
                    throw null;
                } else if (countdownTarget2.tryResend()) {
                    registerActivity.getViewModel().sendEmailCode(new EmailCodeParam((String) this.second, str9, "v2"));
                    return Unit.INSTANCE;
                } else {
                    return Unit.INSTANCE;
                }
            case 23:
                Throwable th = (Throwable) obj;
                CancellationSignal cancellationSignal = (CancellationSignal) this.first;
                // The throwable is not inspected. The signal is cancelled when present, and
                // the job is always cancelled.
                if (cancellationSignal != null) {
                    cancellationSignal.cancel();
                }
                ((Job) this.second).cancel(null);
                return Unit.INSTANCE;
            case 24:
                SeriesEpisodeList seriesEpisodeList = (SeriesEpisodeList) obj;
                Intrinsics.checkNotNullParameter(seriesEpisodeList, "episode");
                // The activity from the panel serves as the Context both for building the intent
                // and for starting it. The series id comes from the details captured in second,
                // and the episode id comes from the argument.
                Context context = ((MiniPlayerPanel) this.first).activity;
                context.startActivity(app.bookshelf.AppHelper.INSTANCE.createDramaPlayIntent(context, ((SeriesDetails) this.second).getSeriesVo().getSeriesId(), seriesEpisodeList.getEpisodeId()));
                return Unit.INSTANCE;
            default:
                // Looks up the name in the class's unsubstituted member scope. Any result that is
                // not a ClassDescriptor of kind ENUM_ENTRY, including null, becomes null. first is
                // not read here.
                kotlin.reflect.jvm.internal.impl.name.Name name3 = (kotlin.reflect.jvm.internal.impl.name.Name) obj;
                Intrinsics.checkNotNullParameter(name3, "name");
                kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor classDescriptor = (kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor) this.second;
                kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor entry = classDescriptor.getUnsubstitutedMemberScope().getContributedClassifier(name3, kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation.FROM_REFLECTION);
                if (!(entry instanceof kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor) || ((kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor) entry).getKind() != kotlin.reflect.jvm.internal.impl.descriptors.ClassKind.ENUM_ENTRY) {
                    return null;
                }
                return entry;
        }
    }

    /** Throws t as it is (Kotlin, whose caller catches the ApiException, has no checked exceptions). */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E uncheckedThrow(Throwable t) throws E {
        // The cast to E is erased at run time, so t leaves unchanged whatever its real type. The
        // declared return type lets a caller write it after throw.
        throw (E) t;
    }
}
