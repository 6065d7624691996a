/*
 * Another multi-role holder selected by kind. Role 0 runs unexpected-page detection:
 * startDetection builds a ComponentDetector over the application context and the target set, wraps
 * the caller's callback in PageDetectCallback, and posts the first check after a delay. reset
 * cancels a pending task on the main-thread handler and stops up to two detectors. Roles 1 to 3
 * are view bindings built by the ten-argument constructor, whose root is in handler. Role 5 holds
 * Kotlin reflection deserialization state: createDeserializer and create derive a child instance
 * that reuses this one's components, container source and type deserializer.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.ss.android.dypay.utils.ComponentDetector;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.lambda.StateLambda;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.VersionRequirementTable;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerSource;
import app.tasks.DispatchTask;
import core.DispatchRunnable;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;

import java.util.List;
import java.util.Set;

public final class PageDetector implements ViewBinding {
    // Selects the role this instance plays; the slots below are reused by every role.
    public final int kind;
    /**
     * Role 0: the context. Bindings: the sixth view. Role 5: the metadata BinaryVersion.
     */
    public Object context;
    /**
     * Role 0: the target set handed to every ComponentDetector. Role 5: the container source
     * passed on to children.
     */
    public Object targets;
    /**
     * Role 0: a function returning Boolean, where true disables detection. Role 5: this context's
     * TypeDeserializer, used as the parent of child contexts.
     */
    public Object disabledCheck;
    public Object pageTypeProvider;
    public Object handler;
    public Object nameResolver;
    /**
     * Role 0: detectors that reset stops and clears. startDetection returns its detector without
     * storing it in either slot.
     */
    public Object firstDetector;
    public Object secondDetector;
    /**
     * Role 0: a DispatchRunnable that reset removes from handler. Role 5: the
     * VersionRequirementTable kept for old metadata.
     */
    public Object pendingTask;

    public PageDetector() {
        this.kind = 4;
    }

    /**
     * Derives a child from the parent's own name resolver, type table, version table and metadata
     * version; only the declaration and type parameters are new.
     */
    public static PageDetector create(PageDetector parent, DeclarationDescriptor declaration, List list) {
        return parent.createDeserializer(declaration, list, (NameResolver) parent.nameResolver, (TypeTable) parent.secondDetector, (VersionRequirementTable) parent.pendingTask, (BinaryVersion) parent.context);
    }

    public ComponentDetector startDetection(int count, long delayMillis, Function1 callback) {
        // When disabled, the callback gets a not-detected result at once and no detector is
        // created, so callers must handle a null return.
        if (((Boolean) ((Function0) this.disabledCheck).invoke()).booleanValue()) {
            callback.invoke(new UnexpectedPageResult(false, null, 0, 0, "other", false));
            return null;
        }
        Context applicationContext = ((Context) this.context).getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        // Kind 0 makes the wrapper convert each raw DetectResult into an UnexpectedPageResult
        // before the caller's callback sees it.
        PageDetectCallback detectCallback = new PageDetectCallback(this, callback, 0);
        Context applicationContext2 = applicationContext.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "appCtx");
        ComponentDetector detector = new ComponentDetector(applicationContext2, (Set) this.targets, count, delayMillis, detectCallback);
        // Starts the run from zero, with the clock taken now, so durations are measured from this
        // call rather than from construction.
        detector.detectCount = 0;
        detector.stopped = false;
        detector.startTimeMs = System.currentTimeMillis();
        if (!detector.stopped) {
            // The first check runs only after delayMillis; with 0 it is posted for the next loop
            // turn rather than run inline.
            detector.handler.postDelayed(new DispatchTask(24, detector), delayMillis);
        }
        return detector;
    }

    @Override
    public View getRoot() {
        // Every branch returns handler, which holds the root layout in the binding roles.
        switch (this.kind) {
            case 1:
                return (ConstraintLayout) this.handler;
            case 2:
                return (ConstraintLayout) this.handler;
            default:
                return (ConstraintLayout) this.handler;
        }
    }

    /**
     * Each slot is null-checked and then cleared, so calling reset twice, or before anything
     * started, does nothing extra.
     */
    public void reset() {
        DispatchRunnable dispatchRunnable = (DispatchRunnable) this.pendingTask;
        if (dispatchRunnable != null) {
            ((Handler) this.handler).removeCallbacks(dispatchRunnable);
        }
        this.pendingTask = null;
        ComponentDetector detector = (ComponentDetector) this.firstDetector;
        if (detector != null) {
            detector.stop();
        }
        this.firstDetector = null;
        ComponentDetector detector2 = (ComponentDetector) this.secondDetector;
        if (detector2 != null) {
            detector2.stop();
        }
        this.secondDetector = null;
    }

    public PageDetector createDeserializer(DeclarationDescriptor descriptor, List typeParameterProtos, NameResolver nameResolver, TypeTable typeTable, VersionRequirementTable versionRequirementTable, BinaryVersion metadataVersion) {
        VersionRequirementTable table;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(typeParameterProtos, "typeParameterProtos");
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        Intrinsics.checkNotNullParameter(typeTable, "typeTable");
        Intrinsics.checkNotNullParameter(versionRequirementTable, "versionRequirementTable");
        Intrinsics.checkNotNullParameter(metadataVersion, "metadataVersion");
        // The given table is only used from metadata version 1.4 on; older versions keep this context's table.
        int i = metadataVersion.getMajor();
        if ((i == 1 && metadataVersion.getMinor() >= 4) || i > 1) {
            table = versionRequirementTable;
        } else {
            table = (VersionRequirementTable) this.pendingTask;
        }
        DeserializedContainerSource containerSource = (DeserializedContainerSource) this.targets;
        TypeDeserializer typeDeserializer = (TypeDeserializer) this.disabledCheck;

        DeserializationComponents components = (DeserializationComponents) this.handler;

        // Builds a role 5 instance whose parent type deserializer is this context's own, so type
        // parameters of the enclosing declaration stay resolvable in the child.
        return new PageDetector(components, nameResolver, descriptor, typeTable, table, metadataVersion, containerSource, typeDeserializer, typeParameterProtos);
    }

    /**
     * Role 0. The handler is bound to the main looper, so removal in reset targets tasks posted on
     * the UI thread.
     */
    public PageDetector(Context context, Set set, StateLambda disabledCheck, StateLambda pageTypeProvider) {
        this.kind = 0;
        this.context = context;
        this.targets = set;
        this.disabledCheck = disabledCheck;
        this.pageTypeProvider = pageTypeProvider;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The ten-argument layout puts the root in handler, and the first four arguments in
     * nameResolver, firstDetector, secondDetector and pendingTask.
     */
    public PageDetector(ConstraintLayout constraintLayout, View view1, View view2, View view3, Object extra, View view4, View view5, View view6, View view7, int kind) {
        this.kind = kind;
        this.handler = constraintLayout;
        this.nameResolver = view1;
        this.firstDetector = view2;
        this.secondDetector = view3;
        this.pendingTask = extra;
        this.context = view4;
        this.targets = view5;
        this.disabledCheck = view6;
        this.pageTypeProvider = view7;
    }

    /**
     * Role 5. All non-null parameters are checked before storing. The type and member
     * deserializers come from one DeserializationContext built from the same arguments, so they
     * agree with the stored slots.
     */
    public PageDetector(DeserializationComponents components, NameResolver nameResolver, DeclarationDescriptor containingDeclaration, TypeTable typeTable, VersionRequirementTable versionRequirementTable, BinaryVersion metadataVersion, DeserializedContainerSource containerSource, TypeDeserializer parentTypeDeserializer, List typeParameters) {
        this.kind = 5;
        Intrinsics.checkNotNullParameter(components, "components");
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        Intrinsics.checkNotNullParameter(containingDeclaration, "containingDeclaration");
        Intrinsics.checkNotNullParameter(typeTable, "typeTable");
        Intrinsics.checkNotNullParameter(versionRequirementTable, "versionRequirementTable");
        Intrinsics.checkNotNullParameter(metadataVersion, "metadataVersion");
        Intrinsics.checkNotNullParameter(typeParameters, "typeParameters");
        this.handler = components;
        this.nameResolver = nameResolver;
        this.firstDetector = containingDeclaration;
        this.secondDetector = typeTable;
        this.pendingTask = versionRequirementTable;
        this.context = metadataVersion;
        this.targets = containerSource;
        String containerPresentation;
        StringBuilder builder = new StringBuilder("Deserializer for \"");
        builder.append(containingDeclaration.getName());
        builder.append("\"");
        String debugName = builder.toString();
        if (containerSource == null || (containerPresentation = containerSource.getPresentableString()) == null) {
            containerPresentation = "[container not found]";
        }
        DeserializationContext deserializationContext = new DeserializationContext(components, nameResolver, containingDeclaration, typeTable, versionRequirementTable, metadataVersion, containerSource, parentTypeDeserializer, typeParameters);
        this.disabledCheck = deserializationContext.getTypeDeserializer();
        this.pageTypeProvider = deserializationContext.getMemberDeserializer();
    }

    /** View-binding role built by the ten-argument constructor: its sixth view (slot context) is the toolbar. */
    public androidx.appcompat.widget.Toolbar getToolbar() { return (androidx.appcompat.widget.Toolbar) this.context; }

    /**
     * The binding of ResetPasswordActivity (activity_reset_password), in the ten-argument layout:
     * back button, new-password toggle, confirm-password toggle, submit button (extra), toolbar,
     * new password, confirm password.
     */
    public static PageDetector inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container. Any
        // missing id gives null for that view.
        View root = inflater.inflate(com.talvatro.erwofm.R.layout.activity_reset_password, null, false);
        return new PageDetector((ConstraintLayout) root,
                root.findViewById(com.talvatro.erwofm.R.id.iv_back),
                root.findViewById(com.talvatro.erwofm.R.id.iv_toggle_password),
                root.findViewById(com.talvatro.erwofm.R.id.iv_toggle_confirm_password),
                root.findViewById(com.talvatro.erwofm.R.id.btn_submit),
                root.findViewById(com.talvatro.erwofm.R.id.toolbar),
                root.findViewById(com.talvatro.erwofm.R.id.et_new_password),
                root.findViewById(com.talvatro.erwofm.R.id.et_confirm_password),
                null, 3);
    }
}
