/*
 * Runs the playback screen for one audio series. It loads the series detail through the view model
 * and picks an episode to restore or auto-play. It turns the playable episodes into a Music
 * playlist and hands that list to the bound playback service. Work that is waiting is held in
 * pendingEpisode (waiting for a source URL) and in playlist/pendingIndex (waiting for the service
 * connection). resetPlayback clears that held work before every new choice. getContentView must
 * assign binding before initViews reads the intent, binds the service and starts loading. While
 * the page is resumed and this series is playing, a one-second loop keeps the controls in step
 * with the player.
 */
package com.talvatro.erwofm.ui.activity

import com.talvatro.erwofm.R
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dispatch.MultiCallback
import com.bumptech.glide.Glide
import com.talvatro.erwofm.ProjectApplication
import com.talvatro.erwofm.base.BaseActivity
import com.talvatro.erwofm.bean.Music
import com.talvatro.erwofm.musicplayer.MusicPlayerService
import com.talvatro.erwofm.network.bean.SeriesDetails
import com.talvatro.erwofm.network.bean.SeriesEpisodeList
import com.talvatro.erwofm.network.param.EpisodeSourcesParam
import com.talvatro.erwofm.ui.popup.SeriesEpisodeListPopup
import com.lxj.xpopup.XPopup
import app.support.ComponentHolder
import databinding.ActivityDramaPlayBinding
import app.ui.callbacks.DramaPlayClickListener
import app.ui.callbacks.DramaPlayHandler
import app.ui.callbacks.DramaPlayTask
import app.ui.callbacks.DramaProgressListener
import app.playback.PlaybackController
import app.playback.ServiceConnectionWrapper
import app.playback.MusicServiceStub
import app.playback.PlaybackState2
import app.core.SingletonHolder
import app.bookshelf.ElapsedRealtimeClock
import app.bookshelf.ReaderConstants
import app.bookshelf.SessionManager
import app.bookshelf.SessionTimer
import app.bookshelf.AppHelper.loadImage
import app.bookshelf.parseDurationMillis
import app.bookshelf.showToast
import app.api.requests.SeriesDetailViewModel
import app.comment.PurchaseDialogs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 剧集播放页
 */
class DramaPlayActivity : BaseActivity(), ServiceConnection {

    /** 当前页面数据绑定 */
    lateinit var binding: ActivityDramaPlayBinding

    /** 当前选集章节 ID */
    @JvmField
    var currentEpisodeId: String? = null

    /** 当前剧集详情 */
    lateinit var seriesDetails: SeriesDetails

    /** 首次自动播放是否已处理 */
    @JvmField
    var autoPlayHandled = false

    /** 当前剧是否已收藏 */
    @JvmField
    var isCollected = false

    /** 待播选集 等待音频地址返回后播放 */
    @JvmField
    var pendingEpisode: SeriesEpisodeList? = null

    /** 播放服务绑定句柄 */
    var serviceToken: ComponentHolder? = null

    /** 准备播放列表 等待播放服务连接后提交 */
    @JvmField
    var playlist: List<Music>? = null

    /** 拖动进度条时停止进度刷新 */
    @JvmField
    var isSeeking = false

    @JvmField
    var seekPending = false

    /** 页面仍在等待首次播放 */
    @JvmField
    var awaitingPlayback = true

    /** 剧集详情加载失败 */
    @JvmField
    var detailLoadFailed = false

    /** 当前选集音源加载失败 */
    @JvmField
    var sourceLoadFailed = false

    /** 重建恢复标记 */
    var isRestored = false

    /** onCreate 期间暂存的恢复状态 */
    var savedState: Bundle? = null

    @JvmField
    var pendingTitle: String? = null

    @JvmField
    var pendingCoverUrl: String? = null

    /**
     * Set true in onResume and false in onPause. It gates the one-second refresh loop, the
     * play/pause pulse and the animated cover scale.
     */
    @JvmField
    var isResumed = false

    /** 当前封面已加载地址 */
    var currentCoverUrl: String? = null

    /** 当前播放状态已渲染值 */
    var isPlaying: Boolean? = null

    /** 当前点赞状态已渲染值 */
    var isLiked: Boolean? = null

    /** 当前收藏按钮已渲染状态 */
    var lastCollected: Boolean? = null

    /**
     * Created lazily on first access and scoped to this activity, so the same instance survives
     * configuration changes.
     */
    val viewModel: SeriesDetailViewModel by lazy {
        ViewModelProvider(this)[SeriesDetailViewModel::class.java]
    }

    /** 当前剧 ID */
    @JvmField
    var seriesId = ""

    /** 是否自动播放 */
    @JvmField
    var autoPlay = true

    /** 当前选集索引 */
    var currentIndex = -1

    /** 准备播放索引 */
    var pendingIndex = -1

    /** 播放中每秒刷新一次界面 */
    val progressUpdater = Runnable {
        // The updater re-posts itself through scheduleProgressUpdate, which forms a one-second
        // loop. The loop stops by itself once the page is paused or this series stops playing, and
        // onResume starts it again.
        updateUi()
        scheduleProgressUpdate(this)
    }

    /**
     * registerForActivityResult must run before the activity is started, so it is a property
     * initializer. Results are routed through MultiCallback(9, this).
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallback(9, this)::onActivityResult)

    companion object {
        const val INITIAL_INDEX = 0

        /** 仅在页面可见且当前剧正在播放时继续刷新进度 */
        @JvmStatic
        fun scheduleProgressUpdate(activity: DramaPlayActivity) {
            val root = activity.binding.playRoot
            val updater = activity.progressUpdater
            // Removing first keeps at most one pending updater on the root view, however often
            // this is called.
            root.removeCallbacks(updater)
            if (activity.isResumed && activity.isCurrentSeriesPlaying()) {
                activity.binding.playRoot.postDelayed(updater, 1000L)
            }
        }

