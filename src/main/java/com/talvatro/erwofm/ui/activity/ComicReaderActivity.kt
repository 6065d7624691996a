/*
 * Shows a comic one page image at a time: each page is downloaded by URL and shown in a zoomable
 * subsampling view, and the reader's position is remembered. initViews reads the news id and
 * records the signed-in user id and session version. loadPage clears the previous download,
 * increases generation and starts a new one; its callbacks carry that generation, so late results
 * from older loads are ignored. saveReadingProgress runs before each page change, on pause and
 * when state is saved, storing page index, centre and zoom relative to the image's displayed size.
 * Loads and saves check isSessionValid first, and onResume closes the screen once the session no
 * longer matches.
 */
package com.talvatro.erwofm.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import appcontext.AppContextHolder
import app.ui.callbacks.ComicImageEventListener
import app.ui.callbacks.ComicPageImageTarget
import app.ui.callbacks.ComicReaderClickListener
import app.ui.callbacks.ComicReaderLambda
import app.ui.callbacks.ComicReaderObserver
import app.ui.callbacks.ComicReaderStateListener
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.material.button.MaterialButton
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity
import com.talvatro.erwofm.network.bean.NewsBean
import app.databinding.ComicReaderBinding
import java.io.File
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import app.compat2.ObserverWrapper
import app.bookshelf.ActionClickListener
import app.bookshelf.ComicShelfEntry
import app.bookshelf.copy
import app.bookshelf.SessionManager
import app.dispatch.MultiCallback
import storage.ReadingProgressStore
import core.ReflowTask
import app.api.requests.NewsViewModel
import app.api.requests.VisibilityScope

