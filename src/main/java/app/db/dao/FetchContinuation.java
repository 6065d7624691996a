/*
 * Holds the resumable state of a suspended WatchTimeRepository.addWatchTime call. On resumption,
 * invokeSuspend stores the result in data, marks stateIndex, and calls addWatchTime again with
 * this object as its continuation.
 */
package app.db.dao;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object spilledObject;
    public String spilledString;
    public kotlinx.coroutines.sync.Mutex mutex;
    public int spilledInt;
    public Object data;
    public final WatchTimeRepository owner;
    public int stateIndex;

    public FetchContinuation(WatchTimeRepository repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.data = result;
        // sign bit marks this continuation as resumed for the state machine
        this.stateIndex |= Integer.MIN_VALUE;
        // Whatever addWatchTime returns, including the COROUTINE_SUSPENDED marker, goes back to
        // the coroutine machinery unchanged.
        return this.owner.addWatchTime(null, 0, null, this);
    }
}
