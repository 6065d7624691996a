package payconfig;

import pagetype.ClassInfo;

/**
 * Extra pay-SDK settings of a config item: the page types of the classes that can show up over
 * the pay flow. No server config is fetched here, so every class resolves to "other" without a
 * guide.
 */
public final class ExtraConfig {

    public ClassInfo resolve(String className) {
        return new ClassInfo("other", false);
    }
}
