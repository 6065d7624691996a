package app.bookshelf;

/**
 * Hands out request tickets: each a(key) starts a new generation and makes its ticket the current
 * one, so a result is applied only while g(ticket) still accepts the ticket it was started with.
 */
public final class TicketRegistry {
    /** Generation of the newest ticket. */
    public long b;
    /** The current ticket; null after an invalidation. */
    public Object c;

    public TicketRegistry(int kind) {
    }

    public final Ticket a(Object key) {
        long generation = this.b + 1;
        this.b = generation;
        Ticket ticket = new Ticket(generation, key);
        this.c = ticket;
        return ticket;
    }

    public final boolean g(Ticket ticket) {
        return kotlin.jvm.internal.Intrinsics.areEqual(this.c, ticket);
    }
}
