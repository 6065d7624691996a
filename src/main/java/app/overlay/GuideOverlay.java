/*
 * Packs several unrelated roles into one ViewBinding, chosen by kind. Role 0 drives an in-app
 * guide overlay, roles 1 and 2 hold screen views behind typed getters, and role 3 holds the
 * corners and edges of a Material shape. In role 0, show reveals the in-layout view once per
 * scene, showAnimated slides a floating layout with a ValueAnimator, and hideGuide tears down both
 * the floating layout (through dismiss) and the in-layout view, then logs a close event for the
 * current scene. The twelve Object slots are shared state whose meaning depends on kind, so a
 * getter or cast only holds for the role that filled those slots.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.tasks.DispatchTask;
import com.google.android.material.shape.ShapeAppearanceModel;
import app.calendar.style.PayEventReporter;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.EdgeTreatment;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.chip.ChipGroup;
import com.talvatro.erwofm.R;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;

import org.json.JSONObject;

public final class GuideOverlay implements ViewBinding {
    // Selects the role this instance plays; the slots below are reused by every role.
    public final int kind;
    /**
     * Role 0: the application context. Roles 1 and 2: the root ConstraintLayout that getRoot
     * returns. Role 3: the top-left corner treatment.
     */
    public Object context;
    /**
     * Role 0 keeps the activity only through a WeakReference, so the overlay does not stop the
     * activity from being garbage collected.
     */
    public Object activityRef;
    public Object windowManager;
    /**
     * Role 0: the in-layout guide view found by id. It may be null, and show and hideGuide both
     * check for that.
     */
    public Object overlayView;
    public Object titleView;
    public Object descView;
    /**
     * Role 0: the floating layout currently attached to the window manager, or null when none is
     * attached. dismiss treats null as "nothing to remove".
     */
    public Object floatingLayout;
    /**
     * Role 0: the running slide animator, kept so that a later showAnimated or dismiss can cancel
     * it before touching the view.
     */
    public Object slideAnimator;
    /**
     * Role 0: the scene now on screen, reset to the empty string by hideGuide after the close
     * event is logged.
     */
    public Object scene;
    /**
     * Role 0: every scene show has accepted. hideGuide never clears it, so a scene is accepted by
     * show at most once for this instance.
     */
    public Object scenes;
    public Object handler;
    /**
     * Role 0: the task that hideGuide removes from the main-thread handler, so a pending auto-hide
     * cannot fire after a manual close.
     */
    public Object autoHideTask;

    /**
     * Builds the guide role for an activity. The window manager is null when the "window" system
     * service is not a WindowManager, and any of the three views is null when the activity layout
     * lacks that id.
     */
    public GuideOverlay(Activity activity) {
        this.kind = 0;
        this.context = activity.getApplicationContext();
        this.activityRef = new WeakReference(activity);
        Object sysService = ((Context) this.context).getSystemService("window");
        this.windowManager = sysService instanceof WindowManager ? (WindowManager) sysService : null;
        this.overlayView = activity.findViewById(R.id.dypay_guide_overlay);
        this.titleView = activity.findViewById(R.id.dypay_guide_title);
        this.descView = activity.findViewById(R.id.dypay_guide_desc);
        this.scene = "";
        this.scenes = new LinkedHashSet();
        this.handler = new Handler(Looper.getMainLooper());
        this.autoHideTask = new DispatchTask(6, this);
    }

    /**
     * Converts dp to whole pixels, because unit 1 is TypedValue.COMPLEX_UNIT_DIP. The cast
     * truncates: 52 dp at density 3.0 gives 156, and 5 dp at density 1.5 gives 7.5, which becomes
     * 7.
     */
    public static int dpToPx(Context context, int i) {
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        return (int) TypedValue.applyDimension(1, (float) i, resources.getDisplayMetrics());
    }

    public static void ensureType(CornerTreatment treatment) {
        if (treatment instanceof RoundedCornerTreatment) {
            ((RoundedCornerTreatment) treatment).getClass();
        } else if (treatment instanceof CutCornerTreatment) {
            ((CutCornerTreatment) treatment).getClass();
        }
    }

    @Override
    public View getRoot() {
        // Both branches cast context; in the binding roles context holds the root layout passed to
        // the constructor.
        switch (this.kind) {
            case 1:
                return (ConstraintLayout) this.context;
            default:
                return (ConstraintLayout) this.context;
        }
    }

    /**
     * Only acts while a floating layout is attached. It stops the slide animator and any view
     * animation first, so no update touches a view being removed. Any Throwable from removeView,
     * such as a view that is not attached, is swallowed. Clearing floatingLayout afterwards makes
     * a second call a no-op.
     */
    public void dismiss() {
        FrameLayout frameLayout = (FrameLayout) this.floatingLayout;
        if (frameLayout != null) {
            ValueAnimator valueAnimator = (ValueAnimator) this.slideAnimator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            this.slideAnimator = null;
            frameLayout.animate().cancel();
            try {
                WindowManager windowManager = (WindowManager) this.windowManager;
                if (windowManager != null) {
                    windowManager.removeView(frameLayout);
                }
            } catch (Throwable error) {
                error.getMessage();
            }
            this.floatingLayout = null;
        }
    }

    /**
     * Restarts the slide for the given view and window params. It cancels any earlier slide, puts
     * the view at translation 0 and alpha 0, then animates an int from 0 to 52 dp over 280 ms with
     * deceleration. For example, at density 2.0 the range is 0 to 104 px. The per-frame work is
     * done by WindowSlideListener, which receives the animator, this overlay, the params and the
     * view.
     */
    public void showAnimated(FrameLayout frameLayout, WindowManager.LayoutParams layoutParams) {
        ValueAnimator valueAnimator = (ValueAnimator) this.slideAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        frameLayout.animate().cancel();
        frameLayout.setTranslationY(0.0f);
        frameLayout.setAlpha(0.0f);
        Context context = frameLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        ValueAnimator ofInt = ValueAnimator.ofInt(0, dpToPx(context, 52));
        ofInt.setDuration(280);
        ofInt.setInterpolator(new DecelerateInterpolator());
        ofInt.addUpdateListener(new WindowSlideListener(ofInt, this, layoutParams, frameLayout));
        ofInt.start();
        this.slideAnimator = ofInt;
    }

    public void hideGuide(String closeReason) {
        View view = (FrameLayout) this.floatingLayout;
        View view2 = (View) this.overlayView;
        // The close is only reported when the guide was actually showing.
        boolean wasShown = view != null || (view2 != null && view2.getVisibility() == 0);
        ((Handler) this.handler).removeCallbacks((DispatchTask) this.autoHideTask);
        // Removes the floating layout too, so one hideGuide call closes whichever form of the
        // guide is showing.
        dismiss();
        if (view2 != null) {
            ViewPropertyAnimator animate = view2.animate();
            if (animate != null) {
                animate.cancel();
            }
        }
        if (view2 != null) {
            // 8 is View.GONE. Translation and alpha are then restored to 0 and 1, so a later show
            // starts from a neutral view rather than from a half-finished animation.
            view2.setVisibility(8);
        }
        if (view2 != null) {
            view2.setTranslationY(0.0f);
        }
        if (view2 != null) {
            view2.setAlpha(1.0f);
        }
        // The event carries the scene before it is cleared below, together with the caller's close
        // reason. The catch blocks drop a failed put without aborting the report.
        if (wasShown) {
            PayEventReporter payEventReporter = PayEventReporter.DEFAULT_INSTANCE;
            JSONObject jSONObject = new JSONObject();
            String sceneName = (String) this.scene;
            try {
                jSONObject.put("scene", sceneName);
            } catch (Exception ignored) {
            }
            try {
                jSONObject.put("close_reason", closeReason);
            } catch (Exception ignored) {
            }
            PayEventReporter.logEvent(payEventReporter, "out_wallet_rd_guide_overlay_close", jSONObject);
        }
        this.scene = "";
    }

    /**
     * Builds a ShapeAppearanceModel from the twelve slots, read as four corner treatments, four
     * corner sizes and four edge treatments in the order the no-argument constructor fills them.
     * Casts fail on instances of any other role.
     */
    public ShapeAppearanceModel snapshot() {
        ShapeAppearanceModel.Builder detailUi = ShapeAppearanceModel.builder();
        detailUi.setTopLeftCorner((CornerTreatment) this.context);
        detailUi.setTopRightCorner((CornerTreatment) this.activityRef);
        detailUi.setBottomRightCorner((CornerTreatment) this.windowManager);
        detailUi.setBottomLeftCorner((CornerTreatment) this.overlayView);
        detailUi.setTopLeftCornerSize((CornerSize) this.titleView);
        detailUi.setTopRightCornerSize((CornerSize) this.descView);
        detailUi.setBottomRightCornerSize((CornerSize) this.floatingLayout);
        detailUi.setBottomLeftCornerSize((CornerSize) this.slideAnimator);
        detailUi.setTopEdge((EdgeTreatment) this.scene);
        detailUi.setRightEdge((EdgeTreatment) this.scenes);
        detailUi.setBottomEdge((EdgeTreatment) this.handler);
        detailUi.setLeftEdge((EdgeTreatment) this.autoHideTask);
        return detailUi.build();
    }

    /**
     * Gives all four corners the same absolute size; for example, 8f makes every corner 8. Corner
     * treatments and edges are left as they are.
     */
    public void setCornerRadius(float radius) {
        this.titleView = new AbsoluteCornerSize(radius);
        this.descView = new AbsoluteCornerSize(radius);
        this.floatingLayout = new AbsoluteCornerSize(radius);
        this.slideAnimator = new AbsoluteCornerSize(radius);
    }

    /**
     * Role 3 with every slot left null, so snapshot on this instance hands null parts to the
     * builder.
     */
    public GuideOverlay(boolean flag) {
        this.kind = 3;
    }

    /**
     * Role 2 stores the twelve views in parameter order, one per slot, and the getters below read
     * them back by position.
     */
    public GuideOverlay(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        this.kind = 2;
        this.context = constraintLayout;
        this.activityRef = imageView;
        this.windowManager = imageView2;
        this.overlayView = linearLayout;
        this.titleView = textView;
        this.descView = textView2;
        this.floatingLayout = textView3;
        this.slideAnimator = textView4;
        this.scene = textView5;
        this.scenes = textView6;
        this.handler = textView7;
        this.autoHideTask = textView8;
    }

    // Role 2 views by name (the comment row of CommentAdapter2).
    public ImageView getIvAvatar() { return (ImageView) this.activityRef; }
    public ImageView getIvLike() { return (ImageView) this.windowManager; }
    public LinearLayout getLikeLayout() { return (LinearLayout) this.overlayView; }
    public TextView getTvBadge() { return (TextView) this.titleView; }
    public TextView getTvContent() { return (TextView) this.descView; }
    public TextView getTvDelete() { return (TextView) this.floatingLayout; }
    public TextView getTvExpand() { return (TextView) this.slideAnimator; }
    public TextView getTvLikeCount() { return (TextView) this.scene; }
    public TextView getTvNickname() { return (TextView) this.scenes; }
    public TextView getTvReplyButton() { return (TextView) this.handler; }
    public TextView getTvTime() { return (TextView) this.autoHideTask; }

    /**
     * Role 3 defaults: rounded corners of size 0 and plain edges, so snapshot yields a shape with
     * square corners and straight edges until setCornerRadius changes the sizes.
     */
    public GuideOverlay() {
        this.kind = 3;
        this.context = new RoundedCornerTreatment();
        this.activityRef = new RoundedCornerTreatment();
        this.windowManager = new RoundedCornerTreatment();
        this.overlayView = new RoundedCornerTreatment();
        this.titleView = new AbsoluteCornerSize(0.0f);
        this.descView = new AbsoluteCornerSize(0.0f);
        this.floatingLayout = new AbsoluteCornerSize(0.0f);
        this.slideAnimator = new AbsoluteCornerSize(0.0f);
        this.scene = new EdgeTreatment();
        this.scenes = new EdgeTreatment();
        this.handler = new EdgeTreatment();
        this.autoHideTask = new EdgeTreatment();
    }

    /**
     * Role 1 binding; the last view goes into overlayView, out of parameter order, and the root
     * layout into context.
     */
    // Role 1 (SearchActivity) views, by the names the screen reads.
    public ChipGroup getCategoryChips() { return (ChipGroup) this.activityRef; }
    public NestedScrollView getClDefault() { return (NestedScrollView) this.titleView; }
    public ConstraintLayout getRootLayout() { return (ConstraintLayout) this.descView; }
    public EditText getSearchInput() { return (EditText) this.slideAnimator; }
    public ImageView getClearButton() { return (ImageView) this.scene; }
    public LinearLayout getRecentSearches() { return (LinearLayout) this.scenes; }
    public RecyclerView getRvResults() { return (RecyclerView) this.handler; }

    /**
     * Role 1 binding. The second ChipGroup lands in windowManager and the third ConstraintLayout
     * in floatingLayout.
     */
    public GuideOverlay(ConstraintLayout constraintLayout, ChipGroup chipGroup, ChipGroup chipGroup2, NestedScrollView nestedScrollView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, EditText editText, ImageView imageView, LinearLayout linearLayout, RecyclerView recyclerView, Toolbar toolbar, View view) {
        this.kind = 1;
        this.context = constraintLayout;
        this.activityRef = chipGroup;
        this.windowManager = chipGroup2;
        this.titleView = nestedScrollView;
        this.descView = constraintLayout2;
        this.floatingLayout = constraintLayout3;
        this.slideAnimator = editText;
        this.scene = imageView;
        this.scenes = linearLayout;
        this.handler = recyclerView;
        this.autoHideTask = toolbar;
        this.overlayView = view;
    }

    /**
     * Shows the in-layout guide for `scene`, once per scene for this overlay; hideGuide later
     * reports the close with this scene. Does nothing without the overlay view.
     */
    public void show(String scene) {
        // Because of the short-circuit, a scene is only added to scenes when the overlay view
        // exists. A missing view therefore does not use up the scene's single showing, and a
        // repeat scene returns before changing the current scene.
        View view = (View) this.overlayView;
        if (view == null || !((LinkedHashSet) this.scenes).add(scene)) {
            return;
        }
        this.scene = scene;
        // Only flips visibility; unlike hideGuide, nothing here touches the floating layout or the
        // auto-hide task.
        view.setVisibility(View.VISIBLE);
    }

    // Search screen role (kind 1, SearchActivity's binding), as SearchInsetsListener reads it.
    public androidx.appcompat.widget.Toolbar getToolbar() { return (androidx.appcompat.widget.Toolbar) this.autoHideTask; }
    /**
     * Reads the view that the role 1 constructor stored out of order in overlayView.
     */
    public View getVTopGradient() { return (View) this.overlayView; }
}
