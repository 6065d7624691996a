/*
 * Holds a Ticket together with the page it produced, comparing, hashing and printing both fields.
 */
package app.api.requests;

import app.bookshelf.Ticket;
import com.talvatro.erwofm.network.bean.BasePageResponse;
import kotlin.jvm.internal.Intrinsics;

public final class FilteredPage {
    public final Ticket ticket;
    /**
     * page may be null: equals compares it with the null-aware Intrinsics.areEqual, and hashCode
     * counts a null page as 0.
     */
    public final BasePageResponse page;

    public FilteredPage(Ticket ticket, BasePageResponse basePageResponse) {
        this.ticket = ticket;
        this.page = basePageResponse;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilteredPage)) {
            return false;
        }
        FilteredPage filteredPage = (FilteredPage) obj;
        return Intrinsics.areEqual(this.ticket, filteredPage.ticket) && Intrinsics.areEqual(this.page, filteredPage.page);
    }

    public final int hashCode() {
        // The result is 31 times the ticket hash plus the page hash, so two FilteredPages with
        // equal tickets and null pages are equal and hash alike.
        int hashCode = this.ticket.hashCode() * 31;
        BasePageResponse basePageResponse = this.page;
        return hashCode + (basePageResponse == null ? 0 : basePageResponse.hashCode());
    }

    public final String toString() {
        return "FilteredPage(ticket=" + this.ticket + ", page=" + this.page + ")";
    }
}
