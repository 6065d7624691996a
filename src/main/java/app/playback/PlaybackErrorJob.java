/*
 * Coroutine job that finishes a URL-resolve attempt for one track. It acts only while its token is
 * still the session's latest and the service is still on the same request, the same track object
 * and the same media id. An empty message then marks the request failed and sets ERROR. A
 * non-empty one becomes the track's URI, and playback restarts with the saved play parameters.
 * invoke and create follow the coroutine lambda protocol by copying every field into a fresh job.
 */
package app.playback;

import android.text.TextUtils;

import com.talvatro.erwofm.musicplayer.PlayRequest;

import com.talvatro.erwofm.musicplayer.MusicPlayerService;

import java.util.Objects;

import tracking.PlaybackSession;

public final class PlaybackErrorJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PlaybackSession session;
    public final UrlResolveCallback request;
    /**
     * 异步期间需重新门禁比对的“媒体 id”
     */
    public final String songId;
    public final String errorMessage;
    /**
     * This is compared with session.latestToken under the session's lock; a newer resolve turns
     * this job into a no-op.
     */
    public final long token;


    public PlaybackErrorJob(PlaybackSession session, UrlResolveRequest state, String songId, String errorMessage, long token, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.session = session;
        this.request = state;
        this.songId = songId;
        this.errorMessage = errorMessage;
        this.token = token;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        PlaybackErrorJob job = (PlaybackErrorJob) this.create((kotlinx.coroutines.CoroutineScope) arg1, (kotlin.coroutines.Continuation) arg2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The fresh copy runs synchronously and Unit is returned in place of the suspend result.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new PlaybackErrorJob(session, (UrlResolveRequest) this.request, this.songId, this.errorMessage, this.token, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine resumed with a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        boolean stillLatest;
        synchronized (session) {
            stillLatest = token == session.latestToken;
        }
        if (stillLatest) {
            var state = (UrlResolveRequest) this.request;
            MusicPlayerService service = state.service;
            PlayRequest focusHolder = service.playRequest;
            // All three checks must hold. For example, skipping to another track replaces
            // currentMusic (compared by identity), so a late result for the old track is dropped.
            if (focusHolder.isCurrent(state.requestId) && service.currentMusic == state.music && Objects.equals(state.music.getMid(), songId)) {
                // TextUtils.isEmpty is true for both null and "", so either one takes the error
                // branch.
                if (TextUtils.isEmpty(errorMessage)) {
                    focusHolder.clear();
                    service.setPlaybackState(PlaybackState2.ERROR);
                } else {
                    state.music.setUri(errorMessage);
                    service.playMusic(state.playParam);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
