/*
 * Handles three kinds of callbacks for a news detail screen, chosen by the kind passed at
 * construction: a tap on a child view inside a comment row, a tap on a nested reply, and a tap on
 * a header image. Each branch reads the owning activity's adapters, header binding and
 * reply-position fields, then calls back into the activity. The adapters and header binding must
 * therefore be set up before any of these run. The three untyped arguments match a three-argument
 * Kotlin function, and every branch returns Unit.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talvatro.erwofm.network.bean.CommentListBean;
import com.talvatro.erwofm.ui.activity.DiscoverNewsDetailActivity;

import java.util.List;

import databinding.HeaderDiscoverNewsDetailBinding;
import app.ui.handlers.ReplyTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class DiscoverNewsItemAction extends Lambda implements Function3 {
   /**
    * Selects the branch in invoke: 0 handles a tap on a comment row's child view, 1 handles a tap
    * on a nested reply, and any other value handles a tap on a header image.
    */
   public final int kind;
   public final DiscoverNewsDetailActivity activity;
   public DiscoverNewsItemAction(DiscoverNewsDetailActivity activity,
         int kind) {
      super(3);
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public Object invoke(Object first, Object second, Object third) {
      ImageView imageView;
      RecyclerView recyclerView;
      switch(this.kind) {
      case 0:
         BaseQuickAdapter adapter = (BaseQuickAdapter)first;
         View view = (View)second;
         Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
         Intrinsics.checkNotNullParameter(view, "view");
         int position = ((Number)third).intValue();
         // The position indexes directly into the comment adapter's data list, so it must be
         // inside that list's range when the click arrives.
         CommentListBean comment = (CommentListBean)this.activity.getCommentAdapter().getData().get(position);
         int viewId = view.getId();
         DiscoverNewsDetailActivity detail;
         Long userId;
         if (viewId == R.id.iv_avatar) {
            // The user id is stored as text, so it is trimmed and parsed first; a non-numeric
            // value gives null, and the avatar tap then does nothing.
            userId = StringsKt.toLongOrNull(StringsKt.trim(comment.getUserId()).toString());
            if (userId != null) {
               detail = this.activity;
               detail.openUserProfile(userId);
            }
         } else if (viewId == R.id.iv_like) {
            detail = this.activity;
            detail.likeComment(comment.getCommentId());
         } else if (viewId == R.id.tv_comment_reply) {
            detail = this.activity;
            // Setting the position and clearing the sub-position marks the reply as aimed at the
            // top-level comment, which tells it apart from a reply to a nested entry set in kind
            // 1.
            detail.replyPosition = position;
            detail.replySubPosition = null;
            DiscoverNewsDetailActivity.showReplyDialog(detail, comment.getCommentId());
         } else if (viewId == com.talvatro.erwofm.R.id.tv_reply) {
            detail = this.activity;
            detail.showCommentInput(new ReplyTarget(comment.getCommentId(), comment.getNickname()));
         } else if (viewId == com.talvatro.erwofm.R.id.iv_delete) {
            DiscoverNewsDetailActivity.confirmDeleteComment(this.activity, comment.getCommentId());
         }
         break;
      case 1:
         CommentListBean reply = (CommentListBean)first;
         int replyPosition = ((Number)second).intValue();
         int subPosition = ((Number)third).intValue();
         Intrinsics.checkNotNullParameter(reply, "reply");
         DiscoverNewsDetailActivity replyHost = this.activity;
         // Both positions are stored before the dialog opens, so the activity knows which nested
         // entry the reply belongs to, for example sub-position 2 under comment 5.
         replyHost.replyPosition = replyPosition;
         replyHost.replySubPosition = subPosition;
         DiscoverNewsDetailActivity.showReplyDialog(replyHost, reply.getCommentId());
         break;
      default:
         adapter = (BaseQuickAdapter)first;
         view = (View)second;
         Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
         Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
         position = ((Number)third).intValue();
         List images = this.activity.getHeaderAdapter().getData();
         // With an empty image list there is nothing to show, so the viewer is skipped.
         if (!images.isEmpty()) {
            HeaderDiscoverNewsDetailBinding headerBinding = this.activity.headerBinding;
            if (headerBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("headerBinding");
               throw null;
            }

            // ViewPager2 keeps its pages in an internal RecyclerView as its first child. The
            // holder at the tapped position supplies the ImageView the viewer opens from. If that
            // page is not laid out, the holder is null and nothing opens.
            View child = ((ViewPager2)headerBinding.viewPager).getChildAt(0);
            if (child instanceof RecyclerView) {
               recyclerView = (RecyclerView)child;
            } else {
               recyclerView = null;
            }

            if (recyclerView != null) {
               RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
               if (holder != null) {
                  imageView = (ImageView)holder.itemView.findViewById(R.id.image1);
               } else {
                  imageView = null;
               }
            } else {
               imageView = null;
            }

            if (imageView != null) {
               // Opens the viewer over the whole image list, starting at the tapped position, with
               // the library's Glide-based loader.
               new com.lxj.xpopup.XPopup.Builder(this.activity).asImageViewer(imageView, position, images, null, new com.lxj.xpopup.util.SmartGlideImageLoader()).show();
            }
         }
      }

      return Unit.INSTANCE;
   }
}
