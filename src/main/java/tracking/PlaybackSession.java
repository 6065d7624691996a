package tracking;

/**
 * Lock and newest token of the play-url resolves: a resolve result applies only while its token is
 * still latestToken (PlaybackErrorJob compares them under this object's lock).
 */
public final class PlaybackSession {
    public long latestToken;
}
