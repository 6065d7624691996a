/*
 * Changes the bookshelf state of the NovelBook held in TransportsFlow and then refreshes the open
 * bottom sheet with the result. The suspend update calls BookshelfRepository.setBookshelfState and
 * treats a false result as a failure. On success it updates the owned status and relabels the
 * download button. Any UI change requires that bookShelfFlow still holds this session, so a sheet
 * reopened for another session is left untouched.
 */
package app.comment

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.bookshelf.BookshelfRepository
import app.bookshelf.NovelSession
import app.bookshelf.showToast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvatro.erwofm.R
import kotlin.jvm.internal.Ref
import com.talvatro.erwofm.network.bean.NovelBook
import java.util.concurrent.CancellationException

class ActionStateUpdater(
    private val activity: FragmentActivity,
    private val session: NovelSession,
    private val TransportsFlow: Ref.ObjectRef<Any?>,
    private val isAddToBookshelf: Boolean,
    private val bookShelfFlow: Ref.ObjectRef<Any?>,
    private val openLoading: BottomSheetDialog,
    private val downloadButton: Button,
    private val shelfEntryFlow: Ref.ObjectRef<Any?>,
    private val statusText: TextView,
    private val bookId: String
) {

    suspend fun update() {
        try {
            val applicationContext = activity.getApplicationContext()
            // TransportsFlow must already hold a NovelBook; a null or other value makes this cast
            // throw, and the generic catch below turns that into the error toast.
            val book = TransportsFlow.element as NovelBook
            val required = BookshelfRepository.setBookshelfState(applicationContext, session, book, isAddToBookshelf) as Boolean
            if (!required) {
                // Turning a false result into an exception sends it down the same failure path as
                // a thrown error, so the user gets the download_error toast.
                throw IllegalStateException("Check failed.")
            }

            // Only update the owned status when the session still matches and the dialog is visible
            if (session == bookShelfFlow.element && session.isCurrent() && openLoading.isShowing) {
                PurchaseDialogs.updateOwnedStatus(shelfEntryFlow, bookShelfFlow, statusText, activity, bookId)
                downloadButton.text = activity.getString(
                    if (isAddToBookshelf) R.string.bookshelf_added else R.string.processing_info
                )
            }
        } catch (e: CancellationException) {
            // Coroutine cancellation is rethrown so it is not reported to the user as a download
            // error.
            throw e
        } catch (e: Exception) {
            if (session.isCurrent()) {
                showToast(activity.getString(R.string.download_error))
            }
        } finally {
            // This runs after both success and failure, but only while the same session's sheet is
            // still showing.
            if (openLoading.isShowing && session == bookShelfFlow.element) {
                downloadButton.setEnabled(true)
            }
        }
    }
}
