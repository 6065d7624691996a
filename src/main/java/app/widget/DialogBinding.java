package app.widget;

import dialog.LoadingDialog;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * Fills a pay-info LoadingDialog (kind 10) from the pay-info JSON the source gives: the app id
 * into dialogOrView and the merchant (partner) id into layout, as the entrance presenter reads
 * them. Absent keys leave the "" the kind-10 constructor set.
 */
public final class DialogBinding {
    private DialogBinding() {
    }

    public static LoadingDialog bind(LoadingDialog info, Function0<JSONObject> source) {
        JSONObject json = source.invoke();
        if (json != null) {
            info.dialogOrView = json.optString("appid");
            info.layout = json.optString("partnerid");
        }
        return info;
    }
}
