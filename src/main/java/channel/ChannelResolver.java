package channel;

/**
 * The pay-app status is an enum R8 stored as ordinal + 1 (0 for none): 1 main app, 2 lite app,
 * 3 live app, 4 none installed.
 */
public final class ChannelResolver {
    private ChannelResolver() {
    }

    /** The status's enum ordinal: 0 main app, 1 lite app, 2 live app, 3 none. */
    public static int ordinalOf(int appStatus) {
        return appStatus - 1;
    }

    /** The channel type picking the pay scheme, by the same ordinal. */
    public static int resolveType(int appStatus) {
        return ordinalOf(appStatus);
    }
}
