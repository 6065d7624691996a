package com.talvatro.erwofm.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import api.ApiServiceProvider
import app.api.requests.FeedbackViewModel
import app.bookshelf.SessionManager
import app.ui.callbacks.SupportActivityAction
import app.ui.callbacks.SupportActivityStateObserver
import app.ui.callbacks.SupportItemSelectedListener
import app.ui.callbacks.SupportResultListener
import app.ui.callbacks.SupportTextWatcher
import com.talvatro.erwofm.base.BaseActivity
import com.talvatro.erwofm.network.bean.FeedbackMyBean
import com.talvatro.erwofm.network.bean.FeedbackTypeBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Feedback screen in three modes, picked by the "mode" extra: "form" (type, text, contact and up
 * to three images, then submit), "list" (my feedback, paged) and "detail" (one feedback and its
 * replies). Its views are built in code inside bodyLayout, whose first child is statusView.
 */
@Suppress("UNCHECKED_CAST")
class SupportActivity : BaseActivity() {

    @JvmField var mode: String = "form"
    /** Mode to open after the login screen returns. */
    @JvmField var pendingTopic: String? = null
    /** A list page is being loaded. */
    @JvmField var submitting = false
    @JvmField var savedState: Bundle? = null

    lateinit var bodyLayout: LinearLayout
    lateinit var statusView: TextView
    @JvmField var listLayout: LinearLayout? = null
    /** Previews of the attached images in form mode. */
    @JvmField var detailLayout: LinearLayout? = null
    @JvmField var categorySpinner: Spinner? = null
    @JvmField var draftInput: EditText? = null
    @JvmField var contactInput: EditText? = null
    @JvmField var listActionButton: Button? = null
    private var submitButton: Button? = null
    private var imageButton: Button? = null

    @JvmField var categories: List<FeedbackTypeBean> = emptyList()
    /** dictValue of the chosen type. */
    @JvmField var category: String = ""
    /** Loaded rows of my feedback. */
    @JvmField val attachments = ArrayList<FeedbackMyBean>()
    @JvmField var pageNum = 1
    /** Status the list is filtered by; null lists all. */
    @JvmField var selectedStatus: Int? = null
    /** Server total of my feedback. */
    @JvmField var reserved0 = 0
    /** Last page number applied to the list. */
    @JvmField var reserved1 = 0

