/*
 * Lets a signed-in user write a post made of a title, content and up to 9 picked or photographed
 * images, in normal or comic mode depending on the "publish_comic_mode" intent extra. imagePaths
 * and the two text fields make up the draft that collectDraft reads. saveDraft writes that draft
 * through the owner's ListBinding preferences on pause and on exit. On a fresh start, initViews
 * restores the stored draft. After recreation, onCreate instead refills imagePaths and
 * cameraPhotoPath from the saved instance state. The publish button's enabled state and text are
 * recomputed from the view model's loadingResult, isBusy and the draft's canPublish rule.
 */
package com.talvatro.erwofm.ui.activity

import app.adapter.ImageGridAdapter
import app.adapter.PublishNewsImageUi
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.callbacks.BackPressCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookshelf.NovelSession
import app.bookshelf.PublishDraft
import app.bookshelf.SessionManager
import app.bookshelf.currentSession
import app.bookshelf.showToast
import app.ui.callbacks.InstanceFactory
import app.ui.callbacks.PublishNewsCallback
import app.ui.callbacks.PublishNewsClickListener
import app.ui.callbacks.PublishNewsLazyProvider
import app.ui.callbacks.PublishNewsListener
import app.ui.callbacks.PublishNewsTextWatcher
import kotlin.collections.toList
import kotlin.collections.emptyList
import kotlin.collections.toMutableList
import app.api.requests.ClickThrottle
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity
import app.compat2.ObserverWrapper
import databinding.ActivityPublishNewsBinding
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.math.AppHelper
import app.misc.ClickDispatcher
import kotlin.LazyThreadSafetyMode
import app.api.requests.NewsViewModel
import core.ListBinding
import app.reader.ui.GridSpacingDecoration
import kotlin.Lazy
import java.io.File

class PublishNewsActivity : BaseActivity() {
    lateinit var binding: ActivityPublishNewsBinding

    /**
     * Lazily created with no locking; read only on the main thread.
     */
    private val viewModel: Lazy<NewsViewModel> = lazy(LazyThreadSafetyMode.NONE,
        PublishNewsLazyProvider(this, 0)
    ) as Lazy<NewsViewModel>

    private val adapter: Lazy<ImageGridAdapter> = lazy(LazyThreadSafetyMode.NONE,
        InstanceFactory.FACTORY_13
    ) as Lazy<ImageGridAdapter>
    @JvmField
    val imagePaths: ArrayList<String> = ArrayList()
    /**
     * Read by handleExit, updatePublishButton and refreshLoadingState; while true, exit is refused
     * and the publish and add-image buttons are disabled.
     */
    var isBusy: Boolean = false
    @JvmField
    var isSaved: Boolean = false
    @JvmField
    var draftStore: ListBinding? = null
    var user: NovelSession? = null
    /**
     * Recorded in onCreate so initViews can choose between restoring the stored draft and keeping
     * the recreated state.
     */
    var savedState: Bundle? = null
    @JvmField
    var cameraPhotoPath: String? = null

