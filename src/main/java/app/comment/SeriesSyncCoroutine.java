/*
 * Applies a finished watch-progress load to MiniPlayerPanel. invoke builds a fresh copy through
 * create and runs invokeSuspend, which clears the pending mark. It then writes the duration from
 * label and the position from positionRef into the panel's cache, but only if the current music
 * still has the same key. A load with neither value puts the key into recentKeys so that
 * loadSeries skips it, while a useful one removes the key and redraws the time text.
 */
package app.comment;

import com.talvatro.erwofm.bean.Music;

import app.math.AppHelper;
import app.playback.PlaybackController;
import kotlin.Unit;

import java.util.AbstractCollection;

public final class SeriesSyncCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.internal.Ref.IntRef label;
    public final int positionRef;
    public final String seriesId;
    public final MiniPlayerPanel panel;

    public SeriesSyncCoroutine(MiniPlayerPanel panel, String seriesId, kotlin.jvm.internal.Ref.IntRef label, int positionRef, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.panel = panel;
        this.seriesId = seriesId;
        this.label = label;
        this.positionRef = positionRef;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SeriesSyncCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SeriesSyncCoroutine(this.panel, this.seriesId, this.label, this.positionRef, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        MiniPlayerPanel panel = this.panel;
        String pendingKey = panel.pendingKey;
        String expectedKey = this.seriesId;
        // Cleared even if the result is later dropped, so a new load for this key can start.
        if (kotlin.jvm.internal.Intrinsics.areEqual(pendingKey, expectedKey)) {
            panel.pendingKey = null;
        }

        Music currentMusic = PlaybackController.getCurrentMusic();
        Unit unit = Unit.INSTANCE;
        if (currentMusic != null) {
            String key = MiniPlayerPanel.buildKey(currentMusic);
            // A result for an episode that is no longer playing is discarded.
            if (kotlin.jvm.internal.Intrinsics.areEqual(key, expectedKey)) {
                int duration = this.label.element;
                if (duration > 0) {
                    panel.cachedDuration = duration;
                    panel.currentKey = expectedKey;
                }

                int position = this.positionRef;
                if (position > 0) {
                    panel.cachedPosition = position;
                    panel.currentKey = expectedKey;
                }

                // recentKeys management: remove/add, evict oldest if > 32
                AbstractCollection recentKeys = panel.recentKeys;
                // A single positive value is enough; for example, a duration of 0 with a position
                // of 5000 still removes the key and redraws.
                if (duration > 0 || position > 0) {
                    recentKeys.remove(expectedKey);
                    panel.updateTimeText(null);
                } else {
                    recentKeys.add(expectedKey);
                    // Evicts from the front of the insertion-ordered set, the oldest keys, until
                    // 32 remain.
                    while (recentKeys.size() > 32) {
                        recentKeys.remove(kotlin.collections.CollectionsKt.first(recentKeys));
                    }
                }
            }
        }
        return unit;
    }
}
