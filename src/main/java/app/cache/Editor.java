/*
 * Wraps one of four unrelated roles in a single class, chosen by the constructor and recorded in
 * kind. Role 0 wraps a Glide disk-cache editor, role 1 wraps an OkHttp disk-cache editor, role 2
 * tracks which of a fixed number of slots turned active, and role 3 builds and drives an error
 * panel under an anchor view. The fields entry, written and owner hold different types per role,
 * so each method casts them and works only for the role it was written for. For role 1, done marks
 * an edit that is already committed or aborted, and once it is set newSource, commit and abort
 * throw. For role 3, done records whether an error message is showing.
 */
package app.cache;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.disklrucache.DiskLruCache;
import okio.Sink;
import java.io.IOException;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;
import java.io.FileNotFoundException;


import java.util.regex.Pattern;

import app.misc.MultiClickListener;

import app.lambda.SwitchLambda;

import com.talvatro.erwofm.R;

import app.ui.EditDialogClickListener;

import app.comment.PurchaseDialogs;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


/**
 * Holds the state of one of several roles; {@code kind} tells which one the
 * shared fields belong to.
 */
public final class Editor {
    /**
     * Is 0, 1, 2 or 3 depending on the constructor used; only abort branches on it, and the other
     * methods assume the matching role.
     */
    public final int kind;
    /**
     * Holds the library editor for roles 0 and 1, the current lengths (long[]) for role 2, and the
     * callback for role 3.
     */
    public final Object entry;
    /**
     * For role 2, done must be set before getChangedStates reports anything.
     */
    public boolean done;
    /**
     * Holds the last active flag per slot (boolean[]) for role 2 and the error TextView for role
     * 3; it is null for roles 0 and 1.
     */
    public final Object written;
    /**
     * Holds the owning cache for roles 0 and 1, whose monitor guards the edit, the output state
     * array for role 2, and the panel LinearLayout for role 3.
     */
    public final Object owner;

    public Editor(DiskLruCache owner, DiskLruCache.Editor entry) {
        this.kind = 0;
        this.owner = owner;
        this.entry = entry;
        // The library's editor keeps the flags of which values this edit has written.
        this.written = null;
    }

    public Editor(okhttp3.internal.cache.DiskLruCache owner, okhttp3.internal.cache.DiskLruCache.Editor entry) {
        this.kind = 1;
        this.owner = owner;
        this.entry = entry;
        // Same rule as above.
        this.written = null;
    }

