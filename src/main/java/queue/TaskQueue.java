package queue;

/**
 * The queue a DispatchRunnable kind 13 worker drains: nextTask() hands out the next queued task or
 * null when none is left; after 16 tasks in a row the worker yields to dispatcher when it asks for
 * a dispatch.
 */
public interface TaskQueue {
    Runnable nextTask();

    Dispatcher getDispatcher();

    interface Dispatcher {
        boolean shouldDispatch();

        void dispatch(TaskQueue queue, Runnable worker);
    }
}
