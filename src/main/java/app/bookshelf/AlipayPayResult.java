/*
 * Holds the outcome of one Alipay payment attempt and turns it into a user-facing message. It
 * keeps the status, memo and result strings returned by the SDK, plus a message and code taken
 * from the result. formatMessage picks the most specific message and code on hand. equals,
 * hashCode and toString cover all five fields, so two results are equal only when every field
 * matches.
 */
package app.bookshelf;

public final class AlipayPayResult {
    /**
     * detailCode and detailMessage are checked non-null at construction; resultStatus, memo and
     * result are not.
     */
    public final String detailCode;
    public final String detailMessage;
    public final String memo;
    public final String result;
    public final String resultStatus;

    public AlipayPayResult(String resultStatus, String memo, String result, String detailMessage, String detailCode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(detailMessage, "detailMessage");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(detailCode, "detailCode");
        this.resultStatus = resultStatus;
        this.memo = memo;
        this.result = result;
        this.detailMessage = detailMessage;
        this.detailCode = detailCode;
    }

    /**
     * The message is detailMessage, else memo, else fallback; the code is detailCode, else
     * resultStatus, else nothing. The assignment inside the condition runs only when detailMessage
     * is blank. Example: with detailMessage blank, memo "x", detailCode blank and resultStatus
     * "12", the result is "x（12）"; with both codes blank it is just "x".
     */
    public final String formatMessage(String fallback) {
        String message = this.detailMessage;
        if (!kotlin.text.StringsKt.isBlank(message) || !kotlin.text.StringsKt.isBlank(message = this.memo)) {
            fallback = message;
        }
        String code = this.detailCode;
        if (kotlin.text.StringsKt.isBlank(code)) {
            code = this.resultStatus;
            if (kotlin.text.StringsKt.isBlank(code)) {
                code = "";
            }
        }
        String suffix = code;
        if (kotlin.text.StringsKt.isBlank(suffix)) {
            return fallback;
        }
        // The code goes in full-width parentheses, with no space before them.
        return fallback + "（" + suffix + "）";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlipayPayResult)) {
            return false;
        }
        AlipayPayResult alipayPayResult = (AlipayPayResult) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.resultStatus, alipayPayResult.resultStatus) && kotlin.jvm.internal.Intrinsics.areEqual(this.memo, alipayPayResult.memo) && kotlin.jvm.internal.Intrinsics.areEqual(this.result, alipayPayResult.result) && kotlin.jvm.internal.Intrinsics.areEqual(this.detailMessage, alipayPayResult.detailMessage) && kotlin.jvm.internal.Intrinsics.areEqual(this.detailCode, alipayPayResult.detailCode);
    }

    public final int hashCode() {
        return this.detailCode.hashCode() + (((this.resultStatus.hashCode() * 31 + (this.memo == null ? 0 : this.memo.hashCode())) * 31 + (this.result == null ? 0 : this.result.hashCode())) * 31 + (this.detailMessage == null ? 0 : this.detailMessage.hashCode())) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AlipayPayResult(resultStatus=");
        sb.append(this.resultStatus);
        sb.append(", memo=");
        sb.append(this.memo);
        sb.append(", result=");
        sb.append(this.result);
        sb.append(", detailMessage=");
        sb.append(this.detailMessage);
        sb.append(", detailCode=");
        return sb.append(this.detailCode).append(')').toString();
    }
}
