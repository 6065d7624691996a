package app.compat2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talvatro.erwofm.base.BaseActivity

/**
 * Base of the app's fragments: the subclass inflates its view in onCreateView(inflater), then
 * setupViews and observeViewModel run once the view exists.
 */
abstract class BaseFragment : Fragment() {

    /** The hosting screen; every fragment is shown in a BaseActivity. */
    val baseActivity: BaseActivity
        get() = requireActivity() as BaseActivity

    fun hostContext(): Context = requireContext()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    protected abstract fun onCreateView(inflater: LayoutInflater): View?
    protected abstract fun setupViews()
    protected abstract fun observeViewModel()
}
