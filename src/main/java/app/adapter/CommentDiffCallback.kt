package app.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.bookshelf.ListEntry

/** Rows are the same row when their keys match, and unchanged when they are equal. */
object CommentDiffCallback : DiffUtil.ItemCallback<ListEntry>() {
    override fun areItemsTheSame(oldItem: ListEntry, newItem: ListEntry) = oldItem.key() == newItem.key()

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ListEntry, newItem: ListEntry) = oldItem == newItem
}
