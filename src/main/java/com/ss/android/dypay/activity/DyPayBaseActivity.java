/*
 * Base for the payment module's activities. onCreate registers the activity on the shared
 * ActivityStacks stack, sets the subclass layout, prepares the window and then calls the subclass
 * initialize hook, in that order. Subclasses supply the layout ID and the initialization. The
 * window step records orientation, finds the layout's root view group, makes the status bar
 * transparent and passes that root to AppContextHolder for status bar adjustment. The activity
 * leaves the stack on finish and again on destroy.
 */
package com.ss.android.dypay.activity;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;


import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import com.ss.android.dypay.base.ActivityStacks;

import common.AppContextHolder;

import java.util.Stack;


public abstract class DyPayBaseActivity extends Activity {

    /**
     * First child of the window's content container, set by setupWindow. It stays null when the
     * container is missing or empty or when that child is not a ViewGroup.
     */
    public ViewGroup contentRoot;
    public boolean isLandscape;

    /**
     * Called last in onCreate, after the layout is set and the window is prepared, with the
     * saved-state bundle, which is null on a first launch.
     */
    public abstract void initialize(Bundle bundle);

    public abstract int getLayoutResId();

    public void setupWindow() {
        int i = Build.VERSION.SDK_INT;
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Found before the steps below, which use both. Equal width and height counts as portrait.
        boolean z = true;
        if (displayMetrics.widthPixels <= displayMetrics.heightPixels) {
            z = false;
        }
        this.isLandscape = z;
        Window window2 = getWindow();
        Intrinsics.checkNotNullExpressionValue(window2, "window");
        // This lookup works only because onCreate calls setupWindow after setContentView; called
        // earlier, the container would have no child and contentRoot would stay null.
        ViewGroup viewGroup = (ViewGroup) window2.getDecorView().findViewById(16908290);
        if (viewGroup != null) {
            if (!(viewGroup.getChildCount() > 0)) {
                viewGroup = null;
            }
            if (viewGroup != null) {
                View childAt = viewGroup.getChildAt(0);
                if (!(childAt instanceof ViewGroup)) {
                    childAt = null;
                }
                this.contentRoot = (ViewGroup) childAt;
            }
        }
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(0);
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        decorView.setSystemUiVisibility(9216);
        // Short-edges cutout mode is applied only in landscape and only on API 28 or higher.
        if (this.isLandscape && i >= 28) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }
        AppContextHolder.adjustForStatusBar(this, this.contentRoot, !this.isLandscape);
    }

    @Override
    public void finish() {
        // onDestroy removes the activity again; Stack.remove returns false when it is already
        // gone, so the second removal has no effect.
        super.finish();
        ((Stack) ActivityStacks.STACKS.getValue()).remove(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Registration happens before the layout and hooks run, so the activity is already on the
        // stack while initialize executes.
        super.onCreate(bundle);
        ((Stack) ActivityStacks.STACKS.getValue()).add(this);
        setContentView(getLayoutResId());
        setupWindow();
        initialize(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((Stack) ActivityStacks.STACKS.getValue()).remove(this);
    }

    @Override // android.app.Activity
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
