package app.cache;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset the cache journal is read in; LineReader accepts only this one. */
public abstract class CharsetHolder {
    public static final Charset charset = StandardCharsets.US_ASCII;
}
