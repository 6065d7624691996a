/*
 * Bundles several unrelated small implementations behind one class. The kind field chooses what
 * create, construct and toString produce, so each instance acts as a digest factory, a collection
 * constructor or a named placeholder. It also carries a static helper for Kotlin reflection type
 * projection, classpath resource loading, and file operations on java.io.File that rethrow any
 * failure unchecked through sneakyThrow. The update, accept and ratio methods do no work.
 */
package common;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import kotlin.NoWhenBranchMatchedException;



import android.content.pm.PackageManager;
import android.content.pm.Signature;


import app.pool.ObjectFactory;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes;

import io.reactivex.rxjava3.functions.Consumer;

import com.google.gson.internal.ObjectConstructor;

import dialog.DefaultImpl;
import dialog.Defaults;

import com.bumptech.glide.load.Option;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Logger;

import okio.Okio;
import okio.Sink;



public class CommonHelper implements ObjectFactory, ObjectConstructor, Consumer, Option.CacheKeyUpdater {
    public static CommonHelper instance;
    /**
     * Set at construction and never changed; the switches in create, construct and toString read
     * it, and unknown values fall to each switch's default branch.
     */
    public final int kind;

    public CommonHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Picks how a type parameter is projected once its upper bound has been erased. Non-raw
     * attributes are forced to INFLEXIBLE first, and the flexibility ordinal then chooses between
     * an invariant bound and the variance-based path.
     */
    public static TypeProjection computeProjection(TypeParameterDescriptor typeParameterDescriptorRef, JavaTypeAttributes javaTypeAttributes, TypeParameterUpperBoundEraser loginInfo, KotlinType valueParameterRef) {
        TypeProjection projection;
        Intrinsics.checkNotNullParameter(javaTypeAttributes, "typeAttr");
        Intrinsics.checkNotNullParameter(loginInfo, "typeParameterUpperBoundEraser");
        Intrinsics.checkNotNullParameter(valueParameterRef, "erasedUpperBound");
        if (!javaTypeAttributes.isRaw()) {
            javaTypeAttributes = javaTypeAttributes.withFlexibility(JavaTypeFlexibility.INFLEXIBLE);
        }
        int ordinal = javaTypeAttributes.getFlexibility().ordinal();
        Variance variance = Variance.INVARIANT;
        int errorCode = 6;
        if (ordinal != 0 && ordinal != 1) {
            // Ordinal 2 gets an invariant projection of the erased bound; any ordinal above 2
            // throws NoWhenBranchMatchedException.
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            return new TypeProjectionImpl(variance, valueParameterRef);
        }
        // A parameter that cannot appear in out position projects to Nothing invariantly;
        // otherwise a bound with its own type parameters is used as an out projection, and a bound
        // without any gets a star projection.
        if (!typeParameterDescriptorRef.getVariance().getAllowsOutPosition()) {
            return new TypeProjectionImpl(variance, kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt.getBuiltIns(typeParameterDescriptorRef).getNothingType());
        }
        Collection parameters = valueParameterRef.getConstructor().getParameters();
        Intrinsics.checkNotNullExpressionValue(parameters, "getParameters(...)");
        if (!parameters.isEmpty()) {
            projection = new TypeProjectionImpl(Variance.OUT_VARIANCE, valueParameterRef);
        } else {
            projection = TypeUtils.makeStarProjection(typeParameterDescriptorRef, javaTypeAttributes);
        }
        return projection;
    }

