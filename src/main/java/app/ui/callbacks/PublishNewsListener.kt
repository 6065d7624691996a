/*
 * One class serves several roles for the publish screen, picked by `mode`. Mode 0 takes picked
 * image URIs and starts loading them in the background. Any other mode takes the camera's success
 * flag and adds the photo path prepared beforehand. Both paths keep the image list at no more than
 * 9 entries. The class also sizes the toolbar and bottom padding from window insets, and turns a
 * long press on the image grid into a reorder menu.
 */
package app.ui.callbacks

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.bookshelf.showToast
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.talvatro.erwofm.R
import com.talvatro.erwofm.ui.activity.PublishNewsActivity
import kotlinx.coroutines.launch

internal class PublishNewsListener(
    @JvmField
    val activity: PublishNewsActivity,
    private val mode: Int,
) : ActivityResultCallback<Any>, OnItemLongClickListener, OnApplyWindowInsetsListener {
    /**
     * The result is cast without a check, so `mode` must match the launcher this listener was
     * registered with: a `List<Uri>` for mode 0 and a `Boolean` otherwise.
     */
    override fun onActivityResult(result: Any) {
        when (mode) {
            0 -> {
                val uris = result as List<Uri>
                // An empty pick, or a pick that arrives while a load is running, is dropped
                // silently.
                if (uris.isEmpty() || activity.isBusy) {
                    return
                }
                // Example: with 7 images present, `remaining` is 2. Picking 5 shows the limit
                // toast but still loads, passing all 5 URIs along with 2.
                val remaining = 9 - activity.imagePaths.size
                if (remaining <= 0) {
                    showToast(activity.getString(R.string.publish_news_max_reached))
                    return
                }
                if (uris.size > remaining) {
                    showToast(activity.getString(R.string.publish_news_max_reached))
                }
                // Busy is set and publish is disabled before the launch, so no second pick or
                // publish can start meanwhile. This method never resets them.
                activity.isBusy = true
                activity.binding.publishButton.isEnabled = false
                activity.binding.publishButton.setText(R.string.publish_news_submitting)
                val scope = activity.lifecycleScope
                // The load runs in `lifecycleScope`, so it is cancelled if the activity is
                // destroyed.
                scope.launch {
                    loadPublishImages(uris, remaining, activity)
                }
            }
            else -> {
                // Only a reported success with a prepared photo path adds anything.
                if (result as Boolean && activity.cameraPhotoPath != null) {
                    val pending = activity.cameraPhotoPath!!
                    if (activity.imagePaths.size >= 9) {
                        showToast(activity.getString(R.string.publish_news_max_reached))
                    } else if (!activity.imagePaths.contains(pending)) {
                        activity.imagePaths.add(pending)
                        activity.refreshImageList()
                    }
                }
                // The path is cleared after every camera result, successful or not, so a later
                // result cannot reuse an old path.
                activity.cameraPhotoPath = null
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val toolbarHeight = activity.resources.getDimensionPixelSize(R.dimen.publish_news_toolbar_height)
        val toolbar = activity.binding.toolbar
        val params = toolbar.layoutParams as ConstraintLayout.LayoutParams
        params.height = toolbarHeight + statusInsets.top
        toolbar.layoutParams = params
        activity.binding.toolbar.setPadding(0, statusInsets.top, 0, 0)
        // Only the bottom is padded; the other sides of the view become zero.
        view.setPadding(0, 0, 0, navigationInsets.bottom)
        return insets
    }

    /**
     * Mode 2, the image grid's long click: LongClickHandler's default kind runs the reorder menu
     * for the holder of the long-pressed row.
     */
    override fun onItemLongClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int): Boolean =
        app.misc.LongClickHandler(adapter.recyclerView.findContainingViewHolder(view) as com.chad.library.adapter.base.viewholder.BaseViewHolder, 2, adapter).onLongClick(view)
}
