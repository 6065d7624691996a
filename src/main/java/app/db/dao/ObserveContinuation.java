/*
 * Holds the resumable state of a suspended WatchTimeRepository.queryTodayWatchTime call. On
 * resumption, invokeSuspend stores the result, marks stateIndex, and calls queryTodayWatchTime
 * again with this object as the continuation.
 */
package app.db.dao;

public final class ObserveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * This class never reads or writes spilledObject or mutex itself.
     */
    public Object spilledObject;
    public kotlinx.coroutines.sync.Mutex mutex;
    public Object data;
    public final WatchTimeRepository owner;
    public int stateIndex;

    public ObserveContinuation(WatchTimeRepository repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.data = result;
        // sign bit marks this continuation as resumed for the state machine
        this.stateIndex |= Integer.MIN_VALUE;
        return this.owner.queryTodayWatchTime(null, this);
    }
}
