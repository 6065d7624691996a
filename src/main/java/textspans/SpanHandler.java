package textspans;

/**
 * Marker supertype of the merged app.calendar.style.PayEventReporter; none of its methods could be
 * tied to it.
 */
public interface SpanHandler {
}
