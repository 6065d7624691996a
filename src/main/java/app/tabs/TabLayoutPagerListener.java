package app.tabs;

import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutPagerListener implements ViewPager.OnAdapterChangeListener {
	public final TabLayout tabLayout;
	public boolean autoRefresh;
	// TabLayout keeps its bound pager and setPagerAdapter package-private: the listener holds the pager it is
	// added to, and the tabs are set up again from that pager (its new adapter) through the public call.
	public ViewPager viewPager;
	public TabLayoutPagerListener(TabLayout tabLayout) {
		this.tabLayout = tabLayout;
	}
	@Override
	public final void onAdapterChanged(ViewPager viewPager,PagerAdapter oldAdapter,PagerAdapter adapter){
		TabLayout tabLayout=this.tabLayout;
		// Adapter changes from any pager other than the one bound to this tab layout are ignored.
		if(this.viewPager==viewPager){
			tabLayout.setupWithViewPager(viewPager,autoRefresh);
		}
	}
}
