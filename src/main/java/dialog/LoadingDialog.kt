/*
 * Keeps one class for several roles, chosen by kind. All data sits in six untyped slots that each
 * role's methods cast back to real types, so calling a method on an instance built for another
 * role can fail with a cast exception. Kind 11 wraps a non-cancelable DyPayDialog loading view
 * (setCompact, dismiss), and kind 0 holds an OkHttp request's parts (toBuilder, toString). Kind 13
 * queues PopupBean entries and shows them one at a time as AlertDialogs (showPopup, dismissAll).
 * The Int constructor fills drawable-id tables for getTintListForDrawableRes, bind and getRoot
 * serve view-binding roles, and the companion adds tint and drawable helpers and tracks one shared
 * loading popup.
 */
package dialog

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import android.graphics.PorterDuff
import android.media.AudioFocusRequest
import android.view.KeyEvent

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.appcompat.widget.ResourceManagerInternal
import androidx.appcompat.widget.ThemeUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

import app.overlay.ComponentHolder
import app.ui.callbacks.DialogClickHandler
import app.util.Logger2
import com.lxj.xpopup.XPopup
import com.talvatro.erwofm.network.bean.PopupBean
import com.talvatro.erwofm.R
import com.talvatro.erwofm.ui.popup.LoadingPopup
import com.ss.android.dypay.views.DyPayDialog
import app.bookshelf.AppHelper
import app.bookshelf.SessionManager
import appcontext.AppContextHolder
import app.ui.HomeFragmentLambda
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import app.comment.DismissListener
import app.comment.PopupShowListener
import app.api.requests.ConfigViewModel
import app.playback.AudioFocusListener
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.RequestBody

/**
 * Implements ViewBinding so that the binding roles can hand out their root view through getRoot.
 */
class LoadingDialog : ViewBinding {
    // Selects which role this instance plays; the slots below are reused by every role
    @JvmField
    val kind: Int
    /**
     * Holds the WeakReference to the context for kind 11, the popup AlertDialog or null for kind
     * 13, a tint id table for the Int constructor, the last bound view for bind, and the
     * AudioFocusListener that requestAudioFocus2 reads.
     */
    @JvmField
    var contextRef: Any? = null
    /**
     * Holds the message TextView for kind 11, the Headers for kind 0 and the ConfigViewModel for
     * kind 13.
     */
    @JvmField
    var messageView: Any? = null
    /**
     * Holds the sub-message TextView for kind 11, the RequestBody for kind 0, and for kind 13 the
     * HomeFragmentLambda that showPopup invokes as a Boolean-returning function; after
     * requestAudioFocus2 on API 26+ it holds the AudioFocusRequest.
     */
    @JvmField
    var subMessageView: Any? = null
    /**
     * Holds the logo ImageView for kind 11, the tags map for kind 0 and the PopupBean queue for
     * kind 13.
     */
    @JvmField
    var logoOrList: Any? = null
    /**
     * Holds the root that getRoot returns for binding roles, the DyPayDialog for kind 11, the
     * HttpUrl for kind 0, the FragmentActivity for kind 13, and the AudioManager that
     * requestAudioFocus2 calls.
     */
    @JvmField
    var dialogOrView: Any? = null
    /**
     * Holds the brand container for kind 11, the method string for kind 0 and the owner user id
     * for kind 13.
     */
    @JvmField
    var layout: Any? = null

    /**
     * Generic binding constructor. The first view becomes the root that getRoot reads, and the
     * next five fill layout, messageView, subMessageView, logoOrList and contextRef in that order.
     * For example, bind passes image1, image2, image3, text1 and text2 with kind 7.
     */
    constructor(layout: ViewGroup?, view1: View?, view2: View?, view3: View?, view4: View?, view5: View?, kind: Int) {
        this.kind = kind
        this.dialogOrView = layout
        this.layout = view1
        this.messageView = view2
        this.subMessageView = view3
        this.logoOrList = view4
        this.contextRef = view5
    }

