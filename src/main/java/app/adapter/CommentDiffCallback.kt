package app.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.bookshelf.CommentItem
import app.bookshelf.ListEntry

/**
 * Rows are the same row when their keys match, and unchanged when they are equal. A comment row is
 * always bound again: a like changes its CommentListBean in place, so old and new rows hold the same bean.
 */
object CommentDiffCallback : DiffUtil.ItemCallback<ListEntry>() {
    override fun areItemsTheSame(oldItem: ListEntry, newItem: ListEntry) = oldItem.key() == newItem.key()

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ListEntry, newItem: ListEntry) = oldItem !is CommentItem && oldItem == newItem

    /** MessageAdapter's rows: the same message by messageId, unchanged when equal. */
    @JvmField
    val MESSAGE: DiffUtil.ItemCallback<com.talvatro.erwofm.network.bean.MyMessageBean> =
        object : DiffUtil.ItemCallback<com.talvatro.erwofm.network.bean.MyMessageBean>() {
            override fun areItemsTheSame(oldItem: com.talvatro.erwofm.network.bean.MyMessageBean, newItem: com.talvatro.erwofm.network.bean.MyMessageBean) =
                oldItem.messageId == newItem.messageId

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: com.talvatro.erwofm.network.bean.MyMessageBean, newItem: com.talvatro.erwofm.network.bean.MyMessageBean) =
                oldItem == newItem
        }

    /** NovelBookAdapter's rows: the same book by seriesId, unchanged when equal. */
    @JvmField
    val NOVEL_BOOK: DiffUtil.ItemCallback<com.talvatro.erwofm.network.bean.NovelBook> =
        object : DiffUtil.ItemCallback<com.talvatro.erwofm.network.bean.NovelBook>() {
            override fun areItemsTheSame(oldItem: com.talvatro.erwofm.network.bean.NovelBook, newItem: com.talvatro.erwofm.network.bean.NovelBook) =
                oldItem.seriesId == newItem.seriesId

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: com.talvatro.erwofm.network.bean.NovelBook, newItem: com.talvatro.erwofm.network.bean.NovelBook) =
                oldItem == newItem
        }
}