    @JvmField
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent(), SupportResultListener(this, 1) as ActivityResultCallback<Uri?>)

    @JvmField
    val mediaLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SupportResultListener(this, 0) as ActivityResultCallback<ActivityResult>)

    private val viewModel = lazy(SupportActivityAction(this, 9))

    fun getViewModel(): FeedbackViewModel = viewModel.value as FeedbackViewModel

    fun isLoggedIn(): Boolean = SessionManager.isLoggedIn()

    override fun onCreate(savedInstanceState: Bundle?) {
        savedState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("category", category)
        outState.putString("draft", draftInput?.text?.toString())
    }

    override fun getContentView(): View {
        mode = intent.getStringExtra("mode") ?: "form"
        bodyLayout = LinearLayout(this)
        bodyLayout.orientation = LinearLayout.VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        bodyLayout.setPadding(padding, padding, padding, padding)
        statusView = createTextView(intent.getStringExtra("title") ?: "", 14f)
        bodyLayout.addView(statusView)
        val scrollView = ScrollView(this)
        scrollView.addView(bodyLayout)
        return scrollView
    }

    override fun initViews() {
        setupEdgeToEdge()
        applyWindowInsets(bodyLayout)
        if (!isLoggedIn()) {
            bodyLayout.addView(createButton("登录", action(5)))
            return
        }
        when (mode) {
            "list" -> {
                // Position 0 lists all; position n filters by status n.
                val statusSpinner = Spinner(this)
                statusSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
                    listOf("全部") + (1..3).map { statusLabel(this, it) })
                statusSpinner.onItemSelectedListener = SupportItemSelectedListener(this, 1)
                bodyLayout.addView(statusSpinner)
                listLayout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
                bodyLayout.addView(listLayout)
                listActionButton = createButton("加载更多", action(6))
                bodyLayout.addView(listActionButton)
                SupportActivityAction(this, 7).invoke()
            }
            "detail" -> loadDetail()
            else -> {
                categorySpinner = Spinner(this)
                categorySpinner!!.onItemSelectedListener = SupportItemSelectedListener(this, 0)
                bodyLayout.addView(categorySpinner)
                draftInput = EditText(this)
                draftInput!!.minLines = 5
                draftInput!!.setText(savedState?.getString("draft") ?: intent.getStringExtra("draft"))
                draftInput!!.addTextChangedListener(SupportTextWatcher(this, 0))
                bodyLayout.addView(draftInput)
                contactInput = EditText(this)
                contactInput!!.inputType = InputType.TYPE_CLASS_TEXT
                contactInput!!.addTextChangedListener(SupportTextWatcher(this, 1))
                bodyLayout.addView(contactInput)
                detailLayout = LinearLayout(this)
                bodyLayout.addView(detailLayout)
                imageButton = createButton("添加图片", action(3))
                bodyLayout.addView(imageButton)
                submitButton = createButton("提交", action(1))
                bodyLayout.addView(submitButton)
                bodyLayout.addView(createButton("我的反馈", View.OnClickListener { open(this, "list") }))
                SupportActivityAction(this, 2).invoke()
            }
        }
        updateButtons()
    }

    override fun initListeners() {
        val viewModel = getViewModel()
        viewModel.errorLiveData.observe(this, Observer<Any?> { error ->
            SupportActivityStateObserver(this, 0).invoke((error as? Throwable)?.message ?: error as String?)
        })
        viewModel.seriesLiveData.observe(this, Observer(SupportActivityStateObserver(this, 1)::invoke))
        viewModel.loadingLiveData.observe(this, Observer(SupportActivityStateObserver(this, 2)::invoke))
        viewModel.submittingLiveData.observe(this, Observer(SupportActivityStateObserver(this, 3)::invoke))
        viewModel.imagesLiveData.observe(this, Observer(SupportActivityStateObserver(this, 4)::invoke))
        viewModel.submitLiveData.observe(this, Observer(SupportActivityStateObserver(this, 5)::invoke))
        viewModel.feedbackLiveData.observe(this, Observer(SupportActivityStateObserver(this, 6)::invoke))
        viewModel.detailLiveData.observe(this, Observer(SupportActivityStateObserver(this, 7)::invoke))
    }

    private fun action(kind: Int) = View.OnClickListener { SupportActivityAction(this, kind).invoke() }

    fun createTextView(text: String, sizeSp: Float): TextView {
        val textView = TextView(this)
        textView.text = text
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        textView.setTextIsSelectable(true)
        return textView
    }

    fun createButton(text: String, listener: View.OnClickListener): Button {
        val button = Button(this)
        button.text = text
        button.setOnClickListener(listener)
        return button
    }

    /** Submit needs a draft and a type, and nothing loading or submitting; at most three images. */
    fun updateButtons() {
        val viewModel = getViewModel()
        val busy = viewModel.loadingLiveData.value == true || viewModel.submittingLiveData.value == true
        submitButton?.isEnabled = !busy && category.isNotBlank() && !draftInput?.text.isNullOrBlank()
        imageButton?.isEnabled = !busy && ((viewModel.imagesLiveData.value as List<*>?)?.size ?: 0) < 3
    }

    /** Loads the feedback of the "feedbackId" extra into detailLiveData. */
    fun loadDetail() {
        val feedbackId = intent.getLongExtra("feedbackId", 0L)
        lifecycleScope.launch {
            try {
                val response = ApiServiceProvider.getApiService().feedbackDetail(feedbackId.toString())
                if (response.code == 200) {
                    getViewModel().detailLiveData.value = response.data
                } else {
                    getViewModel().errorLiveData.value = response.msg
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                getViewModel().errorLiveData.value = e
            }
        }
    }

    companion object {
        const val initialState = 0

        /** Opens this screen in the given mode. */
        @JvmStatic
        @JvmOverloads
        fun open(context: Context, mode: String, feedbackId: Long = 0L, title: String? = null) {
            context.startActivity(
                Intent(context, SupportActivity::class.java)
                    .putExtra("mode", mode).putExtra("feedbackId", feedbackId).putExtra("title", title)
            )
        }

        /** Shows message on the status line; null clears it. */
        @JvmStatic
        fun showError(activity: SupportActivity, message: String?) {
            activity.statusView.error = message
            if (message != null) {
                activity.statusView.text = message
            }
        }

        /** Loads page pageNum of my feedback into feedbackLiveData. */
        @JvmStatic
        fun loadList(activity: SupportActivity) {
            activity.submitting = true
            activity.listActionButton?.isEnabled = false
            val params = hashMapOf("pageNum" to activity.pageNum.toString(), "pageSize" to "20")
            activity.selectedStatus?.let { params["status"] = it.toString() }
            activity.lifecycleScope.launch {
                try {
                    val response = ApiServiceProvider.getApiService().myFeedbackList(params)
                    if (response.code == 200) {
                        activity.getViewModel().feedbackLiveData.value = response.data
                    } else {
                        activity.getViewModel().errorLiveData.value = response.msg
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    activity.getViewModel().errorLiveData.value = e
                }
            }
        }

        @JvmStatic
        fun statusLabel(activity: SupportActivity, status: Int?): String = when (status) {
            1 -> "待处理"
            2 -> "处理中"
            3 -> "已回复"
            else -> ""
        }
    }

    /** A button that runs action when clicked; ActionClickListener kind 4 also tracks the click. */
    fun createButton(text: String, action: Function0<*>): Button =
        createButton(text, app.bookshelf.ActionClickListener(4, action))
}