    constructor(context: Context?, style: String?) {
        this.kind = 11

        // The context is held weakly so this holder does not keep an Activity alive; dismiss and
        // setCompact re-read it and do nothing once it has been cleared.
        val weakReference: Reference<Context?> = WeakReference<Context?>(context)
        contextRef = weakReference
        val ctx = weakReference.get()
        // With a null context no dialog is built, and every slot except contextRef stays null.
        if (ctx != null) {
            val layoutId = if (style == "1") {
                R.layout.dypay_loading_view_std_layout
            } else {
                R.layout.dypay_loading_view_layout
            }

            val inflate = LayoutInflater.from(ctx).inflate(layoutId, null)
            // Child views are captured only for the branded layout; for style "1" these slots stay
            // null, so setCompact finds nothing to resize.
            if (style != "1") {
                this.layout = inflate.findViewById<View?>(R.id.ll_dy_brand_loading)
                this.messageView = inflate.findViewById<View?>(R.id.dy_brand_loading_message)
                this.subMessageView = inflate.findViewById<View?>(R.id.dy_brand_loading_sub_message)
                this.logoOrList = inflate.findViewById<View?>(R.id.dy_brand_loading_iv_logo)
            }

            val dyPayDialog = DyPayDialog(
                ctx,
                R.style.Dy_Pay_Dialog_Without_Layer
            )
            dyPayDialog.setContentView(inflate)
            // The back key is consumed [uncertain: the SDK's key listener class is not in the code].
            dyPayDialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
            // setCancelable(false) blocks cancellation by back press and by touching outside, so
            // only a dismiss call closes this dialog.
            dyPayDialog.setCancelable(false)
            this.dialogOrView = dyPayDialog
        }
    }

    constructor(url: HttpUrl, method: String, headers: Headers?, body: RequestBody?, tags: Map<*, *>?) {
        // Request role: the url goes into dialogOrView, the method into layout, the headers into
        // messageView, the body into subMessageView and the tags into logoOrList; contextRef stays
        // null.
        this.kind = 0
        this.dialogOrView = url
        this.layout = method
        this.messageView = headers
        this.subMessageView = body
        this.logoOrList = tags
    }

    constructor(context: FragmentActivity?, model: ConfigViewModel, popupShowListener: HomeFragmentLambda?) {
        // Popup queue role: it starts with an empty owner id, which showPopup compares with the
        // stored user id, and an empty queue, and contextRef stays null until a popup is shown.
        this.kind = 13

        this.dialogOrView = context
        this.messageView = model
        this.subMessageView = popupShowListener
        this.logoOrList = ArrayDeque<PopupBean?>()
        this.layout = ""
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 10 fills every slot with an empty string and kind 12 leaves them all null; any
        // other kind gets the drawable id tables, and only that form works with
        // getTintListForDrawableRes.
        when (kind) {
            10 -> {
                this.layout = ""
                this.dialogOrView = ""
                this.messageView = ""
                this.subMessageView = ""
                this.logoOrList = ""
                this.contextRef = ""
            }

            12 -> {
            }

            else -> {
                // Drawable ids grouped by the tint they receive
                this.dialogOrView = intArrayOf(R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha)
                // getTintListForDrawableRes searches this table, then logoOrList, then contextRef,
                // and maps them to colorControlNormal, the default tint and the checkable tint in
                // turn.
                this.layout = intArrayOf(R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha)
                this.messageView = intArrayOf(R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl)
                this.subMessageView = intArrayOf(R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult)
                this.logoOrList = intArrayOf(R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material)
                this.contextRef = intArrayOf(R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim)
            }
        }
    }

    /**
     * Resizes the kind 11 branded loading view. Compact mode uses a 32dp logo, 24dp top padding
     * and 13sp text; otherwise it uses 52dp, 20dp and 14sp.
     */
    fun setCompact(compact: Boolean) {
        // contextRef must be the WeakReference set by the context constructor, or this cast
        // throws.
        val context = (contextRef as WeakReference<*>).get() as Context?
        if (context != null) {
            val logoSize = if (compact) 32f else 52f
            val paddingTop = if (compact) 24f else 20f
            (logoOrList as ImageView?)?.run {
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so at density 3.0 a 32dp logo becomes 96
                // px, and any fraction is truncated by toInt.
                layoutParams.height = TypedValue.applyDimension(1, logoSize, context.resources.displayMetrics).toInt()
                layoutParams.width = TypedValue.applyDimension(1, logoSize, context.resources.displayMetrics).toInt()
            }
            (layout as LinearLayout?)?.setPadding(
                0,
                TypedValue.applyDimension(1, paddingTop, context.resources.displayMetrics).toInt(),
                0, 0
            )
            (messageView as TextView?)?.textSize = if (compact) 13f else 14f
        }
    }