        /**
         * 构建可播放选集的播放列表
         * 目标选集使用传入的地址 其余选集取首个音源或原始地址
         */
        @JvmStatic
        fun buildMusicList(details: SeriesDetails, episodeId: String?, playUrl: String): ArrayList<Music> {
            val creator = details.creatorUserProfileVo
            // The artist falls back from nickname to username to an empty string, skipping blank
            // values.
            val artist = creator?.nickname?.takeUnless { it.isBlank() }
                ?: creator?.username?.takeUnless { it.isBlank() }
                ?: ""
            // Only episodes with isAllowPlay enter the list, so positions in the returned list can
            // differ from positions in seriesDetails.episodes; setPlaylist maps back by id.
            val playable = details.episodes.filter { it.isAllowPlay }
            return playable.mapTo(ArrayList<Music>(playable.size)) { episode ->
                val url = if (episode.episodeId == episodeId) {
                    playUrl
                } else {
                    episode.episodeSources?.firstOrNull()?.url?.takeUnless { it.isBlank() }
                        ?: episode.originalFilePlayUrl.takeUnless { it.isBlank() }
                        ?: ""
                }
                val series = details.seriesVo
                Music(
                    mid = episode.episodeId,
                    title = episode.title,
                    artist = artist,
                    albumId = series.seriesId,
                    trackNumber = episode.episodeNumber,
                    duration = parseDurationMillis(episode.duration),
                    isOnline = true,
                    uri = url,
                    coverUri = series.coverUrl,
                    coverBig = series.coverUrl,
                    listenPermission = if (episode.isAllowPlay) 0 else 2,
                    isAllowPlay = episode.isAllowPlay,
                    musicDesc = series.description,
                    album = series.title
                )
            }
        }

        /** 解析秒数或 MM:SS / HH:MM:SS 时长字符串 返回毫秒 */
        @JvmStatic
        fun parseDurationMs(duration: String?): Int {
            var millis = 0
            // Null or blank input returns 0.
            if (duration != null && !duration.isBlank()) {
                // A plain integer counts as seconds, so "90" gives 90000.
                val seconds = duration.toIntOrNull()
                if (seconds != null) {
                    return seconds * 1000
                }
                val parts = duration.split(":")
                try {
                    when (parts.size) {
                        // Two parts are minutes and seconds: "01:30" gives (1*60+30)*1000 = 90000.
                        2 -> millis = (parts[0].toInt() * 60 + parts[1].toInt()) * 1000
                        // Three parts are hours, minutes and seconds: "1:02:03" gives
                        // (3600+120+3)*1000 = 3723000. Any other part count leaves millis at 0.
                        3 -> millis = (parts[0].toInt() * 3600 + parts[1].toInt() * 60 + parts[2].toInt()) * 1000
                    }
                } catch (e: Exception) {
                    // 格式无法解析时按 0 处理
                }
            }
            return millis
        }

