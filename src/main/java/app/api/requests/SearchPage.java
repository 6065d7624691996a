/*
 * Holds a successful search: the Ticket2 and the page it returned, which may be null, compared and
 * hashed field by field. TicketResultHandler emits it on castLiveData while that ticket is still
 * the current one.
 */
package app.api.requests;

import app.bookshelf.Ticket2;
import com.talvatro.erwofm.network.bean.BasePageResponse;
import kotlin.jvm.internal.Intrinsics;

public final class SearchPage {
    public final BasePageResponse page;
    public final Ticket2 ticket;

    public SearchPage(Ticket2 ticket, BasePageResponse basePageResponse) {
        this.ticket = ticket;
        this.page = basePageResponse;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchPage)) {
            return false;
        }
        SearchPage searchPage = (SearchPage) obj;
        return Intrinsics.areEqual(this.ticket, searchPage.ticket) && Intrinsics.areEqual(this.page, searchPage.page);
    }

    public final int hashCode() {
        int hashCode = this.ticket.hashCode() * 31;
        BasePageResponse basePageResponse = this.page;
        // A null page adds 0, so two SearchPages with equal tickets and null pages are equal and
        // hash alike.
        return hashCode + (basePageResponse == null ? 0 : basePageResponse.hashCode());
    }

    public final String toString() {
        return "SearchPage(ticket=" + this.ticket + ", page=" + this.page + ")";
    }
}
