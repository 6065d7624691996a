/*
 * Continuation for NovelApi.getNovelDetail. On resume it stores the result, sets the sign bit of
 * label, and calls getNovelDetail again with null arguments and itself as the continuation holding
 * the saved state.
 */
package api;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final NovelApi novelApi;

    public FetchContinuation(NovelApi novelApi, Continuation completion) {
        super(completion);
        this.novelApi = novelApi;
    }

    @Override
    public final  Object invokeSuspend(final Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return this.novelApi.getNovelDetail(null, null, this);
    }
}
