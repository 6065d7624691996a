/*
 * Routes clicks from many screens through one View.OnClickListener: kind picks a branch, and
 * target and extra carry the objects that branch casts and acts on. If kind is paired with the
 * wrong target or extra, the cast fails with a ClassCastException at click time.
 */
package app.misc

import android.content.Intent
import android.util.SparseArray
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickableViewHolder
import app.adapter.CommentAdapter
import app.adapter.CommentAdapter2
import app.adapter.SelectableItemAdapter
import app.adapter.SeriesSectionDelegate
import app.adapter.WatchHistoryAdapter
import app.bookshelf.AppHelper
import app.bookshelf.LoadState
import app.bookshelf.ToggleItem
import app.bookshelf.showToast
import app.cache.Editor
import app.comment.CommentSheet
import app.comment.LoadState as CommentLoadState
import app.dispatch.DialogHandle
import kotlin.Function0
import navigation.DramaListLauncher
import app.list.PositionAdapter
import app.tasks2.IndexedActionRunnable
import app.ui.BroadcastFragment
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.bean.CommentListBean
import com.talvatro.erwofm.network.bean.PlayRecordsBean
import com.talvatro.erwofm.network.bean.SeriesVo
import com.talvatro.erwofm.network.param.UpdateProfileParam
import com.talvatro.erwofm.ui.activity.MainActivity
import com.talvatro.erwofm.ui.activity.OpenVipActivity
import com.talvatro.erwofm.ui.activity.SearchActivity
import com.talvatro.erwofm.ui.popup.DiscoverNewsCommentInputPopup
import com.talvatro.erwofm.ui.popup.EditProfileNicknamePopup
import com.talvatro.erwofm.ui.popup.EditProfileSignaturePopup
import com.talvatro.erwofm.ui.popup.PlayTimerCustomDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.youth.banner.adapter.BannerAdapter

