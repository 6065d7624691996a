/*
 * Supplies ViewPager2 pages by calling a stored function with each position and casting its result
 * to a Fragment, over a page count fixed at construction. The activity constructor takes the count
 * and the function from the caller. The fragment constructor always uses four pages built by
 * ClassNameFormatter.INSTANCE. The kind field records which constructor ran, but both branches of
 * each switch behave the same.
 */
package app.api.requests;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ui.ClassNameFormatter;

public final class FragmentTabAdapter extends FragmentStateAdapter {
    public final int kind;
    public final int count;
    public final kotlin.jvm.functions.Function1 creator;

    public FragmentTabAdapter(androidx.fragment.app.FragmentActivity fragmentActivity, int i, kotlin.jvm.functions.Function1 creator) {
        super(fragmentActivity);
        this.kind = 0;
        this.count = i;
        this.creator = creator;
    }

    @Override
    public final Fragment createFragment(int i) {
        switch (this.kind) {
            case 0:
                // The creator must return a Fragment for the position; any other value fails this
                // cast with a ClassCastException.
                return (Fragment) this.creator.invoke(Integer.valueOf(i));
            default:
                return (Fragment) this.creator.invoke(Integer.valueOf(i));
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return this.count;
            default:
                return this.count;
        }
    }

    public FragmentTabAdapter(Fragment fragment) {
        super(fragment);
        this.kind = 1;
        ClassNameFormatter formatter = ClassNameFormatter.INSTANCE;
        this.count = 4;
        this.creator = formatter;
    }
}
