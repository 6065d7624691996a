/*
 * Value pairing a generation number with an arbitrary key; it is compared, hashed and printed by
 * both fields, like a Kotlin data class.
 */
package app.bookshelf;

import kotlin.jvm.internal.Intrinsics;

public final class Ticket {
    public final long generation;
    /**
     * May be null; equals compares it null-safely, and hashCode treats null as 0.
     */
    public final Object key;

    public Ticket(long j, Object obj) {
        this.generation = j;
        this.key = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Ticket)) {
            return false;
        }
        Ticket ticket = (Ticket) obj;
        return this.generation == ticket.generation && Intrinsics.areEqual(this.key, ticket.key);
    }

    @Override
    public final int hashCode() {
        int hashCode = Long.hashCode(this.generation) * 31;
        Object obj = this.key;
        return hashCode + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public final String toString() {
        // For example, this prints Ticket(generation=3, key=abc).
        return "Ticket(generation=" + this.generation + ", key=" + this.key + ")";
    }
}
