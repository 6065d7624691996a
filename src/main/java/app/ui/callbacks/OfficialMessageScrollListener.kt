package app.ui.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvatro.erwofm.ui.activity.OfficialMessagesActivity

/**
 * Loads the next page of the message list once it is scrolled down to its last row. kind is the
 * role number the screen passes (1, the message list); it has no other role.
 */
class OfficialMessageScrollListener(val kind: Int, val owner: OfficialMessagesActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        if (layoutManager.findLastVisibleItemPosition() < owner.adapter.itemCount - 1) return
        // Nothing while a request runs, after a failed one (the screen offers a retry), or once
        // every message the server counts is shown.
        if (owner.loading || owner.loadFailed || owner.messages.size >= owner.totalMessages) return
        owner.loadMessages(false)
    }
}