    /**
     * Builds a vertical panel holding the error text and a copy action, and attaches it to layout
     * below anchorView; the panel is kept in owner and the error text in written.
     */
    public  Editor(ConstraintLayout layout, View anchorView, Function0 callback) {
      this.kind = 3;
      Intrinsics.checkNotNullParameter(layout, "root");
      this.entry = callback;
      TextView textView1 = (TextView) new TextView(layout.getContext());
      textView1.setTextColor(textView1.getContext().getColor(R.color.filebrowser_error));
      textView1.setTextSize(14.0f);
      // A value of 1 is the polite live region, so accessibility services announce text changes
      // without interrupting.
      textView1.setAccessibilityLiveRegion(1);
      this.written = textView1;
      this.owner = (LinearLayout) new LinearLayout(layout.getContext());
      ((LinearLayout) this.owner).setOrientation(1);
      LinearLayout linearLayout = (LinearLayout) this.owner;
      int dimensionPixelSize = linearLayout.getResources().getDimensionPixelSize(R.dimen.login_error_padding_horizontal);
      linearLayout.setPadding(dimensionPixelSize, linearLayout.getResources().getDimensionPixelSize(R.dimen.login_error_padding_top), dimensionPixelSize, linearLayout.getResources().getDimensionPixelSize(R.dimen.login_error_padding_bottom));
      ((LinearLayout) this.owner).addView((View) textView1);
      TextView textView2 = (TextView) new TextView(((LinearLayout) this.owner).getContext());
      textView2.setText(R.string.panel_copy);
      textView2.setTextSize(14.0f);
      textView2.setMinHeight(textView2.getResources().getDimensionPixelSize(R.dimen.touch_target_min));
      // A value of 16 is Gravity.CENTER_VERTICAL.
      textView2.setGravity(16);
      textView2.setTextColor(textView2.getContext().getColor(R.color.keyflow_labels));
      textView2.setFocusable(true);
      textView2.setBackgroundResource(R.drawable.smali_popup_item_bg);
      textView2.setOnClickListener(new MultiClickListener(textView2, 10, this));
      ((LinearLayout) this.owner).addView((View) textView2);
      // Place the panel below the anchor view, spanning the parent's width.
      ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, -2);
      // Width 0 is MATCH_CONSTRAINT, so the start and end constraints to the parent (id 0) decide
      // the width; height -2 wraps the content.
      layoutParams.topToBottom = anchorView.getId();
      layoutParams.startToStart = 0;
      layoutParams.endToEnd = 0;
      layout.addView((View) this.owner, layoutParams);
  }

    /**
     * Returns the formatted code message when reason is non-null, else the unknown-account
     * message; for example, reason "E42" fills the login_err_with_code template with E42.
     */
    public static final String resolveMessage(Context context, String reason) {
        String message = reason == null ? null : context.getString(R.string.login_err_with_code, reason);
        if (message == null) {
            message = context.getString(R.string.login_err_account_unknown);
        }
        Intrinsics.checkNotNull(message);
        return message;
    }

    /**
     * Marks a message as showing through done, so a later reset will clear it.
     */
    public void show(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.done = true;
        TextView view = (TextView) this.written;
        Object obj = view;
        ((TextView) obj).setText(message);
    }

    /**
     * Clears done, so a later reset leaves this text in place, and shows the save-failed text with
     * the account passed through maskAccount.
     */
    public void hide(String account) {
        this.done = false;
        TextView view = (TextView) this.written;
        Context context = view.getContext();
        int res = R.string.filebrowser_save_failed;
        String arg = PurchaseDialogs.maskAccount(account);
        view.setText(context.getString(res, arg));
    }

    /**
     * Holds the Glide cache's monitor while asking the wrapped editor for the file of value index
     * 0; this is for role 0 only.
     */
    public File getFile() throws IOException {
        DiskLruCache diskLruCache = (DiskLruCache) this.owner;
        synchronized (diskLruCache) {
            return ((DiskLruCache.Editor) this.entry).getFile(0);
        }
    }

    /**
     * Compares each slot's current length with its last recorded active flag and returns a copy of
     * the per-slot states, or null when done is unset. Clearing done afterwards keeps the same
     * changes from being reported twice. Example: lengths {5, 0, 3} with flags {false, true, true}
     * give {1, 2, 0}, and the flags become {true, false, true}.
     */
    public int[] getChangedStates() {
        synchronized (this) {
            if (!this.done) {
                return null;
            }
            int index = 0;
            // The three arrays share one length, set in the constructor from the same count.
            for (long length : (long[]) this.entry) {
                int nextIndex = index + 1;
                // 1: became active, 2: became inactive, 0: unchanged
                int state = 1;
                boolean active = length > 0;

                if (active != ((boolean[]) this.written)[index]) {
                    if (!active) {
                        state = 2;
                    }
                    ((int[]) this.owner)[index] = state;
                } else {
                    ((int[]) this.owner)[index] = 0;
                }
                ((boolean[]) this.written)[index] = active;
                index = nextIndex;
            }
            this.done = false;
            // A clone is returned so that callers cannot alter the array reused on the next call.
            return (int[]) ((int[]) this.owner).clone();
        }
    }

    /**
     * Adds a clickable line describing reason to the panel; this is for role 3 only.
     */
    public void addLink(String reason, Function1 result) {
        Ref.ObjectRef dr = new Ref.ObjectRef();

        // Only 1 to 64 letters, digits, underscores or hyphens are kept; anything else, or null,
        // becomes null, which selects the unknown-account message. The holder itself is passed on
        // to the click listener.
        dr.element = (reason == null || !Pattern.compile("[A-Za-z0-9_-]{1,64}").matcher(reason).matches()) ? null : reason;
        LinearLayout parent = (LinearLayout) this.owner;
        Context context = parent.getContext();

        TextView view = new TextView(context);
        String msg = resolveMessage(context, (String) dr.element);
        view.setText(msg);
        view.setTextSize(14.0f);
        view.setMinHeight(view.getResources().getDimensionPixelSize(R.dimen.touch_target_min));
        view.setGravity(16);
        view.setTextColor(context.getColor(R.color.keyflow_labels));
        view.setFocusable(true);
        view.setBackgroundResource(R.drawable.smali_popup_item_bg);
        parent.addView(view);
        view.setOnClickListener(new EditDialogClickListener(context, dr, result, view, 1));
    }

  /**
   * Returns the sink for value index from the OkHttp editor while holding the cache's monitor; it
   * fails once this edit is committed or aborted.
   */
  public final Sink newSource(int index) {
    okhttp3.internal.cache.DiskLruCache wire = (okhttp3.internal.cache.DiskLruCache) this.owner;
    synchronized(wire) {
      if (this.done) {
        throw new IllegalStateException("Check failed.".toString());
      }
      return ((okhttp3.internal.cache.DiskLruCache.Editor) this.entry).newSink(index);
    }
  }

    /**
     * Sizes the three arrays to i slots, each starting with length 0, flag false and state 0.
     */
    public Editor(int i) {
        this.kind = 2;
        this.entry = new long[i];
        this.written = new boolean[i];
        this.owner = new int[i];
    }

    /**
     * Role 0 aborts the Glide editor directly, with no done check. Any other kind is treated as
     * role 1: it aborts while holding the cache's monitor and then sets done, so a second abort or
     * commit throws.
     */
    public void abort() throws IOException {
        switch (this.kind) {
            case 0: {
                ((DiskLruCache.Editor) this.entry).abort();
                return;
            }
            default: {
                okhttp3.internal.cache.DiskLruCache wire = (okhttp3.internal.cache.DiskLruCache) this.owner;
                synchronized(wire) {
                    if(this.done) {
                        throw new IllegalStateException("Check failed.".toString());
                    }
                    ((okhttp3.internal.cache.DiskLruCache.Editor) this.entry).abort();

                    // Set only after the library abort returns, so a failed abort leaves done
                    // false.
                    this.done = true;
                    return;
                }
            }
        }
    }

    /**
     * Clears the error text only when one was shown through show.
     */
    public void reset() {
        if (this.done) {
            this.done = false;
            ((TextView) this.written).setText("");
        }
    }

   public void commit() throws IOException {
      okhttp3.internal.cache.DiskLruCache wire = (okhttp3.internal.cache.DiskLruCache)this.owner;
      synchronized(wire) {
         if(this.done) {
            throw new IllegalStateException("Check failed.".toString());
         }

         ((okhttp3.internal.cache.DiskLruCache.Editor) this.entry).commit();

         // Set only after the library commit succeeds; if commit throws, done stays false and
         // abortUnlessCommitted can still abort.
         this.done = true;
      }
   }

   /**
    * Aborts through the library's editor (its detach is internal) unless this edit was already
    * committed or aborted; a failed abort is ignored.
    */
   public void abortUnlessCommitted() {
      okhttp3.internal.cache.DiskLruCache.Editor entry = (okhttp3.internal.cache.DiskLruCache.Editor)this.entry;
      if(!this.done) {
         try {
            entry.abort();
         } catch (IOException ignored) {
         }
      }
   }
}
