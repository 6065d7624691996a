/*
 * Two callbacks for ListFragment, chosen by kind. Kind 0 removes the holder's footer and replaces
 * the adapter contents with the loaded list. Any other kind leaves the list as it is and has the
 * holder show its load state.
 */
package app.ui;

import java.util.List;

import app.overlay.ComponentHolder;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SeriesCallback extends Lambda implements Function1 {
    public final int kind;
    public final ListFragment fragment;

    public SeriesCallback(ListFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                ListFragment listFragment = this.fragment;
                ComponentHolder componentHolder = listFragment.getHolder();
                if (componentHolder != null) {
                    componentHolder.removeFooter();
                }
                // A null list is shown as empty rather than passed to the adapter.
                listFragment.adapter.setList(list != null ? list : EmptyList.INSTANCE);
                return Unit.INSTANCE;
            default:
                ComponentHolder componentHolder2 = this.fragment.getHolder();
                if (componentHolder2 != null) {
                    // Failure changes only the holder; the rows already shown stay.
                    componentHolder2.updateLoadMore();
                }
                return Unit.INSTANCE;
        }
    }
}
