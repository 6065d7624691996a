package app.misc

/**
 * The Runnable of the merged position tasks, by kind. 18: CreatorCenterActivity posts it to its
 * pager once the pager is set up; it selects the tab header of the page the pager is on.
 * [uncertain: the role of kind 18 is not shown anywhere else]
 */
fun PositionClickListener(kind: Int, target: Any): Runnable = Runnable {
    when (kind) {
        else -> {
            val activity = target as com.talvatro.erwofm.ui.activity.CreatorCenterActivity
            activity.selectTab(activity.binding.viewPager.currentItem)
        }
    }
}
