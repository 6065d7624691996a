/*
 * Shows the full invite-record list with pull-to-refresh and load-more, asking for 20 items per
 * request. loadRecords is the single request path: the refresh listener, the load-more listener
 * and the pagingHelper callback all call it, and only the refresh passes reset. Results and errors
 * arrive through pageResult and pageErrorResult and are handed to InviteRecordPageHandler.
 */
package com.talvatro.erwofm.ui.activity

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.InvitedVipAdapter
import app.api.requests.UserViewModel
import app.bookshelf.AppHelper
import app.bookshelf.showToast
import app.carousel.PaddingInsetsListener
import app.databinding.InviteRecordBinding
import app.math.AppHelper.setupRecyclerView
import app.overlay.ComponentHolder
import app.ui.callbacks.InviteRecordPageHandler
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity

/**
 * 邀请记录界面
 */
class InviteRecordActivity : BaseActivity() {

    companion object {
        const val NO_FLAGS = 0
    }

    private val viewModel by lazy { ViewModelProvider(this)[UserViewModel::class.java] }
    val recordAdapter by lazy { InvitedVipAdapter() }
    /**
     * Page number sent with each request; only a reset writes it in this class, setting it back to
     * 1.
     */
    @JvmField var currentPage = 1

    lateinit var binding: InviteRecordBinding
    @JvmField var pagingHelper: ComponentHolder? = null

    override fun getContentView(): View {
        applyStatusBarStyle(true)
        return InviteRecordBinding.inflate(layoutInflater).also {
            binding = it
        }.root
    }

    override fun initViews() {
        setupEdgeToEdge()
        setLightStatusBarIcons(light = true)

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.rootLayout,
            PaddingInsetsListener(7)
        )
        ViewCompat.requestApplyInsets(binding.rootLayout)

        binding.ivBack.setOnClickListener { finish() }

        // 设置列表
        setupRecyclerView(
            binding.rvRecords, LinearLayoutManager(this),
            recordAdapter
        )
        // Receives the list, the adapter and an empty-state view, plus a callback that loads
        // without resetting.
        pagingHelper = ComponentHolder(
            binding.rvRecords,
            recordAdapter,
            AppHelper.createEmptyView(binding.rvRecords, R.drawable.ic_empty_icon, getString(R.string.invite_friend_record_empty))
        ) { loadRecords(reset = false) }

        recordAdapter.loadMoreModule.setOnLoadMoreListener {
            loadRecords(reset = false)
        }

        binding.refreshLayout.setColorSchemeResources(R.color.colorAccent)
        binding.refreshLayout.setOnRefreshListener {
            loadRecords(reset = true)
        }

        loadRecords(reset = true)
    }

    override fun initListeners() {
        viewModel.pageResult.observe(this) { records ->
            val newRecords = ((records as app.api.requests.CommentPageResult?)?.data as com.talvatro.erwofm.network.bean.BasePageResponse<*>?)?.rows ?: emptyList()
            InviteRecordPageHandler(this, 0).invoke(records)
            // 判断是否有更多数据
            val hasMore = newRecords.size >= 20
            // With 20 items per page, a response of 20 or more rows keeps load-more on, while, for
            // example, 7 rows marks the end so the adapter stops asking. The next reset turns it
            // back on.
            if (!hasMore) {
                recordAdapter.loadMoreModule.loadMoreEnd()
            }
        }

        viewModel.pageErrorResult.observe(this) {
            (it as app.api.requests.CommentLoadState).message?.let { if (it.isNotEmpty()) {
                showToast(it)
            }
            }
            // The handler runs after any toast, even when the message was null or empty.
            InviteRecordPageHandler(this, 1).invoke(it)
        }
    }

    /**
     * A reset clears the list, returns to page 1 and re-enables load-more before requesting.
     * Without a reset the current page number is requested again as it stands.
     */
    fun loadRecords(reset: Boolean) {
        if (reset) {
            pagingHelper?.clearItems()
            currentPage = 1
            recordAdapter.loadMoreModule.isEnableLoadMore = true
        }
        viewModel.loadPagedList(currentPage, 20)
    }
}
