/*
 * One-argument function that returns its string argument prefixed with "(raw) "; rawPrefixer is a
 * shared instance of arity 1.
 */
package app.types;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RawPrefixFunction extends Lambda implements Function1 {
    public static final RawPrefixFunction rawPrefixer = new RawPrefixFunction(1);

    public RawPrefixFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        // A null argument throws here; otherwise "List" becomes "(raw) List".
        Intrinsics.checkNotNullParameter(text, "it");
        return "(raw) ".concat(text);
    }

}
