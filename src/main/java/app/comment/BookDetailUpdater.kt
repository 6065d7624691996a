/*
 * Fetches a book's details with the session token and fills the sheet's views from them. It then
 * sets the download button, status text and extra controls from the resolved access state. After
 * the network call, update drops the result if the loading dialog has closed, bookShelfFlow no
 * longer holds this session, or the session is not current. It writes the book into TransportsFlow
 * and the access state into userReadStateFlow for any other code holding the same Refs. On failure
 * it turns statusText into a clickable row showing the network error, with a ButtonClickHandler
 * built from the same views and Ref holders.
 */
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
import app.bookshelf.AppHelper.loadImageWithOssProcessing
import app.bookshelf.AppHelper.resolveAccessState
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref.ObjectRef
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref.BooleanRef
import com.talvatro.erwofm.R

class BookDetailUpdater(
    private val bookId: String,
    private val session: NovelSession,
    private val openLoading: BottomSheetDialog,
    private val bookShelfFlow: ObjectRef<Any?>,
    private val TransportsFlow: ObjectRef<Any?>,
    private val titleText: TextView,
    private val textView: TextView,
    private val activity: FragmentActivity,
    private val billingModeText: TextView,
    private val imageView: ImageView,
    private val userReadStateFlow: ObjectRef<Any?>,
    private val downloadButton: Button,
    private val shelfEntryFlow: ObjectRef<Any?>,
    private val errorText: TextView,
    private val batchDownloadButton: Button,
    private val batchClearButton: Button,
    private val viewModel: OrderViewModel,
    private val vm: ConfigViewModel,
    private val clickHandled: BooleanRef,
    private val previewDownloadFailCallback: (String) -> Unit,
    private val statusText: TextView,
    private val orderNumDialog: ObjectRef<Any?>,
    private val OrderCallback: ObjectRef<Any?>,
    private val dp: Float,
    private val buyResultFlow: ObjectRef<Any?>
) {

    suspend fun update() {
        try {
            // The fetch runs before any UI check, so the sheet may close or be reused while it
            // waits; the guard below catches that.
            val book = NovelApi().getNovelDetail(bookId, session.token)

            // After network: check loading still visible & session valid
            if (!openLoading.isShowing || session != bookShelfFlow.element || !session.isCurrent()) return

            TransportsFlow.element = book
            titleText.text = book.title

            // A null, empty or whitespace-only description falls back to default_description.
            val desc = book.description?.takeIf { !it.isBlank() }
                ?: activity.getString(R.string.default_description)
            textView.text = desc

            // Only billingMode 0 and 1 have their own labels; null or any other value, such as 2,
            // shows app_name.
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
            userReadStateFlow.element = state
            // This is derived from the fresh state, so an UNAVAILABLE result both shows
            // search_error and disables the download button further down.
            val isReadApiError = state == ReaderAccess.UNAVAILABLE

            // The label is chosen by the enum's ordinal. Ordinal 0 shows download_action only when
            // a shelf entry exists and its getReadAt() is above 0; a null entry or a read time of
            // 0 gives na_label. Ordinal 3 and above show error_unknown.
            val downloaded = shelfEntryFlow.element as NovelShelfEntry?
            downloadButton.text = when (state.ordinal) {
                0 -> activity.getString(
                    if (downloaded != null && downloaded.getReadAt() > 0) com.talvatro.erwofm.R.string.download_action else com.talvatro.erwofm.R.string.na_label
                )
                1 -> activity.getString(R.string.login_required)
                2 -> activity.getString(R.string.access_restricted)
                else -> activity.getString(R.string.error_unknown)
            }

            // 0 is View.VISIBLE and 8 is View.GONE. The extra controls appear only for LOGIN or
            // MEMBERSHIP, and every other state removes them from the layout.
            val shouldShow = userReadStateFlow.element == ReaderAccess.LOGIN || userReadStateFlow.element == ReaderAccess.MEMBERSHIP
            val vis = if (shouldShow) 0 else 8
            errorText.visibility = vis
            batchDownloadButton.visibility = vis
            batchClearButton.visibility = vis

            // VIP quantity text
            if (shouldShow) {
                // These calls run each time the extra controls are shown, before errorText gets
                // its prefixed quantity text.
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
                // A pending click that meets a READ result closes the sheet and passes bookId to
                // previewDownloadFailCallback instead of updating the status views. Both branches
                // clear clickHandled, so a pending click is acted on only once.
                clickHandled.element && userReadStateFlow.element == ReaderAccess.READ -> {
                    clickHandled.element = false
                    openLoading.dismiss()
                    previewDownloadFailCallback(bookId)
                }
                else -> {
                    clickHandled.element = false
                    statusText.text = when {
                        // READ, and any state other than UNAVAILABLE, LOGIN or MEMBERSHIP, leaves
                        // the text empty, which hides statusText below.
                        isReadApiError -> activity.getString(R.string.search_error)
                        userReadStateFlow.element == ReaderAccess.LOGIN -> activity.getString(R.string.membership_label)
                        userReadStateFlow.element == ReaderAccess.MEMBERSHIP -> activity.getString(R.string.membership_benefit)
                        else -> ""
                    }
                    // The download button stays disabled only for UNAVAILABLE; every other state
                    // enables it.
                    downloadButton.setEnabled(!isReadApiError)
                    statusText.visibility = if (statusText.text.isBlank()) 8 else 0
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic catch so a cancelled coroutine does not
            // show the network error.
            throw e
        } catch (e: Exception) {
            // A failure is shown only if the same session's sheet is still open; otherwise it is
            // dropped silently.
            if (openLoading.isShowing && session == bookShelfFlow.element && session.isCurrent()) {
                statusText.setText(R.string.search_network_error)
                statusText.setClickable(true)
                // The minimum height is 48 * dp truncated to Int; for example, dp 2.75 gives 132.
                statusText.setMinHeight((48 * dp).toInt())
                statusText.visibility = 0
                // The handler receives every view and Ref this updater uses, so it works on the
                // same sheet state.
                statusText.setOnClickListener(
                    ButtonClickHandler(buyResultFlow, bookShelfFlow, statusText, userReadStateFlow, activity, bookId, openLoading, TransportsFlow, titleText, textView, billingModeText, imageView, downloadButton, shelfEntryFlow, errorText, batchDownloadButton, batchClearButton, viewModel, vm, clickHandled, previewDownloadFailCallback, orderNumDialog, OrderCallback, dp)
                )
            }
        }
    }
}
