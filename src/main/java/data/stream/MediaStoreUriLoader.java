package data.stream;

import com.bumptech.glide.load.Options;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * A {@link com.bumptech.glide.load.model.ModelLoader} that builds load data for {@link Uri} models on API 29 and above.
 */
public final class MediaStoreUriLoader implements ModelLoader {


    public final Context context;
    public final ModelLoader fileLoader;
    public final ModelLoader streamLoader;
    public final Class dataClass;

    public MediaStoreUriLoader(
        Context context,
        ModelLoader fileLoader,
        ModelLoader streamLoader,
        Class dataClass) {
        // Keeps the application context so the loader never holds on to an activity.
        this.context = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.streamLoader = streamLoader;
        this.dataClass = dataClass;
    }

    @Override
    public boolean handles(Object uri) {
        // Accepts the Uri only on API 29 (Q) or newer and only when MediaStoreUtil.isMediaStoreUri returns true for it.
        return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreUri((Uri) uri);
    }

    @Override
    public LoadData buildLoadData(Object uri, int width, int height, Options options) {
        // Width, height, options and dataClass pass to the fetcher unchanged; the ObjectKey wraps the
        // same Uri.
        return new LoadData(
            new com.bumptech.glide.signature.ObjectKey((Uri) uri),
            newFetcher(
                context,
                fileLoader,
                streamLoader,
                (Uri) uri,
                width,
                height,
                options,
                dataClass));
    }

    /**
     * Glide's QMediaStoreUriLoader.QMediaStoreUriFetcher, which this fetcher copies, is
     * package-private, and the public QMediaStoreUriLoader is built only by Glide's registry.
     */
    private static DataFetcher newFetcher(
        Context context,
        ModelLoader fileLoader,
        ModelLoader streamLoader,
        Uri uri,
        int width,
        int height,
        Options options,
        Class dataClass) {
        throw new UnsupportedOperationException("Glide internal: QMediaStoreUriLoader.QMediaStoreUriFetcher (package-private)");
    }
}
