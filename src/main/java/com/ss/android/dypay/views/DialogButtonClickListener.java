package com.ss.android.dypay.views;

import android.view.View;

import app.support.ComponentHolder;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.ss.android.dypay.activity.DyPayH5Activity;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final DyPayConfirmDialog dialog;
    public final int action;

    public DialogButtonClickListener(DyPayConfirmDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DyPayConfirmDialog confirmDialog = this.dialog;
        switch(this.action) {
            case 0:
                ComponentHolder holder = (ComponentHolder)confirmDialog.host;
                // Throws NullPointerException here if host is null.
                holder.getClass();
                Object target = holder.target;
                ((DyPayH5Activity)target).finish();
                DyPayH5Activity.reportEvent((DyPayH5Activity)target, "close", null, 6);
                confirmDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            // Any action other than 0 counts as confirm: it reports and dismisses but leaves the
            // activity open.
            default:
                ComponentHolder confirmHolder = (ComponentHolder)confirmDialog.host;
                DyPayH5Activity.reportEvent((DyPayH5Activity)confirmHolder.target, "retain_click", "confirm", 4);
                confirmDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
