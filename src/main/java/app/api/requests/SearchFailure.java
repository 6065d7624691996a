/*
 * Holds a failed search: the Ticket2 that started it and the error text, compared, hashed and
 * printed field by field. TicketResultHandler emits it on castStateLiveData only while that ticket
 * is still the current one.
 */
package app.api.requests;

import app.bookshelf.Ticket2;
import kotlin.jvm.internal.Intrinsics;

public final class SearchFailure {
    public final String message;
    public final Ticket2 ticket;

    public SearchFailure(Ticket2 ticket, String message) {
        // A null message is rejected at construction, and hashCode relies on this when it calls
        // message.hashCode directly.
        Intrinsics.checkNotNullParameter(message, "message");
        this.ticket = ticket;
        this.message = message;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchFailure)) {
            return false;
        }
        SearchFailure searchFailure = (SearchFailure) obj;
        return Intrinsics.areEqual(this.ticket, searchFailure.ticket) && Intrinsics.areEqual(this.message, searchFailure.message);
    }

    public final int hashCode() {
        // The hash is the message hash plus 31 times the ticket hash, and it uses the same two
        // fields as equals.
        return this.message.hashCode() + (this.ticket.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SearchFailure(ticket=");
        sb.append(this.ticket);
        sb.append(", message=");
        return sb.append(this.message).append(')').toString();
    }
}
