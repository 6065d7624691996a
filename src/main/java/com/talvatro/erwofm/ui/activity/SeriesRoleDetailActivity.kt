/*
 * Role detail page. It reads a role id and a series name from the intent, and closes with a toast
 * when the id is blank. It labels five detail rows, shows the series name in the work row wrapped
 * in 《》, and requests the role's detail from the view model. Results and state strings are handed
 * to SeriesRoleDetailCallback, and the work row is rewritten afterwards. setRowText hides any row
 * whose value is empty.
 */
package com.talvatro.erwofm.ui.activity

import com.talvatro.erwofm.R
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import binding.CommentSheetBinding
import com.talvatro.erwofm.base.BaseActivity
import core.ListBinding
import app.bookshelf.showToast
import app.api.requests.SeriesDetailViewModel
import com.talvatro.erwofm.network.bean.SeriesRoleDetailBean
import app.ui.callbacks.SeriesRoleDetailCallback

/**
 * 角色详情页
 */
class SeriesRoleDetailActivity : BaseActivity() {

    lateinit var binding: CommentSheetBinding
    private var roleId: String = ""
    private var seriesName: String = ""
    private val viewModel: SeriesDetailViewModel by lazy { ViewModelProvider(this)[SeriesDetailViewModel::class.java] }

    override fun getContentView(): View {
        applyStatusBarStyle(true)
        binding = CommentSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        setupEdgeToEdge()
        setLightStatusBarIcons(true)
        val topSafeInset = resources.getDimensionPixelSize(R.dimen.page_toolbar_height)
        // Extra bottom spacing, added on top of the navigation bar height.
        val bottomSafeInset = resources.getDimensionPixelSize(R.dimen.bottom_divider_height)
        // 根据系统栏高度调整标题栏和底部间距
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.toolbar.updateLayoutParams { height = topSafeInset + systemBars.top }
            binding.toolbar.updatePadding(top = systemBars.top)
            // Pads the container itself rather than the toolbar, so the last rows clear the
            // navigation bar.
            view.updatePadding(bottom = bottomSafeInset + systemBars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(binding.container)
        // A missing or blank extra becomes "", which the check below turns into a toast and an
        // early close.
        roleId = intent?.getStringExtra("extra_role_id")?.takeIf { it.isNotBlank() } ?: ""
        seriesName = intent?.getStringExtra("extra_series_name")?.takeIf { it.isNotBlank() } ?: ""

        // Returning here skips the back button setup, the row labels and the detail request.
        if (roleId.isBlank()) {
            showToast(getString(R.string.toast_role_missing))
            finish()
            return
        }

        binding.backButton.setOnClickListener { finish() }

        binding.rowWork.title.setText(/* resId = */ R.string.role_row_work)
        binding.rowCp.title.setText(/* resId = */ R.string.role_row_cp)
        binding.rowCoreLabel.title.setText(/* resId = */ R.string.role_row_core_label)
        binding.rowCoreGen.title.setText(/* resId = */ R.string.role_row_core_gen)
        binding.rowSummary.title.setText(/* resId = */ R.string.role_row_summary)

        // Fills the work row at once, before any detail arrives.
        setRowText(binding.rowWork, seriesName.toWrappedSeriesName())

        // 拉取角色详情
        viewModel.getRoleDetail(roleId)
    }

    override fun initListeners() {
        observeLoadStates(viewModel)
        viewModel.recommendLiveData.observe(this) { result ->
            // The detail callback fills the play name, role tags, slogan, avatar and the detail rows; a null detail closes the page.
            SeriesRoleDetailCallback(this, 0).invoke(result)
            // A null result stops here, after the callback has already run.
            result as SeriesRoleDetailBean? ?: return@observe
            // Runs after the callback, so the work row ends up with the intent's series name.
            setRowText(binding.rowWork, seriesName.toWrappedSeriesName())
        }
        // Only non-null state strings reach the callback; null states are ignored.
        viewModel.recommendStateLiveData.observe(this) { state ->
            (state as String?)?.let { SeriesRoleDetailCallback(this, 1).invoke(it) }
        }
    }

    companion object {
    // 有内容时显示整行并填充文本，否则隐藏整行
    fun setRowText(row: ListBinding, value: String?) {
        // Trims first, so "  abc " is shown as "abc". A null or whitespace-only value becomes ""
        // and hides the row.
        val text = value?.trim().orEmpty()
        val hasValue = text.isNotBlank()
        row.root.visibility = if (hasValue) View.VISIBLE else View.GONE
        if (!hasValue) {
            return
        }
        // Set only when the row is visible, so a hidden row keeps whatever text it had before.
        row.value.text = text
    }
    }

    /**
     * Wraps in 《》 unless the name already starts and ends with them. "Foo" becomes "《Foo》",
     * "《Foo》" stays unchanged, "《Foo" becomes "《《Foo》", and a blank name returns "", which
     * setRowText hides.
     */
    private fun String.toWrappedSeriesName(): String {
        val cleaned = trim()
        if (cleaned.isBlank()) return cleaned
        if (cleaned.startsWith("《") && cleaned.endsWith("》")) return cleaned
        return "《$cleaned》"
    }
}
