/*
 * Holds the resumable state of a suspended WatchTimeRepository.flushTodayWatchTime call. On
 * resumption, invokeSuspend stores the result in data, marks stateIndex, and calls
 * flushTodayWatchTime again with this object as the continuation.
 */
package app.db.dao;

public final class LookupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Nothing in this class reads or writes these spilled fields.
     */
    public WatchTimeRepository spilledRepository;
    public String spilledString;
    public String spilledSecondString;
    public int spilledInt;
    public Object data;
    public final WatchTimeRepository owner;
    public int stateIndex;

    public LookupContinuation(WatchTimeRepository repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.data = result;
        // sign bit marks this continuation as resumed for the state machine
        this.stateIndex |= Integer.MIN_VALUE;
        return this.owner.flushTodayWatchTime(null, this);
    }
}
