// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup that really shows. show()
// lays the popup over the activity's window (dimmed when hasShadowBg), inflates getImplLayoutId()
// once and calls onCreate(); dismiss() removes it and calls onDismiss(); onDestroy() runs on a
// dismiss when isDestroyOnDismiss, or when the activity is destroyed. No animation.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;
    private final int gravity;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private boolean showing;
    private boolean destroyed;

    public BasePopupView(Context context) {
        this(context, Gravity.CENTER);
    }

    BasePopupView(Context context, int gravity) {
        super(context);
        this.gravity = gravity;
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (info().isDismissOnTouchOutside) dismiss();
        });
        setOnKeyListener((v, keyCode, event) -> processKeyEvent(keyCode, event));
    }

    protected int getImplLayoutId() { return 0; }
    /** The popup's content: getImplLayoutId() inflated (the image viewer builds its own). */
    protected View createContentView() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }
    protected int getMaxWidth() { return 0; }
    protected int getPopupWidth() { return 0; }
    protected int getPopupHeight() { return 0; }
    public int getAnimationDuration() { return 0; }
    public View getPopupContentView() { return getChildAt(0); }
    protected void onCreate() {}
    protected void onDismiss() {}
    protected void onDestroy() {}

    @Override
    public Lifecycle getLifecycle() { return lifecycle; }

    public boolean isShow() { return showing; }

    public BasePopupView show() {
        Activity activity = activity(getContext());
        if (showing || destroyed || activity == null) return this;
        if (lifecycle.getCurrentState() == Lifecycle.State.INITIALIZED) {
            View content = createContentView();
            int width = getPopupWidth() > 0 ? getPopupWidth()
                    : gravity == Gravity.BOTTOM ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
            if (getMaxWidth() > 0 && width == LayoutParams.WRAP_CONTENT) width = getMaxWidth();
            int height = getPopupHeight() > 0 ? getPopupHeight() : LayoutParams.WRAP_CONTENT;
            addView(content, new LayoutParams(width, height, gravity));
            content.setClickable(true);
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) destroy();
                });
            }
            lifecycle.setCurrentState(Lifecycle.State.CREATED);
            onCreate();
        }
        setBackgroundColor(Boolean.TRUE.equals(info().hasShadowBg) ? 0x7F000000 : 0);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        ((ViewGroup) getParent()).removeView(this);
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        onDismiss();
        if (info().isDestroyOnDismiss) destroy();
    }

    public void dismissWith(Runnable after) {
        dismiss();
        if (after != null) after.run();
    }

    /** The back key dismisses the popup when isDismissOnBackPressed; the popup takes the key. */
    public boolean processKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) return false;
        if (Boolean.TRUE.equals(info().isDismissOnBackPressed)) dismiss();
        return true;
    }

    private void destroy() {
        if (destroyed || lifecycle.getCurrentState() == Lifecycle.State.INITIALIZED) return;
        destroyed = true;
        dismiss();
        onDestroy();
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
    }

    private PopupInfo info() {
        if (popupInfo == null) popupInfo = new PopupInfo();
        return popupInfo;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
