/*
 * Runs no-argument actions for SupportActivity, picked by kind: reload detail, validate and submit
 * feedback, load list data through ApiCallRunner, pick an image, close, start a new request
 * (through login if needed), page the list, or supply the FeedbackViewModel. Kind 1 reads the
 * draft and contact inputs, checks them in a fixed order, and hands the combined text to the view
 * model. Kinds 6 and 7 set pageNum before calling loadList, which then reads it from the activity.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.requests.ApiCallRunner;
import app.api.requests.FeedbackObserver;
import app.api.requests.FeedbackViewModel;
import app.api.requests.FeedbackWithImage;
import app.api.requests.VisibilityScope;
import app.bookshelf.SessionManager;
import com.talvatro.erwofm.ui.activity.SupportActivity;
import app.math.AppHelper;
import com.talvatro.erwofm.ui.activity.SupportActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlin.jvm.JvmClassMappingKt;

public final class SupportActivityAction extends Lambda implements Function0 {
    public final int kind;
    public final SupportActivity activity;

    public SupportActivityAction(SupportActivity activity, int kind) {
        super(0);

        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.activity.loadDetail();
                return Unit.INSTANCE;
            case 1:
                // Submitting needs a logged-in user; otherwise the tap does nothing.
                if (!this.activity.isLoggedIn()) {
                    return Unit.INSTANCE;
                }
                Object loading = this.activity.getViewModel().loadingLiveData.getValue();
                Boolean bool = Boolean.TRUE;
                // Nothing is sent while the view model reports loading or submitting, so repeated
                // taps cannot queue duplicate submissions.
                if (!Intrinsics.areEqual(loading, bool)) {
                    if (Intrinsics.areEqual(this.activity.getViewModel().submittingLiveData.getValue(), bool)) {
                        return Unit.INSTANCE;
                    }
                    EditText draftInput = this.activity.draftInput;
                    String contactText = "";
                    String trimmedContact = null;
                    Editable draftEditable;
                    String draftRaw;
                    // The draft is trimmed, and a missing input or null text becomes an empty
                    // string.
                    String draftText = (draftInput == null || (draftEditable = draftInput.getText()) == null || (draftRaw = draftEditable.toString()) == null) ? null : StringsKt.trim(draftRaw).toString();
                    if (draftText == null) draftText = contactText;

                    EditText contactInput = this.activity.contactInput;
                    if (contactInput != null) {
                        Editable contactEditable = contactInput.getText();
                        if (contactEditable != null) {
                            String contactRaw = contactEditable.toString();
                            if (contactRaw != null) {
                                trimmedContact = StringsKt.trim(contactRaw).toString();
                            }
                        }
                    }
                    if (trimmedContact != null) contactText = trimmedContact;
                    // The content is the draft, plus the formatted contact line when the contact
                    // is non-blank. The 500-character limit below applies to this combined text,
                    // so a draft under 500 can still be rejected once the contact is added.
                    String content = new StringBuilder(draftText).append(!StringsKt.isBlank(contactText) ? this.activity.getString(R.string.support_contact_format, contactText) : "").toString();
                    // Checks run in order: empty draft, then over-long content, then missing
                    // category. The first failure shows its error, moves focus, and stops the
                    // submit.
                    if (StringsKt.isBlank(draftText)) {
                        TextView draftView = this.activity.draftInput;
                        if (draftView != null) {
                            draftView.setError(this.activity.getString(R.string.support_error_empty));
                        }
                        View draftFocus = this.activity.draftInput;
                        if (draftFocus != null) {
                            draftFocus.requestFocus();
                        }
                    } else if (content.length() > 500) {
                        TextView draftView = this.activity.draftInput;
                        if (draftView != null) {
                            draftView.setError(this.activity.getString(R.string.support_error_too_long));
                        }
                        View draftFocus = this.activity.draftInput;
                        if (draftFocus != null) {
                            draftFocus.requestFocus();
                        }
                    } else if (StringsKt.isBlank(this.activity.category)) {
                        SupportActivity.showError(this.activity, this.activity.getString(R.string.support_error_no_category));
                        View categorySpinner = this.activity.categorySpinner;
                        if (categorySpinner != null) {
                            categorySpinner.requestFocus();
                        }
                    } else {
                        FeedbackViewModel viewModel = this.activity.getViewModel();
                        String category = this.activity.category;

                        viewModel.getClass();
                        Intrinsics.checkNotNullParameter(category, "category");
                        // The request gets the category, the combined content, the view model and
                        // a null fourth argument, and runs with observers 4 and 5 in the global
                        // visibility scope.
                        FeedbackWithImage feedbackWithImage = new FeedbackWithImage(category, content, viewModel, null);
                        AppHelper.launchWithLoadingDefaults(viewModel, feedbackWithImage, new FeedbackObserver(viewModel, 4), new FeedbackObserver(viewModel, 5), VisibilityScope.Global, null, 16);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                FeedbackViewModel viewModel = this.activity.getViewModel();
                viewModel.getClass();
                // Starts an ApiCallRunner request through the same loading helper, with observers
                // 2 and 3 and no visibility scope.
                AppHelper.launchWithLoadingDefaults(viewModel, new ApiCallRunner(1, null, 8), new FeedbackObserver(viewModel, 2), new FeedbackObserver(viewModel, 3), null, null, 24);
                return Unit.INSTANCE;
            case 3:
                this.activity.permissionLauncher.launch("image/*");
                return Unit.INSTANCE;
            case 4:
                this.activity.finish();
                return Unit.INSTANCE;
            case 5:
                SupportActivity supportActivity = this.activity;
                String mode = supportActivity.mode;
                SessionManager manager = SessionManager.instance;
                // A logged-in user opens the support screen directly in the current mode;
                // otherwise login runs first.
                if (SessionManager.isLoggedIn()) {
                    SupportActivity.open(supportActivity, mode, 0L, null);
                } else {
                    // The mode is kept in pendingTopic while the login screen is launched through
                    // mediaLauncher.
                    supportActivity.pendingTopic = mode;
                    Intent intent = SessionManager.buildLoginIntent(manager, supportActivity, false, false, false, supportActivity.getString(R.string.support_sign_in_title), supportActivity.getString(R.string.support_sign_in_subtitle), 14);
                    supportActivity.mediaLauncher.launch(intent);
                }
                return Unit.INSTANCE;
            case 6:
                if (!this.activity.submitting) {
                    // The next page is reserved1 plus 1, and no load starts while submitting is
                    // set.
                    this.activity.pageNum = this.activity.reserved1 + 1;
                    SupportActivity.loadList(this.activity);
                }
                return Unit.INSTANCE;
            case 7:
                // Resets to page 1 so the list reloads from the start.
                this.activity.pageNum = 1;
                SupportActivity.loadList(this.activity);
                return Unit.INSTANCE;
            case 8:
                this.activity.loadDetail();
                return Unit.INSTANCE;
            default:
                // Fetches the FeedbackViewModel with the same default-key lookup as
                // ExchangeSuccessViewModelProvider, so every call returns the activity's one
                // instance.
                Intrinsics.checkNotNullParameter(this.activity, "owner");
                ViewModelStore store = this.activity.getViewModelStore();
                ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
                ViewModelProvider provider = new ViewModelProvider(store, factory, this.activity.getDefaultViewModelCreationExtras());
                KClass modelClass = Reflection.getOrCreateKotlinClass(FeedbackViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");

                String qualifiedName = modelClass.getQualifiedName();
                if (qualifiedName != null) {
                    return (FeedbackViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, JvmClassMappingKt.getJavaClass(modelClass));
                } else {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
        }
    }
}