    /**
     * Returns null when the class loader finds no resource; with no class loader it falls back to
     * the system loader.
     */
    public static InputStream openResource(String str) {
        try {
            Intrinsics.checkNotNullParameter(str, "path");
            ClassLoader classLoader = CommonHelper.class.getClassLoader();
            if (classLoader == null) {
                return ClassLoader.getSystemResourceAsStream(str);
            }
            URL resource = classLoader.getResource(str);
            if (resource == null) {
                return null;
            }
            URLConnection openConnection = resource.openConnection();
            // Disables URLConnection caching for this read, so the stream is not backed by a
            // shared cached connection.
            openConnection.setUseCaches(false);
            return openConnection.getInputStream();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Adds nothing to the digest, so this helper contributes no bytes to a cache key.
     */
    @Override // digests.DigestUpdater
    public void update(byte[] bArr, Object obj, MessageDigest messageDigest) {
    }

    @Override // callbacks.ValueConsumer
    public void accept(Object obj) {
    }

    /**
     * Ignores both arguments and always returns 1.
     */
    public float ratio(float first, float second) {
        return 1.0f;
    }

    @Override // app.pool.ObjectFactory
    public Object create() {
        // Kind 11 was Glide's LockedResource factory; every other kind gets a new SHA-256 digest.
        // Every Java platform must provide SHA-256, so the catch is not expected to run.
        switch (this.kind) {
            case 11:
                throw new UnsupportedOperationException("Glide internal: LockedResource's pool factory (LockedResource is package-private)");
            default:
                try {
                    return MessageDigest.getInstance("SHA-256");
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    public void deleteFile(File file) {
        try {
            Intrinsics.checkNotNullParameter(file, "file");
            // Failing to delete is an error only if the file still exists, so deleting an absent
            // file succeeds quietly.
            if (!file.delete() && file.exists()) {
                throw new IOException(Intrinsics.stringPlus("failed to delete ", file));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Empties the directory depth first, deleting subdirectories after their contents, but leaves
     * the directory itself. An unlistable path throws IOException, and the first child that cannot
     * be deleted stops the walk.
     */
    public void deleteRecursively(File file) {
        try {
            Intrinsics.checkNotNullParameter(file, "directory");
            File[] files = file.listFiles();
            if (files == null) {
                throw new IOException(Intrinsics.stringPlus("not a readable directory: ", file));
            }
            for (File child : files) {
                if (child.isDirectory()) {
                    deleteRecursively(child);
                }
                if (!child.delete()) {
                    throw new IOException(Intrinsics.stringPlus("failed to delete ", child));
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean fileExists(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        return file.exists();
    }

    public Signature[] getSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        // Flag 64 is PackageManager.GET_SIGNATURES, so the returned PackageInfo carries the
        // signatures array; an unknown package throws NameNotFoundException.
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    public void renameFile(File file, File file2) {
        try {
            Intrinsics.checkNotNullParameter(file, "from");
            Intrinsics.checkNotNullParameter(file2, "to");
            // The target is removed first so renameTo does not fail on an existing file; a missing
            // target is fine because deleteFile tolerates it.
            deleteFile(file2);
            if (!file.renameTo(file2)) {
                throw new IOException("failed to rename " + file + " to " + file2);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Sink openWriter(File file) {
        try {
            Intrinsics.checkNotNullParameter(file, "file");
            Sink sink;
            // Opens for overwrite, not append. If the file cannot be opened, the parent
            // directories are created and the open is tried once more, and a second failure
            // propagates.
            try {
                sink = Okio.sink(new FileOutputStream(file, false));
            } catch (FileNotFoundException unused) {
                file.getParentFile().mkdirs();
                sink = Okio.sink(new FileOutputStream(file, false));
            }
            return sink;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        // Kinds 25 and 28 get fixed names; all others use Object's class-and-hash form.
        switch (this.kind) {
            case 25:
                return "EmptyConsumer";
            case 28:
                return "FileSystem.SYSTEM";
            default:
                return super.toString();
        }
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // Kinds 17 to 20 give a concurrent hash map, an insertion-ordered map, a sorted set and a
        // deque; every other kind builds a ConcurrentSkipListMap.
        switch (this.kind) {
            case 17:
                return new ConcurrentHashMap();
            case 18:
                return new LinkedHashMap();
            case 19:
                return new TreeSet();
            case 20:
                return new ArrayDeque();
            default:
                return new ConcurrentSkipListMap();
        }
    }

    public CommonHelper() {
        this.kind = 5;
        new CommonHelper(Defaults.DEFAULT);
    }

    /**
     * The settings are not stored; only kind 1 is recorded.
     */
    public CommonHelper(DefaultImpl settings) {
        this.kind = 1;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure turns the cast into a no-op, so the original throwable escapes unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
