package subtitle;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import java.util.HashMap;

/**
 * Parsed subtitles by cache key, so a path loaded once is not loaded again.
 */
public final class SubtitleCache {
    public HashMap map;

    /**
     * The cache key of a path: the MD5 of the path in hex, or null when it cannot be computed.
     */
    public static String key(String path) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(path.getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
