package app.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.beans.TimeFlagBean
import com.talvatro.erwofm.bean.Music
import com.talvatro.erwofm.bean.UserFollowSyncEvent
import com.talvatro.erwofm.bean.VipPaySuccessEvent

/**
 * The app's event hub: one instance made by ProjectApplication and shared through
 * SingletonHolder.getEventViewModel().
 */
class AppViewModel : ViewModel() {
    /** The play mode the user picked in DramaPlayActivity. */
    val playMode = MutableLiveData<Int>()

    /** Player position in ms, posted from the player thread. */
    val playProgress = MutableLiveData<Int>()

    /** True when a pending seek has finished. */
    val seekComplete = MutableLiveData<Boolean>()

    val progressEvents = MutableLiveData<TimeFlagBean>()
    val playStateEvents = MutableLiveData<TimeFlagBean>()
    val musicEvents = MutableLiveData<Music>()

    /** A VIP payment finished (OpenVipActivity posts it). */
    val events = EventLiveData<VipPaySuccessEvent>()

    val followEvent = EventLiveData<UserFollowSyncEvent>()

    /** first is the kind of change, second the series id. */
    val collectEvent = EventLiveData<Pair<Int, String>>()

    /** LiveData for one-off events: observeEvent skips the value set before it was called. */
    class EventLiveData<T> : MutableLiveData<T>() {
        private var version = 0

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        fun observeEvent(owner: LifecycleOwner, observer: Observer<in T>) {
            val since = version
            observe(owner) { if (version != since) observer.onChanged(it) }
        }
    }
}
