package app.tabs;

import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutPagerListener implements ViewPager.OnAdapterChangeListener {
	public final TabLayout tabLayout;
	public boolean autoRefresh;
	public TabLayoutPagerListener(TabLayout tabLayout) {
		this.tabLayout = tabLayout;
	}
	@Override
	public final void onAdapterChanged(ViewPager viewPager,PagerAdapter oldAdapter,PagerAdapter adapter){
		TabLayout tabLayout=this.tabLayout;
		// Adapter changes from any pager other than the one bound to this tab layout are ignored.
		if(tabLayout.viewPager==viewPager){
			tabLayout.setPagerAdapter(adapter,autoRefresh);
		}
	}
}
