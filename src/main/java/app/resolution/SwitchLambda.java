/*
 * Bundles many unrelated one-argument callbacks into a single Function1 class. Each instance
 * stores a case number and one captured object, and invoke switches on that number, casting both
 * the argument and the captured object to whatever that branch needs. The branches collect items,
 * toggle a floating tip, copy shelf entries, resolve Kotlin builtin types and package fragments,
 * complete a future, and update several screens and dialogs from results. Branches that only act
 * return Unit, while the rest return a built value such as an entry, type, fragment or source
 * element. Case 10 creates case 9 instances for its pages, so those two share the same rank list.
 */
package app.resolution;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.DiscoverNewsHeaderBinding;

import app.bookshelf.NovelShelfEntry;
import app.bookshelf.NovelUtilKt;

import app.ui.callbacks.SeriesRankPageListener;

import com.google.gson.JsonObject;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.network.bean.CoinRechargeOrderBean;
import com.talvatro.erwofm.network.bean.NovelBook;
import com.talvatro.erwofm.network.bean.SeriesRankinBean;
import com.talvatro.erwofm.network.bean.UserInfoBean;
import com.talvatro.erwofm.ui.activity.OpenVipPaySuccessActivity;
import com.talvatro.erwofm.ui.activity.ResetPasswordActivity;
import com.talvatro.erwofm.ui.activity.SeriesRankActivity;
import com.talvatro.erwofm.ui.popup.LoginSetPwdDialog;
import com.talvatro.erwofm.ui.popup.MineCommunityPopup;
import com.talvatro.erwofm.ui.popup.OpenVipQrPayDialog;

import app.comment.CountdownController;


import app.ui.handlers.FloatingTipManager;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.math.AppHelper;

import app.overlay.PageDetector;

import app.api.requests.ConfigValue;
import app.api.requests.UserViewModel;

import app.tasks2.ActionRunnable;
import app.tasks2.IndexedActionRunnable;

import app.ui.ListFragment;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** Switch-lambda adapter */
public final class SwitchLambda extends Lambda implements Function1 {
    /**
     * Selects the branch run by invoke; any value outside 0 to 17 falls through to the default
     * branch.
     */
    public final int caseId;
    /**
     * The single object each branch casts to its own expected type, such as a collection, an
     * activity, a list, a future or a resolver; a mismatch between caseId and this type fails with
     * ClassCastException only when invoke runs.
     */
    public final Object captured;

    /**
     * Passing 1 to the Lambda superclass declares this function's arity as one argument, matching
     * Function1.
     */
    public SwitchLambda(int caseId, Object captured) {
        super(1);
        this.caseId = caseId;
        this.captured = captured;
    }

