/*
 * Supplies the observer callbacks for the support screen as one function object whose kind, fixed
 * at construction, picks the branch that handles each emitted value. Each branch casts the value
 * to its own type (message string, category list, flag, upload list, page of requests or request
 * detail) and writes straight into SupportActivity fields and views. Branches that build content
 * first check isLoggedIn and, where relevant, the activity's mode (form, list or detail), so
 * values arriving for another mode are dropped. Most branches end with updateButtons so button
 * state follows the new data.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.core.view.ViewCompat;
import actions.PositionClickAction;
import com.talvatro.erwofm.network.bean.BasePageResponse;
import com.talvatro.erwofm.network.bean.FeedbackDetailBean;
import com.talvatro.erwofm.network.bean.FeedbackMyBean;
import com.talvatro.erwofm.network.bean.FeedbackReplyBean;
import com.talvatro.erwofm.network.bean.FeedbackTypeBean;
import com.talvatro.erwofm.network.bean.UploadFileBean;
import com.talvatro.erwofm.ui.activity.SupportActivity;
import app.listeners.HotSearchClickHandler;
import app.bookshelf.AppHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Extends the Kotlin Lambda base with arity 1 so it can be passed wherever a one-argument function
 * is expected; every branch of invoke returns Unit.
 */
public final class SupportActivityStateObserver extends Lambda implements Function1 {
    public final int kind;
    public final SupportActivity activity;