class ComicReaderActivity : BaseActivity() {
    lateinit var binding: ComicReaderBinding
    val viewModelLazy = lazy(ComicReaderLambda(1, this))
    @JvmField
    var newsId = 0L
    /**
     * userId and sessionStamp are recorded once in initViews, and isSessionValid compares them
     * with the current values before any load or save.
     */
    var userId = ""
    var sessionStamp = 0L
    /**
     * Built in initViews once userId is known; as a lateinit property it must not be read before
     * that.
     */
    lateinit var store: ReadingProgressStore
    @JvmField
    var news: NewsBean? = null
    @JvmField
    var pageUrls: List<String> = emptyList()
    @JvmField
    var pageIndex = 0
    // True once the current page image has finished loading.
    @JvmField
    var pageReady = false
    // Bumped on every page load so that callbacks of older loads are ignored.
    @JvmField
    var generation = 0
    /**
     * Target of the latest download, kept so that the next loadPage or onDestroy can clear it in
     * Glide.
     */
    var imageTarget: ComicPageImageTarget? = null
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posted by scheduleAutoHide and removed before each page load, on pause and on destroy, so it
     * does not fire for a page or activity that is gone.
     */
    val autoHideRunnable = ReflowTask(17, this)
    @JvmField
    val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallback(7, this) as ActivityResultCallback<ActivityResult>)

    /**
     * The lazy delegate creates its value only on first access, so all observers and loads in this
     * activity share one view model instance.
     */
    val viewModel: NewsViewModel
        get() = viewModelLazy.value as NewsViewModel

    /**
     * Looks up the required views in order, storing each id in missingId before its lookup, so a
     * null result falls through to the throw with the id of the first missing view. The binding is
     * built and the root returned only when all lookups succeed.
     */
    override fun getContentView(): View {
        applyStatusBarStyle(true)
        val view = layoutInflater.inflate(R.layout.comic_reader, null, false)
        var missingId = R.id.btn_back
        val btnBack = view.findViewById<View>(R.id.btn_back) as ImageButton?
        if (btnBack != null) {
            missingId = R.id.btn_comic_collect
            val btnCollect = view.findViewById<View>(R.id.btn_comic_collect) as MaterialButton?
            if (btnCollect != null) {
                missingId = R.id.btn_share
                val btnShare = view.findViewById<View>(R.id.btn_share) as MaterialButton?
                if (btnShare != null) {
                    missingId = R.id.btn_like
                    val btnLike = view.findViewById<View>(R.id.btn_like) as MaterialButton?
                    if (btnLike != null) {
                        missingId = R.id.btn_next
                        val btnNext = view.findViewById<View>(R.id.btn_next) as MaterialButton?
                        if (btnNext != null) {
                            missingId = R.id.page_indicator
                            val pageIndicator = view.findViewById<View>(R.id.page_indicator) as MaterialButton?
                            if (pageIndicator != null) {
                                missingId = R.id.btn_prev
                                val btnPrev = view.findViewById<View>(R.id.btn_prev) as MaterialButton?
                                if (btnPrev != null) {
                                    missingId = R.id.btn_retry
                                    val btnRetry = view.findViewById<View>(R.id.btn_retry) as MaterialButton?
                                    if (btnRetry != null) {
                                        missingId = R.id.comic_page_image
                                        val comicImage =
                                            view.findViewById<View>(R.id.comic_page_image) as SubsamplingScaleImageView?
                                        if (comicImage != null) {
                                            missingId = R.id.progress
                                            val progress = view.findViewById<View>(R.id.progress) as ProgressBar?
                                            if (progress != null) {
                                                missingId = R.id.linear_layout_comic_reader
                                                val readerControls =
                                                    view.findViewById<View>(R.id.linear_layout_comic_reader) as LinearLayout?
                                                if (readerControls != null) {
                                                    // The inflated root must itself be a LinearLayout;
                                                    // it is passed to the binding twice, once as the
                                                    // root and once as readerRoot.
                                                    val readerRoot = view as LinearLayout
                                                    missingId = R.id.linear_layout_comic_reader_2
                                                    val readerState =
                                                        view.findViewById<View>(R.id.linear_layout_comic_reader_2) as LinearLayout?
                                                    if (readerState != null) {
                                                        missingId = R.id.tv_description
                                                        val titleText =
                                                            view.findViewById<View>(R.id.tv_description) as TextView?
                                                        if (titleText != null) {
                                                            missingId = R.id.tv_message
                                                            val readerMessage =
                                                                view.findViewById<View>(R.id.tv_message) as TextView?
                                                            if (readerMessage != null) {
                                                                missingId = R.id.text2
                                                                val infoText =
                                                                    view.findViewById<View>(R.id.text2) as TextView?
                                                                if (infoText != null) {
                                                                    binding = ComicReaderBinding(readerRoot, btnBack,
                                                                        btnCollect, btnShare, btnLike, btnNext,
                                                                        pageIndicator, btnPrev, btnRetry, comicImage,
                                                                        progress, readerControls, readerRoot,
                                                                        readerState, titleText, readerMessage,
                                                                        infoText)
                                                                    return readerRoot
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds that view's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListeners() {
        viewModel.likeResult.observe(this, ObserverWrapper(4, ComicReaderObserver(0, this)))
        viewModel.followResult.observe(this, ObserverWrapper(4, ComicReaderObserver(1, this)))
        viewModel.followingState.observe(this, ObserverWrapper(4, ComicReaderObserver(2, this)))
    }

    override fun initViews() {
        // A missing extra gives 0, which the check below treats as invalid.
        newsId = intent.getLongExtra("comic_news_id", 0L)
        var currentUserId = ""
        // The id stays empty when signed out. isSessionValid repeats this exact lookup, so both
        // must read the same preference file and key.
        if (SessionManager.isLoggedIn()) {
            currentUserId = AppContextHolder.getApplication().applicationContext.let { it.getSharedPreferences("tianjv_" + it.packageName, 0) }
                .getString("useId", "")!!
        }
        userId = currentUserId
        sessionStamp = SessionManager.sessionVersion.get()
        store = ReadingProgressStore(userId, 3)
        // A non-positive id closes the screen before any listener, inset or load is set up.
        if (newsId <= 0L) {
            finish()
            return
        }

        setupEdgeToEdge()
        setLightStatusBarIcons(true)
        applyWindowInsets(binding.readerRoot)

        binding.btnBack.setOnClickListener(ComicReaderClickListener(0, this))
        binding.btnPrev.setOnClickListener(ComicReaderClickListener(1, this))
        binding.btnNext.setOnClickListener(ComicReaderClickListener(2, this))
        binding.pageIndicator.setOnClickListener(ComicReaderClickListener(3, this))
        binding.btnCollect.setOnClickListener(ComicReaderClickListener(4, this))
        binding.btnLike.setOnClickListener(ComicReaderClickListener(5, this))
        binding.btnShare.setOnClickListener(ComicReaderClickListener(6, this))
        binding.comicImage.setMinimumScaleType(3)
        binding.comicImage.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF)
        binding.comicImage.setMaxTileSize(1024)
        binding.comicImage.setOnStateChangedListener(ComicReaderStateListener(this))
        // Runs before news is known, so the controls row starts hidden and collect starts
        // disabled.
        updateControls()
        showReaderState(getString(R.string.comic_loading), true)
        // The detail is requested only when the view model holds none, or holds one for a
        // different comic.
        val current = viewModel.likeResult.value as NewsBean?
        if (current == null || current.newsId != newsId) {
            showReaderState(getString(R.string.comic_loading), true)
            viewModel.loadDetail(newsId, VisibilityScope.None)
        }
    }

    /**
     * Always makes the overlay visible; the spinner shows only when progress is true, and the
     * retry button only when a retry action is given. The retry listener is replaced on every
     * call, so an earlier action is dropped.
     */
    fun showReaderState(message: String, progress: Boolean = false, retry: (() -> Any?)? = null) {
        binding.readerState.visibility = View.VISIBLE
        binding.progress.visibility = if (progress) View.VISIBLE else View.GONE
        binding.readerMessage.text = message
        binding.btnRetry.visibility = if (retry == null) View.GONE else View.VISIBLE
        binding.btnRetry.setOnClickListener(ActionClickListener(1, retry))
    }

    /**
     * Ignores indices outside pageUrls and stale sessions. Both the image listener and the Glide
     * target keep loadGeneration, so a download that has been replaced no longer matches
     * generation. For example, tapping next twice quickly starts loads 4 and 5; a late failure
     * from load 4 is then ignored by onPageLoadFailed.
     */
    fun loadPage(index: Int, entry: ComicShelfEntry?) {
        if (index < 0 || index >= pageUrls.size || !isSessionValid()) return
        // Must run before pageReady is cleared and pageIndex changes; otherwise the save would
        // return early or store the new index with the old page's centre.
        saveReadingProgress()
        mainHandler.removeCallbacks(autoHideRunnable)
        pageReady = false
        generation++
        val loadGeneration = generation
        val oldTarget = imageTarget
        if (oldTarget != null) {
            // Clearing the old target cancels its pending download, so it cannot deliver a file
            // into this screen.
            Glide.with(this).clear(oldTarget)
        }
        // Recycling releases the previous page's image before the new one arrives.
        binding.comicImage.recycle()
        binding.comicImage.setMinScale(0.0f)
        binding.comicImage.setMaxScale(5.0f)
        pageIndex = index
        updateControls()
        // The page number shown is one-based.
        showReaderState(getString(R.string.comic_loading_page, index + 1), true)

        binding.comicImage.setOnImageEventListener(ComicImageEventListener(loadGeneration, this, entry))

        val target = ComicPageImageTarget(loadGeneration, this)
        imageTarget = target
        val request = Glide.with(this).downloadOnly().load(pageUrls[index])
        // The HTTP fetch uses a 20000 ms timeout.
        val builder = request.set(HttpGlideUrlLoader.TIMEOUT, 20000)
        // downloadOnly delivers the cached File, so the target is typed as Target<File>.
        builder.into(target as com.bumptech.glide.request.target.Target<File>)
    }

    /**
     * Saves only when a page is fully loaded, the comic detail is known and the session is
     * unchanged, and returns quietly while the view has no centre or size. The centre is stored as
     * a fraction of the displayed size, and zoom relative to the scale at which the image width
     * fills the view. Example: source 1000x3000 in a 500 px wide view, centre (500, 1200), scale
     * 0.75 gives centreX 0.5, centreY 0.4 and zoom 0.75 / (500 / 1000) = 1.5.
     */
    fun saveReadingProgress() {
        if (!pageReady || !isSessionValid()) return
        val currentNews = news ?: return
        val image = binding.comicImage
        val center = image.center ?: return
        // Prevents division by zero in the fractions and zoom below.
        if (getDisplayWidth() <= 0 || getDisplayHeight() <= 0 || image.width <= 0) {
            return
        }
        // Uses a fresh entry when nothing has been stored for this comic yet.
        val entry = (store.loadEntry(newsId) ?: ComicShelfEntry()).fromNews(currentNews)
        store.saveEntry(
            entry.copy(pageIndex = pageIndex, centerX = center.x / getDisplayWidth(),
                centerY = center.y / getDisplayHeight(),
                zoom = image.scale / (image.width.toFloat() / getDisplayWidth()),
                lastReadAt = System.currentTimeMillis()
            )
        )
    }

    /**
     * Source width as displayed. Width and height swap when the applied rotation is 90 or 270, so
     * the stored fractions follow what the user sees.
     */
    fun getDisplayWidth(): Int =
        if (binding.comicImage.appliedOrientation != 90 && binding.comicImage.appliedOrientation != 270) {
            binding.comicImage.sWidth
        }
        else {
            binding.comicImage.sHeight
        }

    /**
     * Counterpart of getDisplayWidth; it returns sWidth when the image is rotated 90 or 270.
     */
    fun getDisplayHeight(): Int =
        if (binding.comicImage.appliedOrientation != 90 && binding.comicImage.appliedOrientation != 270) {
            binding.comicImage.sHeight
        }
        else {
            binding.comicImage.sWidth
        }

    /**
     * Recomputes the signed-in user id exactly as initViews does. Returns false if the user id or
     * the session version has changed since startup.
     */
    fun isSessionValid(): Boolean {
        var currentUserId = ""
        if (SessionManager.isLoggedIn()) {
            currentUserId = AppContextHolder.getApplication().applicationContext.let { it.getSharedPreferences("tianjv_" + it.packageName, 0) }
                .getString("useId", "")!!
        }
        return userId == currentUserId && sessionStamp == SessionManager.sessionVersion.get()
    }

    /**
     * Without news, collect is disabled, the controls row is hidden and nothing else is touched.
     * Otherwise the collected state comes from the progress store, the like count is clamped to at
     * least 0, like is disabled while followingState is true, and prev and next follow pageIndex.
     * With 3 pages at index 2, prev is enabled, next is disabled and the indicator is given 3 and
     * 3.
     */
    fun updateControls() {
        val currentNews = news
        binding.btnCollect.isEnabled = currentNews != null
        binding.readerControls.visibility =
            if (currentNews == null) View.GONE else View.VISIBLE
        if (currentNews == null) return
        val isCollected = store.loadEntry(newsId)?.isCollected == true
        binding.btnCollect.setText(
            if (isCollected) {
                R.string.comic_cancel_collect
            }
            else {
                R.string.comic_collect
            })
        binding.btnCollect.isSelected = isCollected
        val likeText = if (currentNews.isLike == 1) {
            R.string.comic_liked
        }
        else {
            R.string.comic_like
        }
        binding.btnLike.text = getString(likeText, maxOf(0, currentNews.likeNum))
        binding.btnLike.isEnabled = viewModel.followingState.value != true
        binding.btnPrev.isEnabled = pageIndex > 0
        binding.btnNext.isEnabled = pageIndex < pageUrls.lastIndex
        binding.pageIndicator.text =
            getString(R.string.comic_page_indicator, pageIndex + 1, pageUrls.size)
        // Screen readers hear the reader label followed by the page text.
        binding.pageIndicator.contentDescription =
            "${getString(R.string.comic_reader)}, ${binding.pageIndicator.text}"
    }

    /**
     * Increasing generation makes a download still in flight count as stale. The target is cleared
     * through the application context rather than this activity, which is being destroyed.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacks(autoHideRunnable)
        generation++
        val target = imageTarget
        if (target != null) {
            val appContext = applicationContext
            Glide.with(appContext).clear(target)
        }
        binding.comicImage.recycle()
        super.onDestroy()
    }

    override fun onPause() {
        mainHandler.removeCallbacks(autoHideRunnable)
        // Stores the position before the activity leaves the foreground.
        saveReadingProgress()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Closes the reader if the user or session changed while it was in the background.
        if (!isSessionValid()) {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves progress before the system saves instance state.
        saveReadingProgress()
        super.onSaveInstanceState(outState)
    }

    companion object {
        @JvmStatic
        fun onPageLoadFailed(loadGeneration: Int, activity: ComicReaderActivity) {
            if (loadGeneration != activity.generation || activity.isDestroyed) return
            activity.saveReadingProgress()
            activity.pageReady = false
            activity.showReaderState(activity.getString(R.string.comic_page_load_failed),
                retry = ComicReaderLambda(0, activity))
        }

        @JvmStatic
        fun scheduleAutoHide(activity: ComicReaderActivity) {
            // Only for a ready page. Removing the runnable first restarts the 700 ms delay instead
            // of queuing a second run.
            if (!activity.pageReady) return
            activity.mainHandler.removeCallbacks(activity.autoHideRunnable)
            activity.mainHandler.postDelayed(activity.autoHideRunnable, 700L)
        }
    }

    /** The retry of a detail load that failed before any comic was shown (ComicReaderObserver). */
    fun loadDetail() {
        // Makes the same request as initViews, with the loading overlay shown again.
        showReaderState(getString(R.string.comic_loading), true)
        viewModel.loadDetail(newsId, VisibilityScope.None)
    }
}
