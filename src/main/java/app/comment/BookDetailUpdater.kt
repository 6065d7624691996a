package app.comment

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import api.NovelApi
import app.api.requests.ConfigViewModel
import app.api.requests.OrderViewModel
import app.bookshelf.NovelSession
import app.bookshelf.NovelShelfEntry
import app.bookshelf.ReaderAccess
import app.bookshelf.loadImageWithOssProcessing
import app.bookshelf.resolveAccessState
import app.dispatch.DialogHandle
import app.value.DataResult
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref.BooleanRef

class BookDetailUpdater(
    private val bookId: String,
    private val session: NovelSession,
    private val openLoading: DialogHandle,
    private val bookShelfFlow: DataResult,
    private val TransportsFlow: DataResult,
    private val titleText: TextView,
    private val textView: TextView,
    private val activity: FragmentActivity,
    private val billingModeText: TextView,
    private val imageView: ImageView,
    private val userReadStateFlow: DataResult,
    private val downloadButton: Button,
    private val shelfEntryFlow: DataResult,
    private val errorText: TextView,
    private val batchDownloadButton: Button,
    private val batchClearButton: Button,
    private val viewModel: OrderViewModel,
    private val vm: ConfigViewModel,
    private val clickHandled: BooleanRef,
    private val previewDownloadFailCallback: (String) -> Unit,
    private val statusText: TextView,
    private val orderNumDialog: DataResult,
    private val OrderCallback: DataResult,
    private val dp: Float,
    private val buyResultFlow: DataResult
) {

    /**
     * Loads the book detail and fills the flows and views. Results are dropped if the loading
     * dialog was closed or the session was replaced while the request ran.
     */
    suspend fun update() {
        try {
            val book = NovelApi().getNovelDetail(bookId, session.key)

            // After network: check loading still visible & session valid
            if (!openLoading.isShowing || session != bookShelfFlow.value || !session.isCurrent()) return

            TransportsFlow.value = book
            titleText.text = book.title

            // A null, empty or whitespace-only description falls back to the default text.
            val desc = book.description?.takeIf { !it.isBlank() }
                ?: activity.getString(R.string.default_description)
            textView.text = desc

            // Only billingMode 0 and 1 have their own labels; null or any other value shows the
            // app name.
            billingModeText.text = activity.getString(
                when {
                    book.billingMode != null && book.billingMode == 0 -> R.string.book_list_access_label
                    book.billingMode != null && book.billingMode == 1 -> R.string.price_on_app
                    else -> R.string.app_name
                }
            )

            // Load cover image
            loadImageWithOssProcessing(activity, imageView, book.coverUrl, 8)

            // Determine access state and update UI
            val state = resolveAccessState(book)
            userReadStateFlow.value = state
            val isReadApiError = state == ReaderAccess.UNAVAILABLE

            // The shelf entry may be null when the book has no entry; the ordinal-0 label then
            // falls back to na_label.
            val downloaded = shelfEntryFlow.value as NovelShelfEntry?
            downloadButton.text = when (state.ordinal) {
                0 -> activity.getString(
                    if (downloaded != null && downloaded.getReadAt() > 0) app.bookshelf.R.string.download_action else app.bookshelf.R.string.na_label
                )
                1 -> activity.getString(R.string.login_required)
                2 -> activity.getString(R.string.access_restricted)
                else -> activity.getString(R.string.error_unknown)
            }

            val shouldShow = userReadStateFlow.value == ReaderAccess.LOGIN || userReadStateFlow.value == ReaderAccess.MEMBERSHIP
            // 0 and 8 are View.VISIBLE and View.GONE.
            val vis = if (shouldShow) 0 else 8
            errorText.visibility = vis
            batchDownloadButton.visibility = vis
            batchClearButton.visibility = vis

            // VIP quantity text
            if (shouldShow) {
                // The order data and quantity text are only needed for the LOGIN and MEMBERSHIP
                // states.
                viewModel.refresh()
                vm.saveConfigValue("give_vip_num")
                PurchaseDialogs.setPrefixedQuantityText(
                    errorText,
                    orderNumDialog,
                    OrderCallback,
                    activity
                )
            }

            when {
                // A pending click that now resolves to READ is consumed here. The loader closes
                // and the callback runs instead of showing status text.
                clickHandled.element && userReadStateFlow.value == ReaderAccess.READ -> {
                    clickHandled.element = false
                    openLoading.dismiss()
                    previewDownloadFailCallback(bookId)
                }
                else -> {
                    // The flag is cleared on both branches, so a click is acted on at most once.
                    clickHandled.element = false
                    statusText.text = when {
                        isReadApiError -> activity.getString(R.string.search_error)
                        userReadStateFlow.value == ReaderAccess.LOGIN -> activity.getString(R.string.membership_label)
                        userReadStateFlow.value == ReaderAccess.MEMBERSHIP -> activity.getString(R.string.membership_benefit)
                        else -> ""
                    }
                    downloadButton.setEnabled(!isReadApiError)
                    // An empty status, as in the READ case, collapses the view.
                    statusText.visibility = if (statusText.text.isBlank()) 8 else 0
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the coroutine is not shown as a network error.
            throw e
        } catch (e: Exception) {
            // This is the same guard as the success path, so a stale request never writes the
            // error UI.
            if (openLoading.isShowing && session == bookShelfFlow.value && session.isCurrent()) {
                statusText.setText(R.string.search_network_error)
                statusText.setClickable(true)
                // Gives the retry text a 48dp touch height; for example, dp 2.0 gives 96 px.
                statusText.setMinHeight((48 * dp).toInt())
                statusText.visibility = 0
                // Tapping the error hands the same state to ButtonClickHandler.
                statusText.setOnClickListener(
                    ButtonClickHandler(buyResultFlow, bookShelfFlow, statusText, userReadStateFlow, activity, bookId, openLoading, TransportsFlow, titleText, textView, billingModeText, imageView, downloadButton, shelfEntryFlow, errorText, batchDownloadButton, batchClearButton, viewModel, vm, clickHandled, previewDownloadFailCallback, orderNumDialog, OrderCallback, dp)
                )
            }
        }
    }
}
