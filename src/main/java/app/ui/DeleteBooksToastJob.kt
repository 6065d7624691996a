/*
 * Removes one book on the IO dispatcher, then refreshes the catalog and shows a toast when the
 * removal did not succeed; DeleteBooksToastJob wraps it as a coroutine block.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.bean.NovelBook
import app.bookshelf.NovelSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun deleteBookWithToast(
    session: NovelSession,
    fragment: NovelCatalogFragment,
    context: Context,
    item: NovelBook
) {
    // checkBookCollected returns false on a failed removal, a stale session or an error, so
    // isCollected is false in all those cases.
    val isCollected = withContext(Dispatchers.IO) {
        checkBookCollected(context, session, item)
    }
    // Nothing is shown if the session changed or the view was destroyed while the IO work ran.
    if (session.isCurrent() && fragment.viewBinding != null) {
        fragment.refreshBooks()
        if (!isCollected) {
            Toast.makeText(context, R.string.tips_favorited, Toast.LENGTH_SHORT).show()
        }
    }
}

/** deleteBookWithToast as a coroutine block (DialogButtonClickListener kind 0). */
class DeleteBooksToastJob(
    val session: NovelSession,
    val fragment: NovelCatalogFragment,
    val context: Context,
    val item: NovelBook,
    completion: kotlin.coroutines.Continuation<*>?
) : (kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>) -> Any? {
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, completion: kotlin.coroutines.Continuation<Unit>): Any? =
        suspend { deleteBookWithToast(session, fragment, context, item) }.startCoroutineUninterceptedOrReturn(completion)
}
