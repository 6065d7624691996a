/*
 * Immutable pair of an icon resource id and a label resource id for one top entry, with value
 * equality over both ints.
 */
package app.beans;


/**
 * 顶部入口：图标 + 文案。
 */
public final class HomeEpisodeTopItem {
    public final int iconRes;
    public final int labelRes;

    public HomeEpisodeTopItem(int iconRes, int labelRes) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeEpisodeTopItem)) {
            return false;
        }
        HomeEpisodeTopItem homeEpisodeTopItem = (HomeEpisodeTopItem) obj;
        return this.iconRes == homeEpisodeTopItem.iconRes && this.labelRes == homeEpisodeTopItem.labelRes;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so iconRes 2 and labelRes 5 give 2*31+5 = 67.
        return Integer.hashCode(this.labelRes) + (Integer.hashCode(this.iconRes) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("HomeEpisodeTopItem(iconRes=");
        sb2.append(this.iconRes);
        sb2.append(", labelRes=");
        return sb2.append(this.labelRes).append(')').toString();
    }
}
