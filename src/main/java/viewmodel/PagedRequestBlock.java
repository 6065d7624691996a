package viewmodel;

import app.api.requests.ListRequest;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The request of one list page: ListRequest of the given kind (6 = cd-key exchange history) with
 * the page's parameters. The continuation slot is the suspend block's completion, null here.
 */
public final class PagedRequestBlock implements Function1<Continuation<Object>, Object> {
    public final Map<String, String> params;
    public final int kind;

    public PagedRequestBlock(Map<String, String> params, Continuation<?> completion, int kind) {
        this.params = params;
        this.kind = kind;
    }

    @Override
    public Object invoke(Continuation<Object> continuation) {
        return new ListRequest(params, kind).run(continuation);
    }
}
