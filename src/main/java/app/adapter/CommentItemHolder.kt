package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.overlay.GuideOverlay
import core.ListBinding
import databinding.ExpandBinding

/** Comment row of [CommentAdapter2]; [owner] is the adapter its click listeners report to. */
class CommentItemHolder(@JvmField val owner: CommentAdapter2, @JvmField val binding: GuideOverlay) :
    RecyclerView.ViewHolder(binding.root)

/** Expand / load-more / collapse row of [CommentAdapter2]. */
class ExpandHolder(@JvmField val owner: CommentAdapter2, @JvmField val binding: ExpandBinding) :
    RecyclerView.ViewHolder(binding.root)

/** Footer row of [CommentAdapter2]: spinner and state text. */
class LoadingHolder(@JvmField val owner: CommentAdapter2, @JvmField val binding: ListBinding) :
    RecyclerView.ViewHolder(binding.root)
