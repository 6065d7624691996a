package app.playback;

import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.musicplayer.MusicPlayerService;

/**
 * One play-url resolve for music: the service it plays on, the play request id it was made under
 * and the item to play again once music has its uri.
 */
public final class UrlResolveRequest implements UrlResolveCallback {
    public final MusicPlayerService service;
    public final long requestId;
    public final Music music;
    public final Music playParam;

    public UrlResolveRequest(MusicPlayerService service, long requestId, Music music, Music playParam) {
        this.service = service;
        this.requestId = requestId;
        this.music = music;
        this.playParam = playParam;
    }
}
