/*
 * Keeps the NovelBookItemBinding built in NovelBookAdapter.onCreateViewHolder so binding and
 * onViewRecycled can reach the row's views directly.
 */
package app.adapter;

import com.talvatro.erwofm.databinding.NovelBookItemBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class NovelBookViewHolder extends RecyclerView.ViewHolder {

    public final NovelBookItemBinding binding;

    public NovelBookViewHolder(NovelBookItemBinding binding) {
        super(((ConstraintLayout) binding.getRoot()));
        this.binding = binding;
    }
}
