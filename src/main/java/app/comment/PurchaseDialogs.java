/*
 * Builds and runs the novel detail bottom sheet, and holds the small view helpers used around it.
 * createBuyDialog works out reader access from the billing mode and session, builds the layout in
 * code, wires the read and shelf buttons, and subscribes to two activity-scoped view models
 * through a private STARTED lifecycle. It then shows the sheet expanded and calls startPurchaseJob
 * to load details in the activity's lifecycle scope. Session, access level, shelf entry and the
 * running Job live in shared Ref.ObjectRef holders that listeners, observers and the coroutine all
 * read and write.
 */
package app.comment;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.BuildersKt;

import androidx.core.view.ViewCompat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import app.ui.callbacks.ScreenClickListener;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.network.bean.NovelBook;
import com.talvatro.erwofm.network.bean.SeriesListBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.callbacks.TaggedFunctionWrapper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.resolution.SwitchLambda;
import kotlin.jvm.internal.Ref;
import kotlin.Triple;
import kotlin.reflect.KClass;
import app.api.requests.OrderViewModel;
import app.api.requests.ConfigViewModel;
import app.bookshelf.AppHelper;
import app.bookshelf.NovelUtilKt;
import app.bookshelf.NovelShelf;
import app.bookshelf.NovelShelfEntry;
import app.bookshelf.NovelSession;
import app.bookshelf.ReaderAccess;
import app.misc.MultiClickListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.JvmClassMappingKt;
import core.ListBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlinx.coroutines.CoroutineStart;

public abstract class PurchaseDialogs {
    public static final int[] ICON_IDS = new int[] {R.drawable.purchase_dialogs_static_icon_ids, R.drawable.purchase_dialogs_static_icon_ids_2, R.drawable.purchase_dialogs_static_icon_ids_3};

    /**
     * Sets the text to the prefix followed by the chapter_count plural for the quantity, so a
     * quantity of 3 appends getQuantityString(chapter_count, 3, 3). A null quantity leaves only
     * the prefix. Both values are read from their Ref holders at call time, so the latest values
     * are used.
     */
    public static final void setPrefixedQuantityText(TextView $this$setPrefixedQuantityText, Ref.ObjectRef prefixText, Ref.ObjectRef quantity, FragmentActivity activity) {
        String str = "";
        StringBuilder append = new StringBuilder().append((String) prefixText.element);
        Integer intValue = (Integer) quantity.element;
        if (intValue != null) {
            int i = intValue.intValue();
            String quantityString = activity.getResources().getQuantityString(R.plurals.chapter_count, i, new Object[]{Integer.valueOf(i)});
            quantityString = quantityString == null ? "" : quantityString;
            str = quantityString;
        }
        $this$setPrefixedQuantityText.setText(append.append(str).toString());
    }

    public static void updateBadgeVisibility(View vipBadgeRoot, TextView uniqueBadge, int accessType, int vipLevel) {
        Intrinsics.checkNotNullParameter(vipBadgeRoot, "vipBadgeRoot");
        Intrinsics.checkNotNullParameter(uniqueBadge, "uniqueBadge");
        // accessType 1 takes priority over any vipLevel and shows only the exclusive badge.
        // Otherwise a non-zero vipLevel shows only the VIP badge, and vipLevel 0 hides both (0 is
        // VISIBLE, 8 is GONE).
        if (accessType == 1) {
            vipBadgeRoot.setVisibility(8);
            uniqueBadge.setVisibility(0);
            uniqueBadge.setText(R.string.badge_exclusive);
        } else if (vipLevel != 0) {
            vipBadgeRoot.setVisibility(0);
            uniqueBadge.setVisibility(8);
        } else {
            vipBadgeRoot.setVisibility(8);
            uniqueBadge.setVisibility(8);
        }
    }

    public static void cancelTagAnimator(View $this$cancelTagAnimator) {
        Animator animator;
        // Only an Animator that runAnimatorSet stored under glass_animator_tag is cancelled; any
        // other tag value, or no tag, does nothing.
        Object tag = $this$cancelTagAnimator.getTag(R.id.glass_animator_tag);
        if ((tag instanceof Animator)) {
            animator = (Animator) tag;
        } else {
            animator = null;
        }
        if (animator != null) {
            animator.cancel();
        }
    }