    /**
     * Kinds 2 to 7 expect a ConstraintLayout root in dialogOrView, and every other kind expects a
     * LinearLayout; a slot of another type, such as kind 0's HttpUrl, throws on the cast.
     */
    override fun getRoot(): View? {
        return when (this.kind) {
            2 -> dialogOrView as ConstraintLayout?
            3 -> dialogOrView as ConstraintLayout?
            4 -> dialogOrView as ConstraintLayout?
            5 -> dialogOrView as ConstraintLayout?
            6 -> dialogOrView as ConstraintLayout?
            7 -> dialogOrView as ConstraintLayout?
            8 -> dialogOrView as LinearLayout?
            else -> dialogOrView as LinearLayout?
        }
    }

    /**
     * Resolves AppCompat's tint for a drawable id. Fixed ids map directly to theme or colour
     * resources; otherwise the else branch checks the id tables from the Int constructor, and the
     * method returns null when no rule matches.
     */
    fun getTintListForDrawableRes(context: Context, resId: Int): ColorStateList? {
        return when (resId) {
            R.drawable.abc_edit_text_material -> ContextCompat.getColorStateList(context, R.color.abc_tint_edittext)

            R.drawable.abc_switch_track_mtrl_alpha -> ContextCompat.getColorStateList(context, R.color.abc_tint_switch_track)

            R.drawable.abc_switch_thumb_material -> {
                // ColorStateList checks entries in order: disabled, then checked, then the empty
                // set as a fallback, so the empty set must stay last.
                val states = arrayOfNulls<IntArray>(3)
                val colors = IntArray(3)
                val colorControlActivated = ThemeUtils.getThemeAttrColorStateList(context, androidx.appcompat.R.attr.colorSwitchThumbNormal)
                // A stateful colorSwitchThumbNormal list supplies its own disabled and default
                // colours; otherwise the disabled colour is derived from the plain theme
                // attribute.
                if (colorControlActivated != null && colorControlActivated.isStateful) {
                    states[0] = DISABLED_STATE_SET
                    colors[0] = colorControlActivated.getColorForState(DISABLED_STATE_SET, 0)
                    states[1] = CHECKED_STATE_SET
                    colors[1] = ThemeUtils.getThemeAttrColor(context, androidx.appcompat.R.attr.colorControlActivated)
                    states[2] = EMPTY_STATE_SET
                    colors[2] = colorControlActivated.defaultColor
                } else {
                    states[0] = DISABLED_STATE_SET
                    colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, androidx.appcompat.R.attr.colorSwitchThumbNormal)
                    states[1] = CHECKED_STATE_SET
                    colors[1] = ThemeUtils.getThemeAttrColor(context, androidx.appcompat.R.attr.colorControlActivated)
                    states[2] = EMPTY_STATE_SET
                    colors[2] = ThemeUtils.getThemeAttrColor(context, androidx.appcompat.R.attr.colorSwitchThumbNormal)
                }
                ColorStateList(states, colors)
            }

            R.drawable.abc_btn_default_mtrl_shape -> createColorStateList(context, ThemeUtils.getThemeAttrColor(context, androidx.appcompat.R.attr.colorButtonNormal))

            // Colour 0 is transparent, so compositing the highlight over it yields the highlight
            // itself, and pressed and focused states show only colorControlHighlight.
            R.drawable.abc_btn_borderless_material -> createColorStateList(context, 0)

            R.drawable.abc_btn_colored_material -> createColorStateList(context, ThemeUtils.getThemeAttrColor(context, androidx.appcompat.R.attr.colorAccent))

            R.drawable.abc_spinner_mtrl_am_alpha, R.drawable.abc_spinner_textfield_background_material -> ContextCompat.getColorStateList(context, R.color.abc_tint_spinner)

            else -> {
                // These casts need the id tables from the Int constructor's default branch; on
                // instances built for any other role they throw.
                if (contains(layout as IntArray, resId)) {
                    ThemeUtils.getThemeAttrColorStateList(context, androidx.appcompat.R.attr.colorControlNormal)
                } else if (contains(logoOrList as IntArray, resId)) {
                    ContextCompat.getColorStateList(context, R.color.abc_tint_default)
                } else if (contains(contextRef as IntArray, resId)) {
                    ContextCompat.getColorStateList(context, R.color.abc_tint_btn_checkable)
                } else if (resId == R.drawable.abc_seekbar_thumb_material) {
                    ContextCompat.getColorStateList(context, R.color.abc_tint_seek_thumb)
                } else {
                    null
                }
            }
        }
    }

    /**
     * Dismisses the kind 11 dialog only while the weakly held context is a live Activity that is
     * not finishing; if the context was collected or is not an Activity, nothing happens.
     */
    fun dismiss() {
        val reference = contextRef as WeakReference<*>
        if (reference.get() != null && reference.get() is Activity) {
            val isFinishing = (reference.get() as Activity).isFinishing
            if (!isFinishing) {
                try {
                    (dialogOrView as DyPayDialog?)?.dismiss()
                } catch (e: Exception) {
                    // Any exception thrown while dismissing is printed and swallowed, not
                    // propagated to the caller.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Shows the next queued popup for kind 13 as an AlertDialog, at most one at a time.
     */
    fun showPopup() {
        // The supplied function decides whether popups may appear now; a result that is not a
        // Boolean throws on the cast.
        val fetchOnCreate = (subMessageView as Function0<*>).invoke() as Boolean
        // A null contextRef means no popup is up, so a call made while one is showing does
        // nothing.
        if (fetchOnCreate && contextRef as AlertDialog? == null && SessionManager.isLoggedIn()) {
            val id = layout as String?
            val applicationContext = AppContextHolder.getApplication().applicationContext
            val preferences = applicationContext.getSharedPreferences(
                "tianjv_" + applicationContext.packageName, 0
            )
            val mId = preferences.getString("useId", "")!!
            // When the stored user id differs from userId, dismissAll drops the whole queue and
            // closes any popup, and nothing is shown.
            if (id != mId) {
                dismissAll()
                return
            }
            val queue = logoOrList as ArrayDeque<PopupBean?>
            // An empty queue or a null head yields no dialog; a null head is still removed, so the
            // next call moves on to the following entry.
            val popup = if (queue.isEmpty()) {
                null
            } else {
                queue.removeFirst()
            }
            if (popup == null) return

            val activity = dialogOrView as FragmentActivity
            val content = LinearLayout(activity)
            content.orientation = LinearLayout.VERTICAL
            val horizontal = activity.resources.getDimensionPixelSize(R.dimen.dialog_padding_horizontal)
            val vertical = activity.resources.getDimensionPixelSize(R.dimen.dialog_padding_vertical)

            content.setPadding(horizontal, vertical, horizontal, vertical)
            // Type 0 shows the image at imageUrl at a fixed popup_image_height; any other type
            // shows content as selectable text.
            if (popup.popupType == 0) {
                val imageView = ImageView(activity)
                imageView.adjustViewBounds = true
                val contentDescription = popup.title
                // The accessibility text falls back to name when title is blank, the same fallback
                // the dialog title uses below.
                imageView.contentDescription = if (contentDescription.isBlank()) {
                    popup.name
                } else {
                    contentDescription
                }
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    activity.resources.getDimensionPixelSize(R.dimen.popup_image_height)
                )
                content.addView(imageView, params)
                AppHelper.loadImage(
                    activity,
                    imageView,
                    popup.imageUrl
                )
            } else {
                val messageText = TextView(activity)
                // The HTML is parsed and then flattened with toString, so tags are stripped and
                // all styling is lost.
                messageText.text = HtmlCompat.fromHtml(popup.content, 0).toString()
                messageText.textSize = 16f
                messageText.setTextIsSelectable(true)
                messageText.setTextColor(activity.getColor(R.color.dialog_message_text))
                content.addView(messageText)
            }

            // Coin targets get an extra notice line under the main content.
            if (popup.linkTarget == "coin") {
                val tip = TextView(activity)
                tip.setText(R.string.notice_title)
                tip.textSize = 14f
                content.addView(tip)
            }
            val dialogBuilder = AlertDialog.Builder(activity)
            val dialogTitle = popup.title
            val finalTitle = if (dialogTitle.isBlank()) {
                popup.name
            } else {
                dialogTitle
            }
            dialogBuilder.setTitle(finalTitle)
            val scroll = ScrollView(activity)
            scroll.addView(content)
            dialogBuilder.setView(scroll)
            // A null listener on the close button means a tap just dismisses the dialog.
            dialogBuilder.setNegativeButton(R.string.action_close, null)

            val target = popup.linkTarget
            // Only links that can actually be opened get an action button
            val show = when (target) {
                "", "url" -> {
                    val uri = Uri.parse(popup.linkUrl)
                    uri.scheme == "https" && !uri.host.isNullOrBlank()
                }

                "manju", "broadcast_drama" -> popup.targetId > 0L
                "invite_friends" -> true
                else -> false
            }
            if (show) {
                dialogBuilder.setPositiveButton(
                    if (popup.linkTarget == "invite_friends") R.string.btn_invite_now else R.string.btn_view_details,
                    DialogClickHandler(this@LoadingDialog, 6, popup)
                )
            }
            val popupDialog = dialogBuilder.create()
            popupDialog.setOnShowListener(PopupShowListener(this@LoadingDialog, popup))
            popupDialog.setOnDismissListener(DismissListener(1, this@LoadingDialog))
            // The dialog is recorded before show so that the guard above sees a popup as up on the
            // next call.
            contextRef = popupDialog
            popupDialog.show()
        }
    }

    /**
     * Clears the queue, then forgets and closes the current popup, if any.
     */
    fun dismissAll() {
        (logoOrList as ArrayDeque<*>).clear()
        val dialog = contextRef as AlertDialog?
        contextRef = null
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
    }

    /**
     * Requests AUDIOFOCUS_GAIN from the AudioManager in dialogOrView for the listener in
     * contextRef, and returns true only when the request is granted.
     */
    fun requestAudioFocus2(): Boolean {
        var result = false
        val listener = contextRef as AudioFocusListener?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ an AudioFocusRequest is built, with the change listener attached only if
            // one exists, and the request is kept in subMessageView.
            val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).apply { listener?.let { setOnAudioFocusChangeListener(it) } }.build()
            subMessageView = request
            if ((dialogOrView as AudioManager).requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                result = true
            }
            Logger2.log("requestAudioFocus=$result")
            return result
        }
        // Below API 26 the request needs a listener; with none, no request is made, nothing is
        // logged and false is returned.
        if (listener != null) {
            if ((dialogOrView as AudioManager).requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                result = true
            }
            Logger2.log("requestAudioFocus=$result")
        }
        return result
    }

    /**
     * Copies the kind 0 request parts into a ComponentHolder: the url goes to owner, the method to
     * primary, the body to state, the headers to secondary and the tags to data.
     */
    fun toBuilder(): ComponentHolder {
        val builder = ComponentHolder(false)
        builder.data = mutableMapOf<Class<*>, Any>()
        builder.owner = dialogOrView as HttpUrl?
        builder.primary = layout as String?
        builder.state = subMessageView as RequestBody?
        val tags = logoOrList as Map<*, *>
        // The tags are copied into a new mutable map, so changes made through the builder leave
        // this instance's map untouched.
        builder.data = if (tags.isEmpty()) mutableMapOf() else tags.toMutableMap()
        // newBuilder starts from these headers, so the builder can edit them without changing the
        // immutable Headers held here.
        builder.secondary = (messageView as Headers).newBuilder()
        return builder
    }

    /**
     * For kind 0 it prints, for example, Request{method=GET, url=..., headers=[Accept:text/plain,
     * X-A:1], tags={...}}, leaving out the headers and tags parts when they are empty; other kinds
     * use the default object string.
     */
    override fun toString(): String {
        when (this.kind) {
            0 -> {
                val sb = StringBuilder()
                sb.append("Request{method=")
                sb.append(layout as String?)
                sb.append(", url=")
                sb.append(dialogOrView as HttpUrl?)
                val headers = messageView as Headers
                if (headers.size != 0) {
                    sb.append(", headers=[")
                    // Each header is a name and value pair, and a comma goes before every entry
                    // except the first.
                    headers.forEachIndexed { i, pair ->
                        val (name, value) = pair
                        if (i > 0) {
                            sb.append(", ")
                        }
                        sb.append(name)
                        sb.append(':')
                        sb.append(value)
                    }
                    sb.append(']')
                }
                if (((logoOrList as Map<*, *>).isNotEmpty())) {
                    sb.append(", tags=")
                    sb.append(logoOrList as Map<*, *>)
                }
                sb.append('}')
                return sb.toString()
            }
            else -> return super.toString()
        }
    }

    companion object {
        // AppCompat's ThemeUtils state sets (package-private there)
        private val DISABLED_STATE_SET = intArrayOf(-android.R.attr.state_enabled)
        private val FOCUSED_STATE_SET = intArrayOf(android.R.attr.state_focused)
        private val PRESSED_STATE_SET = intArrayOf(android.R.attr.state_pressed)
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
        /**
         * An empty set matches any state, so it must come last in a ColorStateList to act as the
         * default.
         */
        private val EMPTY_STATE_SET = IntArray(0)

        /** Shows the shared loading popup over activity unless one is already up. */
        @JvmStatic
        fun show(activity: Activity) {
            // A popup that is still referenced blocks a new one; once it has been collected or was
            // never set, a new popup is created, remembered weakly and shown.
            if (LoadingPopup.instanceRef?.get() != null) return
            val popup = LoadingPopup(activity)
            LoadingPopup.instanceRef = WeakReference(popup)
            XPopup.Builder(activity).asCustom(popup).show()
        }

        /** Dismisses the shared loading popup, if one is up. */
        @JvmStatic
        fun dismiss(activity: Activity) {
            LoadingPopup.instanceRef?.get()?.dismiss()
        }

        @JvmStatic
        fun contains(ids: IntArray, resId: Int): Boolean {
            for (id in ids) {
                if (id == resId) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun tintDrawable(drawable: Drawable, color: Int) {
            // SRC_IN keeps the drawable's alpha and replaces its colour, and mutate keeps the
            // filter from reaching other drawables that share the same constant state.
            val tintMode = PorterDuff.Mode.SRC_IN
            val colorFilter = AppCompatDrawableManager.getPorterDuffColorFilter(color, tintMode)
            drawable.mutate().setColorFilter(colorFilter)
        }

        /** Kind 7: inflates the mini player panel layout and binds it. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoadingDialog {
            // The layout is inflated without attaching, so bind receives the layout's own root
            // rather than the parent; it is added by hand when attachToParent is true.
            val view = inflater.inflate(R.layout.fragment_info_favorite_item, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): LoadingDialog {
            // The view must be a ConstraintLayout, matching what getRoot returns for kind 7.
            val root = view as ConstraintLayout
            var id = R.id.image_view_loading_dialog
            if (view.findViewById<View?>(R.id.image_view_loading_dialog) as ImageView? != null) {
                id = R.id.image_view_loading_dialog_2
                if (view.findViewById<View?>(R.id.image_view_loading_dialog_2) as ImageView? != null) {
                    id = R.id.image1
                    val image1 = view.findViewById<View?>(R.id.image1) as ImageView?
                    if (image1 != null) {
                        id = R.id.image2
                        val image2 = view.findViewById<View?>(R.id.image2) as ImageView?
                        if (image2 != null) {
                            id = R.id.image3
                            val image3 = view.findViewById<View?>(R.id.image3) as ImageView?
                            if (image3 != null) {
                                id = R.id.text1
                                val text1 = view.findViewById<View?>(R.id.text1) as TextView?
                                if (text1 != null) {
                                    id = R.id.text2
                                    val text2 = view.findViewById<View?>(R.id.text2) as TextView?
                                    if (text2 != null) {
                                        return LoadingDialog(
                                            root,
                                            image1,
                                            image2,
                                            image3,
                                            text1,
                                            text2,
                                            7
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        @JvmStatic
        fun createProgressDrawable(tintManager: ResourceManagerInternal, context: Context, radiusRes: Int): LayerDrawable {
            val dimenPx = context.resources.getDimensionPixelSize(radiusRes)
            val backgroundDrawable = tintManager.getDrawable(context, R.drawable.abc_star_black_48dp)
            val progressDrawable = tintManager.getDrawable(context, R.drawable.abc_star_half_black_48dp)

            val backgroundDrawableResult: Drawable
            val bitmapShaderProgress: BitmapDrawable

            // A BitmapDrawable that is already exactly dimenPx square is reused; any other
            // drawable is drawn into a new ARGB_8888 bitmap of that size.
            if (backgroundDrawable is BitmapDrawable
                && backgroundDrawable.intrinsicWidth == dimenPx
                && backgroundDrawable.intrinsicHeight == dimenPx
            ) {
                backgroundDrawableResult = backgroundDrawable
                bitmapShaderProgress = BitmapDrawable(backgroundDrawable.bitmap)
            } else {
                val outBitmap = Bitmap.createBitmap(dimenPx, dimenPx, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(outBitmap)
                backgroundDrawable.setBounds(0,0,dimenPx, dimenPx)
                backgroundDrawable.draw(canvas)
                backgroundDrawableResult = BitmapDrawable(outBitmap)
                // The background and progress layers share one bitmap through separate
                // BitmapDrawable wrappers.
                bitmapShaderProgress = BitmapDrawable(outBitmap)
            }
            // Repeating along X tiles the one-star bitmap across wider bounds; at 48 px per star,
            // a width of 240 px shows five stars.
            bitmapShaderProgress.tileModeX = Shader.TileMode.REPEAT

            val secondaryProgress: BitmapDrawable
            if (progressDrawable is BitmapDrawable
                && progressDrawable.intrinsicWidth == dimenPx
                && progressDrawable.intrinsicHeight == dimenPx
            ) {
                secondaryProgress = progressDrawable
            } else {
                val bitmap = Bitmap.createBitmap(dimenPx, dimenPx, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)

                progressDrawable.setBounds(0, 0, dimenPx, dimenPx)
                progressDrawable.draw(canvas)
                secondaryProgress = BitmapDrawable(bitmap)
            }
            val platformWrappedCompat =  LayerDrawable(
                arrayOf(
                    backgroundDrawableResult,
                    secondaryProgress,
                    bitmapShaderProgress
                )
            )
            // These layer ids let a ProgressBar find its background, secondary progress and
            // progress layers inside the LayerDrawable.
            platformWrappedCompat.setId(0, android.R.id.background)
            platformWrappedCompat.setId(1, android.R.id.secondaryProgress)
            platformWrappedCompat.setId(2, android.R.id.progress)
            return platformWrappedCompat
        }

        @JvmStatic
        fun createColorStateList(context: Context, color: Int): ColorStateList {
            val backgroundColor = ThemeUtils.getThemeAttrColor(context, androidx.appcompat.R.attr.colorControlHighlight)
            return ColorStateList(
                arrayOf(DISABLED_STATE_SET, PRESSED_STATE_SET, FOCUSED_STATE_SET, EMPTY_STATE_SET),
                intArrayOf(
                    ThemeUtils.getDisabledThemeAttrColor(context, androidx.appcompat.R.attr.colorButtonNormal),
                    ColorUtils.compositeColors(backgroundColor, color),
                    ColorUtils.compositeColors(backgroundColor, color),
                    color
                )
            )
        }
    }

    // The comment entry row role (EntryViewBinder's binding, app.comment.loadCommentPreview): the
    // slots as EntryViewBinder.showMessage reads them.
    val ivEntryAvatar: ImageView get() = layout as ImageView
    val tvEntryName: TextView get() = logoOrList as TextView
    val tvEntryPreview: TextView get() = contextRef as TextView
    val tvEntryMessage: TextView get() = subMessageView as TextView

    // The popup queue role (kind 13, BroadcastFragment.updateBinding): layout holds the owner's
    // user id and logoOrList the queue.
    var userId: String?
        get() = layout as String?
        set(value) {
            // A new id takes effect on the next showPopup, which drops the queue when this id
            // differs from the stored user id.
            layout = value
        }
    val popupQueue: ArrayDeque<PopupBean?> get() = logoOrList as ArrayDeque<PopupBean?>

    /** NewsListFragment's name for its list slot (kind 4: the RecyclerView). */
    val list: Any? get() = logoOrList
}
