package download;

import java.io.InputStream;

/** Takes the body of a finished download (DispatchRunnable kind 10). */
public interface StreamConsumer {
    void consume(InputStream inputStream);
}
