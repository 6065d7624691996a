/*
 * Immutable value holder for pay info in three forms: the raw string, a parsed JSON object and a
 * bean. equals, hashCode and toString all cover the three fields, and each handles null field by
 * field.
 */
package app.lambda;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import dialog.LoadingDialog;

public final class PayInfoData {
    public final String infoStr;
    public final JSONObject infoObj;
    public final LoadingDialog infoBean;

    public PayInfoData(String str, JSONObject jSONObject, LoadingDialog bean) {
        this.infoStr = str;
        this.infoObj = jSONObject;
        this.infoBean = bean;
    }

    /** DyPayEntranceActivity's name for infoObj. */
    public final JSONObject getPayInfoObj() {
        return infoObj;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance returns true at once; otherwise all three fields must match under
        // null-safe equality.
        if (this != obj) {
            if (!(obj instanceof PayInfoData)) {
                return false;
            }
            PayInfoData payInfoData = (PayInfoData) obj;
            if (!Intrinsics.areEqual(this.infoStr, payInfoData.infoStr) || !Intrinsics.areEqual(this.infoObj, payInfoData.infoObj) || !Intrinsics.areEqual(this.infoBean, payInfoData.infoBean)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.infoStr;
        int hash = 0;
        // Combines the fields as (h(str)·31 + h(obj))·31 + h(bean), taking 0 for each null field,
        // so three null fields give 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        JSONObject jSONObject = this.infoObj;
        int hashCode2 = (hashCode + (jSONObject != null ? jSONObject.hashCode() : 0)) * 31;
        LoadingDialog bean = this.infoBean;
        if (bean != null) {
            hash = bean.hashCode();
        }
        return hashCode2 + hash;
    }

    @Override
    public final String toString() {
        return "PayInfoData(payInfoStr=" + this.infoStr + ", payInfoObj=" + this.infoObj + ", payInfoBean=" + this.infoBean + ")";
    }
}
