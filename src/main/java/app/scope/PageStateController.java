package app.scope;

import kotlin.jvm.internal.Intrinsics;

import com.talvatro.erwofm.databinding.PageStateBinding;

import declarations.ClassDescriptorRef;
import declarations.Classifier;
import declarations.PackageFragment;
import declarations.PackageFragmentProvider;

import reflection.ReflectJavaClass;

import lookup.Origin;

import lazy.LazyJavaScope;
import lazy.LazyPackage;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.LoopAdapter;
import app.bookshelf.ActionClickListener;
import app.ui.BroadcastFragment;

import javamodel.JavaClass;

import com.aliyun.utils.l_2;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.ui.view.LoadingProgressView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;

import collections.CollectionUtils;

import members.MemberScope;

import functions.Callback;


import names.ClassId;
import names.FqName;

import resolve.ClassResolver;

import deserialization.ClassFinder;
import deserialization.ClassifierDescriptor;

import packages.LazyPackageFragment;

/**
 * Each method casts binding to the type it needs: PageStateBinding for the status views, ClassResolver,
 * BroadcastFragment or PackageFragmentProvider. Calling a method that does not match the held
 * object throws ClassCastException.
 */
public final class PageStateController implements OnPageChangeListener, ClassFinder {
    public final Object binding;

    public PageStateController(Object obj) {
        this.binding = obj;
    }

    public ConstraintLayout getRoot() {
        ConstraintLayout root = (ConstraintLayout) ((PageStateBinding) this.binding).root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public void hideContent() {
        // 8 is View.GONE and 0 is View.VISIBLE.
        getRoot().setVisibility(8);
    }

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
     * str is a string resource id. Retry shows only when callback is non-null, though the listener
     * is set either way.
     */
    public void showError(int str, Callback callback) {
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
     * Recursive for nested classes: the outer class is resolved first, to any depth. Null comes
     * back if any level fails or the inner classifier is not a class descriptor.
     */
    public ClassDescriptorRef resolveClassDescriptor(JavaClass javaClass) {
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        ReflectJavaClass reflectJavaClass = (ReflectJavaClass) javaClass;
        FqName fqName = reflectJavaClass.fqName();
        Class declaringClass = reflectJavaClass.jClass.getDeclaringClass();
        ReflectJavaClass declaringJavaClass = declaringClass != null ? new ReflectJavaClass(declaringClass) : null;
        if (declaringJavaClass != null) {
            // Nested class: look it up in the outer class's inner-classes scope.
            ClassDescriptorRef declarationDescriptor = resolveClassDescriptor(declaringJavaClass);
            MemberScope unsubstitutedInnerClassesScope = declarationDescriptor != null ? declarationDescriptor.getUnsubstitutedInnerClassesScope() : null;
            Classifier classifier = unsubstitutedInnerClassesScope != null ? unsubstitutedInnerClassesScope.getContributedClassifier(reflectJavaClass.simpleName(), Origin.FROM_JAVA_LOADER) : null;
            if (classifier instanceof ClassDescriptorRef) {
                return (ClassDescriptorRef) classifier;
            }
            return null;
        }
        // A top-level class lives in its fqName's parent package, for example a.b for a.b.C.
        FqName parent = fqName.parent();
        Intrinsics.checkNotNullExpressionValue(parent, "parent(...)");
        // Only the first resolved package is searched; an empty result gives null.
        LazyPackage lazyPackage = (LazyPackage) CollectionUtils.firstOrNull(((ClassResolver) this.binding).resolve(parent));
        if (lazyPackage == null) {
            return null;
        }
        LazyJavaScope lazyJavaScope = lazyPackage.components.scope;
        lazyJavaScope.getClass();
        return lazyJavaScope.findClass(reflectJavaClass.simpleName(), javaClass);
    }

    /**
     * Scroll events are ignored; only page selection matters.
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
        BannerAdapter adapter = ((Banner) broadcastFragment.getContentBinding().banner).getAdapter();
        LoopAdapter loopAdapter = adapter instanceof LoopAdapter ? (LoopAdapter) adapter : null;
        // A looping adapter reports padded positions, so they are mapped back to the real index;
        // other adapters pass the position unchanged.
        broadcastFragment.highlightTab(loopAdapter != null ? loopAdapter.getRealPosition(i5) : i5);
    }

    @Override
    public ClassifierDescriptor findClassifier(ClassId classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        FqName packageFqName = classId.getPackageFqName();
        Intrinsics.checkNotNullExpressionValue(packageFqName, "getPackageFqName(...)");
        // Fragments are tried in order and the first non-null classifier wins; fragments that are
        // not LazyPackageFragment are skipped.
        for (PackageFragment packageFragment : (ArrayList<PackageFragment>) l_2.E((PackageFragmentProvider) this.binding, packageFqName)) {
            if (packageFragment instanceof LazyPackageFragment) {
                ClassifierDescriptor findClassifier = ((LazyPackageFragment) packageFragment).components.findClassifier(classId);
                if (findClassifier != null) {
                    return findClassifier;
                }
            }
        }
        return null;
    }
}
