package app.ui.callbacks;

import com.talvatro.erwofm.ui.activity.ComicReaderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A reference to a no-argument method of its receiver, passed where a () -> Unit retry is wanted.
 * kind picks the method: 2 is ComicReaderActivity.loadDetail().
 */
public final class CommentCallback extends FunctionReferenceImpl implements Function0 {
    public final int kind;

    public CommentCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ((ComicReaderActivity) this.receiver).loadDetail();
        return Unit.INSTANCE;
    }
}
