package task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background tasks on a shared thread pool.
 */
public final class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
