/*
 * Remembers the latest like state, like count and comment count for each episode id in a
 * process-wide concurrent map, and copies them onto episode items. `update` merges partial values
 * field by field, and `applyToEpisode` writes the differing non-null fields onto a
 * `SeriesEpisodeList`.
 */
package com.talvatro.erwofm.bean


import com.talvatro.erwofm.network.bean.SeriesEpisodeList

import java.util.concurrent.ConcurrentHashMap

object EpisodeInteractSyncStore {

    private val cache = ConcurrentHashMap<String, EpisodeInteractSyncEvent>()

    fun update(event: EpisodeInteractSyncEvent) {
        // Blank ids are ignored, so no entry is ever stored for them.
        if (event.episodeId.isBlank()) {
            return
        }
        // Fields the new event leaves null keep their cached values
        cache.compute(event.episodeId) { _, oldEvent ->
            EpisodeInteractSyncEvent(
                episodeId = event.episodeId,
                isLike = event.isLike ?: oldEvent?.isLike,
                likeCount = event.likeCount ?: oldEvent?.likeCount,
                commentCount = event.commentCount ?: oldEvent?.commentCount
            )
        }
    }

    fun applyToEpisode(episode: SeriesEpisodeList): Boolean {
        // With no cached entry the episode is left untouched and the result is false; it is true
        // only if at least one field actually differed.
        val syncEvent = cache[episode.episodeId] ?: return false
        var hasChanged = false
        syncEvent.isLike?.let { like ->
            if (episode.isLike != like) {
                episode.isLike = like
                hasChanged = true
            }
        }
        // Example: a cached `likeCount` of 5 over an episode value of 4 sets it to 5 and flags a
        // change.
        syncEvent.likeCount?.let { likeCount ->
            if (episode.likeCount != likeCount) {
                episode.likeCount = likeCount
                hasChanged = true
            }
        }
        syncEvent.commentCount?.let { commentCount ->
            if (episode.commentCount != commentCount) {
                episode.commentCount = commentCount
                hasChanged = true
            }
        }
        return hasChanged
    }
}
