/*
 * Wraps a single untyped object and uses it in four roles. As a status-page view binding, it shows
 * a loading spinner or an error with an optional retry. As a banner page-change listener, it
 * highlights the matching tab. As a resolver, it maps Java classes to Kotlin class descriptors. As
 * a class data finder, it searches deserialized package fragments. The roles share no state beyond
 * binding, which is set once in the constructor, so each caller must construct it with the object
 * that the methods it calls expect.
 */
package app.scope;

import kotlin.jvm.internal.Intrinsics;

import com.talvatro.erwofm.databinding.PageStateBinding;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bookshelf.ActionClickListener;
import app.ui.BroadcastFragment;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.ui.view.LoadingProgressView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import kotlin.jvm.functions.Function0;


import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment;

/**
 * Each method casts binding to the type it needs: PageStateBinding for the status views, ClassResolver,
 * BroadcastFragment or PackageFragmentProvider. Calling a method that does not match the held
 * object throws ClassCastException.
 */
public final class PageStateController implements OnPageChangeListener, ClassDataFinder {
    /**
     * Never reassigned after construction. If it is null, the casts below still succeed but the
     * first member access throws NullPointerException.
     */
    public final Object binding;

    public PageStateController(Object obj) {
        this.binding = obj;
    }

    /**
     * Reads the binding's root field and checks it with Intrinsics, so a null root fails here with
     * a NullPointerException naming getRoot(...) rather than later in a caller.
     */
    public ConstraintLayout getRoot() {
        ConstraintLayout root = (ConstraintLayout) ((PageStateBinding) this.binding).root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public void hideContent() {
        // 8 is View.GONE, so the whole status page is removed from layout, not merely made
        // invisible.
        getRoot().setVisibility(8);
    }

    /**
     * Makes the root visible (0 is View.VISIBLE) before configuring its children. It shows the
     * progress view, sets the checking message and hides retry, undoing what showError set on
     * those three views.
     */
    public void showLoading() {
        getRoot().setVisibility(0);
        PageStateBinding loginInfo = (PageStateBinding) this.binding;
        LoadingProgressView loadingProgressView = (LoadingProgressView) loginInfo.progress;
        Intrinsics.checkNotNullExpressionValue(loadingProgressView, "progress");
        loadingProgressView.setVisibility(0);
        ((TextView) loginInfo.message).setText(R.string.status_checking);
        TextView textView = (TextView) loginInfo.retry;
        Intrinsics.checkNotNullExpressionValue(textView, "retry");
        textView.setVisibility(8);
    }

    /**
     * str is a string resource id handed to setText(int). The retry view is shown only when
     * callback is non-null. Its click listener is replaced on every call with an
     * ActionClickListener built from the constant 5 and callback.
     */
    public void showError(int str, Function0 callback) {
        getRoot().setVisibility(0);
        PageStateBinding loginInfo = (PageStateBinding) this.binding;
        LoadingProgressView loadingProgressView = (LoadingProgressView) loginInfo.progress;
        Intrinsics.checkNotNullExpressionValue(loadingProgressView, "progress");
        loadingProgressView.setVisibility(8);
        ((TextView) loginInfo.message).setText(str);
        TextView textView = (TextView) loginInfo.retry;
        Intrinsics.checkNotNullExpressionValue(textView, "retry");
        textView.setVisibility(callback == null ? 8 : 0);
        ((TextView) loginInfo.retry).setOnClickListener(new ActionClickListener(5, callback));
    }

    /**
     * Resolves recursively. A nested class is found by first resolving its declaring class, then
     * asking that descriptor's inner-classes scope for the simple name. A top-level class is
     * looked up in the first package fragment for its parent FqName. javaClass must be a
     * ReflectJavaClass and binding a LazyJavaPackageFragmentProvider. For Outer.Inner the call
     * recurses once for Outer, which takes the top-level branch.
     */
    public ClassDescriptor resolveClassDescriptor(JavaClass javaClass) {
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        ReflectJavaClass reflectJavaClass = (ReflectJavaClass) javaClass;
        FqName fqName = reflectJavaClass.getFqName();
        Class declaringClass = reflectJavaClass.getElement().getDeclaringClass();
        ReflectJavaClass declaringJavaClass = declaringClass != null ? new ReflectJavaClass(declaringClass) : null;
        if (declaringJavaClass != null) {
            // Nested class: look it up in the outer class's inner-classes scope.
            ClassDescriptor declarationDescriptor = resolveClassDescriptor(declaringJavaClass);
            // A null outer descriptor, scope or classifier, or a classifier that is not a
            // ClassDescriptor, makes the result null.
            MemberScope unsubstitutedInnerClassesScope = declarationDescriptor != null ? declarationDescriptor.getUnsubstitutedInnerClassesScope() : null;
            ClassifierDescriptor classifier = unsubstitutedInnerClassesScope != null ? unsubstitutedInnerClassesScope.getContributedClassifier(reflectJavaClass.getName(), NoLookupLocation.FROM_JAVA_LOADER) : null;
            if (classifier instanceof ClassDescriptor) {
                return (ClassDescriptor) classifier;
            }
            return null;
        }
        // For a top-level class the parent FqName is its package, so a.b.C gives a.b. Only the
        // first fragment returned for that package is searched; if there is none, the result is
        // null.
        FqName parent = fqName.parent();
        Intrinsics.checkNotNullExpressionValue(parent, "parent(...)");
        LazyJavaPackageFragment lazyPackage = CollectionsKt.firstOrNull(((LazyJavaPackageFragmentProvider) this.binding).getPackageFragments(parent));
        if (lazyPackage == null) {
            return null;
        }
        return lazyPackage.findClassifierByJavaClass$descriptors_jvm(javaClass);
    }

    /**
     * Scroll state and scroll offset changes are ignored; only page selection drives the tab
     * highlight.
     */
    @Override
    public void onPageScrollStateChanged(int i5) {
    }

    @Override
    public void onPageScrolled(int i5, float f5, int i6) {
    }

    @Override
    public void onPageSelected(int i5) {
        BroadcastFragment broadcastFragment = (BroadcastFragment) this.binding;
        // getRealPosition maps the pager index to the adapter's data index. Without an adapter,
        // the raw pager index is passed to highlightTab.
        BannerAdapter adapter = ((Banner) broadcastFragment.getContentBinding().banner).getAdapter();
        broadcastFragment.highlightTab(adapter != null ? adapter.getRealPosition(i5) : i5);
    }

    @Override
    public ClassData findClassData(ClassId classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        FqName packageFqName = classId.getPackageFqName();
        Intrinsics.checkNotNullExpressionValue(packageFqName, "getPackageFqName(...)");
        // Searches fragments in the order the provider returns them and skips any that are not
        // deserialized. It stops at the first fragment whose own finder knows classId; null means
        // no fragment had data for it.
        for (PackageFragmentDescriptor packageFragment : (ArrayList<PackageFragmentDescriptor>) PackageFragmentProviderKt.packageFragments((PackageFragmentProvider) this.binding, packageFqName)) {
            if (packageFragment instanceof DeserializedPackageFragment) {
                ClassData findClassifier = ((DeserializedPackageFragment) packageFragment).getClassDataFinder().findClassData(classId);
                if (findClassifier != null) {
                    return findClassifier;
                }
            }
        }
        return null;
    }
}
