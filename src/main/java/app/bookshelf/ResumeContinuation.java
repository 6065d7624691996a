/*
 * Continuation that carries AppHelper.mergeWatchProgress across suspension points, keeping its
 * intermediate list and state between resumptions.
 */
package app.bookshelf;

import java.util.List;

public final class ResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public List collected;
    public int state;
    public final AppHelper this$0;
    public Object result;

    public ResumeContinuation(AppHelper appHelper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = appHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resumption, so mergeWatchProgress continues
        // from its saved state instead of starting over.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.mergeWatchProgress(null, this);
    }
}
