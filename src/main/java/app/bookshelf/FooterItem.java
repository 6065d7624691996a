/*
 * Closing row of a list that shows its load state. Every footer shares the fixed key "footer", so
 * a change of state reads as an update of the same row; equality compares only the state.
 */
package app.bookshelf;

public final class FooterItem extends app.bookshelf.ListEntry {

    public final app.bookshelf.LoadState state;

    public FooterItem(app.bookshelf.LoadState loadState) {
        this.state = loadState;
    }

    @Override
    public final String key() {
        return "footer";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof app.bookshelf.FooterItem) && this.state == ((app.bookshelf.FooterItem) obj).state;
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public final String toString() {
        return "Footer(state=" + this.state + ")";
    }
}
