/*
 * Hosts a four-tab ViewPager2 with custom tab buttons, and a guest panel that is shown instead of
 * the pager while no one is logged in. setupViews applies status-bar padding through an insets
 * listener and sets the tab and login click listeners. It also configures the pager with swiping
 * turned off, so the page only changes when code such as selectTab sets it. updateTabs restyles
 * all four buttons and their indicators around one active index. selectTab moves the pager, then
 * restyles the tabs and posts a scroll task. onResume calls updateLoginState to switch between the
 * guest panel and the pager. findTabZeroFragment and findTabTwoFragment look up pager pages among
 * the child fragments.
 */
package app.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.api.requests.FragmentTabAdapter
import app.bookshelf.SessionManager
import app.carousel.PaddingInsetsListener
import app.compat2.BaseFragment
import com.talvatro.erwofm.databinding.FragmentHomeTabsBinding
import com.talvatro.erwofm.R

class HomeTabsFragment : BaseFragment() {
    private var binding: FragmentHomeTabsBinding? = null
    /**
     * One listener instance is held so that the same object registered in setupViews can be
     * unregistered in onDestroyView.
     */
    private val pageChangeListener = HomeTabsPageChangeListener(this)

    /**
     * Throws IllegalArgumentException when the view has not been created or has been destroyed.
     */
    fun requireBinding(): FragmentHomeTabsBinding =
        binding ?: throw IllegalArgumentException("Fragment view is destroyed".toString())

    override fun onCreateView(inflater: LayoutInflater): View? {
        FragmentHomeTabsBinding.inflate(inflater, null, false)
            .also { this.binding = it }
        val root = requireBinding().root
        return root
    }

    override fun setupViews() {
        val binding = requireBinding()
        // 状态栏 padding
        ViewCompat.setOnApplyWindowInsetsListener(binding.clRoot, PaddingInsetsListener(8))
        // Asks for insets to be dispatched again, so the listener also runs for insets that were
        // already delivered.
        ViewCompat.requestApplyInsets(binding.clRoot)
        binding.apply {
            // The exclusive tab is forced visible with the discover-more text. Its indicator stays
            // hidden until updateTabs styles the tabs.
            tabExclusive.apply {
                isVisible = true
                setText(R.string.home_tab_discover_more)
            }
            viewExclusiveIndicator.isVisible = false
            clbroadcast.setOnClickListener(HomeTabClickListener(this@HomeTabsFragment, 1))
            llrec.setOnClickListener(HomeTabClickListener(this@HomeTabsFragment, 2))
            tabFollow.setOnClickListener(HomeTabClickListener(this@HomeTabsFragment, 3))
            tabExclusive.setOnClickListener(HomeTabClickListener(this@HomeTabsFragment, 4))
            (viewPager as ViewPager2).apply {
                // Keeps one page on each side of the current page alive.
                setOffscreenPageLimit(1)
                registerOnPageChangeCallback(pageChangeListener)
                setUserInputEnabled(false)
                adapter = FragmentTabAdapter(this@HomeTabsFragment)
            }
            // Tab 0 is styled as active to match the pager's starting item.
            updateTabs(0)
            btnToLogin.setOnClickListener(HomeTabClickListener(this@HomeTabsFragment, 0))
        }


    }

    override fun observeViewModel() {
    }


    /**
     * 获取广播Fragment
     * 通过fragment-id（f0）定位到广播Fragment
     * @return 找到的广播Fragment，如果未找到则返回null
     */
    fun findTabZeroFragment(): BroadcastCollectFragment? {
        // 查找指定索引的适配器fragment
        val fragment = childFragmentManager.findFragmentByTag("f0")

        // 如果直接找到则返回
        if (fragment != null) return fragment as? BroadcastCollectFragment

        // 否则在activeFragments列表中查找
        val foundFragment = childFragmentManager.fragments.filterIsInstance<BroadcastCollectFragment>().firstOrNull()

        return foundFragment
    }

