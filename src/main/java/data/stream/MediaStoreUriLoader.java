package data.stream;

import Y0.h_2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import e1.x_2;
import e1.y_2;

/**
 * A {@link y_2} that builds load data for {@link Uri} models on API 29 and above.
 */
public final class MediaStoreUriLoader implements y_2 {


    public final Context context;
    public final y_2 fileLoader;
    public final y_2 streamLoader;
    public final Class dataClass;

    public MediaStoreUriLoader(
        Context context,
        y_2 fileLoader,
        y_2 streamLoader,
        Class dataClass) {
        // Keeps the application context so the loader never holds on to an activity.
        this.context = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.streamLoader = streamLoader;
        this.dataClass = dataClass;
    }

    @Override
    public boolean b(Object uri) {
        // Accepts the Uri only on API 29 (Q) or newer and only when g6.d_2.u returns true for it.
        return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && g6.d_2.u((Uri) uri);
    }

    @Override
    public x_2 a(Object uri, int width, int height, h_2 options) {
        // Width, height, options and dataClass pass to the fetcher unchanged; t1.b_2 wraps the
        // same Uri.
        return new x_2(
            new t1.b_2((Uri) uri),
            new MediaStoreUriFetcher(
                context,
                fileLoader,
                streamLoader,
                (Uri) uri,
                width,
                height,
                options,
                dataClass));
    }
}
