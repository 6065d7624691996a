/*
 * A no-argument function object whose invoke runs one of two unrelated jobs, chosen by caseIndex,
 * and reads each job's inputs from the same five untyped slots. With caseIndex 0 it builds Java
 * type attributes from the target constructor's default type and from the raw flag of a Java
 * classifier type, then asks an upper-bound eraser for the erased bound of a type parameter. Any
 * other index waits briefly for a pending JSON result and, if one arrives, saves reading progress
 * through NovelUtilKt, then returns Unit.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes;

import android.content.Context;

import app.bookshelf.NovelSession;
import app.bookshelf.NovelShelf;
import app.bookshelf.NovelUtilKt;

import com.google.gson.JsonObject;
import com.talvatro.erwofm.network.bean.NovelBook;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BookLoadTask extends Lambda implements Function0 {
    /**
     * 0 selects the type-erasure branch of invoke, and any other value selects the progress-saving
     * branch.
     */
    public final int caseIndex;
    /**
     * The five Object fields mean different things in each branch and are cast only inside invoke,
     * so a wrong type fails with ClassCastException when the task runs, not when it is built.
     */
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
        JsonObject detailUi = null;
        switch (this.caseIndex) {
            case 0:
                TypeParameterUpperBoundEraser loginInfo = (TypeParameterUpperBoundEraser) this.source;
                ClassifierDescriptor descriptorRef = ((TypeConstructor) this.target).getDeclarationDescriptor();
                // A constructor with no declaration descriptor gives a null default type, which is
                // passed on as is.
                SimpleType kotlinType = descriptorRef != null ? descriptorRef.getDefaultType() : null;
                JavaTypeAttributes javaTypeAttributes = ((JavaTypeAttributes) this.handler).withDefaultType(kotlinType);
                javaTypeAttributes = javaTypeAttributes.markIsRaw(((JavaClassifierType) this.book).isRaw());
                TypeParameterDescriptor typeParameterDescriptorRef = (TypeParameterDescriptor) this.context;
                return loginInfo.getErasedUpperBound(typeParameterDescriptorRef, javaTypeAttributes);
            default:
                // Waits at most 750 ms; a timeout, an interruption or a failed future is swallowed
                // and leaves detailUi null.
                try {
                    detailUi = (JsonObject) ((CompletableFuture) this.source)
                            .get(750L, TimeUnit.MILLISECONDS);
                } catch (Exception exception) {
                    // ignore
                }
                // Progress is saved only when a JSON object arrived in time; otherwise the task
                // just returns Unit.
                if (detailUi != null) {
                    Object lock = NovelShelf.LOCK;
                    Context context = (Context) this.context;
                    NovelSession novelSession = (NovelSession) this.handler;
                    NovelShelf novelShelf = (NovelShelf) this.target;
                    NovelBook novelBook = (NovelBook) this.book;
                    NovelUtilKt.saveReadingProgress(context, novelSession, novelShelf, novelBook, detailUi);
                }

                return Unit.INSTANCE;
        }
    }
}