    @JvmField
    val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents(),
        PublishNewsListener(this, 0)::onActivityResult
    )
    @JvmField
    val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture(),
        PublishNewsListener(this, 1)::onActivityResult
    )

    /**
     * Leaving during a submit or busy step is refused with a toast. Otherwise the draft is saved
     * first, and the "saved" toast appears only when saveDraft stored content.
     */
    fun handleExit() {
        if (viewModel.value.loadingResult.getValue() == true || isBusy) {
            showToast(getString(R.string.publish_news_wait_submit))
        } else {
            saveDraft()
            // The draft is collected again after saving, so with no session or an empty draft no
            // toast appears.
            if (draftStore != null && user?.isCurrent() == true && !isSaved && collectDraft().hasAnyContent()) {
                showToast(getString(R.string.publish_news_draft_saved))
            }
            finish()
        }
    }

    /**
     * Rebuilds the grid from a snapshot of imagePaths. For example, 3 paths give 4 items with a
     * trailing null tile, while 9 paths give exactly 9 items. The publish button is then rechecked
     * because images count toward canPublish.
     */
    fun refreshImageList() {
        val imageAdapter: ImageGridAdapter = getAdapter()
        val paths = imagePaths.toList()
        val imageItems: ArrayList<PublishNewsImageUi> = ArrayList(paths.size)
        for (path in paths) {
            imageItems.add(PublishNewsImageUi(path))
        }
        val list = imageItems.toMutableList()

        // An empty tile for adding more images while fewer than 9 are picked.
        if (paths.size < 9) {
            list.add(PublishNewsImageUi(null))
        }
        imageAdapter.setList(list)
        updatePublishButton()
    }

    fun getAdapter(): ImageGridAdapter = adapter.value

    fun getViewModel(): NewsViewModel = viewModel.value

    /**
     * Falls back to normal mode when the extra is absent.
     */
    fun isComicMode(): Boolean {
        return getIntent().getBooleanExtra("publish_comic_mode", false)
    }

    /**
     * Reads the live text fields, so it is only valid once binding exists; images is a copy of
     * imagePaths.
     */
    fun collectDraft(): PublishDraft {
        val title: String = binding.etTitle.getText().toString()
        val content: String = binding.etContent.getText().toString()
        val images = imagePaths.toList()
        return PublishDraft(title, content, images)
    }

    /**
     * Nothing is written when there is no session, the session is no longer current, or isSaved is
     * set. An empty draft removes the stored key, so an old draft is not brought back on the next
     * open. apply() writes in the background.
     */
    fun saveDraft() {
        val session: NovelSession? = user
        if (session == null || !session.isCurrent() || isSaved) {
            return
        }
        val store: ListBinding? = draftStore
        if (store != null) {
            val draft: PublishDraft = collectDraft()
            val hasContent: Boolean = draft.hasAnyContent()
            val key: String = store.key
            val prefs: SharedPreferences = store.prefs
            if (hasContent) {
                prefs.edit().putString(key, store.gson.toJson(draft)).apply()
            } else {
                prefs.edit().remove(key).apply()
            }
        }
    }

    /**
     * Enabled only when no submit is running, isBusy is false and the draft passes canPublish for
     * the current mode. The label prefers submitting over loading over publish; for example,
     * loading true with isBusy true shows the submitting text.
     */
    fun updatePublishButton() {
        val isSubmitting: Boolean = getViewModel().loadingResult.value == true
        val canPublish: Boolean = !isSubmitting && !isBusy &&
                collectDraft().canPublish(isComicMode())
        binding.publishButton.setEnabled(canPublish)
        val buttonText: Int = when (isSubmitting) {
            true -> R.string.publish_news_submitting
            else -> (when (isBusy) {
                true -> R.string.first_label_action_loading
                else -> (R.string.publish_news_publish)
            })
        }
        binding.publishButton.setText(buttonText)
    }

    /**
     * Restored image paths are placed into imagePaths before super.onCreate runs.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        savedState = savedInstanceState
        cameraPhotoPath =
            savedInstanceState?.getString("publish_news_camera_photo_path")

        if (savedInstanceState != null) {
            val savedPaths: ArrayList<String>? =
                savedInstanceState.getStringArrayList("publish_news_image_paths")
            if (savedPaths != null) {
                val paths: MutableList<String> = imagePaths
                for (path: String in savedPaths) {
                    // Paths whose files no longer exist are dropped so the grid never shows
                    // missing images.
                    if (File(path).isFile) {
                        paths.add(path)
                    }
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        // Leaving the screen by any route stores the current draft.
        saveDraft()
        super.onPause()
    }

    protected override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("publish_news_camera_photo_path", cameraPhotoPath)
        // A copy is stored, so later edits to imagePaths do not change the bundle.
        outState.putStringArrayList("publish_news_image_paths", ArrayList(imagePaths))
        super.onSaveInstanceState(outState)
    }

    override fun initListeners() {
        // Comment, reply and loading results each go to a PublishNewsCallback mode, 0, 1 and 2
        // respectively.
        observeLoadStates(getViewModel())
        getViewModel().commentResult.observe(this, ObserverWrapper(22, PublishNewsCallback(this, 0)))
        getViewModel().replyResult.observe(this, ObserverWrapper(22, PublishNewsCallback(this, 1)))
        getViewModel().loadingResult.observe(this, ObserverWrapper(22, PublishNewsCallback(this, 2)))
    }

    override fun getContentView(): View {
        applyStatusBarStyle(true)
        val root: View =
            layoutInflater.inflate(R.layout.activity_publish_news, null, false)

        // missingId tracks each lookup in turn, so the exception names the first view the layout
        // lacks.
        var missingId: Int = R.id.etContent
        val contentInput: EditText? = root.findViewById<View>(R.id.etContent) as EditText?

        if (contentInput != null) {
            missingId = R.id.etTitle
            val titleInput: EditText? = root.findViewById<View>(R.id.etTitle) as EditText?

            if (titleInput != null) {
                missingId = R.id.layout
                val addImageView: ImageView? = root.findViewById<View>(R.id.layout) as ImageView?

                if (addImageView != null) {
                    val rootLayout: ConstraintLayout = root as ConstraintLayout
                    missingId = R.id.rvImages
                    val imagesView: RecyclerView? = root.findViewById<View>(R.id.rvImages) as RecyclerView?

                    if (imagesView != null) {
                        missingId = R.id.messageView
                        val toolbar: Toolbar? = root.findViewById<View>(R.id.messageView) as Toolbar?

                        if (toolbar != null) {
                            missingId = R.id.tvComicTip
                            val comicTipView: TextView? = root.findViewById<View>(R.id.tvComicTip) as TextView?

                            if (comicTipView != null) {
                                missingId = R.id.tvPublish
                                val publishView: TextView? = root.findViewById<View>(R.id.tvPublish) as TextView?

                                if (publishView != null) {
                                    missingId = R.id.subMessageView
                                    val labelView: TextView? = root.findViewById<View>(R.id.subMessageView) as TextView?

                                    if (labelView != null) {
                                        binding =
                                            ActivityPublishNewsBinding(
                                                rootLayout,
                                                contentInput,
                                                titleInput,
                                                addImageView,
                                                rootLayout,
                                                imagesView,
                                                toolbar,
                                                comicTipView,
                                                publishView,
                                                labelView
                                            )
                                        return rootLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.getResources().getResourceName(missingId)
            )
        )
    }

    override fun initViews() {
        // Without a login the screen closes before any listener or draft store is set up.
        if (SessionManager.isLoggedIn() == false) {
            finish()
            return
        }
        setupEdgeToEdge()
        setLightStatusBarIcons(true)

        val insetsListener: PublishNewsListener = PublishNewsListener(this, 3)
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, insetsListener)
        ViewCompat.requestApplyInsets(binding.rootLayout)

        // Kept so that saveDraft can later check whether this session is still current.
        val session: NovelSession = currentSession()
        user = session

        val ownerKey: String? = session.localOwner
        // The draft store is keyed by the local owner and the comic flag, so each owner and mode
        // keep separate drafts.
        val draft: ListBinding? = if (ownerKey != null) {
            ListBinding(this, ownerKey, isComicMode())
        } else {
            null
        }

        draftStore = draft

        // A fresh start restores the stored draft; a recreated activity keeps its saved state.
        if (savedState == null) {
            val StartupStoragePrewarmer: PublishDraft =

                if (draft != null) {
                    // A missing key parses "{}". Null fields become empty values, and images whose
                    // files are gone are dropped. Any RuntimeException during parsing, including
                    // Gson's syntax errors, gives an empty draft instead.
                    try {
                        val stored: PublishDraft? =
                            draft.gson.fromJson(

                                draft.prefs.getString(draft.key, "{}"),
                                PublishDraft::class.java
                            )

                        val loaded: PublishDraft = stored ?: PublishDraft()

                        val storedTitle: String? = loaded.title
                        val title: String = storedTitle ?: ""

                        val storedContent: String? = loaded.content
                        val content: String = storedContent ?: ""

                        val storedImages: List<String?>? = loaded.images
                        val images: List<String?> = storedImages ?: emptyList()

                        val existingImages: ArrayList<String> = ArrayList()

                        for (path: String? in images) {
                            if (path != null && File(path).isFile) {
                                existingImages.add(path)
                            }
                        }

                        PublishDraft(title, content, existingImages)
                    } catch (e: RuntimeException) {
                        PublishDraft()
                    }
                } else {
                    PublishDraft()
                }

            binding.etTitle.setText(StartupStoragePrewarmer.title)
            binding.etContent.setText(StartupStoragePrewarmer.content)
            // Appended rather than replaced, so imagePaths must still be empty at this point on a
            // fresh start.
            imagePaths.addAll(StartupStoragePrewarmer.images)
        }

        binding.etTitle.addTextChangedListener(PublishNewsTextWatcher(this, 0))
        binding.etContent.addTextChangedListener(PublishNewsTextWatcher(this, 1))

        binding.addImage.setOnClickListener(PublishNewsClickListener(this, 0))

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback(
                this,
                5
            )
        )

        binding.publishButton.setOnClickListener(PublishNewsClickListener(this, 1))

        // Comic mode swaps the label and hints, shows the comic tip and sets the adapter's
        // showIndex flag.
        if (isComicMode()) {
            binding.comicLabel.setText(R.string.publish_drama_label)
            binding.etTitle.setHint(R.string.publish_drama_title_hint)
            binding.etContent.setHint(R.string.publish_drama_content_hint)
            binding.tvComicTip.setVisibility(View.VISIBLE)
            getAdapter().showIndex = true
        }

        val spacing: Int = getResources().getDimensionPixelSize(R.dimen.page_spacing_small)

        AppHelper.setupRecyclerView(
            binding.rvImages,
            GridLayoutManager(this, 3),
            getAdapter()
        )

        // Three columns, matching the GridLayoutManager span, with page_spacing_small used as both
        // spacing values.
        val spacingDecoration: GridSpacingDecoration =

            GridSpacingDecoration(3, spacing, false, spacing, 12, 0)

        binding.rvImages.addItemDecoration(spacingDecoration)

        // Child clicks on grid items pass through ClickThrottle before reaching the
        // ClickDispatcher.
        ClickThrottle.throttleItemChildClick(getAdapter(), ClickDispatcher(3, this))
        getAdapter().setOnItemLongClickListener(PublishNewsListener(

            this,
            2
        ))
        // Initial build; with no images only the add tile appears, and the publish button state is
        // set.
        refreshImageList()
    }

    companion object {
        const val modeFlag: Int = 0
    }

    /** Shows the image-loading state (isBusy) on the add-image button, which is enabled only while no picked batch loads. */
    fun refreshLoadingState() {
        binding.addImage.isEnabled = !isBusy
    }
}