    /**
     * 获取追更Fragment
     * 通过fragment-id（f2）定位到追更Fragment
     * @return 找到的追更Fragment，如果未找到则返回null
     */
    fun findTabTwoFragment(): FollowingFragment? {
        // 查找指定索引的适配器fragment
        val fragment = childFragmentManager.findFragmentByTag("f2")

        // 如果直接找到则返回
        if (fragment != null) return fragment as? FollowingFragment

        // 否则在activeFragments列表中查找
        val foundFragment = childFragmentManager.fragments.filterIsInstance<FollowingFragment>().firstOrNull()

        return foundFragment
    }


    fun scrollToPage(position: Int) {
        // Does nothing while logged out, detached or without a view, so updateLoginState can call
        // this freely.
        if (!SessionManager.isLoggedIn() || !isAdded || binding == null) {
            return
        }

        val binding = requireBinding()
        (binding.viewPager as ViewPager2).apply {
            // post runs the task on the pager's next message-loop turn, after any pending layout.
            post(ScrollToPageTask(this@HomeTabsFragment, this, position, 3))
        }

    }

    fun updateTabs(activeIndex: Int) {
        val activeColor = hostContext().getColor(R.color.cursor_color)
        val inactiveColor = hostContext().getColor(R.color.gray_999999)

        // A tab's position in this list is compared with activeIndex, so the order decides which
        // button is tab n.
        val tabs = with(requireBinding()) {
            listOf(
                clbroadcast to indicatorOne,
                llrec to indicatorTwo,
                tabFollow to indicatorThree,
                tabExclusive to viewExclusiveIndicator
            )
        }

        // For example, activeIndex 2 selects tabFollow in bold with cursor_color and shows
        // indicatorThree. The other three tabs turn gray and normal weight, and their indicators
        // are hidden.
        tabs.forEachIndexed { index, (button, indicator) ->
            button.isSelected = index == activeIndex
            // Sets an accessibility description of the selected state alongside the visual
            // styling.
            ViewCompat.setStateDescription(button, getString(if (index == activeIndex) R.string.state_selected else R.string.state_not_selected))
            button.setTextColor(if (index == activeIndex) activeColor else inactiveColor)
            button.setTypeface(null, if (index == activeIndex) Typeface.BOLD else Typeface.NORMAL)
            indicator.isVisible = index == activeIndex
        }
    }

    fun updateLoginState() {
        if (!isAdded || binding == null) return

        // The guest panel and the pager always have opposite visibility.
        requireBinding().guestPanel.isVisible = !SessionManager.isLoggedIn()
        (requireBinding().viewPager as ViewPager2).isVisible = SessionManager.isLoggedIn()

        if (SessionManager.isLoggedIn()) {
            // Once logged in, the scroll task runs again for the page already showing.
            scrollToPage((requireBinding().viewPager as ViewPager2).currentItem)
        }
    }
    /** Whether the pager shows the page at index; false without a view. */
    fun isCurrentPage(index: Int): Boolean =
        binding != null && (requireBinding().viewPager as ViewPager2).currentItem == index

    fun selectTab(position: Int) {
        if (binding == null || !isAdded) return
        // Caps the index at 3, the last of the four tabs. For example, 7 becomes 3.
        val safePosition = position.coerceAtMost(3)

        (requireBinding().viewPager as ViewPager2).setCurrentItem(safePosition, false)
        updateTabs(safePosition)
        scrollToPage(safePosition)
    }


    override fun onDestroyView() {
        (requireBinding().viewPager as ViewPager2).apply {
            // Unregistering and removing the adapter keeps the pager from holding on to this
            // fragment after its view is gone.
            unregisterOnPageChangeCallback(pageChangeListener)
            adapter = null
        }
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Picks up any login change made while the fragment was not resumed.
        updateLoginState()
    }
}
