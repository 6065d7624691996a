package download;

import core.DispatchRunnable;

/**
 * Posted to the main thread when a DispatchRunnable kind 10 download fails (kind 0: the server did
 * not answer 200; kind 1: the request threw). The consumer is handed no body, so it delivers an
 * empty result.
 */
public final class ConnectionResultPoster implements Runnable {
    public final DispatchRunnable download;
    public final int kind;

    public ConnectionResultPoster(DispatchRunnable download, int kind) {
        this.download = download;
        this.kind = kind;
    }

    @Override
    public void run() {
        StreamConsumer consumer = (StreamConsumer) download.argument;
        if (consumer != null) {
            consumer.consume(null);
        }
    }
}