    /**
     * Casts the argument per branch, so a caller must pair each caseId with the argument type that
     * branch expects.
     */
    @Override
    public final Object invoke(Object needle) {
        // Shared return value for every branch that exists only for its side effects.
        Unit unitResult = Unit.INSTANCE;
        switch (caseId) {
            case 0:
                // Rejects a null element before it is added, so the collection never receives null
                // from this path.
                Intrinsics.checkNotNull(needle);
                ((java.util.Collection) captured).add(needle);
                return unitResult;
            case 1: {
                // The flag is unboxed after a null check, so a null value throws instead of being
                // read as false.
                Boolean active = (Boolean) needle;
                Intrinsics.checkNotNull(active);
                boolean showTip = active.booleanValue();
                AppCompatActivity activity = (AppCompatActivity) captured;
                // True shows the tip on the captured activity; false releases it for that same
                // activity.
                if (showTip) {
                    FloatingTipManager.instance.show(activity, true);
                } else {
                    FloatingTipManager tipManager = FloatingTipManager.instance;
                    FloatingTipManager.release(activity);

                }
                return unitResult;
            }
            case 2: {
                // A null current entry falls back to the captured entry, so the copy always starts
                // from a real object.
                NovelShelfEntry value = (NovelShelfEntry) needle;
                return NovelShelfEntry.copy(
                    value != null ? value : (NovelShelfEntry) captured, null, true, 0L, null, null, 29
                );
            }
            case 3: {
                // A null current entry is replaced by a freshly built entry, and the captured book
                // is passed into the copy, so the result always carries that book.
                NovelShelfEntry value = (NovelShelfEntry) needle;
                return NovelShelfEntry.copy(
                    value != null ? value : new NovelShelfEntry(), (NovelBook) captured, true, 0L, null, null, 28
                );
            }
            case 4: {
                ModuleDescriptor descriptor = (ModuleDescriptor) needle;
                Intrinsics.checkNotNullParameter(descriptor, "it");
                // Asks the module's builtins for the array type of the captured primitive type;
                // each module given may return its own type instance.
                SimpleType primitiveArrayKotlinType = descriptor.getBuiltIns().getPrimitiveArrayKotlinType((kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType) captured);
                Intrinsics.checkNotNullExpressionValue(primitiveArrayKotlinType, "getPrimitiveArrayKotlinType(...)");
                return primitiveArrayKotlinType;
            }
            case 5: {
                ModuleDescriptor descriptor = (ModuleDescriptor) needle;
                // The descriptor is only null-checked; every call returns the same captured
                // KotlinType.
                Intrinsics.checkNotNullParameter(descriptor, "it");
                return (KotlinType) captured;
            }
            case 6: {
                // Completing the captured future hands this JSON object to whoever waits on it; a
                // future that is already complete keeps its first value.
                JsonObject jsonObject = (JsonObject) needle;
                ((CompletableFuture<JsonObject>) captured).complete(jsonObject);
                return unitResult;
            }
            case 7: {
                UserInfoBean bean = (UserInfoBean) needle;
                Intrinsics.checkNotNull(bean);
                OpenVipPaySuccessActivity success = (OpenVipPaySuccessActivity) captured;
                // Acts only as a null check on the captured activity before its fields are read.
                success.getClass();
                String vipEndTime = bean.getVipEndTime();
                // A null end time becomes an empty string, so the branches below never see null.
                String trim = vipEndTime != null ? kotlin.text.StringsKt.trim((CharSequence) vipEndTime).toString() : null;
                if (trim == null) trim = "";
                String expireDate;
                if (trim.length() == 0) {
                    expireDate = "";
                } else {
                    // Keeps the text before the first space when there is one; for example "abc
                    // def" gives "abc", while "abcdefghijkl" with no space gives its first 10
                    // characters, "abcdefghij".
                    int idx = kotlin.text.StringsKt.indexOf(trim, ' ', 0, false);
                    expireDate = idx > 0 ? trim.substring(0, idx)
                        : kotlin.text.StringsKt.take(trim, 10);
                    Intrinsics.checkNotNullExpressionValue(expireDate, "substring(...)");
                }
                PageDetector binding = success.binding;
                // Reading the binding before it is set throws the uninitialized-property exception
                // instead of failing later with a null dereference.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = (TextView) binding.targets;
                Intrinsics.checkNotNullExpressionValue(textView, "tvExpireDate");
                boolean visible = !kotlin.text.StringsKt.isBlank(expireDate);
                // 0 and 8 are View.VISIBLE and View.GONE, so a blank date hides the label entirely
                // rather than showing empty text.
                textView.setVisibility(visible ? 0 : 8);
                if (!kotlin.text.StringsKt.isBlank(expireDate)) {
                    PageDetector binding2 = success.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding2.targets).setText(
                        success.getString(R.string.set_vip_time, expireDate)
                    );
                }
                return unitResult;
            }
            case 8: {
                // Only a true result acts; false leaves the screen open with no message.
                if (((Boolean) needle).booleanValue()) {
                    ResetPasswordActivity rpa = (ResetPasswordActivity) captured;
                    String str = rpa.getString(R.string.changed_pwd_success);
                    Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                    NovelUtilKt.showToast(str);
                    // -1 is Activity.RESULT_OK, which tells the calling screen the password change
                    // went through before this one closes.
                    rpa.setResult(-1);
                    rpa.finish();
                    return unitResult;
                }
                return unitResult;
            }
            case 9: {
                // The page index selects the matching rank from the captured list; an index past
                // the list's end throws from get.
                int idx = ((Number) needle).intValue();
                String rawUrl = ((SeriesRankinBean) ((List<?>) captured).get(idx)).getUrl();
                // A missing URL becomes an empty string, so the fragment's "url" argument is never
                // null.
                String url = rawUrl != null ? rawUrl : "";
                Fragment fragment = new ListFragment();
                Bundle args = new Bundle();
                args.putString("url", url);
                fragment.setArguments(args);
                return fragment;
            }
            case 10: {
                List<?> items = (List) needle;
                SeriesRankActivity seriesRank = (SeriesRankActivity) captured;
                seriesRank.getClass();
                // A null result is treated as an empty list, which takes the "no data" toast path.
                List<?> rankList = items != null ? items : EmptyList.INSTANCE;
                if (rankList.isEmpty()) {
                    String str = seriesRank.getString(R.string.no_data);
                    Intrinsics.checkNotNullExpressionValue(str,
                        "getString(...)");
                    NovelUtilKt.showToast(str);
                } else {
                    // Find target index by tabName
                    String targetName = seriesRank.tabName;
                    // The pending tab name is cleared once read, so it picks the starting tab only
                    // on the first result it meets.
                    seriesRank.tabName = null;
                    int targetIdx = 0;
                    // Finds the first rank whose name equals the pending tab name; for names A, B,
                    // C and a pending name "B" the index is 1, and a name not in the list gives
                    // -1, which falls back to 0.
                    if (targetName != null && !kotlin.text.StringsKt.isBlank(targetName)) {
                        Iterator iter = rankList.iterator();
                        int i = 0;
                        while (true) {
                            if (!iter.hasNext()) {
                                i = -1;
                                break;
                            }
                            if (Intrinsics.areEqual(((SeriesRankinBean) iter.next()).getName(), targetName)) {
                                break;
                            }
                            i++;
                        }
                        targetIdx = i >= 0 ? i : 0;
                    }
                    // Mark selected state
                    int i = 0;
                    for (Object item : rankList) {
                        // The counter can only go negative after an int overflow, which is
                        // reported instead of mislabeling items.
                        if (i < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        ((SeriesRankinBean) item).setSelected(i == targetIdx);
                        i++;
                    }
                    seriesRank.getTabAdapter().setList(rankList);
                    DiscoverNewsHeaderBinding binding = seriesRank.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // getOrNull guards the title lookup; a missing item or name leaves the title
                    // empty.
                    SeriesRankinBean selected = (SeriesRankinBean) kotlin.collections.CollectionsKt.getOrNull(
                        rankList, targetIdx);
                    String title = selected != null ? selected.getName() : null;
                    if (title == null) {
                        title = "";
                    }
                    binding.tabTitle.setText(title);
                    seriesRank.updateTabIcon(targetIdx);
                    DiscoverNewsHeaderBinding binding2 = seriesRank.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final RecyclerView rvTabs = (RecyclerView) binding2.rvTabs;
                    Intrinsics.checkNotNullExpressionValue(rvTabs, "rvTabs");
                    // Posting defers this work until the RecyclerView has handled its pending
                    // layout.
                    rvTabs.post(new ActionRunnable(seriesRank, 14, rvTabs));
                    DiscoverNewsHeaderBinding binding3 = seriesRank.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewPager2 vp = (ViewPager2) binding3.viewPager;
                    Intrinsics.checkNotNullExpressionValue(vp, "viewPager");
                    // Each page is built by a case 9 lambda that captures this same list, so page
                    // index i maps to rankList item i.
                    AppHelper.setupViewPager(vp, seriesRank, rankList.size(),
                        new SwitchLambda(9, rankList));
                    // Set page change callback
                    DiscoverNewsHeaderBinding binding4 = seriesRank.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ViewPager2) binding4.viewPager).registerOnPageChangeCallback(
                        new SeriesRankPageListener(seriesRank));
                    // Select starting tab
                    if (targetIdx > 0) {
                        DiscoverNewsHeaderBinding binding5 = seriesRank.binding;
                        if (binding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ViewPager2) binding5.viewPager).setCurrentItem(
                            targetIdx, false);
                        DiscoverNewsHeaderBinding binding6 = seriesRank.binding;
                        if (binding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) binding6.rvTabs).post(new IndexedActionRunnable(
                            targetIdx, 3, seriesRank));
                    }
                }
                return unitResult;
            }
            case 11: {
                String link = (String) needle;
                // captured must be both a FragmentActivity and a Context, as it is used as each.
                Intrinsics.checkNotNullParameter(link, "it");
                ((FragmentActivity) captured).startActivity(
                    new android.content.Intent((Context) captured, com.talvatro.erwofm.ui.activity.NovelReaderActivity.class).putExtra("novel_id", link));
                return unitResult;
            }
            case 12: {
                Boolean insertOk = (Boolean) needle;
                // A null result skips every step below, including clearing the pending user and
                // refreshing the countdown.
                if (insertOk == null) return unitResult;
                CountdownController controller = (CountdownController) captured;
                UserViewModel model = controller.model;
                String pendingUser = model.userName;
                // The pending name is taken and cleared together, so each result uses it at most
                // once.
                model.userName = null;
                if (insertOk.booleanValue()) {
                    if (pendingUser != null) {
                        // Stores a deadline 60000 ms, that is 60 seconds, ahead on the
                        // elapsed-time clock, which keeps running through deep sleep and is
                        // unaffected by wall-clock changes.
                        model.pageCache.put(pendingUser, SystemClock.elapsedRealtime() + 60000L);
                        // Passes the part after the first colon, so "a:b" gives "b"; a name with
                        // no colon is passed whole.
                        controller.form.hide(kotlin.text.StringsKt.substringAfter(pendingUser, ':', pendingUser));
                    }
                }
                // Runs on success and failure alike, resetting the result state and form controls
                // after every non-null result.
                model.commentStateResult.setValue(null);
                controller.enabledState.invoke(false);
                controller.refreshCountdown();
                return unitResult;
            }
            case 13: {
                Boolean success = (Boolean) needle;
                LoginSetPwdDialog dialog = (LoginSetPwdDialog) captured;
                // The request flag is cleared and the button refreshed before the result is
                // checked, so the button is updated again even when the result is null and the
                // check throws.
                dialog.requesting = false;
                dialog.updateButtonState();
                Intrinsics.checkNotNull(success);
                if (success.booleanValue()) {
                    String str = dialog.getContext().getString(R.string.change_ok);
                    Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                    NovelUtilKt.showToast(str);
                    dialog.dismiss();
                    return unitResult;
                }
                return unitResult;
            }
            case 14: {
                ConfigValue config = (ConfigValue) needle;
                // Each config entry is matched by key; one key loads a QR image and another stores
                // a trimmed service URL, and other keys are ignored.
                boolean isQr = Intrinsics.areEqual(config.key, "customer_service");
                MineCommunityPopup popup = (MineCommunityPopup) captured;
                String url = config.value;
                if (isQr) {
                    MineCommunityPopup.loadQr(popup, url);
                }
                if (Intrinsics.areEqual(config.key, "customer_service_url")) {
                    popup.serviceUrl = kotlin.text.StringsKt.trim((CharSequence) url).toString();
                }
                return unitResult;
            }
            case 15: {
                CoinRechargeOrderBean order = (CoinRechargeOrderBean) needle;
                // Only status 1 triggers the completion callback and closes the dialog; any other
                // status leaves it open.
                if (order.getOrderStatus() == 1) {
                    OpenVipQrPayDialog qrDialog = (OpenVipQrPayDialog) captured;
                    // The callback is optional, so a dialog with none set still dismisses.
                    Function0<Unit> callback = qrDialog.getOnPaymentCompleted();
                    if (callback != null) {
                        callback.invoke();
                    }
                    qrDialog.dismiss();
                }
                return unitResult;
            }
            case 16: {
                kotlin.reflect.jvm.internal.impl.name.FqName fqName = (kotlin.reflect.jvm.internal.impl.name.FqName) needle;
                Intrinsics.checkNotNullParameter(fqName, "fqName");
                kotlin.reflect.jvm.internal.impl.serialization.deserialization.AbstractDeserializedPackageFragmentProvider resolver = (kotlin.reflect.jvm.internal.impl.serialization.deserialization.AbstractDeserializedPackageFragmentProvider) captured;
                // The provider's public lookup finds the package (findPackage) and initializes it with
                // the provider's components; null when there is none.
                return kotlin.collections.CollectionsKt.firstOrNull(resolver.getPackageFragments(fqName));
            }
            case 17: {
                // Every call to this branch throws, so this caseId must not be used where a result
                // is expected.
                throw new UnsupportedOperationException("kotlin-reflect internal: ClassDeserializer class deserialization for a ClassKey");
            }
            // Any caseId outside 0 to 17 lands here; a null source yields SourceElement.NO_SOURCE.
            default: {
                Intrinsics.checkNotNullParameter((kotlin.reflect.jvm.internal.impl.name.ClassId) needle, "it");
                // Looks up the class data for this class ID in the captured package fragment and
                // takes its fourth component as the source element.
                Object source = ((kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragmentImpl) captured).getClassDataFinder().findClassData((kotlin.reflect.jvm.internal.impl.name.ClassId) needle).component4();
                return source == null ? kotlin.reflect.jvm.internal.impl.descriptors.SourceElement.NO_SOURCE : source;
            }
        }
    }
}
