package app.ui

import com.talvatro.erwofm.network.bean.BasePageResponse

/**
 * UserWorksFragment's observers of SeriesDetailViewModel.fetchUserWorks: kind 0 a page of the
 * user's works (episodeLiveData; page 1 replaces the list), 1 a failure message (errorLiveData;
 * on page 1 the placeholder offers a retry, later pages fail the load-more footer).
 */
class UserWorksObserver(private val fragment: UserWorksFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        fragment.loading = false
        val adapter = fragment.adapter
        val module = adapter.loadMoreModule
        if (kind == 0) {
            val page = result as BasePageResponse<*>? ?: return
            fragment.loaded = true
            if (fragment.pageNum == 1) adapter.setList(page.rows) else adapter.addData(page.rows)
            if (adapter.data.isEmpty()) fragment.showPlaceholder(2131689746, false)
            if (page.rows.isEmpty() || adapter.data.size >= page.total) {
                module.loadMoreEnd(false)
            } else {
                fragment.pageNum++
                module.loadMoreComplete()
            }
        } else if (fragment.pageNum == 1) {
            fragment.showPlaceholder(2131689747, true)
        } else {
            module.loadMoreFail()
        }
    }
}