        /**
         * 只有文本真正变化时再写入
         */
        @JvmStatic
        fun setTextIfChanged(view: TextView, text: String) {
            // Skips writes of identical text, which the one-second refresh would otherwise repeat.
            if (view.text != text) {
                view.text = text
            }
        }
    }

    /**
     * 设置播放倍速 播放器不支持时提示
     */
    fun setPlaybackSpeed(speed: Float) {
        val service = MusicPlayerService.instance
        if (service != null) {
            val player = service.player
            // When a service exists but has no player, or the player rejects the speed, the method
            // shows a toast and leaves ReaderConstants.scale unchanged.
            if (player == null || !player.setPlaybackSpeed(speed)) {
                showToast(getString(R.string.toast_speed_unsupported))
                return
            }
            ReaderConstants.scale = speed
            service.mediaSessionHelper.updatePlaybackState()
        }
        // With no service running, only the stored speed changes; it is applied later when the
        // playlist is pushed or the service connects.
        ReaderConstants.scale = speed
        // The label shows the speed the service reports when one exists, and otherwise the
        // requested value.
        updateSpeedText(service?.playbackSpeed() ?: speed)
    }

    /**
     * 加载封面图 地址未变化时跳过
     */
    fun loadCover(url: String?) {
        // Two nulls also count as unchanged, so a missing cover is not cleared again and again.
        if (currentCoverUrl == url) return
        currentCoverUrl = url
        loadImage(this, binding.ivCover, url)
    }

    /**
     * 同步当前播放内容的标题和封面
     */
    fun updateNowPlayingInfo() {
        // Does nothing unless the player's current track belongs to this series.
        val music = PlaybackController.getCurrentMusic()?.takeIf { it.albumId == seriesId } ?: return
        setTextIfChanged(
            binding.tvTitle,
            music.album?.takeUnless { it.isBlank() } ?: music.album ?: ""
        )
        // The track title is written into the episode line only until this series' details are
        // loaded; after that, updateEpisodeInfo owns that text.
        if (!isCurrentSeries()) {
            setTextIfChanged(binding.tvEpisode, music.title ?: "")
        }
        val coverUrl = music.coverBig?.takeUnless { it.isBlank() } ?: music.coverUri
        loadCover(coverUrl)
    }

    /**
     * 清理待播状态并取消进行中的音源请求
     */
    fun resetPlayback() {
        val vm = viewModel
        val request = vm.sourceRequest
        // Increments the generation held on the view model's source request and drops its current
        // entry before cancelling the running job.
        request.generation += 1L
        request.current = null
        vm.sourceJob?.cancel()
        vm.sourceJob = null
        // Clearing the pending episode and queued playlist means a new selection, a new intent or
        // destruction never submits work chosen earlier.
        pendingEpisode = null
        playlist = null
        pendingIndex = -1
        sourceLoadFailed = false
    }

    /** 判断已加载的详情是否属于当前页面的剧 */
    fun isCurrentSeries(): Boolean =
        ::seriesDetails.isInitialized && seriesDetails.seriesVo.seriesId == seriesId

    /** 判断当前剧是否正在播放 */
    fun isCurrentSeriesPlaying(): Boolean {
        val music = PlaybackController.getCurrentMusic()
        // True only when the current track's albumId equals seriesId and the controller reports
        // playing.
        return music?.albumId == seriesId && PlaybackController.isPlaying()
    }

    /**
     * 播放用户选择的剧集
     */
    fun playEpisode(episode: SeriesEpisodeList) {
        // Runs first, so picking an episode always drops any source load or queued playlist from
        // an earlier pick.
        resetPlayback()
        // The id is recorded before the login and lock checks, so it is remembered even when
        // playback does not start.
        currentEpisodeId = episode.episodeId

        // 未登录时先跳转登录
        if (!SessionManager.isLoggedIn()) {
            // The login screen receives a title of the form "series title · episode title".
            // Playback does not continue from here.
            val intent = SessionManager.buildLoginIntent(SessionManager.instance,
                this, false, false, true,
                "${seriesDetails.seriesVo?.title ?: ""} \u00b7 ${episode.title}",
                getString(R.string.preview_description), 6
            )
            activityResultLauncher.launch(intent)
            return
        }

        if (!episode.isAllowPlay) {
            showToast(getString(R.string.toast_episode_locked))
            return
        }

        val music = PlaybackController.getCurrentMusic()
        // When the same episode of this series is already loaded, it is not restarted. It is
        // resumed only when autoPlay is set, the player is not playing, and the service is not
        // already set to play when ready.
        if (music?.mid == episode.episodeId && music?.albumId == seriesId) {
            if (autoPlay && !PlaybackController.isPlaying()) {
                val service = MusicPlayerService.instance
                if (service == null || !service.playRequest.playWhenReady) {
                    PlaybackController.resumePlaying()
                }
            }
            updateUi()
            return
        }

        // The URL is chosen in the same order as in buildMusicList.
        val audioUrl = episode.episodeSources?.firstOrNull()?.url?.takeUnless { it.isBlank() }
            ?: episode.originalFilePlayUrl.takeUnless { it.isBlank() }
            ?: ""

        // Current playback is stopped before the track is switched.
        MusicPlayerService.instance?.stopPlayback()

        // With a usable URL, the playlist is built and queued immediately. If the episode is not
        // in the filtered list, nothing is queued.
        if (!audioUrl.isBlank()) {
            val list = buildMusicList(seriesDetails, episode.episodeId, audioUrl)
            val target = list.indexOfFirst { it.mid == episode.episodeId }
            if (target >= 0) {
                setPlaylist(list, target)
            }
            return
        }

        // 没有可用地址时请求选集音源
        pendingEpisode = episode
        updateUi()
        viewModel.loadEpisodeSources(seriesId, EpisodeSourcesParam(episode.episodeId, episode.language))
    }

    /**
     * 同步底部控制按钮和播放进度
     */
    fun updateUi() {
        val music = PlaybackController.getCurrentMusic()
        // The position counts only when the loaded track belongs to this series; otherwise it is
        // 0.
        val position = if (music?.albumId == seriesId) PlaybackController.getCurrentPosition() else 0
        val duration = parseDurationMsForPlayer()
        // While the user drags the seek bar, the bar and time labels are not touched, so the thumb
        // does not jump back.
        if (!isSeeking) {
            if (duration > 0) {
                if (binding.seekBar.max != duration) {
                    binding.seekBar.max = duration
                }
                binding.seekBar.progress = position.coerceIn(0, duration)
                setTextIfChanged(
                    binding.tvTimeTotal,
                    if (duration <= 0) "00:00" else {
                        val d = duration / 1000
                        // For example, 95000 ms gives d = 95, which is shown as "01:35". Minutes
                        // do not wrap at an hour, so 3723000 ms shows "62:03".
                        String.format(Locale.getDefault(), "%02d:%02d", d / 60, d % 60)
                    }
                )
            } else {
                binding.seekBar.progress = 0
                setTextIfChanged(binding.tvTimeTotal, getString(R.string.time_zero))
            }
            setTextIfChanged(
                binding.tvTimeCurrent,
                if (position > 0) {
                    val c = position / 1000
                    String.format(Locale.getDefault(), "%02d:%02d", c / 60, c % 60)
                } else "00:00"
            )
        }

        // Reports playing while an episode is pending, a playlist is queued, or the first
        // auto-play is still awaited. Otherwise it is true only when the service's track belongs
        // to this series and playWhenReady is set.
        val actuallyPlaying = if (pendingEpisode == null && playlist == null && (!awaitingPlayback || !autoPlay)) {
            val service = MusicPlayerService.instance?.takeIf { it.currentMusic?.albumId == seriesId }
            service != null && service.playRequest.playWhenReady
        } else {
            true
        }
        if (isPlaying != actuallyPlaying) {
            // The icon changes only on transitions. It pulses only when there was an earlier
            // rendered state and the page is resumed, so the first render is not animated.
            val animate = isPlaying != null && isResumed
            isPlaying = actuallyPlaying
            binding.ivPlayPause.setImageResource(if (actuallyPlaying) R.drawable.drama_play_iv_play_pause_actually_playing else R.drawable.drama_play_actually_playing_iv_play_pause_actually_playing)
            binding.ivPlayPause.contentDescription = getString(
                if (actuallyPlaying) R.string.action_pause else R.string.action_play
            )
            if (animate) {
                PurchaseDialogs.playPulseAnimation(binding.ivPlayPause)
            }
        }
        updateEpisodeInfo()

        // 播放时封面恢复原尺寸 暂停时缩小
        val targetScale = if (isCurrentSeriesPlaying()) 1.0f else 0.9f
        if (binding.ivCover.getTag(R.id.tag_target_scale) != targetScale) {
            binding.ivCover.setTag(R.id.tag_target_scale, targetScale)
            binding.ivCover.animate().cancel()
            // Animates only when resumed and animations are not disabled. API 26 and later ask
            // ValueAnimator; older versions read the global animator duration scale, which
            // defaults to 1. Otherwise the scale is set directly.
            if (isResumed && (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ValueAnimator.areAnimatorsEnabled()
                } else {
                    Settings.Global.getFloat(
                        contentResolver,
                        Settings.Global.ANIMATOR_DURATION_SCALE,
                        1f
                    ) > 0f
                })
            ) {
                binding.ivCover.animate().scaleX(targetScale).scaleY(targetScale)
                    .setDuration(resources.getInteger(R.integer.tab_scale_duration).toLong())
                    .setInterpolator(AnimationUtils.loadInterpolator(this, R.interpolator.m3_sys_motion_easing_emphasized))
                    .start()
            } else {
                binding.ivCover.scaleX = targetScale
                binding.ivCover.scaleY = targetScale
            }
        }
        val currentEpisode = getCurrentEpisode()
        // An episode counts as liked only when isLike equals 1. With no current episode, the
        // unliked state is shown.
        updateLikeState(currentEpisode != null && currentEpisode.isLike == 1)
        updateSleepTimer()
        updateSpeedText(MusicPlayerService.instance?.playbackSpeed() ?: ReaderConstants.scale)

        val service = MusicPlayerService.instance?.takeIf { it.currentMusic?.albumId == seriesId }
        val detailFailed = detailLoadFailed
        // Errors that can be retried are a failed detail load, a failed source load, or this
        // series' service in the ERROR state.
        val recoverable = detailFailed || sourceLoadFailed || service?.state == PlaybackState2.ERROR
        // Priority runs from detail failure to source failure. Then, when nothing is pending and
        // the page is no longer awaiting playback or the service is prepared, the service's own
        // status text is used, where 0 hides the label. Otherwise loading is shown.
        val statusRes = if (detailFailed) {
            R.string.state_load_failed
        } else if (sourceLoadFailed) {
            R.string.player_source_failed
        } else if (pendingEpisode == null && playlist == null &&
            (!awaitingPlayback || service != null && service.isPrepared)
        ) {
            service?.statusTextRes() ?: 0
        } else {
            R.string.player_loading
        }

        binding.tvPlaybackStatus.visibility = if (statusRes != 0) View.VISIBLE else View.GONE
        if (statusRes != 0) {
            if (binding.tvPlaybackStatus.text != getString(statusRes)) {
                binding.tvPlaybackStatus.setText(statusRes)
            }
        }
        binding.tvPlaybackStatus.isClickable = recoverable
        binding.tvPlaybackStatus.isFocusable = recoverable
        binding.playbackRecovery.visibility =
            if (recoverable && !awaitingPlayback) View.VISIBLE else View.GONE
        binding.btnRecoveryEpisodes.visibility =
            if (isCurrentSeries() && seriesDetails.episodes.size > 1) View.VISIBLE else View.GONE
        // Share, episode list and like are disabled and dimmed to 0.4 alpha until this series'
        // details are loaded.
        val actionEnabled = isCurrentSeries()
        listOf<View>(
            binding.ivShare,
            binding.ivEpisodes,
            binding.llLike
        ).forEach { view ->
            view.isEnabled = actionEnabled
            view.alpha = if (actionEnabled) 1f else 0.4f
        }
    }

    /**
     * 获取当前播放或待播放的章节信息
     * 正在播放本剧时以播放章节 ID 为准 未命中时按当前索引兜底
     */
    fun getCurrentEpisode(): SeriesEpisodeList? {
        // Returns null before this series' details are loaded. With currentIndex at -1, getOrNull
        // also yields null.
        if (!isCurrentSeries()) return null
        val music = PlaybackController.getCurrentMusic()
        if (music != null && music.albumId == seriesId) {
            seriesDetails.episodes.firstOrNull { episode ->
                episode.episodeId == music.mid
            }?.let { return it }
        }
        return seriesDetails.episodes.getOrNull(currentIndex)
    }

    /**
     * 获取当前时长
     * 优先使用播放器返回的值 取不到时按选集数据兜底
     */
    fun parseDurationMsForPlayer(): Int {
        // Player durations are read only when the loaded track belongs to this series. A
        // RemoteException, or no remote service, falls back to the local service's durationMs.
        val currentSeries = PlaybackController.getCurrentMusic()?.albumId == seriesId
        var duration = 0
        if (currentSeries) {
            duration = try {
                PlaybackController.remoteService?.duration
            } catch (error: RemoteException) {
                error.printStackTrace()
                null
            } ?: MusicPlayerService.instance?.durationMs()?.toInt() ?: 0
        }
        if (duration > 0) return duration

        // When the player reports 0, for example while preparing, the playing episode's listed
        // duration is used, so "12:00" gives 720000.
        val music = PlaybackController.getCurrentMusic()
        if (music != null && music.albumId == seriesId && isCurrentSeries()) {
            val episode = seriesDetails.episodes.firstOrNull { it.episodeId == music.mid }
            duration = parseDurationMs(episode?.duration)
            if (duration > 0) return duration
        }

        // The last fallback is the episode at currentIndex; without one, the result is 0.
        if (isCurrentSeries() && currentIndex >= 0) {
            duration = parseDurationMs(seriesDetails.episodes.getOrNull(currentIndex)?.duration)
        }
        return duration
    }

    /**
     * 按当前异常状态重试
     */
    fun togglePlayPause() {
        // Each call acts on the first failure that applies. A detail failure reloads the detail
        // and sets awaitingPlayback again, so the status shows loading.
        if (detailLoadFailed) {
            detailLoadFailed = false
            awaitingPlayback = true
            viewModel.loadSeriesDetail(seriesId)
        } else if (sourceLoadFailed) {
            // A source failure repeats the episode with currentEpisodeId through playEpisode,
            // whose resetPlayback clears sourceLoadFailed.
            seriesDetails.episodes.firstOrNull {
                it.episodeId == currentEpisodeId
            }?.let { playEpisode(it) }
        } else {
            val service = MusicPlayerService.instance
            // A service error resumes playback. With no failure, only the UI is refreshed.
            if (service != null && service.state == PlaybackState2.ERROR) {
                PlaybackController.resumePlaying()
            }
        }
        updateUi()
    }

    /**
     * 记录待提交的播放列表并尝试提交给播放服务
     */
    fun setPlaylist(list: ArrayList<Music>, index: Int) {
        // The list skips unplayable episodes, so currentIndex is found by id in the full list. For
        // example, with episodes [A locked, B, C], list [B, C] and index 1, the track is C and
        // currentIndex becomes 2.
        currentIndex = seriesDetails.episodes.indexOfFirst { it.episodeId == list.getOrNull(index)?.mid }
        updateEpisodeInfo()
        pendingIndex = index
        playlist = list
        // Submits immediately when the service is already bound; otherwise onServiceConnected
        // submits the queued list later.
        pushPlaylistToService()
    }

    /**
     * 在当前位置基础上快进或快退
     */
    fun seekBy(deltaMs: Int) {
        val current = PlaybackController.getCurrentPosition()
        val duration = parseDurationMsForPlayer()
        // With a known duration the target is clamped to [0, duration], otherwise only to at least
        // 0. For example, position 5000 with delta -15000 seeks to 0.
        val target = if (duration > 0) {
            (current + deltaMs).coerceIn(0, duration)
        } else {
            (current + deltaMs).coerceAtLeast(0)
        }
        try {
            PlaybackController.remoteService?.seekTo(target)
        } catch (error: RemoteException) {
            error.printStackTrace()
        }
        binding.playRoot.post(DramaPlayTask(this, 0))
    }

    /** 打开选集列表 */
    fun showEpisodeList() {
        // Opens nothing until this series' details are loaded and contain at least one episode.
        if (!isCurrentSeries()) return
        if (seriesDetails.episodes.isEmpty()) return
        XPopup.Builder(this)
            .asCustom(SeriesEpisodeListPopup(this, seriesDetails, DramaPlayHandler(this, 13)::invoke))
            .show()
    }

    /**
     * 详情加载后决定恢复或自动播放的选集
     */
    fun restorePlayback() {
        // Runs at most once per detail load. onNewIntent and onSessionRefresh clear
        // autoPlayHandled so it can run again.
        if (autoPlayHandled) return
        val music = PlaybackController.getCurrentMusic()

        // 重建恢复且本剧仍在播放时只同步界面
        if (isRestored && music != null && music.albumId == seriesId) {
            currentEpisodeId = music.mid
            currentIndex = seriesDetails.episodes.indexOfFirst { it.episodeId == music.mid }
            autoPlayHandled = true
            updateUi()
            return
        }

        if (!autoPlay) {
            autoPlayHandled = true
            updateUi()
            return
        }

        // 优先播放指定的选集
        val requestedId = currentEpisodeId?.takeUnless { it.isBlank() }
        // The requested episode is played only when it exists and is playable; otherwise the
        // method falls through.
        if (requestedId != null && !requestedId.isBlank()) {
            val directMatch = seriesDetails.episodes.firstOrNull {
                it.episodeId == requestedId && it.isAllowPlay
            }
            if (directMatch != null) {
                autoPlayHandled = true
                playEpisode(directMatch)
                return
            }
        }

        // When this series is already playing, the running track is not interrupted.
        if (music != null && music.albumId == seriesId && PlaybackController.isPlaying()) {
            autoPlayHandled = true
            updateUi()
            return
        }

        // 依次尝试指定选集 正在播放的选集 第一个可播放选集
        val episodes = seriesDetails.episodes
        // Candidates are tried in order: the requested id, then the track of this series loaded in
        // the player, then the first playable episode. For example, a locked requested episode
        // with another series playing leads to the first playable episode.
        val targetId = requestedId
            ?: if (music != null && music.albumId == seriesId) music.mid else null
        val result = targetId?.let { id ->
            episodes.firstOrNull { it.episodeId == id && it.isAllowPlay }
        } ?: episodes.firstOrNull { it.isAllowPlay }

        // autoPlayHandled stays false here, so a later call can try again once episodes become
        // playable.
        if (result == null) {
            showToast(getString(R.string.toast_episode_locked))
            return
        }

        // The flag is set before playEpisode, so re-entry during that call returns early.
        autoPlayHandled = true
        playEpisode(result)
    }

    /**
     * 播放服务已连接时提交待播列表
     */
    fun pushPlaylistToService() {
        // Needs a live activity, a bound service, a queued list and a valid index. Both
        // setPlaylist and onServiceConnected call this, so whichever happens last submits.
        if (isFinishing || isDestroyed) return
        val service = PlaybackController.remoteService ?: return
        val list = playlist ?: return
        val index = pendingIndex
        if (index < 0) return
        try {
            service.setPlaylist(list, index, seriesId)
        } catch (error: RemoteException) {
            error.printStackTrace()
        }

        // The queue is cleared after the attempt whether or not the remote call threw.
        pendingIndex = -1
        playlist = null
        // The stored speed is applied again to the newly loaded playlist.
        setPlaybackSpeed(ReaderConstants.scale)
        updateUi()
    }

    /**
     * 只同步收藏按钮
     */
    fun updateCollectState() {
        // lastCollected starts null and onNewIntent resets it to null, so the first call after
        // either always renders.
        if (lastCollected == isCollected) return
        lastCollected = isCollected
        binding.llCollect.contentDescription = getString(
            if (isCollected) R.string.action_uncollect else R.string.btn_collect
        )
        binding.tvCollect.setText(
            if (isCollected) R.string.btn_collected else R.string.btn_collect
        )
        binding.ivCollect.setImageResource(
            if (isCollected) R.mipmap.drama_play_is_collected else R.mipmap.drama_play_is_collected_is_collected
        )
    }

    /**
     * 底部章节标题
     */
    fun updateEpisodeInfo() {
        // Skipped until this series' details are loaded. When the playing track of this series is
        // found, currentIndex follows it; otherwise the previous index is kept.
        if (!isCurrentSeries()) return
        val music = PlaybackController.getCurrentMusic()
        if (music != null && music.albumId == seriesId) {
            val index = seriesDetails.episodes.indexOfFirst { it.episodeId == music.mid }
            if (index >= 0) {
                currentIndex = index
            }
        }

        val episode = getCurrentEpisode()
        val text = episode?.let {
            buildString {
                // A blank title falls back to a numbered title built from episodeNumber.
                append(if (it.title.isNullOrBlank()) getString(R.string.episode_number_title, it.episodeNumber) else it.title)
                // The position is 1-based: currentIndex 2 of 10 episodes passes 3 and 10.
                append(getString(R.string.episode_position, currentIndex + 1, seriesDetails.episodes.size))
                append(
                    when (it.billingMode) {
                        0 -> if (it.isAllowPlay) "\u514d\u8d39" else "\u514d\u8d39 \u00b7 \u6682\u4e0d\u53ef\u64ad\u653e"
                        1 -> if (it.isAllowPlay) "\u4f1a\u5458" else "\u4f1a\u5458 \u00b7 \u9700\u89e3\u9501"
                        else -> if (it.isAllowPlay) "\u53ef\u6536\u542c" else "\u6682\u4e0d\u53ef\u64ad\u653e"
                    }
                )
                // 下一集需要会员且不可播放时追加提示
                val nextEpisode = seriesDetails.episodes.getOrNull(currentIndex + 1)
                // A note goes on a new line when the next episode has billingMode 1 and cannot be
                // played.
                if (nextEpisode != null && nextEpisode.billingMode == 1 && !nextEpisode.isAllowPlay) {
                    append("\n" + getString(R.string.next_episode_needs_vip))
                }
            }
        }
            .orEmpty()

        // Comparing plain strings avoids rebuilding the spans on every one-second refresh.
        if (binding.tvEpisode.text.toString() == text) return
        val spannable = SpannableString(text)
        // Text after the first newline, which is the next-episode note, is drawn at 65% size.
        val firstNewLine = text.indexOf('\n')
        if (firstNewLine >= 0) {
            spannable.setSpan(
                RelativeSizeSpan(0.65f),
                firstNewLine + 1,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvEpisode.text = spannable
    }

    fun updateLikeState(liked: Boolean) {
        // isLiked starts null, so the first call always renders.
        if (isLiked == liked) return
        isLiked = liked
        binding.llLike.contentDescription =
            getString(if (liked) R.string.action_unlike else R.string.action_like)
        binding.ivLike.setImageResource(
            if (liked) R.mipmap.drama_play_liked else R.mipmap.drama_play_liked_liked
        )
    }

    /** 更新播放模式图标 */
    fun updatePlayModeIcon(mode: Int) {
        // Mode 1 uses the list-repeat icon and string, mode 3 the shuffle ones, and any other
        // value the single-repeat ones. The label copies the content description.
        val icon = if (mode == 1) R.drawable.drama_play_icon_mode else {
            if (mode == 3) R.drawable.drama_play_mode else R.drawable.drama_play_mode_3_mode
        }
        binding.ivRepeatMode.setImageResource(icon)
        binding.ivRepeatMode.contentDescription = getString(
            if (mode == 1) R.string.repeat_mode_list else if (mode == 3) R.string.repeat_mode_shuffle else R.string.repeat_mode_one
        )
        binding.tvRepeatMode.text = binding.ivRepeatMode.contentDescription
    }

    /** 更新倍速文本 */
    fun updateSpeedText(speed: Float) {
        // Whole speeds drop the decimal, so 2.0 shows "2x" while 1.5 shows "1.5x".
        val text = getString(
            R.string.playback_speed,
            if (speed % 1.0f == 0.0f) "${speed.toInt()}x" else "${speed}x"
        )

        if (binding.tvSpeed.text != text) {
            binding.tvSpeed.text = text
        }
        binding.llSpeed.contentDescription = text
    }

    /** 更新定时关闭显示 */
    fun updateSleepTimer() {
        val endTime = SessionTimer.timer.endTime
        var targetTime = 0L
        // The time left is the timer's end value minus the clock value, clamped at 0. It is then
        // shifted onto wall-clock time, so 30 minutes left at 21:10 shows "21:40".
        val remaining = if (endTime != null) {
            (endTime.toLong() - ElapsedRealtimeClock.INSTANCE.value.toLong()).coerceAtLeast(0L)
        } else {
            0L
        }
        if (remaining > 0L) {
            targetTime = System.currentTimeMillis() + remaining
        }
        // Hidden only when no time remains and no pending message is set. A pending message shows
        // the stop-after-episode text instead of a clock time.
        if (targetTime <= System.currentTimeMillis() && SessionTimer.pendingMessage == null) {
            binding.tvTimer.visibility = View.GONE
            binding.llTimer.contentDescription = getString(R.string.timer_off)
        } else {
            val timeText = if (SessionTimer.pendingMessage != null) {
                getString(R.string.timer_stop_after_episode)
            } else {
                SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(targetTime))
            }
            setTextIfChanged(binding.tvTimer, timeText)
            binding.tvTimer.visibility = View.VISIBLE
            binding.llTimer.contentDescription = getString(R.string.timer_description, binding.tvTimer.text)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so anything that call runs can see whether this is a rebuild
        // and read the saved Bundle. The Bundle is released right afterwards.
        isRestored = savedInstanceState != null
        savedState = savedInstanceState
        super.onCreate(savedInstanceState)
        savedState = null
    }

    override fun onDestroy() {
        // Cancels any source load and drops pending work before the view-bound loops and
        // animations stop.
        resetPlayback()
        binding.playRoot.removeCallbacks(progressUpdater)
        binding.ivCover.animate().cancel()
        val token = serviceToken
        if (token != null) {
            val connections = PlaybackController.connections
            val contextWrapper = token.target as ContextWrapper
            // The connection wrapper is stored under the token's ContextWrapper. It is removed,
            // detached from this activity and unbound. The shared remote handle is cleared only
            // when no other binding remains.
            val binder = connections.remove(contextWrapper) as ServiceConnectionWrapper?
            if (binder != null) {
                binder.delegate = null
                contextWrapper.unbindService(binder)
                if (connections.isEmpty()) {
                    PlaybackController.remoteService = null
                }
            }
        }
        serviceToken = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Both key spellings are accepted for each id.
        val newSeriesId = intent.getStringExtra("series_id")?.takeUnless { it.isBlank() }
            ?: intent.getStringExtra("seriesId")?.takeUnless { it.isBlank() }
            ?: ""
        val newEpisodeId = intent.getStringExtra("episode_id")?.takeUnless { it.isBlank() }
            ?: intent.getStringExtra("episodeId")?.takeUnless { it.isBlank() }
        // A blank series id is ignored. The same series with the same episode is also ignored, but
        // the same series with a different episode reloads everything.
        if (newSeriesId.isBlank()) return
        if (newSeriesId == seriesId && newEpisodeId == currentEpisodeId) return

        resetPlayback()
        seriesId = newSeriesId
        currentEpisodeId = newEpisodeId
        // Per-series state is reset so restorePlayback runs again with the new ids once the detail
        // arrives.
        autoPlay = intent.getBooleanExtra("auto_play", true)
        autoPlayHandled = false
        isRestored = false
        awaitingPlayback = true
        detailLoadFailed = false
        currentIndex = -1
        isCollected = false
        lastCollected = null
        currentCoverUrl = null
        // The old cover and texts are cleared at once so the previous series is not shown while
        // loading.
        Glide.with(this).clear(binding.ivCover)
        binding.tvTitle.text = ""
        binding.tvEpisode.text = ""
        updateNowPlayingInfo()
        updateCollectState()
        updateUi()
        viewModel.loadSeriesDetail(seriesId)
        if (SessionManager.isLoggedIn()) {
            viewModel.loadUserSeriesState(seriesId)
        }
    }

    override fun onPause() {
        isResumed = false
        // The play/pause pulse keeps its running animator in a view tag, which lets it be
        // cancelled here.
        val animator = binding.ivPlayPause.getTag(R.id.tag_running_animator) as? Animator
        animator?.cancel()
        binding.playRoot.removeCallbacks(progressUpdater)
        binding.ivCover.animate().cancel()
        // Clearing the scale tag makes the next updateUi after resume apply the cover scale again.
        binding.ivCover.setTag(R.id.tag_target_scale, null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Posting runs the updater at once, and it re-schedules itself only if this series is
        // playing.
        binding.playRoot.removeCallbacks(progressUpdater)
        binding.playRoot.post(progressUpdater)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The playing track of this series is preferred over currentEpisodeId. playWhenReady is
        // saved as autoPlay so a rebuild returns to the same play/pause state.
        val music = PlaybackController.getCurrentMusic()?.takeIf { it.albumId == seriesId }
        outState.putString("drama_play_state_series_id", seriesId)
        outState.putString(
            "drama_play_state_episode_id",
            music?.mid ?: currentEpisodeId
        )
        outState.putBoolean(
            "drama_play_state_auto_play",
            MusicPlayerService.instance?.playRequest?.playWhenReady ?: autoPlay
        )
        super.onSaveInstanceState(outState)
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // Any playlist queued before the connection is submitted now, and the stored speed is
        // applied.
        PlaybackController.remoteService = MusicServiceStub.asInterface(service)
        pushPlaylistToService()
        setPlaybackSpeed(ReaderConstants.scale)
        updateUi()
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // A playlist queued later stays pending until the next connection.
        PlaybackController.remoteService = null
    }

    override fun getPromptText(): String =
        if (isCurrentSeries()) {
            getString(R.string.notification_title_series, seriesDetails.seriesVo.title)
        } else {
            getString(R.string.notification_title_default)
        }

    /**
     * 绑定详情 选集和全局事件监听
     */
    override fun initListeners() {
        // Each result is observed with this activity as lifecycle owner and dispatched to
        // DramaPlayHandler with its own code.
        viewModel.seriesDetailResult.observe(this, Observer(DramaPlayHandler(this, 3)::invoke))
        viewModel.episodeSourceResult.observe(this, Observer(DramaPlayHandler(this, 4)::invoke))
        viewModel.orderResult.observe(this, Observer(DramaPlayHandler(this, 5)::invoke))
        viewModel.collectResult.observe(this, Observer(DramaPlayHandler(this, 6)::invoke))
        viewModel.likeResult.observe(this, Observer(DramaPlayHandler(this, 7)::invoke))
        viewModel.shareResult.observe(this, Observer(DramaPlayHandler(this, 8)::invoke))
        viewModel.unlockResult.observe(this, Observer(DramaPlayHandler(this, 9)::invoke))
        viewModel.episodeDetailResult.observe(this, Observer(DramaPlayHandler(this, 10)::invoke))
        viewModel.userStateResult.observe(this, Observer(DramaPlayHandler(this, 11)::invoke))
        SingletonHolder.getEventViewModel().playStateEvents.observe(this, Observer(DramaPlayHandler(this, 0)::invoke))
        SingletonHolder.getEventViewModel().musicEvents.observe(this, Observer(DramaPlayHandler(this, 1)::invoke))
        SingletonHolder.getEventViewModel().events.observeEvent(this, Observer(DramaPlayHandler(this, 2)::invoke))
    }

    override fun getContentView(): View {
        run {
            // Draws edge-to-edge with transparent dark system bars. binding is assigned here
            // because every other method reads it.
            enableEdgeToEdge(
                SystemBarStyle.dark(Color.TRANSPARENT),
                SystemBarStyle.dark(Color.TRANSPARENT)
            )
            binding = ActivityDramaPlayBinding.inflate(layoutInflater)
            return binding.root
        }
    }

    override fun initViews() {
        setupEdgeToEdge()
        applyStatusBarStyle(false)
        applyWindowInsets(binding.playRoot)

        // 优先使用重建保存的状态 其次读取启动参数
        seriesId = savedState?.getString("drama_play_state_series_id")
            ?: intent?.getStringExtra("series_id")?.takeUnless { it.isBlank() }
            ?: intent?.getStringExtra("seriesId")?.takeUnless { it.isBlank() }
            ?: ""
        currentEpisodeId = savedState?.getString("drama_play_state_episode_id")
            ?: intent?.getStringExtra("episode_id")?.takeUnless { it.isBlank() }
            ?: intent?.getStringExtra("episodeId")?.takeUnless { it.isBlank() }
        // After a rebuild, the saved flag is used, with the intent extra as its default.
        autoPlay = when {
            isRestored -> savedState?.getBoolean(
                "drama_play_state_auto_play",
                intent?.getBooleanExtra("auto_play", true) ?: false
            )
                ?: (intent?.getBooleanExtra("auto_play", true) == true)
            else -> intent?.getBooleanExtra("auto_play", true) == true
        }

        // Without a series id there is nothing to load, so the page closes.
        if (seriesId.isBlank()) {
            showToast(getString(R.string.toast_series_missing))
            finish()
            return
        }

        // The returned token is kept so onDestroy can unbind this exact connection.
        serviceToken = PlaybackController.bindService(this, this)

        binding.btnAction.setOnClickListener(DramaPlayClickListener(this, 8))
        binding.ivBack.setOnClickListener(DramaPlayClickListener(this, 16))
        binding.ivShare.setOnClickListener(DramaPlayClickListener(this, 0))
        binding.ivRepeatMode.setOnClickListener(DramaPlayClickListener(this, 1))
        binding.ivPrevious.setOnClickListener(DramaPlayClickListener(this, 2))
        binding.ivPlayPause.setOnClickListener(DramaPlayClickListener(this, 3))
        binding.ivNext.setOnClickListener(DramaPlayClickListener(this, 4))
        binding.ivSkipBackward.setOnClickListener(DramaPlayClickListener(this, 5))
        binding.ivSkipForward.setOnClickListener(DramaPlayClickListener(this, 6))
        binding.llTimer.setOnClickListener(DramaPlayClickListener(this, 7))
        binding.llSpeed.setOnClickListener(DramaPlayClickListener(this, 9))
        binding.llLike.setOnClickListener(DramaPlayClickListener(this, 10))
        binding.llCollect.setOnClickListener(DramaPlayClickListener(this, 11))
        binding.ivEpisodes.setOnClickListener(DramaPlayClickListener(this, 12))
        binding.tvPlaybackStatus.setOnClickListener(DramaPlayClickListener(this, 13))
        binding.btnRecoveryEpisodes.setOnClickListener(DramaPlayClickListener(this, 14))
        binding.btnRecoveryRetry.setOnClickListener(DramaPlayClickListener(this, 15))

        binding.seekBar.setOnSeekBarChangeListener(DramaProgressListener(this))

        // 读取保存的播放模式
        val appContext = ProjectApplication.instance.applicationContext
        // The play mode is read from app-wide preferences, defaulting to 0, which shows the
        // single-repeat icon.
        val prefs = appContext.getSharedPreferences("tianjv_" + appContext.packageName, MODE_PRIVATE)
        updatePlayModeIcon(prefs.getInt("play_mode", 0))

        updateSpeedText(ReaderConstants.scale)

        updateSleepTimer()

        binding.tvTimeCurrent.text = getString(R.string.time_zero)
        binding.tvTimeTotal.text = getString(R.string.time_zero)

        updateNowPlayingInfo()
        updateCollectState()

        // The detail always loads; the user's series state loads only when logged in.
        viewModel.loadSeriesDetail(seriesId)
        if (SessionManager.isLoggedIn()) {
            viewModel.loadUserSeriesState(seriesId)
        }
    }

    /** 登录状态变化后重新加载详情和用户状态 */
    override fun onSessionRefresh() {
        // After a login change, the auto-play decision may run again once the reloaded detail
        // arrives.
        autoPlayHandled = false
        viewModel.loadSeriesDetail(seriesId)
        viewModel.loadUserSeriesState(seriesId)
    }
}