    public static void playPulseAnimation(View $this$playPulseAnimation) {
        // Any earlier animator on the view is cancelled first so two sets never drive the scale at
        // once; the view then scales from 0.88 back to 1.0 on both axes.
        cancelTagAnimator($this$playPulseAnimation);
        runAnimatorSet($this$playPulseAnimation, CollectionsKt.listOf(new ObjectAnimator[]{ObjectAnimator.ofFloat($this$playPulseAnimation, View.SCALE_X, new float[]{0.88f, 1.0f}), ObjectAnimator.ofFloat($this$playPulseAnimation, View.SCALE_Y, new float[]{0.88f, 1.0f})}), R.integer.pulse_duration, new ViewResetAction($this$playPulseAnimation, 1));
    }

    /**
     * Plays the animators in block together, with the duration read from the integer resource and
     * the emphasized easing, but only on an attached, shown view with animations enabled. In every
     * other case the callback is invoked at once, synchronously, before this method returns.
     */
    public static void runAnimatorSet(View $this$runAnimatorSet, List block, int animationDurationRes, Function0 callback) {
        if (($this$runAnimatorSet.isAttachedToWindow()) && $this$runAnimatorSet.isShown()) {
            Context context = $this$runAnimatorSet.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // Below API 26 there is no areAnimatorsEnabled, so the global animator duration scale
            // is read instead, and a scale of 0 means animations are off.
            boolean animationsEnabled = Build.VERSION.SDK_INT >= 26
                    ? ValueAnimator.areAnimatorsEnabled()
                    : Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F) > 0.0F;
            if (animationsEnabled) {
                DetectResult detectResult = new DetectResult();
                // True only for a ViewGroup with no hardware or software layer (layer type 0 is
                // LAYER_TYPE_NONE); the value is handed to the animator listener.
                boolean isViewGroupWithoutLayer = ($this$runAnimatorSet instanceof ViewGroup) && ($this$runAnimatorSet.getLayerType() == 0);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(block);
                animatorSet.setDuration((long) $this$runAnimatorSet.getResources().getInteger(animationDurationRes));
                animatorSet.setInterpolator(AnimationUtils.loadInterpolator($this$runAnimatorSet.getContext(), R.interpolator.m3_sys_motion_easing_emphasized));
                final View view = $this$runAnimatorSet;
                final Function0 callback3 = callback;
                final DetectResult detectResult2 = detectResult;
                animatorSet.addListener((Animator.AnimatorListener) new ViewAnimatorListener(isViewGroupWithoutLayer, view, callback3, detectResult2));
                // Storing the set in the tag is what lets cancelTagAnimator, and so the next
                // playPulseAnimation, stop it. detectResult is both the view's attach-state
                // listener and an input to the animator listener.
                $this$runAnimatorSet.setTag(R.id.glass_animator_tag, animatorSet);
                $this$runAnimatorSet.addOnAttachStateChangeListener((View.OnAttachStateChangeListener) detectResult);
                animatorSet.start();
                return;
            }
        }
        callback.invoke();
    }

    public static BottomSheetDialog createBuyDialog(FragmentActivity activity, NovelBook novel, Function1 onReadClick) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        final String seriesId = novel.getSeriesId();
        // Without a series id nothing can be looked up or loaded, so a bare dialog is returned
        // that is neither filled nor shown.
        if (seriesId == null) {
            return new BottomSheetDialog(activity);
        }
        final Ref.ObjectRef sessionResult = new Ref.ObjectRef();
        sessionResult.element = NovelUtilKt.currentSession();
        final BooleanRef launchingAfterReturn = new BooleanRef();
        final Ref.ObjectRef novelRef = new Ref.ObjectRef();
        novelRef.element = novel;
        final Ref.ObjectRef accessResult = new Ref.ObjectRef();
        // Billing mode 0 gives READ. Mode 1 gives LOGIN when the session token is blank and
        // MEMBERSHIP otherwise. A null or any other mode stays UNAVAILABLE, which later disables
        // the read button.
        final Integer billingMode = novel.getBillingMode();
        ReaderAccess value2 = ReaderAccess.UNAVAILABLE;
        if (billingMode != null && billingMode == 0) {
            value2 = ReaderAccess.READ;
        } else {
            if (billingMode != null && billingMode == 1) {
                if (StringsKt.isBlank(((NovelSession) sessionResult.element).token)) {
                    value2 = ReaderAccess.LOGIN;
                } else {
                    value2 = ReaderAccess.MEMBERSHIP;
                }
            }
        }
        accessResult.element = value2;
        RequestManager requestManager = Glide.with(activity);
        Intrinsics.checkNotNullExpressionValue(requestManager, "with(...)");
        final Ref.ObjectRef savedEntry = new Ref.ObjectRef();
        // The shelf entry is looked up only when the session has a local owner. Without one
        // savedEntry starts null, and the read text and shelf label take their no-entry branches.
        String localOwner = ((NovelSession) sessionResult.element).localOwner;
        NovelShelfEntry novelShelfEntry2 = null;
        if (localOwner != null) {
            novelShelfEntry2 = new NovelShelf(activity, localOwner).findEntry(seriesId);
        }
        savedEntry.element = novelShelfEntry2;
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        // The dismiss animation uses the same animations-enabled test as runAnimatorSet.
        if (Build.VERSION.SDK_INT >= 26) {
            dialog.setDismissWithAnimation(ValueAnimator.areAnimatorsEnabled());
        } else {
            dialog.setDismissWithAnimation(Settings.Global.getFloat(activity.getContentResolver(), "animator_duration_scale", 1.0f) > 0.0f);
        }
        // Sizes below are dp values multiplied by density and truncated to pixels; for example,
        // 16dp at density 2.75 gives 44px.
        float density = activity.getResources().getDisplayMetrics().density;
        // The focused view is captured before the sheet takes focus and is handed to the dismiss
        // listener.
        View previousFocus = activity.getCurrentFocus();
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(1);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(1);
        content.setPadding((int) (16 * density), (int) (8 * density), (int) (16 * density), (int) (16 * density));
        NestedScrollView nestedScrollView = new NestedScrollView(activity);
        nestedScrollView.addView((View) content);
        AppCompatImageButton closeBtn = new AppCompatImageButton(activity);
        closeBtn.setImageResource(R.drawable.purchase_dialogs_close_btn);
        closeBtn.setBackgroundResource(R.drawable.novel_util_kt_box);
        int i5 = (int) (12 * density);
        closeBtn.setPadding(i5, i5, i5, i5);
        closeBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        closeBtn.setContentDescription(activity.getString(R.string.action_close));
        closeBtn.setOnClickListener(new ScreenClickListener(15, dialog));
        String str5 = activity.getString(R.string.book_detail_title);
        Intrinsics.checkNotNullExpressionValue(str5, "getString(...)");
        TextView titleTxt = ViewFactory.createTextView(activity, str5, 16.0F, true);
        titleTxt.setMaxLines(1);
        titleTxt.setEllipsize(TextUtils.TruncateAt.END);
        titleTxt.setPadding((int) (16 * density), (int) (12 * density), (int) (8 * density), (int) (12 * density));
        ViewCompat.setAccessibilityHeading((View) titleTxt, true);
        LinearLayout header = new LinearLayout(activity);
        header.setGravity(16);
        header.addView((View) titleTxt, new LinearLayout.LayoutParams(0, -2, 1.0F));
        ViewGroup.MarginLayoutParams closeParams = new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density));
        closeParams.setMarginEnd((int) (16 * density));
        header.addView((View) closeBtn, (ViewGroup.LayoutParams) closeParams);
        container.addView((View) header);
        container.addView((View) nestedScrollView, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        ImageView cover = new ImageView(activity);
        cover.setImportantForAccessibility(2);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        content.addView((View) cover, new LinearLayout.LayoutParams((int) (88 * density), (int) (120 * density)));
        TextView titleView = createInfoTextView(activity, content, density, 22.0F);
        titleView.setText(novel.getTitle());
        titleView.setTypeface(titleView.getTypeface(), 1);
        titleView.setMaxLines(3);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        ViewCompat.setAccessibilityHeading((View) titleView, true);
        TextView modeView = createInfoTextView(activity, content, density, 14.0F);
        LinearLayout titleBlock = new LinearLayout(activity);
        titleBlock.setOrientation(1);
        titleBlock.setPadding((int) (16 * density), 0, 0, 0);
        titleBlock.setGravity(16);
        // createInfoTextView always appends to content, so titleView, modeView and the earlier
        // cover must be detached here before going into titleBlock and headerArea. Android rejects
        // adding a view that still has a parent.
        content.removeView((View) titleView);
        content.removeView((View) modeView);
        content.removeView((View) cover);
        titleBlock.addView((View) titleView);
        titleBlock.addView((View) modeView);
        LinearLayout headerArea = new LinearLayout(activity);
        headerArea.setGravity(16);
        headerArea.addView((View) cover, new LinearLayout.LayoutParams((int) (84 * density), (int) (112 * density)));
        headerArea.addView((View) titleBlock, new LinearLayout.LayoutParams(0, -2, 1.0F));
        // The removals above leave content empty, so headerArea becomes the first row of the
        // scroll area and later info views follow it.
        content.addView((View) headerArea);
        Integer billingMode2 = novel.getBillingMode();
        // Mode label: 0 is free, 1 is paid, and null or any other value is unknown.
        modeView.setText(activity.getString(billingMode2 != null && billingMode2 == 0 ? R.string.billing_mode_free : billingMode2 != null && billingMode2 == 1 ? R.string.billing_mode_paid : R.string.billing_mode_unknown));
        AppHelper.loadImageWithOssProcessing(activity, cover, novel.getCoverUrl(), 12);
        TextView descLabel = createInfoTextView(activity, content, density, 16.0F);
        descLabel.setText(R.string.book_description_label);
        descLabel.setTypeface(descLabel.getTypeface(), 1);
        descLabel.setPadding(0, (int) (20 * density), 0, (int) (8 * density));
        ViewCompat.setAccessibilityHeading((View) descLabel, true);
        TextView descView = createInfoTextView(activity, content, density, 14.0F);
        String description = novel.getDescription();
        // A null description and a blank one both fall back to the book_no_description string.
        if (description != null) {
            description = StringsKt.isBlank(description) ? null : description;
            description = description != null ? description : activity.getString(R.string.book_no_description);
        } else {
            description = activity.getString(R.string.book_no_description);
        }
        descView.setText(description);
        descView.setTextColor(activity.getColor(R.color.book_description_text));
        descView.setLineSpacing((int) (5 * density), 1.15F);
        final TextView statusHintView = createInfoTextView(activity, content, density, 14.0F);
        // Fills the hint under the description from a fresh shelf lookup, which also replaces
        // savedEntry.
        updateOwnedStatus(savedEntry, sessionResult, statusHintView, activity, seriesId);
        TextView statusMessageView = createInfoTextView(activity, content, density, 14.0F);
        statusMessageView.setMinHeight((int) (48 * density));
        // Live region 1 (polite) lets accessibility services announce the loading and error text
        // as it changes.
        statusMessageView.setAccessibilityLiveRegion(1);
        Button readButton = new Button((Context) activity, null, 0, R.style.purchase_dialogs_read_button);
        // Only UNAVAILABLE disables the button; the other access values keep it enabled.
        readButton.setEnabled(accessResult.element != ReaderAccess.UNAVAILABLE);
        // The label is chosen by ordinal. Ordinal 1 gets the sign-in text and ordinal 2 the VIP
        // text. Any other ordinal picks between two texts by whether the saved entry's readAt is
        // above 0, and a missing entry counts as 0.
        int ordinal = ((ReaderAccess) accessResult.element).ordinal();
        String readText;
        if (ordinal == 1) {
            readText = activity.getString(R.string.sign_in_to_read_subtitle);
        } else if (ordinal == 2) {
            readText = activity.getString(R.string.btn_read_with_vip);
        } else {
            NovelShelfEntry entry = (NovelShelfEntry) savedEntry.element;
            readText = activity.getString((entry != null ? entry.getReadAt() : 0L) > 0L ? R.string.availability_checking : R.string.btn_start_reading);
        }
        readButton.setText((CharSequence) readText);
        // The listener receives the same Ref holders rather than their current values, so it sees
        // session and access values that the loading job or the observers write later.
        readButton.setOnClickListener((View.OnClickListener) new SessionActionClickListener(sessionResult, accessResult, launchingAfterReturn, activity, titleView, seriesId, readButton, dialog, onReadClick));
        LinearLayout bottomButtons = new LinearLayout(activity);
        bottomButtons.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (16 * density));
        bottomButtons.setBackgroundColor(activity.getColor(R.color.page_background));
        // With weights 2 and 1, the read button gets two thirds of the row width left after its
        // 8dp end margin, and the shelf button gets one third.
        ViewGroup.MarginLayoutParams buttonParams = new LinearLayout.LayoutParams(0, -2, 2.0f);
        buttonParams.setMarginEnd((int) (8 * density));
        bottomButtons.addView((View) readButton, (ViewGroup.LayoutParams) buttonParams);
        container.addView((View) bottomButtons, new LinearLayout.LayoutParams(-1, -2));
        final Button purchaseButton = new Button((Context) activity, null, 0, R.style.purchase_dialogs_purchase_button);
        NovelShelfEntry shelfEntry = (NovelShelfEntry) savedEntry.element;
        // The shelf label depends only on whether a saved entry exists and reports isSaved true.
        purchaseButton.setText((CharSequence) activity.getString(shelfEntry != null && shelfEntry.isSaved() ? R.string.btn_add_shelf : R.string.btn_on_shelf));
        purchaseButton.setOnClickListener((View.OnClickListener) new CurrentBookClickListener(sessionResult, savedEntry, purchaseButton, activity, novelRef, dialog, statusHintView, seriesId));
        bottomButtons.addView((View) purchaseButton, new LinearLayout.LayoutParams(0, -2, 1.0f));
        TextView vipTipsView = createInfoTextView(activity, content, density, 14.0F);
        Integer billingMode3 = novel.getBillingMode();
        // The VIP tip, open-VIP button and voucher button are visible only for billing mode 1 and
        // gone for every other mode, including null.
        vipTipsView.setVisibility((billingMode3 != null && billingMode3 == 1) ? 0 : 8);
        vipTipsView.setText(activity.getString(R.string.vip_free_reading_tip));
        Button openVipBtn = new Button((Context) activity, null, 0, R.style.novel_catalog_add_view_attribute_set);
        openVipBtn.setText(R.string.btn_open_vip);
        Integer billingMode4 = novel.getBillingMode();
        openVipBtn.setVisibility((billingMode4 != null && billingMode4 == 1) ? 0 : 8);
        openVipBtn.setOnClickListener((View.OnClickListener) new ScreenClickListener(16, activity));
        LinearLayout.LayoutParams openVipParams = new LinearLayout.LayoutParams(-1, -2);
        openVipParams.bottomMargin = (int) (8 * density);
        content.addView((View) openVipBtn, (ViewGroup.LayoutParams) openVipParams);
        Button voucherBtn = new Button((Context) activity, null, 0, R.style.novel_catalog_add_view_attribute_set);
        voucherBtn.setText(R.string.btn_use_voucher);
        Integer billingMode5 = novel.getBillingMode();
        voucherBtn.setVisibility((billingMode5 != null && billingMode5 == 1) ? 0 : 8);
        voucherBtn.setOnClickListener((View.OnClickListener) new MultiClickListener(dialog, 11, activity));
        content.addView((View) voucherBtn);
        ViewModelStore viewModelStore = activity.getViewModelStore();
        ViewModelProvider.Factory defaultFactory = activity.getDefaultViewModelProviderFactory();
        // This prefix plus the class's simple name is the key that ViewModelProvider.get(Class)
        // uses. The models obtained here are therefore the same activity-scoped instances that
        // other callers in this activity get. A class with no simple name makes the method throw
        // IllegalArgumentException.
        String str3 = "androidx.lifecycle.ViewModelProvider.DefaultKey:";
        ViewModelProvider vmProvider2 = new ViewModelProvider(viewModelStore, defaultFactory, activity.getDefaultViewModelCreationExtras());
        KClass modelClass2 = Reflection.getOrCreateKotlinClass(OrderViewModel.class);
        String orderModelKey = modelClass2.getSimpleName();
        if (orderModelKey != null) {
            OrderViewModel orderViewModel = (OrderViewModel) vmProvider2.get(str3.concat(orderModelKey), JvmClassMappingKt.getJavaClass(modelClass2));
            ViewModelStore viewModelStore2 = activity.getViewModelStore();
            ViewModelProvider.Factory defaultFactory2 = activity.getDefaultViewModelProviderFactory();
            ViewModelProvider vmProvider = new ViewModelProvider(viewModelStore2, defaultFactory2, activity.getDefaultViewModelCreationExtras());
            KClass modelClass = Reflection.getOrCreateKotlinClass(ConfigViewModel.class);
            String imageModelKey = modelClass.getSimpleName();
            if (imageModelKey != null) {
                final ConfigViewModel configViewModel = (ConfigViewModel) vmProvider.get(str3.concat(imageModelKey), JvmClassMappingKt.getJavaClass(modelClass));
                Ref.ObjectRef purchaseEventKey = new Ref.ObjectRef();
                String str7 = activity.getString(R.string.vip_free_reading_tip);
                Intrinsics.checkNotNullExpressionValue(str7, "getString(...)");
                purchaseEventKey.element = str7;
                Ref.ObjectRef orderResult = new Ref.ObjectRef();
                // The observers are bound to a private lifecycle moved straight to STARTED,
                // because LiveData delivers only to owners at least STARTED. This keeps them
                // separate from the activity's own lifecycle.
                LifecycleHolder lifecycleHolder = new LifecycleHolder();
                Lifecycle.State started = Lifecycle.State.STARTED;
                LifecycleRegistry registry = lifecycleHolder.lifecycleRegistry;
                registry.setCurrentState(started);
                // Both observers are given the same purchaseEventKey, orderResult and vipTipsView,
                // so order data and config image data act on one shared set of holders and views.
                final VipProductCallback orderObserver = new VipProductCallback(dialog, purchaseEventKey, activity, vipTipsView, orderResult);
                TaggedFunctionWrapper observer3 = new TaggedFunctionWrapper(14, orderObserver);
                orderViewModel.data.observe(lifecycleHolder, observer3);
                VipProductCallback imageObserver = new VipProductCallback(dialog, orderResult, vipTipsView, purchaseEventKey, activity);
                TaggedFunctionWrapper observer2 = new TaggedFunctionWrapper(14, imageObserver);
                configViewModel.imageLiveData.observe(lifecycleHolder, observer2);
                final Ref.ObjectRef manualLoadResult = new Ref.ObjectRef();
                // This observer receives almost every view and holder and is registered on the
                // activity lifecycle; it is also passed to the dismiss listener.
                final ViewStateObserver closeListener = new ViewStateObserver(dialog, launchingAfterReturn, sessionResult, purchaseButton, activity, savedEntry, statusHintView, seriesId, manualLoadResult, statusMessageView, accessResult, novelRef, titleView, descView, modeView, cover, readButton, vipTipsView, openVipBtn, voucherBtn, orderViewModel, configViewModel, onReadClick, purchaseEventKey, orderResult, density);
                activity.getLifecycle().addObserver(closeListener);
                dialog.setContentView((View) container);
                // The dismiss listener gets the running-job holder, the Glide RequestManager, the
                // cover, closeListener, the private lifecycle and the previously focused view.
                dialog.setOnDismissListener(new DialogDismissListener(manualLoadResult, requestManager, cover, activity, closeListener, lifecycleHolder, previousFocus));
                dialog.show();
                Rect visibleFrame = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
                // The height is 85% of the visible window frame, with a floor of 160dp. At density
                // 2.5, a 2000px frame gives 1700px, while a 300px frame gives 255px, which is
                // raised to the 400px floor.
                int dialogHeight = (int) (visibleFrame.height() * 0.85f);
                int minDialogHeight = (int) (160 * density);
                if (dialogHeight >= minDialogHeight) {
                    minDialogHeight = dialogHeight;
                }
                // setContentView has put the container into the sheet, so it now has layout params
                // to resize.
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                layoutParams.height = minDialogHeight;
                container.setLayoutParams(layoutParams);
                if (dialog.getBehavior() == null) {
                    dialog.getBehavior();
                }
                BottomSheetBehavior bottomSheetBehavior = dialog.getBehavior();
                // Skipping the collapsed state and setting state 3 (expanded) opens the sheet at
                // full height. Focus then moves to the close button.
                bottomSheetBehavior.setSkipCollapsed(true);
                bottomSheetBehavior.setState(3);
                closeBtn.requestFocus();
                // The detail load starts only after the sheet is shown and sized, and its Job is
                // stored in manualLoadResult.
                startPurchaseJob(manualLoadResult, sessionResult, statusMessageView, accessResult, activity, seriesId, dialog, novelRef, titleView, descView, modeView, cover, readButton, savedEntry, vipTipsView, openVipBtn, voucherBtn, orderViewModel, configViewModel, launchingAfterReturn, onReadClick, purchaseEventKey, orderResult, density);
                return dialog;
            }
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
    }

    public static final void startPurchaseJob(
        final Ref.ObjectRef manualLoadResult,
        final Ref.ObjectRef sessionResult,
        final TextView statusMessageView,
        final Ref.ObjectRef accessResult,
        final FragmentActivity activity,
        final String seriesId,
        final BottomSheetDialog dialog,
        final Ref.ObjectRef novelRef,
        final TextView titleView,
        final TextView descView,
        final TextView modeView,
        final ImageView cover,
        final Button readBookButton,
        final Ref.ObjectRef savedEntry,
        final TextView vipTipsView,
        final Button openVipBtn,
        final Button voucherBtn,
        final OrderViewModel orderViewModel,
        final ConfigViewModel configViewModel,
        final BooleanRef launchingAfterReturn,
        final Function1 onReadClick,
        final Ref.ObjectRef purchaseEventKey,
        final Ref.ObjectRef orderResult,
        final float density
    ) {
        // Cancelling any Job still held in manualLoadResult keeps at most one detail load per
        // sheet, so repeated calls do not race to fill the same views.
        Job existing = (Job) manualLoadResult.element;
        if (existing != null) {
            existing.cancel(null);
        }
        // The session is read once here and that snapshot goes to the updater, along with the
        // sessionResult holder itself.
        NovelSession session = (NovelSession) sessionResult.element;

        // The status line shows loading text with no click action, and it is visible only while
        // access is UNAVAILABLE.
        statusMessageView.setText(R.string.loading_more);
        statusMessageView.setOnClickListener(null);
        statusMessageView.setVisibility(
            (accessResult.element == ReaderAccess.UNAVAILABLE) ? 0 : 8
        );

        // Launched in the activity's lifecycle scope, so the load is also cancelled when the
        // activity is destroyed. The new Job replaces the old one in manualLoadResult.
        manualLoadResult.element = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new BookDetailUpdater(seriesId, session, dialog, sessionResult, novelRef, titleView, descView, activity, modeView, cover, accessResult, readBookButton, savedEntry, vipTipsView, openVipBtn, voucherBtn, orderViewModel, configViewModel, launchingAfterReturn, onReadClick, statusMessageView, purchaseEventKey, orderResult, density, manualLoadResult).update(cont));
    }

    /**
     * Re-reads the shelf entry, which is null without a local owner, and stores it in saved before
     * deriving the text. The text is read_progress_percent for the truncated percent (42.9 shows
     * 42), otherwise read_status_started when readAt is above 0, otherwise empty. Blank text hides
     * the view.
     */
    public static final void updateOwnedStatus(Ref.ObjectRef saved, Ref.ObjectRef sessionResult, TextView modeView, FragmentActivity activity, String seriesId) {
        String localOwner = ((NovelSession) sessionResult.element).localOwner;
        NovelShelfEntry novelShelfEntry;
        if (localOwner != null) {
            novelShelfEntry = new NovelShelf(activity, localOwner).findEntry(seriesId);
        } else {
            novelShelfEntry = null;
        }
        saved.element = novelShelfEntry;
        Number progressPercent;
        String statusText;
        if (novelShelfEntry == null || (progressPercent = novelShelfEntry.getProgressPercent()) == null
                || (statusText = activity.getString(R.string.read_progress_percent, Integer.valueOf(progressPercent.intValue()))) == null) {
            NovelShelfEntry current = (NovelShelfEntry) saved.element;
            statusText = (current != null ? current.getReadAt() : 0L) > 0L ? activity.getString(R.string.read_status_started) : "";
        }
        modeView.setText((CharSequence) statusText);
        CharSequence text = modeView.getText();
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        modeView.setVisibility(StringsKt.isBlank(text) ? 8 : 0);
    }

    /**
     * Each info view is appended to container as a side effect, in call order; a caller that wants
     * it elsewhere has to remove it first.
     */
    public static final TextView createInfoTextView(FragmentActivity activity, LinearLayout container, float density, float textSizeSp) {
        TextView textView = new TextView((Context) activity);
        textView.setTextSize(textSizeSp);
        textView.setLineSpacing((int) (3 * density), 1.12f);
        textView.setTextColor(activity.getColor(R.color.dialog_message_text));
        int vertical = (int) (6 * density);
        textView.setPadding(0, vertical, 0, vertical);
        container.addView((View) textView);
        return textView;
    }

    public static String maskAccount(String str) {
        String str2 = "***";
        Intrinsics.checkNotNullParameter(str, "account");
        int indexOf$default = StringsKt.indexOf(str, '@', 0, false);
        if (indexOf$default > 0) {
            String take = StringsKt.take(str, 1);
            String domain = str.substring(indexOf$default);
            Intrinsics.checkNotNullExpressionValue(domain, "substring(...)");
            str2 = take + "***" + domain;
        } else {
            if (str.length() >= 7) {
                str2 = StringsKt.take(str, 3) + "****" + StringsKt.takeLast(str, 4);
            }
        }
        return str2;
    }

    /**
     * Only type "novel" opens the detail sheet, built from the series fields with the remaining
     * NovelBook arguments false or null. Any other type, including null, opens the series detail
     * screen. The returned dialog is not kept.
     */
    public static void openSeries(FragmentActivity activity, SeriesListBean series) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!Intrinsics.areEqual(series.getType(), "novel")) {
            activity.startActivity(AppHelper.createSeriesDetailIntent(activity, series.getSeriesId()));
        } else {
            createBuyDialog(activity, new NovelBook(series.getSeriesId(), series.getTitle(), series.getDescription(), series.getCoverUrl(), Integer.valueOf(series.getBillingMode()), false, null, null, null, null), new SwitchLambda(11, activity));
        }
    }

    /**
     * Only visible views that already have a width are expanded, so this has to run after layout.
     * Each view's bounds, mapped into the parent's coordinates, grow to at least 48dp and are
     * clipped to the parent. All targets go into one MultiTouchDelegate that replaces the parent's
     * current delegate.
     */
    public static final void expandTouchTargets(final ViewGroup parent, List views) {
        final float minTargetPx = 48 * parent.getResources().getDisplayMetrics().density;
        // Math.round on NaN would silently give 0, so a NaN size throws instead.
        if (Float.isNaN(minTargetPx)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        final int n = Math.round(minTargetPx);
        final ArrayList arrayList = new ArrayList();
        final Iterator<Object> iterator = views.iterator();
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            if (((View) next).getVisibility() == 0 && ((View) next).getWidth() > 0) {
                arrayList.add(next);
            }
        }
        final ArrayList arrayList2 = new ArrayList();
        for (final View view : (ArrayList<View>) arrayList) {
            final Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
            parent.offsetDescendantRectToMyCoords(view, rect);
            int i = n - rect.width();
            if (i < 0) {
                i = 0;
            }
            // Adding 1 before halving rounds odd shortfalls up: a shortfall of 55 becomes 56, or
            // 28 per side. A view already at the minimum gets 0 + 1, which halves to 0, so it does
            // not grow.
            final int n2 = i + 1;
            final int n3 = n - rect.height();
            int j = 0;
            if (n3 < 0) {
                j = 0;
            }
            else {
                j = n3;
            }
            // At density 2 the minimum is 96px, so a 40x30 view grows by 28 on each side (57 / 2)
            // and 33 on top and bottom (67 / 2), giving 96x96.
            rect.inset(-(n2 / 2), -((j + 1) / 2));
            Triple touchTarget;
            // intersect clips the grown rect to the parent's bounds in place. A rect lying wholly
            // outside the parent yields no target, and that view is skipped.
            if (!rect.intersect(0, 0, parent.getWidth(), parent.getHeight())) {
                touchTarget = null;
            }
            else {
                touchTarget = new Triple(rect, view, new TouchDelegate(rect, view));
            }
            if (touchTarget != null) {
                arrayList2.add(touchTarget);
            }
        }
        parent.setTouchDelegate((TouchDelegate) new MultiTouchDelegate(parent, arrayList2, new Rect()));
    }
}
