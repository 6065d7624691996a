/*
 * Runs runtime permission requests one at a time through a single multiple-permission launcher and
 * queues the rest. Requests wait in pending until launchNextRequest moves the head into current
 * and launches it. onDestroy answers every unfinished request with false. The other overrides
 * forward lifecycle and visibility changes to FragmentTrackHelper.
 */
package app.permission

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import app.dispatch.MultiCallback
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.ArrayDeque

class PermissionRequestFragment : Fragment() {

    /**
     * Registered in a field initializer so the launcher exists before the fragment is created;
     * results go to MultiCallback with kind 5 and this fragment.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), MultiCallback(5, this) as androidx.activity.result.ActivityResultCallback<Map<String, Boolean>>)
    val pending = ArrayDeque<PermissionRequest>()
    /**
     * This is the request in flight. While it is non-null, launchNextRequest does nothing, so two
     * permission dialogs never overlap.
     */
    var current: PermissionRequest? = null

    fun launchNextRequest() {
        if (current == null && pending.isNotEmpty()) {
            current = pending.removeFirst()
            launcher.launch(current!!.permissions.toTypedArray())
        }
    }

    override fun onDestroy() {
        // Callers of the in-flight request and of every queued one get false instead of never
        // hearing back.
        current?.callback?.invoke(false, current!!.permissions)
        current = null
        while (pending.isNotEmpty()) {
            val request = pending.removeFirst()
            request.callback.invoke(false, request.permissions)
        }
        super.onDestroy()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
