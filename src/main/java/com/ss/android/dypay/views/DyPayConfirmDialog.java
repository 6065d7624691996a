package com.ss.android.dypay.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.support.ComponentHolder;

import com.talvatro.erwofm.R;

public final class DyPayConfirmDialog extends Dialog {
    public final DialogEventListener host;
    public TextView titleView;
    public TextView cancelView;
    public TextView confirmView;

    /**
     * host's target must be a DyPayH5Activity, because the click listener casts it.
     */
    public DyPayConfirmDialog(Context context, ComponentHolder host) {
        super(context);
        this.host = host;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView or the call
        // throws.
        this.requestWindowFeature(1);
        this.setContentView(R.layout.dypay_dialog_layout);
        // Outside taps do not dismiss; the back key still can, since cancelable is unchanged.
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams attrs = window.getAttributes();
            // -2 is WRAP_CONTENT, so the window is sized to its content.
            attrs.width = -2;
            attrs.height = -2;
            window.setAttributes(attrs);
        }

        this.titleView = (TextView) this.findViewById(R.id.dy_pay_dialog_title);
        this.cancelView = (TextView) this.findViewById(R.id.dy_pay_op_cancel);
        this.confirmView = (TextView) this.findViewById(R.id.dy_pay_op_confirm);

        if (titleView != null) {
            // A 1 px fill-and-stroke thickens the glyphs to look bold.
            titleView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            titleView.getPaint().setStrokeWidth(1.0f);
        }

        if (confirmView != null) {

            confirmView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            confirmView.getPaint().setStrokeWidth(1.0f);
        }

        if (this.cancelView != null) {
            // Action 0 closes the host activity; action 1 only reports and dismisses.
            this.cancelView.setOnClickListener(new DialogButtonClickListener(this, 0));
        }

        if (this.confirmView != null) {
            this.confirmView.setOnClickListener(new DialogButtonClickListener(this, 1));
        }

    }

}
