package app.types;

import B5.G_2;
import B5.N_2;
import B5.T_2;

import L4.f0_2;
import L4.i;

import R4.q_2;

import android.content.Context;

import app.bookshelf.NovelSession;
import app.bookshelf.NovelShelf;
import app.bookshelf.NovelUtilKt;

import com.google.gson.o_2;
import com.talvatro.erwofm.network.bean.NovelBook;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Field meanings depend on caseIndex: 0 builds type attributes, any other value saves reading
 * progress.
 */
public final class BookLoadTask extends Lambda implements Function0 {
    public final int caseIndex;
    public final Object source;
    public final Object context;
    public final Object handler;
    public final Object target;
    public final Object book;

    public BookLoadTask(Object source, Object context, Object handler, Object target, Object book, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.source = source;
        this.context = context;
        this.handler = handler;
        this.target = target;
        this.book = book;
    }

    @Override
    public final Object invoke() {
        o_2 detailUi = null;
        switch (this.caseIndex) {
            case 0:
                N_2 loginInfo = (N_2) ((N_2) this.source).e;
                i descriptorRef = ((T_2) this.target).o();
                G_2 kotlinType = descriptorRef != null ? descriptorRef.k() : null;
                // Mask 31 leaves bit 32 clear, so only defaultType is replaced, possibly with
                // null.
                JavaTypeAttributes javaTypeAttributes = JavaTypeAttributes.copy$default((JavaTypeAttributes) this.handler, null, false, null, kotlinType, 31);
                // Mask 59 leaves bit 4 clear, so only isRaw changes.
                javaTypeAttributes = JavaTypeAttributes.copy$default(javaTypeAttributes, null, ((q_2) (b5.i) this.book).d(), null, null, 59);
                f0_2 typeParameterDescriptorRef = (f0_2) this.context;
                return loginInfo.t(typeParameterDescriptorRef, javaTypeAttributes);
            default:
                // Waits at most 750 ms; a timeout, interruption, failure or bad cast leaves
                // detailUi null and skips saving.
                try {
                    detailUi = (o_2) ((CompletableFuture) this.source)
                            .get(750L, TimeUnit.MILLISECONDS);
                } catch (Exception exception) {
                    // ignore
                }
                if (detailUi != null) {
                    Object lock = NovelShelf.LOCK;
                    Context context = (Context) this.context;
                    NovelSession novelSession = (NovelSession) this.handler;
                    NovelShelf novelShelf = (NovelShelf) this.target;
                    NovelBook novelBook = (NovelBook) this.book;
                    NovelUtilKt.saveReadingProgress(context, novelSession, novelShelf, novelBook, detailUi);
                }

                // Returns Unit whether or not progress was saved.
                return Unit.INSTANCE;
        }
    }
}
