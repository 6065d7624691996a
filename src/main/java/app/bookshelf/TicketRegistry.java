package app.bookshelf;

/**
 * Hands out request tickets: each next(key) starts a new generation and makes its ticket the current
 * one, so a result is applied only while isCurrent(ticket) still accepts the ticket it was started with.
 */
public final class TicketRegistry {
    /** Generation of the newest ticket. */
    public long generation;
    /** The current ticket; null after an invalidation. */
    public Object current;

    public TicketRegistry(int kind) {
    }

    public final Ticket next(Object key) {
        long generation = this.generation + 1;
        this.generation = generation;
        Ticket ticket = new Ticket(generation, key);
        this.current = ticket;
        return ticket;
    }

    public final boolean isCurrent(Ticket ticket) {
        return kotlin.jvm.internal.Intrinsics.areEqual(this.current, ticket);
    }
}
