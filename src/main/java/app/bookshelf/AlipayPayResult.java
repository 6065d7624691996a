package app.bookshelf;

/**
 * Holds one payment outcome; all five strings take part in equality, hash and toString.
 */
public final class AlipayPayResult {
    public final String detailCode;
    public final String detailMessage;
    public final String memo;
    public final String result;
    public final String resultStatus;

    public AlipayPayResult(String resultStatus, String memo, String result, String detailMessage, String detailCode) {
        x4.j_2.f(detailMessage, "detailMessage");
        x4.j_2.f(detailCode, "detailCode");
        this.resultStatus = resultStatus;
        this.memo = memo;
        this.result = result;
        this.detailMessage = detailMessage;
        this.detailCode = detailCode;
    }

    /**
     * The message is detailMessage, then memo, then fallback; the code is detailCode, then
     * resultStatus. Each step moves on when T holds for the current value. A code is appended in
     * full-width brackets, e.g. message "x" and code "y" give "x（y）"; with no code the message
     * stands alone.
     */
    public final String formatMessage(String fallback) {
        String message = this.detailMessage;
        if (!N5.r_2.T(message) || !N5.r_2.T(message = this.memo)) {
            fallback = message;
        }
        String code = this.detailCode;
        if (N5.r_2.T(code)) {
            code = this.resultStatus;
            if (N5.r_2.T(code)) {
                code = "";
            }
        }
        String suffix = code;
        if (N5.r_2.T(suffix)) {
            return fallback;
        }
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
        return x4.j_2.a(this.resultStatus, alipayPayResult.resultStatus) && x4.j_2.a(this.memo, alipayPayResult.memo) && x4.j_2.a(this.result, alipayPayResult.result) && x4.j_2.a(this.detailMessage, alipayPayResult.detailMessage) && x4.j_2.a(this.detailCode, alipayPayResult.detailCode);
    }

    public final int hashCode() {
        return this.detailCode.hashCode() + r0.c_2.a(r0.c_2.a(r0.c_2.a(this.resultStatus.hashCode() * 31, 31, this.memo), 31, this.result), 31, this.detailMessage);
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
        return L4.b_2.r(sb, this.detailCode, ')');
    }
}
