/*
 * Outcome of a payment attempt with a numeric result code and a message; formatMessage turns them
 * into display text.
 */
package app.bookshelf;

import kotlin.text.StringsKt;

public final class DouyinPayResult {

    public final int resultCode;

    public final String message;

    public DouyinPayResult(int resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }

    /**
     * A non-blank message replaces the fallback. A code of zero or more is then appended in
     * full-width parentheses, so fallback "Pay failed" with a blank message and code 3 gives "Pay
     * failed（3）", and code -1 leaves the text without a code.
     */
    public final String formatMessage(String fallback) {
        String message = this.message;
        if (!StringsKt.isBlank(message)) {
            fallback = message;
        }
        int resultCode = this.resultCode;
        return resultCode >= 0 ? fallback + "\uff08" + resultCode + "\uff09" : fallback;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DouyinPayResult)) {
            return false;
        }
        DouyinPayResult douyinPayResult = (DouyinPayResult) obj;
        return this.resultCode == douyinPayResult.resultCode && kotlin.jvm.internal.Intrinsics.areEqual(this.message, douyinPayResult.message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode() + (Integer.hashCode(this.resultCode) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("DouyinPayResult(resultCode=").append(this.resultCode).append(", message=").append(this.message).append(')').toString();
    }
}
