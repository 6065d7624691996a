package app.lambda;

/**
 * The entrance presenter's data side. PayChannelResolver is the only one; callers cast back to it.
 */
public interface EntranceDataSource {
}
