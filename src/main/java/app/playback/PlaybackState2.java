/*
 * States the player can report; the handler sets BUFFERING, PLAYING and PAUSED here, and the error
 * job sets ERROR.
 */
package app.playback;

public enum PlaybackState2 {
    PAUSED,
    PREPARING,
    BUFFERING,
    PLAYING,
    RETRYING,
    ERROR
}
