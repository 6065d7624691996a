package app.resolution;

import L4.C_2;

/**
 * One shared C_2 named ResolutionAnchorProvider, created once at class load.
 */
public abstract class ResolutionAnchors {
    public static final C_2 resolutionAnchorProvider;

    static {
        resolutionAnchorProvider = new C_2("ResolutionAnchorProvider", 0, false);
    }
}
