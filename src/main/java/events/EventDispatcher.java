package events;

import kotlinx.coroutines.Job;

import signals.Event;

/** Receiver of DispatchRunnable kinds 9 (a job to handle) and 12 (an event to handle) on its thread. */
public interface EventDispatcher {
    void handleJob(Job job);

    void handleEvent(Event event);
}
