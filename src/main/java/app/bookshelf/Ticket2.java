/*
 * Immutable key made of a page number, a generation counter and a keyword; two tickets are equal
 * only when all three fields match.
 */
package app.bookshelf;

public final class Ticket2 {
    public final long generation;
    public final String keyword;
    public final int page;

    public Ticket2(int page, long generation, String keyword) {
        this.generation = generation;
        // keyword may be null; equals and hashCode both handle that case.
        this.keyword = keyword;
        this.page = page;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Ticket2)) {
            return false;
        }
        Ticket2 ticket2 = (Ticket2) obj;
        return this.generation == ticket2.generation && kotlin.jvm.internal.Intrinsics.areEqual(this.keyword, ticket2.keyword) && this.page == ticket2.page;
    }

    public final int hashCode() {
        // Combines generation, keyword (0 when null) and page with the 31 multiplier, consistent
        // with equals.
        return Integer.hashCode(this.page) + (Long.hashCode(this.generation) * 31 + (this.keyword == null ? 0 : this.keyword.hashCode())) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Ticket(generation=");
        sb.append(this.generation);
        sb.append(", keyword=");
        sb.append(this.keyword);
        sb.append(", page=");
        return sb.append(this.page).append(')').toString();
    }
}
