/*
 * Kotlin no-argument function object that returns a new, empty ArrayList on every invoke. Both
 * shared instances behave the same, because both kind branches build an ArrayList.
 */
package app.collect;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import java.util.ArrayList;

public final class ListFactory extends Lambda implements Function0 {

    public static final ListFactory ARRAY_LIST_FACTORY = new ListFactory(0, 0);
    public static final ListFactory COPY_LIST_FACTORY = new ListFactory(0, 1);

    public final int kind;

    /**
     * arity goes to Kotlin's Lambda base; 0 matches Function0.
     */
    public ListFactory(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new ArrayList();
            default:
                return new ArrayList();
        }
    }

}
