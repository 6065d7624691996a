/*
 * Holds the outcome of a history delete as a success flag and a message. ErrorSignalAction builds
 * it with an empty message on success and with the error text on failure.
 */
package app.api.requests;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryDeleteResult {
    public final String message;
    public final boolean success;

    public HistoryDeleteResult(String message, boolean success) {
        // A null message is rejected here, which lets hashCode call message.hashCode without its
        // own check.
        Intrinsics.checkNotNullParameter(message, "message");
        this.success = success;
        this.message = message;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryDeleteResult)) {
            return false;
        }
        HistoryDeleteResult historyDeleteResult = (HistoryDeleteResult) obj;
        return this.success == historyDeleteResult.success && Intrinsics.areEqual(this.message, historyDeleteResult.message);
    }

    public final int hashCode() {
        // Equal objects need an equal flag and an equal message, and both feed this sum, so equal
        // objects hash alike.
        return this.message.hashCode() + (Boolean.hashCode(this.success) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("HistoryDeleteResult(success=");
        sb.append(this.success);
        sb.append(", message=");
        return sb.append(this.message).append(')').toString();
    }
}
