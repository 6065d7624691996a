package app.resolution;

import L4.C_2;

/**
 * One shared C_2 named StdlibClassFinder, created once at class load.
 */
public abstract class StdlibClassFinders {
    public static final C_2 stdlibClassFinder;

    static {
        stdlibClassFinder = new C_2("StdlibClassFinder", 0, false);
    }
}
