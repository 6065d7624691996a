package app.api.requests;

import app.bookshelf.Ticket;
import com.talvatro.erwofm.network.bean.EpisodeSourceListBean;

import java.util.List;

/**
 * Loaded episode sources with the ticket of the request that asked for them (TicketResultCallback
 * kind 2); DramaPlayHandler uses them only while the ticket is the newest and its key is the
 * pending (seriesId, episodeId).
 */
public final class EpisodeSourcesResult {
    public final Ticket ticket;
    public final List<EpisodeSourceListBean> sources;

    public EpisodeSourcesResult(Ticket ticket, List<EpisodeSourceListBean> sources) {
        this.ticket = ticket;
        this.sources = sources;
    }
}