// One click listener shared by several screens; kind selects the handler.
class MultiClickListener(val target: Any?, val kind: Int, val extra: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind outside 0 to 15 falls to the countdown branch. A blank, non-numeric or
        // non-positive entry shows a toast; otherwise the dialog is dismissed with an
        // IndexedActionRunnable built from the number.
        when (kind) {
            // Rows after the item list are numbered from 0. With 5 items, adapter position 7
            // reports 2.
            0 -> { val a = target as PositionAdapter; val h = extra as EasyViewHolder; if (a.listener != null) { val p = h.adapterPosition - a.items.size; a.listener!!.onPositionClick(p) } }
            // Forwards the click to the row's own item view so its handler runs. This branch
            // returns before click tracking.
            1 -> { (extra as RecyclerView.ViewHolder).itemView.performClick(); return }
            // The flag is flipped and mirrored onto the checkbox before the pay button is
            // refreshed, so the button reads the new state.
            2 -> { val a = target as OpenVipActivity; val cb = extra as CheckBox; a.agreementChecked = !a.agreementChecked; cb.isChecked = a.agreementChecked; a.refreshPayButton() }
            // This branch also returns early, so the click is not tracked.
            3 -> { val ctx = target as SearchActivity; ctx.startActivity(DramaListLauncher.createIntent(ctx, null, extra as Map<String, String>, 4)); return }
            // The id must be 1 to 19 digits with no leading zero and must also fit in a Long. For
            // example, "0012" fails the pattern, and "9999999999999999999" matches it but
            // overflows, so toLongOrNull rejects it.
            4 -> { val r = target as PlayRecordsBean; val w = extra as WatchHistoryAdapter; val id = r.seriesId; if (id != null && Regex("[1-9][0-9]{0,18}").matches(id) && id.toLongOrNull() != null) w.itemClickListener?.invoke(id) }
            5 -> { val a = target as CommentAdapter; val item = extra as CommentListBean; a.onReplyClick?.invoke(item.commentId) }
            // A failed load is first reset to READY. Any other state reaches loadComments(false)
            // unchanged.
            6 -> { val a = target as CommentAdapter2; val state = extra as LoadState; val sh = a.callbacks as CommentSheet; if (state == LoadState.ERROR) sh.loadState = CommentLoadState.READY; sh.loadComments(false) }
            // Guests are sent to login, and a toggle whose parent comment is not loaded does
            // nothing. EXPAND reuses cached replies or fetches page 1. MORE fetches the page after
            // the last one loaded, so after page 2 it asks for page 3, or page 1 if none is
            // loaded. COLLAPSE rebuilds the list, then scrolls so the parent row keyed "c:" plus
            // its id sits at the top.
            7 -> { val a = target as CommentAdapter2; val m = extra as ToggleItem; val sh = a.callbacks as CommentSheet; if (!m.guest) { val c = sh.comments.find { it.commentId == m.parentId }; if (c != null) when (m.mode) { app.bookshelf.ToggleMode.EXPAND -> if (sh.repliesByThread[m.parentId] != null) { sh.expandedThreads.add(m.parentId); sh.refreshList() } else { sh.startReply(c, 1) }; app.bookshelf.ToggleMode.MORE -> sh.startReply(c, (sh.repliesByThread[m.parentId]?.page ?: 0) + 1); app.bookshelf.ToggleMode.COLLAPSE -> { sh.expandedThreads.remove(m.parentId); sh.refreshList(); val i = sh.adapter.currentList.indexOfFirst { it.key() == "c:" + m.parentId }; if (i >= 0) ((sh.binding.recyclerView as RecyclerView).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(i, 0) } } } else sh.ensureLoggedIn() }
            // Clicks on a detached row or on the already selected row are ignored. If row 2 is
            // selected and row 5 is clicked, both rows redraw and owner receives items[5].
            8 -> { val h = target as ClickableViewHolder; val s = extra as SelectableItemAdapter; val pos = h.bindingAdapterPosition; if (pos != -1) { val old = s.selectedPosition; if (pos != old) { s.selectedPosition = pos; s.notifyItemChanged(old); s.notifyItemChanged(s.selectedPosition); s.owner.invoke(s.items[pos]) } } }
            9 -> { val f = target as BroadcastFragment; f.startActivity(AppHelper.createDramaPlayIntent(f.hostContext(), (extra as SeriesVo).seriesId)) }
            // The message depends on the Boolean produced by the editor entry; anything else (the login form's callback gives Unit) counts as false.
            10 -> { val vi: View = target as TextView; val ed = extra as Editor; val builder = androidx.appcompat.app.AlertDialog.Builder(vi.context); builder.setTitle(R.string.setting_status_title); builder.setMessage(if ((ed.entry as Function0<*>).invoke() == true) R.string.setting_enabled_message else R.string.setting_disabled_message); builder.setPositiveButton(R.string.action_ok, null); builder.show() }
            // The sheet is dismissed before MainActivity is started with both catalog extras set.
            11 -> { val p = target as com.google.android.material.bottomsheet.BottomSheetDialog; val c = extra as FragmentActivity; p.dismiss(); c.startActivity(Intent(c, MainActivity::class.java).putExtra("open_novel_catalog", true).putExtra("free_novel_catalog", true).addFlags(603979776)) }
            // The provider's click hook does nothing here, so only the lookups and the null check remain.
            12 -> { val h = target as BaseViewHolder; val c = extra as BaseProviderMultiAdapter<*>; val pos = h.bindingAdapterPosition; if (pos != -1) { val index = pos - (if (c.hasHeaderLayout()) 1 else 0); c.data[index] } }
            // Text is trimmed first, so a comment of only spaces gets the toast and the popup
            // stays open.
            13 -> { val ed = target as DiscoverNewsCommentInputPopup; val txt = (extra as EditText).text?.toString()?.trim() ?: ""; if (txt.isEmpty()) showToast(ed.activity.getString(R.string.hint_enter_comment)) else { ed.listener.invoke(txt); ed.dismiss() } }
            // An unchanged nickname, compared after trimming both values, closes the popup without
            // calling the callback. A changed one sends a param with only nickname set.
            14 -> { val p = target as EditProfileNicknamePopup; val txt = (extra as EditText).text?.toString()?.trim() ?: ""; if (txt.isEmpty()) showToast(p.activity.getString(R.string.placeholder_enter)) else if (txt == p.nickname.trim()) p.dismiss() else { p.callback(UpdateProfileParam(nickname = txt)); p.dismiss() } }
            // This follows the same rules as the nickname branch, but only signature is set.
            15 -> { val p = target as EditProfileSignaturePopup; val txt = (extra as EditText).text?.toString()?.trim() ?: ""; if (txt.isEmpty()) showToast(p.activity.getString(R.string.placeholder_enter)) else if (txt == p.signature.trim()) p.dismiss() else { p.callback(UpdateProfileParam(signature = txt)); p.dismiss() } }
            else -> { val dlg = extra as PlayTimerCustomDialog; val n = (target as EditText).text?.toString()?.trim()?.toIntOrNull() ?: 0; if (n <= 0) showToast(dlg.activity.getString(R.string.countdown_invalid)) else dlg.dismissWith(IndexedActionRunnable(n, 4, dlg)) }
        }
        // Reached by every branch except kinds 1 and 3.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
