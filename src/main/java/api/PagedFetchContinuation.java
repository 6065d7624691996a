/*
 * Continuation for NovelApi.searchNovels. On resume it stores the result, sets the sign bit of
 * label, and calls searchNovels again with placeholder arguments and itself as the continuation
 * holding the saved state.
 */
package api;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagedFetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final NovelApi novelApi;

    public PagedFetchContinuation(NovelApi novelApi, Continuation completion) {
        super(completion);
        this.novelApi = novelApi;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.novelApi.searchNovels(null, 0, null, this);
    }
}
