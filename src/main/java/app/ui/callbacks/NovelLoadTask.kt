/*
 * Opens a novel in the reader in stages. It warms assets, fetches the detail, decides access,
 * downloads and parses the content, then mounts a NovelReaderView and records the opening on the
 * shelf. After each suspending step, isSessionCurrent is checked again, and the function returns
 * silently if this load was superseded. Errors become auth prompts or messages by API code.
 * syncReadingProgress writes the shelf entry under NovelShelf.LOCK.
 */
package app.ui.callbacks

import android.animation.ValueAnimator
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import api.ApiException
import app.bookshelf.AppHelper
import app.bookshelf.NovelSession
import app.bookshelf.NovelShelf
import app.bookshelf.ReaderAccess
import app.bookshelf.loadReadingSettings
import com.talvatro.erwofm.R
import com.talvatro.erwofm.ui.activity.NovelReaderActivity
import com.talvatro.erwofm.ui.view.NovelReaderView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import api.NovelApi
import kotlinx.coroutines.CoroutineScope

suspend fun NovelReaderActivity.loadNovel(requestId: Int, request: NovelSession) {
    try {
        withContext(Dispatchers.IO) { warmAssets() }
        if (!isSessionCurrent(requestId, request)) return

        val api = lazyViewModel.value as NovelApi
        val book = api.getNovelDetail(readNovelId(), request.token)
        if (!isSessionCurrent(requestId, request)) return
        this.book = book

        binding.tvTitle.text = book.title
        binding.tvStatusHint.text = book.description

        // Login and membership stop with a prompt; for membership the prompt flag is true only
        // when the token is blank. Unavailable becomes a 410 error, which the catch shows as
        // removed. Any other state must still have ready content, or it fails with 502.
        when (AppHelper.resolveAccessState(book)) {
            ReaderAccess.LOGIN -> {
                showAuthPrompt(true)
                return
            }
            ReaderAccess.MEMBERSHIP -> {
                showAuthPrompt(request.token.isBlank())
                return
            }
            ReaderAccess.UNAVAILABLE -> throw ApiException(410, getString(R.string.novel_unavailable))
            else -> if (!AppHelper.isContentReady(book)) throw ApiException(502, getString(R.string.novel_download_unprepared))
        }

        // A failed user lookup is treated as a guest rather than failing the load; only
        // cancellation escapes.
        val remoteAccount = try {
            api.getUserInfo(request.token)
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (_: Exception) {
            null
        }
        if (!isSessionCurrent(requestId, request)) return
        // The shelf is opened only when the server account equals the session's local owner.
        // Otherwise loader stays null, a guest warning shows, and favorited becomes false.
        val revalidated = remoteAccount?.takeIf { it == request.localOwner }
        loader = revalidated?.let { NovelShelf(this, it) }
        if (loader == null) showWarning(R.string.novel_download_unavailable_guest)
        val entry = loader?.findEntry(readNovelId())
        favorited = entry?.isSaved() == true
        refreshActionButton()

        // requireNotNull throws IllegalArgumentException when the version is missing, and the
        // catch below shows that exception's message.
        val version = requireNotNull(book.version)
        tabName = "download"
        showState(getString(R.string.novel_downloading), loading = true)
        val bytes = api.getNovelContent(readNovelId(), version, request.token)
        if (!isSessionCurrent(requestId, request)) return
        tabName = "parse"
        showState(getString(R.string.novel_opening), loading = true)
        // The content is produced on Dispatchers.Default by NovelBookLoader, and its result is
        // passed to the renderer below.
        val content = withContext(Dispatchers.Default, NovelBookLoader(book, bytes, this@loadNovel, null) as suspend CoroutineScope.() -> ByteArray)
        if (!isSessionCurrent(requestId, request)) return
        // Access is checked again after parsing. If it is not READ, openBook takes over and no
        // reader view is created.
        if (AppHelper.resolveAccessState(book) != ReaderAccess.READ) {
            openBook()
            return
        }
        val options = com.google.gson.JsonObject()
        options.addProperty("format", book.format)
        // true when system animations are turned off
        options.addProperty("reduceMotion",
            !(if (Build.VERSION.SDK_INT >= 26) ValueAnimator.areAnimatorsEnabled()
            else Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0f) > 0f)
        )
        options.add("settings", loadReadingSettings(this))
        // Without a shelf entry this is null, so the renderer receives no saved position.
        options.add("position", entry?.getPositionForVersion(version))
        val renderer = NovelReaderView(this)
        readerView = renderer
        // The identity check keeps a late callback from an already replaced renderer from removing
        // the current one.
        renderer.setOnRendererGone {
            if (readerView === renderer) {
                readerView = null
                binding.readerContainer.removeView(renderer)
            }
        }
        binding.readerContainer.addView(
            renderer,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        binding.readerContainer.visibility = View.VISIBLE
        binding.statePanel.visibility = View.GONE
        openedAt = System.currentTimeMillis()
        val format = requireNotNull(book.format)
        renderer.loadContent(options, content, format)
        // Progress sync runs in its own lifecycleScope coroutine, so loadNovel returns without
        // waiting for the shelf write.
        lifecycleScope.launch {
            syncReadingProgress(requestId, request, book)
        }
    } catch (err: CancellationException) {
        throw err
    } catch (err: Exception) {
        if (!isSessionCurrent(requestId, request)) return
        val apiCode = (err as? ApiException)?.code
        // For example, the UNAVAILABLE case above throws 410 and lands in the removed branch. A
        // missing version shows its own IllegalArgumentException message, and other exceptions
        // show a generic failure string.
        when (apiCode) {
            401 -> showAuthPrompt(true)
            403 -> showAuthPrompt(request.token.isBlank())
            404, 410 -> showError(getString(R.string.novel_released_removed), true)
            else -> {
                val msg = if (err is ApiException || err is IllegalArgumentException) err.message ?: "" else getString(R.string.novel_open_failed)
                showError(msg, false)
            }
        }
    }
}

/**
 * Records in the shelf that the book was opened now at its current version: book, read time and
 * version are updated, and the stored position stays only when it was saved for that version.
 * Nothing is written in guest mode (no shelf) or once the load is no longer current.
 */
suspend fun NovelReaderActivity.syncReadingProgress(requestId: Int, request: NovelSession, book: com.talvatro.erwofm.network.bean.NovelBook) {
    val shelf = loader ?: return
    val seriesId = book.seriesId ?: return
    if (!isSessionCurrent(requestId, request)) return
    withContext(Dispatchers.IO) {
        // Holding the lock across both the find and the save means no other code synchronizing on
        // NovelShelf.LOCK can change the entry between the read and the write.
        synchronized(NovelShelf.LOCK) {
            // When no entry exists, a new NovelShelfEntry is the base, so a first open creates
            // one.
            val entry = shelf.findEntry(seriesId) ?: app.bookshelf.NovelShelfEntry()
            shelf.saveEntry(
                app.bookshelf.NovelShelfEntry.copy(entry, book, false, System.currentTimeMillis(), book.version, entry.getPositionForVersion(book.version), 2)
            )
        }
    }
}
