package signals;

/** An event handed to an events.EventDispatcher (DispatchRunnable kind 12). */
public interface Event {
}