    public SupportActivityStateObserver(SupportActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        // Stays -1 unless the category search in kind 1 finds a match, and that result drives the
        // spinner position.
        int selectedIndex = -1;
        // 8 is View.GONE; kind 6 uses it to hide the load-more button.
        int hiddenVisibility = 8;
        // Passed to showError in place of a message when categories exist.
        String noError = null;
        Unit unit = Unit.INSTANCE;
        SupportActivity supportActivity = this.activity;
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 gets a status message; a null message skips the view updates but
                    // still refreshes the buttons.
                    String message = (String) result;
                    if (message != null) {
                        supportActivity.statusView.setText(message);
                        // Clearing submitting and re-enabling the list button ends the in-flight
                        // state, so the user can try again.
                        supportActivity.submitting = false;
                        View listActionButton = supportActivity.listActionButton;
                        if (listActionButton != null) {
                            listActionButton.setEnabled(true);
                        }
                    }
                    int initial = SupportActivity.initialState;
                    supportActivity.updateButtons();
                    return unit;
                }
            case 1:
                {
                    // Kind 1 receives the raw category list and acts only in form mode for a
                    // logged-in user; otherwise nothing changes.
                    Iterable types = (List) result;
                    int initial = SupportActivity.initialState;
                    if (supportActivity.isLoggedIn() && Intrinsics.areEqual(supportActivity.mode, "form")) {
                        ArrayList<FeedbackTypeBean> filtered = new ArrayList<>();
                        for (Object item : types) {
                            // Categories with a blank value are dropped, so every spinner entry
                            // maps to a usable value.
                            if (!StringsKt.isBlank(((FeedbackTypeBean) item).getDictValue())) {
                                filtered.add((FeedbackTypeBean) item);
                            }
                        }
                        supportActivity.categories = filtered;
                        Spinner categorySpinner = supportActivity.categorySpinner;
                        if (categorySpinner != null) {
                            // Labels are built in the same order as filtered, so spinner position
                            // n matches categories entry n.
                            ArrayList<String> labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filtered, 10));
                            for (FeedbackTypeBean bean : filtered) {
                                labels.add(bean.getDictLabel());
                            }
                            categorySpinner.setAdapter(new ArrayAdapter<>(supportActivity, android.R.layout.simple_spinner_dropdown_item, labels));
                        }
                        // The selected value is resolved in this order: the current category, then
                        // the saved state's category, then a match for the launch topic. The first
                        // non-blank one wins.
                        String selected = supportActivity.category;
                        boolean blank = StringsKt.isBlank(selected);
                        String empty = "";
                        if (blank) {
                            BaseBundle savedState = supportActivity.savedState;
                            if (savedState != null) {
                                selected = savedState.getString("category");
                            } else {
                                selected = null;
                            }
                            // A missing saved entry becomes an empty string, so the next blank
                            // check falls through to the topic lookup.
                            if (selected == null) {
                                selected = "";
                            }
                            if (StringsKt.isBlank(selected)) {
                                // Preselect a category whose label matches the launch topic.
                                String topic = supportActivity.getIntent().getStringExtra("topic");
                                if (topic != null) {
                                    // The hash compare only narrows which string test runs, and
                                    // the equals calls decide the branch. Any other topic, or no
                                    // topic, leaves the value empty.
                                    int hashCode = topic.hashCode();
                                    if (hashCode != 105010748) {
                                        if (hashCode == 1879168539 && topic.equals("playback")) {
                                            // Scans categories for the first one with a non-blank
                                            // value whose label contains any alternative of the
                                            // pattern; if none is found, the selection is empty.
                                            Iterator iterator = supportActivity.categories.iterator();
                                            Object match;
                                            while (true) {
                                                if (!iterator.hasNext()) {
                                                    match = null;
                                                    break;
                                                }
                                                match = iterator.next();
                                                FeedbackTypeBean bean = (FeedbackTypeBean) match;
                                                if (StringsKt.isBlank(bean.getDictValue())) {
                                                    continue;
                                                }
                                                Pattern pattern = Pattern.compile("\u64ad\u653e|\u97f3\u9891|\u6536\u542c|\u5361\u987f|\u542c\u4e0d");
                                                if (pattern.matcher(bean.getDictLabel()).find()) {
                                                    break;
                                                }
                                            }
                                            FeedbackTypeBean found = (FeedbackTypeBean) match;
                                            if (found != null) {
                                                selected = found.getDictValue();
                                            } else {
                                                selected = null;
                                            }
                                            if (selected == null) {
                                                selected = "";
                                            }
                                        } else {
                                            selected = "";
                                        }
                                    } else if (topic.equals("novel")) {
                                        // Same scan as for the playback topic, with a different
                                        // label pattern.
                                        Iterator iterator = supportActivity.categories.iterator();
                                        Object match;
                                        while (true) {
                                            if (!iterator.hasNext()) {
                                                match = null;
                                                break;
                                            }
                                            match = iterator.next();
                                            FeedbackTypeBean bean = (FeedbackTypeBean) match;
                                            if (StringsKt.isBlank(bean.getDictValue())) {
                                                continue;
                                            }
                                            Pattern pattern = Pattern.compile("\u5c0f\u8bf4|\u9605\u8bfb|\u6b63\u6587|\u5185\u5bb9");
                                            if (pattern.matcher(bean.getDictLabel()).find()) {
                                                break;
                                            }
                                        }
                                        FeedbackTypeBean found = (FeedbackTypeBean) match;
                                        if (found != null) {
                                            selected = found.getDictValue();
                                        } else {
                                            selected = null;
                                        }
                                        if (selected == null) {
                                            selected = "";
                                        }
                                    } else {
                                        selected = "";
                                    }
                                } else {
                                    selected = "";
                                }
                            }
                        }
                        // Finds the position whose value equals the resolved selection; an empty
                        // or unmatched value leaves selectedIndex at -1.
                        int index = 0;
                        for (FeedbackTypeBean bean : (List<FeedbackTypeBean>) supportActivity.categories) {
                            if (Intrinsics.areEqual(bean.getDictValue(), selected)) {
                                selectedIndex = index;
                                break;
                            }
                            index++;
                        }
                        // A negative index becomes null here, so the next step falls back to
                        // position 0.
                        Integer foundIndex = selectedIndex;
                        if (selectedIndex < 0) {
                            foundIndex = null;
                        }
                        int position;
                        if (foundIndex != null) {
                            position = foundIndex;
                        } else {
                            position = 0;
                        }
                        // With categories [A value 1, B value 2], a selection of 2 gives position
                        // 1, while a selection of 9 falls back to position 0 and stores 1. With no
                        // categories, getOrNull yields null and category becomes empty.
                        FeedbackTypeBean selectedBean = (FeedbackTypeBean) CollectionsKt.getOrNull(supportActivity.categories, position);
                        String dictValue;
                        if (selectedBean != null) {
                            dictValue = selectedBean.getDictValue();
                        } else {
                            dictValue = null;
                        }
                        supportActivity.category = dictValue != null ? dictValue : empty;
                        AdapterView spinner = supportActivity.categorySpinner;
                        if (spinner != null) {
                            spinner.setSelection(position);
                        }
                        // Shows the no-categories message when the filtered list is empty and
                        // passes null otherwise.
                        SupportActivity.showError(supportActivity, supportActivity.categories.isEmpty() ? supportActivity.getString(R.string.support_no_categories) : noError);
                        supportActivity.updateButtons();
                        return unit;
                    }
                    return unit;
                }
            case 2:
                {
                    // Kinds 2 and 3 do not use the flag's value and only trigger a button refresh.
                    Boolean value = (Boolean) result;
                    int initial = SupportActivity.initialState;
                    supportActivity.updateButtons();
                    return unit;
                }
            case 3:
                {
                    Boolean value = (Boolean) result;
                    int initial = SupportActivity.initialState;
                    supportActivity.updateButtons();
                    return unit;
                }
            case 4:
                {
                    // Kind 4 rebuilds the upload previews from scratch for a logged-in user: the
                    // old views are removed, then one vertical block per upload is appended in
                    // list order.
                    Iterable uploads = (List) result;
                    int initial = SupportActivity.initialState;
                    if (supportActivity.isLoggedIn()) {
                        ViewGroup detailLayout = supportActivity.detailLayout;
                        if (detailLayout != null) {
                            detailLayout.removeAllViews();
                        }
                        int index = 0;
                        for (Object item : uploads) {
                            int number = index + 1;
                            // index only goes negative after wrapping past Integer.MAX_VALUE, so
                            // this stops the loop on counting overflow.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            UploadFileBean upload = (UploadFileBean) item;
                            LinearLayout layout = new LinearLayout(supportActivity);
                            // 1 is LinearLayout.VERTICAL, so the button sits below its image.
                            layout.setOrientation(1);
                            ImageView imageView = new ImageView(supportActivity);
                            // The description uses the 1-based number, so the first upload reads
                            // as image 1, while the button below gets the 0-based index.
                            imageView.setContentDescription(supportActivity.getString(R.string.support_image_description, Integer.valueOf(number)));
                            AppHelper.loadImageWithOssProcessing(supportActivity, imageView, upload.getUrl(), 8);
                            // The same pixel size is used for width and height, which gives a
                            // square preview.
                            int size = supportActivity.getResources().getDimensionPixelSize(R.dimen.support_image_size);
                            layout.addView(imageView, new LinearLayout.LayoutParams(size, size));
                            String label = supportActivity.getString(R.string.support_images_label);
                            // PositionClickAction is built with the 0-based index, which matches
                            // the upload's position in the received list.
                            layout.addView(supportActivity.createButton(label, new PositionClickAction(index, 1, supportActivity)));
                            ViewGroup container = supportActivity.detailLayout;
                            if (container != null) {
                                container.addView(layout);
                            }
                            index = number;
                        }
                        supportActivity.updateButtons();
                    }
                    return unit;
                }
            case 5:
                // Kind 5 acts only on an explicit TRUE; FALSE and null do nothing.
                if (Intrinsics.areEqual((Boolean) result, Boolean.TRUE)) {
                    int initial = SupportActivity.initialState;
                    if (supportActivity.isLoggedIn()) {
                        // Resetting the stored flag to FALSE first means a repeated delivery of
                        // that flag opens no second dialog, because this branch skips any value
                        // but TRUE.
                        supportActivity.getViewModel().submitLiveData.setValue(Boolean.FALSE);
                        AlertDialog.Builder builder = new AlertDialog.Builder(supportActivity);
                        builder.setTitle(R.string.support_discard_title);
                        builder.setMessage(R.string.support_discard_message);
                        // The keep-editing button goes through action 0, which opens list mode and
                        // finishes; the discard button goes through action 1, which only finishes.
                        builder.setPositiveButton(R.string.action_keep_editing, new SupportDialogClickListener(supportActivity, 0));
                        builder.setNegativeButton(R.string.action_discard, new SupportDialogClickListener(supportActivity, 1));
                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons.
                        builder.setCancelable(false);
                        builder.show();
                    }
                }
                return unit;
            case 6:
                {
                    BasePageResponse page = (BasePageResponse) result;
                    // Kind 6 applies a page of the user's requests only while submitting is set,
                    // the user is logged in and the mode is list, so a page arriving after leaving
                    // list mode is dropped.
                    if (supportActivity.submitting && supportActivity.isLoggedIn() && Intrinsics.areEqual(supportActivity.mode, "list")) {
                        supportActivity.submitting = false;
                        // reserved0 keeps the reported total for the count text and the load-more
                        // check; reserved1 records the page number just applied.
                        supportActivity.reserved0 = page.getTotal();
                        int pageNum = supportActivity.reserved1 = supportActivity.pageNum;
                        ArrayList items = supportActivity.attachments;
                        // Page 1 starts a fresh list, so earlier rows and their views are dropped;
                        // later pages append.
                        if (pageNum == 1) {
                            items.clear();
                            ViewGroup listLayout = supportActivity.listLayout;
                            if (listLayout != null) {
                                listLayout.removeAllViews();
                            }
                        }
                        rows: for (FeedbackMyBean bean : (List<FeedbackMyBean>) page.getRows()) {
                            // Rows whose feedbackId already appears in items are skipped, so an
                            // overlapping page adds no duplicate entries.
                            if (!(items instanceof Collection) || !items.isEmpty()) {
                                for (FeedbackMyBean existing : (ArrayList<FeedbackMyBean>) items) {
                                    if (existing.getFeedbackId() == bean.getFeedbackId()) {
                                        continue rows;
                                    }
                                }
                            }
                            items.add(bean);
                            ViewGroup listLayout = supportActivity.listLayout;
                            if (listLayout != null) {
                                // Each summary shows the status label, the creation time and at
                                // most the first 90 characters of the content.
                                String text = supportActivity.getString(R.string.support_request_summary, SupportActivity.statusLabel(supportActivity, bean.getStatus()),
                                        bean.getCreateTime(), StringsKt.take(bean.getContent(), 90));
                                // The click handler is built with code 19 and the row's bean.
                                listLayout.addView(supportActivity.createButton(text, new HotSearchClickHandler(supportActivity, 19, bean)));
                            }
                        }
                        String status;
                        if (items.isEmpty()) {
                            status = supportActivity.getString(R.string.support_no_requests);
                        } else {
                            Resources resources = supportActivity.getResources();
                            Object[] args = new Object[1];
                            int total = supportActivity.reserved0;
                            args[0] = total;
                            // The plural form and number come from the reported total, not from
                            // the number loaded; for example, 25 total with 10 loaded shows a
                            // count of 25.
                            status = resources.getQuantityString(R.plurals.support_feedback_count, total, args);
                        }
                        supportActivity.statusView.setText(status);
                        View moreButton = supportActivity.listActionButton;
                        if (moreButton != null) {
                            // 0 is View.VISIBLE. The button shows only when this page had rows and
                            // fewer items than the total are loaded; for example, 20 of 25 with a
                            // non-empty page shows it. An empty page hides it even when items are
                            // short, so loading cannot loop on empty pages.
                            moreButton.setVisibility(!page.getRows().isEmpty() && items.size() < supportActivity.reserved0 ? 0 : hiddenVisibility);
                        }
                        View listActionButton = supportActivity.listActionButton;
                        if (listActionButton != null) {
                            // Re-enabled whether or not it stays visible, so the next load can be
                            // triggered.
                            listActionButton.setEnabled(true);
                        }
                    }
                    return unit;
                }
            default:
                {
                    // The default branch renders one request's detail for a logged-in user in
                    // detail mode.
                    FeedbackDetailBean detail = (FeedbackDetailBean) result;
                    int initial = SupportActivity.initialState;
                    if (supportActivity.isLoggedIn() && Intrinsics.areEqual(supportActivity.mode, "detail")) {
                        // Keep only the first child of the body before rebuilding the detail view.
                        while (supportActivity.bodyLayout.getChildCount() > 1) {
                            supportActivity.bodyLayout.removeViewAt(1);
                        }
                        supportActivity.statusView.setText(SupportActivity.statusLabel(supportActivity, detail.getFeedback().getStatus()));
                        supportActivity.bodyLayout.addView(supportActivity.createTextView(detail.getFeedback().getCreateTime(), 12.0F));
                        supportActivity.bodyLayout.addView(supportActivity.createTextView(detail.getFeedback().getContent(), 16.0F));
                        Iterable<String> attachUrls = detail.getFeedback().getAttachUrl();
                        // A null attachment list is treated as empty, so the view still builds
                        // with no images.
                        for (String url : attachUrls == null ? (Iterable<String>) CollectionsKt.<String>emptyList() : attachUrls) {
                            ImageView imageView = new ImageView(supportActivity);
                            imageView.setContentDescription(supportActivity.getString(R.string.support_add_image));
                            imageView.setAdjustViewBounds(true);
                            // -1 is MATCH_PARENT, so each attachment fills the width at a fixed
                            // height, and adjustViewBounds lets the image keep its aspect ratio
                            // within that box.
                            supportActivity.bodyLayout.addView(imageView,
                                    new LinearLayout.LayoutParams(-1,
                                    supportActivity.getResources().getDimensionPixelSize(R.dimen.support_reply_image_height)));
                            AppHelper.loadImageWithOssProcessing(supportActivity, imageView, url, 8);
                        }
                        String repliesTitle = supportActivity.getString(R.string.support_replies_title);
                        TextView repliesHeader = supportActivity.createTextView(repliesTitle, 18.0F);
                        // Style 1 is Typeface.BOLD, applied over the view's current typeface.
                        repliesHeader.setTypeface(repliesHeader.getTypeface(), 1);
                        repliesHeader.setTextIsSelectable(false);
                        // Marks the header as a heading for accessibility services, so screen
                        // readers can jump to the replies section.
                        ViewCompat.setAccessibilityHeading(repliesHeader, true);
                        supportActivity.bodyLayout.addView(repliesHeader);
                        // An empty reply list shows a placeholder line; otherwise the next loop
                        // adds one line per reply in received order.
                        if (detail.getReplies().isEmpty()) {
                            String noReplies = supportActivity.getString(R.string.support_no_replies);
                            supportActivity.bodyLayout.addView(supportActivity.createTextView(noReplies, 14.0F));
                        }
                        for (FeedbackReplyBean reply : detail.getReplies()) {
                            String replyText = supportActivity.getString(R.string.support_reply_format, reply.getCreateTime(), reply.getContent());
                            supportActivity.bodyLayout.addView(supportActivity.createTextView(replyText, 15.0F));
                        }
                        String followUp = supportActivity.getString(R.string.support_follow_up);
                        // The follow-up button is added last, after the replies.
                        supportActivity.bodyLayout.addView(supportActivity.createButton(followUp, new SupportActivityAction(supportActivity, 0)));
                        return unit;
                    }
                    return unit;
                }
        }
    }
}
