/*
 * No-argument function that opens the main screen on a given tab from the stored context. It takes
 * the intent from SessionManager.buildHomeIntent, which picks task flags from newTask and the kind
 * of context, and returns Unit.
 */
package app.bookshelf;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenMainLambda extends Lambda implements Function0 {

    public final Context context;

    public final int tabIndex;

    public final boolean newTask;

    public OpenMainLambda(int tabIndex, Context context, boolean newTask) {
        super(0);
        this.context = context;
        this.tabIndex = tabIndex;
        this.newTask = newTask;
    }

    @Override
    public final Object invoke() {
        // Touches SessionManager so that its static state is initialised.
        SessionManager sessionManager = SessionManager.instance;
        int tabIndex = this.tabIndex;
        boolean newTask = this.newTask;
        Context context = this.context;
        // The activity is started from the stored context, so that context must still be usable
        // when the function runs.
        context.startActivity(SessionManager.buildHomeIntent(tabIndex, context, newTask));
        return Unit.INSTANCE;
    }
}
