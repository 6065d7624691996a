package pagetype;

/**
 * Page type of an unexpected page's class, and whether the guide overlay is shown for it.
 */
public final class ClassInfo {
    public final String type;
    public final boolean guideEnabled;

    public ClassInfo(String type, boolean guideEnabled) {
        this.type = type;
        this.guideEnabled = guideEnabled;
    }
}
