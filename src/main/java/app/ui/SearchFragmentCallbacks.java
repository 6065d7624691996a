/*
 * Bundles several callbacks for NovelCatalogFragment into one object: window insets, a fragment
 * result and an activity result that both open search, and the swipe-refresh scroll check and
 * refresh action. Each method reads from or calls into the same fragment and keeps no state of its
 * own.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SearchFragmentCallbacks implements OnApplyWindowInsetsListener, FragmentResultListener, ActivityResultCallback,
        SwipeRefreshLayout.OnChildScrollUpCallback, SwipeRefreshLayout.OnRefreshListener {
    public final NovelCatalogFragment fragment;

    public SearchFragmentCallbacks(NovelCatalogFragment novelCatalogFragment) {
        this.fragment = novelCatalogFragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult outcome = (ActivityResult) obj;
        NovelCatalogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(outcome, "result");
        // A result with no intent is ignored. Search opens only when the intent asks to browse the
        // catalog, with an empty keyword and the free flag defaulting to false.
        Intent intent = outcome.getData();
        if (intent != null && intent.getBooleanExtra("browse_novel_catalog", false)) {
            fragment.showSearch("", intent.getBooleanExtra("browse_free_novels", false));
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        NovelCatalogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        boolean free = bundle.getBoolean("free", false);
        String keyword = bundle.getString("keyword");
        // A result bundle without a keyword still opens search, using an empty keyword.
        if (keyword == null) {
            keyword = "";
        }
        fragment.showSearch(keyword, free);
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout swipeRefreshLayout, View child) {
        NovelCatalogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(swipeRefreshLayout, "<anonymous parameter 0>");
        // canScrollVertically(-1) is true while the list can still scroll toward its top, which
        // stops SwipeRefreshLayout from starting a refresh. A pull therefore refreshes only once
        // the list is at the top.
        return ((RecyclerView) fragment.getListBinding().recyclerView).canScrollVertically(-1);
    }

    @Override
    public void onRefresh() {
        NovelCatalogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Tabs below 3 reload the catalog and tab 3 and above skip it. The coroutine below starts
        // for every tab.
        if (fragment.tabIndex < 3) {
            fragment.getViewModel().loadCatalog(true);
        }
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NovelDetailCoroutine(fragment, null));
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        NovelCatalogFragment novelCatalogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(novelCatalogFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "root");
        Insets insets = insetsCompat.getInsets(1);
        Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        // Left, top and right come from the insets, but the bottom uses the fragment's own
        // bottomPadding. The insets are returned unconsumed, so child views still receive them.
        view.setPadding(insets.left, insets.top, insets.right, novelCatalogFragment.bottomPadding);
        return insetsCompat;
    }
}
