/*
 * Gathers static helpers for view setup, color math and theme lookup, subtitle parsing, OkHttp
 * cache and TLS handshake checks, Okio stream wrapping, request launching with a shared loading
 * counter, guide-config JSON parsing, emoji font discovery and Kotlin reflection, next to an
 * abstract curve type. Of the static helpers, only isLightColor keeps state, a per-thread scratch
 * array, so the others can be called in any order. Every launch overload ends in
 * launchWithLoading, most of them through launchWithLoadingDefaults, which fills defaults from a
 * bit mask. createInterpolator builds constraintlayout curves, and the abstract evaluation members
 * are left to subclasses.
 */
package app.math;

import com.talvatro.erwofm.R;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.misc.PositionClickListener;

import kotlin.jvm.functions.Function1;

import core.ListBinding;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;

import kotlin.Unit;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import androidx.core.widget.EdgeEffectCompat;
import kotlinx.coroutines.CoroutineStart;

import okhttp3.CacheControl;
import okhttp3.CipherSuite;
import okhttp3.Handshake;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.coroutines.EmptyCoroutineContext;
import okhttp3.TlsVersion;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EdgeEffect;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.graphics.ColorUtils;
import androidx.viewpager2.widget.ViewPager2;

import com.talvatro.erwofm.network.bean.BaseResponse;

import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.core.provider.FontRequest;
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Logger;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Sink;
import okio.Source;
import okio.Okio;

import app.api.requests.VisibilityScope;
import app.api.requests.ResponseDataForwarderKt;
import app.api.requests.FragmentTabAdapter;
import app.api.requests.SuspendCollector;
import app.api.requests.SafeRequest;
import app.api.requests.LoadingCounter;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.constraintlayout.core.motion.utils.CurveFit;
import androidx.constraintlayout.core.motion.utils.LinearCurveFit;
import androidx.constraintlayout.core.motion.utils.MonotonicCurveFit;


import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScopeKt;
import com.google.android.material.resources.MaterialAttributes;
import pay.PayInfoData;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import androidx.core.util.Preconditions;
import kotlin.collections.CollectionsKt;
import app.beans.HomeEpisodeTopItem;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import common.CompatHelpers;
import parsing.SubtitleParseException;
import kotlin.Result.Failure;
import kotlin.reflect.jvm.internal.impl.name.Name;
import subtitles.Caption;
import subtitles.SubtitleStyle;
import kotlin.collections.ArraysKt;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.coroutines.Continuation;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

/**
 * This is an abstract curve API (createInterpolator returns the library's CurveFit curves),
 * alongside unrelated static helpers.
 */
public abstract class AppHelper implements PositionClickListener {

    public static final int DEFAULT_FLAGS = 0;

    // isLightColor's scratch array, one per thread.
    private static final ThreadLocal TEMP_ARRAY = new ThreadLocal();

    public static WeakReference contextRef;

    /**
     * Sets the layout manager before the adapter. setHasFixedSize(true) lets RecyclerView skip a
     * full relayout when adapter contents change, which is only correct if item changes never
     * alter the list's own size. Only the receiver and the adapter are null-checked; a null
     * layoutManager goes straight to setLayoutManager.
     */
    public static final void setupRecyclerView(RecyclerView recyclerView, LinearLayoutManager layoutManager, RecyclerView.Adapter bindAdapter) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        Intrinsics.checkNotNullParameter(bindAdapter, "bindAdapter");
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(bindAdapter);
    }

    /**
     * Turns off user swiping, so pages change only through calls such as setCurrentItem. Each call
     * builds a new FragmentTabAdapter from the given page count and function.
     */
    public static final void setupViewPager(ViewPager2 viewPager2, FragmentActivity activity, int pages, Function1 function) {
        Intrinsics.checkNotNullParameter(viewPager2, "<this>");
        Intrinsics.checkNotNullParameter(activity, "activity");
        viewPager2.setUserInputEnabled(false);
        viewPager2.setAdapter(new FragmentTabAdapter(activity, pages, function));
    }

    /**
     * Returns true only when the error has a cause and its message contains "getsockname failed",
     * matched case-sensitively. An error with a message but no cause, or with a cause but a null
     * message, gives false.
     */
    public static final boolean isSocketNameFailure(AssertionError assertionError) {
        Throwable cause = assertionError.getCause();
        return cause != null &&
                (assertionError.getMessage() != null ?
                        StringsKt.contains(assertionError.getMessage(), "getsockname failed", false) : false);
    }

    /**
     * Decides whether a response may be stored by first checking the HTTP status, then the
     * no-store directives of the response and the request. Example: a 200 with no Cache-Control
     * passes the switch and returns true unless the request itself says no-store.
     */
    public static boolean isCacheable(Response response, Request request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Statuses in this group are cacheable by default and fall through to the no-store checks.
        switch (response.code()) {
            case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
            case HttpURLConnection.HTTP_NO_CONTENT:
            case HttpURLConnection.HTTP_OK:
            case HttpURLConnection.HTTP_GONE:
            case HttpURLConnection.HTTP_REQ_TOO_LONG:
            case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
            case HttpURLConnection.HTTP_NOT_FOUND:
            case HttpURLConnection.HTTP_BAD_METHOD:
            case HttpURLConnection.HTTP_MULT_CHOICE:
            case HttpURLConnection.HTTP_MOVED_PERM:
                break;
            // 302 and 307 are cacheable only with explicit freshness information: an Expires
            // header, a max-age, or public or private. Example: a 302 with Cache-Control:
            // max-age=60 continues, while a bare 302 returns false.
            case HttpURLConnection.HTTP_MOVED_TEMP:
            case 307:
                if (response.header("Expires") != null ||
                        response.cacheControl().maxAgeSeconds() != -1 ||
                        response.cacheControl().isPublic() ||
                        response.cacheControl().isPrivate()) {
                    break;
                }
                return false;
            // 308 is treated like 301, cacheable by default.
            case 308:
                break;
            // Any other status, for example 201 or 500, is never cached.
            default:
                return false;
        }
        // A response no-store refuses caching even when the status is cacheable.
        if (response.cacheControl().noStore()) {
            return false;
        }

        // The request's Cache-Control is parsed once from its headers and memoised by the request.
        // Later calls reuse it, and a request no-store also refuses caching.
        CacheControl cacheControl = request.cacheControl();

        return !cacheControl.noStore();
    }

    /**
     * Reports whether a color's relative luminance is above one half. Each sRGB channel is
     * converted to linear light and then to CIE XYZ, and only Y is kept. Alpha is ignored, except
     * that the exact value 0 (transparent black) returns false at once.
     */
    public static boolean isLightColor(int argb) {
        if (argb == 0) {
            return false;
        } else {
            ThreadLocal threadLocal = TEMP_ARRAY;
            // The array is created once per thread and then reused, so repeated calls allocate
            // nothing and threads never overwrite each other's values.
            double[] xyz = (double[]) threadLocal.get();
            if (xyz == null) {
                xyz = new double[3];
                threadLocal.set(xyz);
            }

            int r = Color.red(argb);
            int g = Color.green(argb);
            int b = Color.blue(argb);
            if (xyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            } else {
                // Each channel goes through the sRGB transfer curve: below 0.04045 it is divided
                // by 12.92, and above that it is raised to the 2.4 power. Example: 128 gives
                // 0.502, then ((0.502+0.055)/1.055)^2.4 ≈ 0.216.
                double sr = r / 255.0;
                sr = sr < 0.04045 ? sr / 12.92 : Math.pow((sr + 0.055) / 1.055, 2.4);
                double sg = g / 255.0;
                sg = sg < 0.04045 ? sg / 12.92 : Math.pow((sg + 0.055) / 1.055, 2.4);
                double sb = b / 255.0;
                sb = sb < 0.04045 ? sb / 12.92 : Math.pow((sb + 0.055) / 1.055, 2.4);

                // These are the rows of the sRGB-to-XYZ matrix, scaled to 0..100; only xyz[1], the
                // Y value, decides the result.
                xyz[0] = 100.0 * (0.4124 * sr + 0.3576 * sg + 0.1805 * sb);
                xyz[1] = 100.0 * (0.2126 * sr + 0.7152 * sg + 0.0722 * sb);
                xyz[2] = 100.0 * (0.0193 * sr + 0.1192 * sg + 0.9505 * sb);
                // Example: white gives Y = 100, so 1.0 > 0.5 is true. Mid-grey 128 gives Y ≈ 21.6,
                // which is false. Pure green gives 0.7152 (true) and pure red gives 0.2126
                // (false).
                return xyz[1] / 100.0 > 0.5;
            }
        }
    }

    /**
     * Scales the background argument's alpha by alphaMod with rounding, then composites that
     * background over color, since compositeColors takes the foreground first. Example: an opaque
     * background with alphaMod 0.5 gets alpha round(127.5) = 128 and is drawn at about half
     * strength on top of color.
     */
    public static int blendAlpha(int color, float alphaMod, int background) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(background, Math.round((float) Color.alpha(background) * alphaMod)), color);
    }

    /**
     * Chooses a parser by file extension, compared case-insensitively. .srt and any unknown
     * extension use the SRT parser, .stl and .ttml use parseTimedText, and .ass is parsed inline
     * below.
     */
    public static ListBinding parseSubtitle(InputStream in, String fileName) throws SubtitleParseException, IOException {
        // Keeps the name after the last slash; the extension includes its dot. A name with no dot
        // makes lastIndexOf return -1, and substring(-1) then throws
        // StringIndexOutOfBoundsException before any parser runs.
        String str = fileName.substring(fileName.lastIndexOf("/") + 1);
        String extension = str.substring(str.lastIndexOf("."));

        Log.d("a", "parse: name = " + str + ", ext = " + extension);

        if (".srt".equalsIgnoreCase(extension)) {
            return SubtitleFormats.parseSrt(in);
        } else if (".ass".equalsIgnoreCase(extension)) {
            String line;
            ListBinding subs;

            subs = new ListBinding(20);
            // Becomes true for v4.00+ scripts, or when a styles header contains a plus sign. It is
            // passed to every style parse.
            boolean strict = false;

            InputStreamReader inputStreamReader = new InputStreamReader(in);
            BufferedReader br = new BufferedReader(inputStreamReader);

            // Each section handler reads until the next line starting with "[" or end of file, and
            // leaves that header in line so the outer loop handles it without another read. A
            // readLine that returns null just before trim() throws NullPointerException, which the
            // catch below turns into an end-of-file warning.
            try {
                int lineNumber = 1;
                line = br.readLine();

                // Default Timer value passed to dialogue parsing; a Timer: line in [Script Info]
                // replaces it.
                float defLayerDuration = 100.0F;

                while (line != null) {// read lines until EOF
                    line = line.trim();
                    if (line.startsWith("[")) { // We are in a new section

                        if (line.equalsIgnoreCase("[Script info]")) {
                            lineNumber++;
                            line = br.readLine().trim();

                            String[] fields;

                            // Only Title, Original Script, Script Type and Timer lines are
                            // examined; other info lines are skipped.
                            while (line != null && !line.startsWith("[")) { // process following script info fields
                                if (line.startsWith("Title:")) {
                                    fields = line.split(":");
                                    String title = fields[1];
                                } else if (line.startsWith("Original Script:")) {
                                    fields = line.split(":");
                                    String origScript = fields[1];
                                } else if (line.startsWith("Script Type:")) {
                                    fields = line.split(":");
                                    // v4.00+ switches to strict mode, and plain v4.00 adds no
                                    // warning. Any other version only appends a warning, and
                                    // parsing continues.
                                    if (fields[1].trim().equalsIgnoreCase("v4.00+")) {
                                        strict = true;// strict SSA will be used
                                    } else if (!fields[1].trim().equalsIgnoreCase("v4.00")) { // if it's not SSA or SSA v4+ display warning
                                        subs.warnings = (String) subs.warnings +
                                                "Script version is older than 4.00, " +
                                                        "it may produce parsing errors.";
                                    }
                                } else if (line.startsWith("Timer:")) {
                                    fields = line.split(":");
                                    // The comma is swapped for a dot so both decimal styles parse,
                                    // for example "100,0000" becomes 100.0. A value that Float
                                    // cannot parse throws NumberFormatException, which the
                                    // NullPointerException handler does not catch.
                                    defLayerDuration = Float.parseFloat(fields[1].trim().replace(',', '.'));
                                }
                                lineNumber++;
                                line = readTrimmedLine(br);
                            }
                        } else if (line.equalsIgnoreCase("[v4 Styles]") ||
                                line.equalsIgnoreCase("[v4 Styles+]") ||
                                line.equalsIgnoreCase("[v4+ Styles]")) { // Parsing Styles...
                            // A header with "+" in a script not declared v4.00+ is reported, but
                            // it is still parsed in strict mode.
                            if (line.contains("+") && !strict) {
                                subs.warnings = (String) subs.warnings +
                                        "ScriptType should be set to v4:00+ in the [Script Info] section.\n\n";
                                strict = true; // display a warning and process as v4+
                            }

                            lineNumber++;
                            line = br.readLine().trim();
                            String[] fields;

                            // Lines are skipped until a Format: line appears. Reaching end of file
                            // during this search throws NullPointerException, and the catch ends
                            // the parse.
                            if (!line.startsWith("Format:")) {
                                subs.warnings = (String) subs.warnings +
                                        "Format: (format definition) expected at line " + line + " for the styles section\n\n";
                                while (!line.startsWith("Format:")) {// But check if next line is a format definition
                                    lineNumber++;
                                    line = br.readLine().trim();
                                }
                            }

                            // The column names after "Format:" tell parseStyleForASS how to map
                            // each Style: line's comma-separated values.
                            fields = line.split(":")[1].trim().split(","); // at this point, it must be a format definition
                            lineNumber++;
                            line = br.readLine().trim();

                            while (line != null && !line.startsWith("[")) {
                                if (line.startsWith("Style:")) {
                                    // Styles are keyed by id, so a later style with the same id
                                    // replaces the earlier one.
                                    SubtitleStyle style =
                                            SubtitleFormats.parseStyleForASS(line.split(":")[1].trim().split(","),
                                                    fields, lineNumber, strict, (String) subs.warnings);
                                    ((Hashtable) subs.styles).put(style.id, style);
                                }
                                lineNumber++;
                                line = readTrimmedLine(br);
                            }
                        } else if (line.trim().equalsIgnoreCase("[Events]")) {
                            lineNumber++;
                            line = br.readLine().trim();// Format definition;
                            // This warning is added every time an [Events] section is met, whether
                            // or not the section holds non-dialogue events.
                            subs.warnings = (String) subs.warnings +
                                    "Only dialogue events are considered, all other events are ignored.\n\n";
                            String[] fields;

                            if (!line.startsWith("Format:")) {
                                subs.warnings = (String) subs.warnings +
                                        "Format: (format definition) expected at line " + line + " for the events section\n\n";
                                while (!line.startsWith("Format:")) {// check if next line is a format definition
                                    lineNumber++;
                                    line = br.readLine().trim();
                                }
                            }

                            fields = line.split(":")[1].trim().split(",");
                            lineNumber++;
                            line = br.readLine().trim();

                            while (line != null && !line.startsWith("[")) {
                                if (line.startsWith("Dialogue:")) {// Read dialogues till a new section or EOF reached
                                    // The limit of 2 keeps the colons inside the timestamps, and
                                    // the limit of 10 keeps any commas in the final text field.
                                    // Example: "Dialogue:
                                    // 0,0:00:01.00,0:00:03.00,Default,,0,0,0,,Hello, world" gives
                                    // ten fields, the last being "Hello, world".
                                    Caption caption =
                                            SubtitleFormats.parseDialogueForASS(line.split(":", 2)[1].trim().split(",", 10),
                                                    fields, defLayerDuration, subs);
                                    // Captions are keyed by start time in milliseconds, and a
                                    // collision raises the key by one until it is free. Example:
                                    // two lines both starting at 1000 ms are stored at 1000 and
                                    // 1001, and both are kept.
                                    int key = caption.start.millis;

                                    while (((TreeMap) subs.captions).containsKey(key)) {
                                        key++;
                                    }

                                    ((TreeMap) subs.captions).put(key, caption);
                                }
                                lineNumber++;
                                line = readTrimmedLine(br);
                            }

                        } else if (!line.trim().equalsIgnoreCase("[Fonts]") &&
                                !line.trim().equalsIgnoreCase("[Graphics]")) {
                            subs.warnings = (String) subs.warnings + "Unrecognized section: " + line.trim() + " all information there is ignored.";
                            line = br.readLine().trim();
                        } else {
                            subs.warnings = (String) subs.warnings +
                                    "The section " + line.trim() + " is not supported for conversion, all information there will be lost.\n\n";
                            line = br.readLine().trim();
                        }
                    } else {
                        // If not a new section read next line...
                        line = br.readLine();
                        lineNumber++;
                    }
                }
                // finish() runs only when the whole file was read without a NullPointerException;
                // after the catch, subs is returned without it.
                subs.finish();
            } catch (NullPointerException e) {
                subs.warnings = (String) subs.warnings +
                        "unexpected end of file, " + "maybe last caption is not complete.\n\n";
            } finally {
                // The stream is closed whether parsing completes or ends in an exception, so
                // callers must not reuse it after this branch.
                if (in != null) {
                    in.close();
                }

            }

            return subs;
        } else if (".stl".equalsIgnoreCase(extension)) {
            return CompatHelpers.parseTimedText(in);
        } else if (".ttml".equalsIgnoreCase(extension)) {
            return CompatHelpers.parseTimedText(in);
        } else {
            return SubtitleFormats.parseSrt(in);
        }
    }

    /**
     * On API 31 and later, the compat call returns the distance the effect actually consumed,
     * which can differ from deltaDistance. On older releases the whole delta is applied and
     * reported as consumed.
     */
    public static float onEdgeEffectPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.onPullDistance(edgeEffect, deltaDistance, displacement);
        } else {
            edgeEffect.onPull(deltaDistance, displacement);
            return deltaDistance;
        }
    }

    /**
     * Launches the request in the view model scope of loadingCounter, so the job is cancelled when
     * that ViewModel is cleared. For the Global scope it counts requests and sets loading to true
     * only on the step from 0 to 1. Example: two overlapping requests raise count to 1 and then 2,
     * yet setValue runs once. This method only increments; the timeout, callbacks and scope go to
     * SafeRequest, which runs inside the coroutine.
     */
    public static final Job launchWithLoading(LoadingCounter loadingCounter, Function1 request, Function1 onSuccess, Function1 onError, VisibilityScope loading, Long timeout) {
        Intrinsics.checkNotNullParameter(loadingCounter, "<this>");
        Intrinsics.checkNotNullParameter(onError, "error");
        Intrinsics.checkNotNullParameter(loading, "loading");
        if (loading == VisibilityScope.Global) {
            int count = ++loadingCounter.count;
            if (count == 1) {
                loadingCounter.loading.setValue(Boolean.TRUE);
            }
        }

        return BuildersKt.launch(ViewModelKt.getViewModelScope(loadingCounter), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SafeRequest(timeout, request, onError, loading, loadingCounter, onSuccess).run(continuation));
    }

    /**
     * Fills defaults from mask: bit 8 replaces loading with None, and bit 16 replaces timeout with
     * null; other bits are ignored. Example: mask 24 sets both, while mask 8 keeps the given
     * timeout. With bit 8 clear, a null loading fails the null check in launchWithLoading.
     */
    public static Job launchWithLoadingDefaults(LoadingCounter loadingCounter, Function1 request, Function1 onSuccess, Function1 onError, VisibilityScope loading, Long timeout, int mask) {
        if ((mask & 8) != 0) {
            loading = VisibilityScope.None;
        }

        if ((mask & 16) != 0) {
            timeout = null;
        }

        return launchWithLoading(loadingCounter, request, onSuccess, onError, loading, timeout);
    }

    /**
     * The same call as launchWithLoadingDefaults, mask included.
     */
    public static Job launchRequest(LoadingCounter loadingCounter, Function1 request, Function1 onSuccess, Function1 onError, VisibilityScope loading, Long timeout, int mask) {
        return launchWithLoadingDefaults(loadingCounter, request, onSuccess, onError, loading, timeout, mask);
    }

    /**
     * With both defaults (mask 24): loading None and no timeout.
     */
    public static Job launchRequest(LoadingCounter loadingCounter, Function1 request, Function1 onSuccess, Function1 onError) {
        return launchWithLoadingDefaults(loadingCounter, request, onSuccess, onError, null, null, 24);
    }

    /**
     * Forwards exactly like the launchRequest overload that takes a mask.
     */
    public static Job launch(LoadingCounter loadingCounter, Function1 request, Function1 onSuccess, Function1 onError, VisibilityScope loading, Long timeout, int mask) {
        return launchWithLoadingDefaults(loadingCounter, request, onSuccess, onError, loading, timeout, mask);
    }

    /**
     * Skips the mask step, so loading must be non-null and timeout is passed on as given.
     */
    public static Job launch(LoadingCounter loadingCounter, Function1 request, Function1 onSuccess, Function1 onError, VisibilityScope loading, Long timeout) {
        return launchWithLoading(loadingCounter, request, onSuccess, onError, loading, timeout);
    }

    /**
     * Delegates unchanged, so swiping is disabled here too.
     */
    public static final void setupPager(ViewPager2 viewPager2, FragmentActivity activity, int pages, Function1 function) {
        setupViewPager(viewPager2, activity, pages, function);
    }

    /**
     * Okio's socket variant gives the sink a timeout that closes the socket when it fires, unlike
     * wrapping the raw output stream.
     */
    public static final Sink createSink(Socket socket) throws IOException {
        return Okio.sink(socket);
    }

    /**
     * Same as createSink, but for reading: the source's timeout also closes the socket when it
     * fires.
     */
    public static final Source createSource(Socket socket) throws IOException {
        return Okio.source(socket);
    }

    /**
     * Unwraps a Kotlin Result value held as Object. A Failure's exception is rethrown as it is,
     * checked exceptions included. Any other value, null included, returns normally.
     */
    public static final void throwIfFailed(Object result) {
        if (result instanceof Failure) {
            Throwable throwable = ((Failure) result).exception;

            // sneakyThrow never returns; the throw in front only tells the compiler that this path
            // ends.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds payment-guide settings from a JSON string. Null, empty text or malformed JSON all
     * give a default PayInfoData(). Otherwise each field falls back on its own when it is missing
     * or unusable.
     */
    public static PayInfoData parseGuideConfig(String guideConfig) {
        if (guideConfig != null && guideConfig.length() != 0) {
            PayInfoData payInfoData;

            try {
                JSONObject json = new JSONObject(guideConfig);

                int guideStrategy;
                // optString turns both the text "2" and the number 2 into "2", so either form
                // parses; a missing key gives "" and then null.
                String strategyText = json.optString("strategy");
                Intrinsics.checkExpressionValueIsNotNull(strategyText, "data.optString(KEY_GUIDE_STRATEGY)");
                Integer strategyValue = StringsKt.toIntOrNull(strategyText);
                // The labelled block lets each match exit early. Together the checks map 1, 2 and
                // 3 to themselves and anything else, such as 5, "abc" or a missing key, to 0.
                resolved:
                {
                    if (strategyValue != null) {
                        int value = strategyValue;
                        if (value == 1) {
                            guideStrategy = 1;
                            break resolved;
                        }
                    }

                    if (strategyValue != null) {
                        int value = strategyValue;
                        if (value == 2) {
                            guideStrategy = 2;
                            break resolved;
                        }
                    }

                    if (strategyValue != null) {
                        int value = strategyValue;
                        guideStrategy = value == 3 ? 3 : 0;
                    } else {
                        guideStrategy = 0;
                    }
                }

                String delayText = json.optString("first_guide_delay_ms");
                Intrinsics.checkExpressionValueIsNotNull(delayText, "data.optString(KEY_FIRST_GUIDE_DELAY_MS)");
                Long delayValue = StringsKt.toLongOrNull(delayText);
                // Text that parses as a long is used directly; otherwise optLong reads the raw
                // value with a default of 0. Example: "1500" gives 1500. The number 1500.7 fails
                // toLongOrNull as text, and optLong truncates it to 1500. A missing key gives 0.
                long firstGuideDelayMs = delayValue != null ? delayValue.longValue() : json.optLong("first_guide_delay_ms", 0L);

                String intervalText = json.optString("guide_interval_seconds");
                Intrinsics.checkExpressionValueIsNotNull(intervalText, "data.optString(KEY_GUIDE_INTERVAL_SECONDS)");
                Long intervalValue = StringsKt.toLongOrNull(intervalText);
                // Uses the same two-step parse, with 86400 when the key is missing or not numeric.
                long guideIntervalSeconds = intervalValue != null ? intervalValue.longValue() : json.optLong("guide_interval_seconds", 86400L);

                // Each text field falls back to the literal shown when it is absent or blank;
                // sign_desc falls back to an empty string.
                String title = optTrimmedString("pay_title", "请确认打开抖音完成支付", json);
                String payDesc = optTrimmedString("pay_desc", "抖音支付，过亿人都在用", json);
                String signTitle = optTrimmedString("sign_title", "请确认打开抖音完成签约", json);
                String textConfig = optTrimmedString("sign_desc", "", json);

                payInfoData = new PayInfoData(guideStrategy, firstGuideDelayMs, guideIntervalSeconds, title, payDesc, signTitle, textConfig);
            } catch (JSONException e) {
                payInfoData = new PayInfoData();

            }

            return payInfoData;
        } else {
            return new PayInfoData();
        }
    }

    /**
     * Returns the trimmed value of fieldName, or str when the key is missing or holds only
     * whitespace. Example: "  Pay now " gives "Pay now", and "   " gives str.
     */
    public static String optTrimmedString(String fieldName, String str, JSONObject json) {
        String optString = json.optString(fieldName);
        Intrinsics.checkExpressionValueIsNotNull(optString, "data.optString(key)");
        String trimmed = StringsKt.trim((CharSequence) optString).toString();
        String fieldValue = trimmed.length() > 0 ? trimmed : null;
        return fieldValue != null ? fieldValue : str;
    }

    /**
     * Builds a JVM-style method descriptor from the name, the parameter descriptors joined with no
     * separator inside parentheses, and the return descriptor. Example: int foo(String s, long n)
     * gives "foo(Ljava/lang/String;J)I". A limit of -1 means no truncation, so "..." never
     * appears.
     */
    public static final String methodSignature(Method method) {
        String name = method.getName();
        Class<?>[] parameterTypes = method.getParameterTypes();
        Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
        String parameters = ArraysKt.joinToString(parameterTypes, "", "(", ")", -1, "...", ReflectClassUtilKt::getDesc);
        Class<?> returnType = method.getReturnType();
        Intrinsics.checkNotNullExpressionValue(returnType, "getReturnType(...)");
        return name + parameters + ReflectClassUtilKt.getDesc(returnType);
    }

    /**
     * When a transform is given, its result decides the text and must be a CharSequence. Otherwise
     * CharSequence values and null go straight to append, and Appendable writes "null" for null. A
     * Character is appended as a single char, and anything else goes through String.valueOf.
     */
    public static void appendValue(Appendable appendable, Object value, Function1 function) throws IOException {
        Intrinsics.checkNotNullParameter(appendable, "<this>");
        if (function != null) {
            appendable.append(((CharSequence) function.invoke(value)));
        } else {
            boolean notCharSequence = !(value == null ? true : value instanceof CharSequence);
            if (notCharSequence) {
                if (value instanceof Character) {
                    appendable.append(((Character) value).charValue());
                } else {
                    appendable.append(String.valueOf(value));
                }
            } else {
                appendable.append((CharSequence) value);
            }

        }
    }

    /**
     * Takes a Sink and returns a BufferedSink; buffered writes reach the sink only on flush, emit
     * or close.
     */
    public static final BufferedSink wrapSource(Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "<this>");
        return Okio.buffer(sink);
    }

    /**
     * Takes a Source and returns a BufferedSource that reads ahead in segments, so the underlying
     * source can be read past what the caller has consumed.
     */
    public static final BufferedSource wrapSink(Source source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return Okio.buffer(source);
    }

    /**
     * Checks the lower bound first, so when min is above max the min wins: clampFloat(5, 10, 0)
     * returns 10. A NaN value fails both comparisons and is returned unchanged.
     */
    public static float clampFloat(float value, float minValue, float maxValue) {
        if (value < minValue) {
            return minValue;
        } else {
            return value > maxValue ? maxValue : value;
        }
    }

    /**
     * Uses the same order as clampFloat. Example: clampInt(-3, 0, 255) gives 0, and clampInt(300,
     * 0, 255) gives 255.
     */
    public static int clampInt(int value, int minValue, int maxValue) {
        if (value < minValue) {
            return minValue;
        } else {
            return value > maxValue ? maxValue : value;
        }
    }

    /**
     * Multiplies the color's own alpha by alphaMod/255 in integer math, truncating. Example: alpha
     * 255 with alphaMod 128 gives 128, and alpha 100 with alphaMod 128 gives 12800/255 = 50. An
     * alphaMod outside 0..255 can push the result outside the range that setAlphaComponent
     * accepts.
     */
    public static int withScaledAlpha(int color, int alphaMod) {
        return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alphaMod / 255);
    }

    /**
     * Adds to result every class in scope that directly subclasses descriptor, and can also search
     * nested classes at any depth. result is a LinkedHashSet, so a class found twice is kept once,
     * in the order first found.
     */
    public static final void collectNestedClasses(ClassDescriptor descriptor,
                                      LinkedHashSet result, MemberScope scope, boolean recursively) {
        Iterable contributed = (Collection<DeclarationDescriptor>) scope.getContributedDescriptors(DescriptorKindFilter.CLASSIFIERS, MemberScope.Companion.getALL_NAME_FILTER());

        for (DeclarationDescriptor candidate : (Iterable<DeclarationDescriptor>) contributed) {
            ClassDescriptor visible = null;

            if (candidate instanceof ClassDescriptor) {
                visible = (ClassDescriptor) candidate;
                // An expect class is replaced by whatever classifier the scope resolves under the
                // same name, with a type alias followed to its class. If neither is found, the
                // candidate is dropped.
                if (visible.isExpect()) {
                    Name name = visible.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    ClassifierDescriptor classifier = scope.getContributedClassifier(name, NoLookupLocation.WHEN_GET_ALL_DESCRIPTORS);
                    ClassDescriptor classByName;

                    if (classifier instanceof ClassDescriptor) {
                        classByName = (ClassDescriptor) classifier;
                    } else if (classifier instanceof TypeAliasDescriptor) {

                        classByName = ((TypeAliasDescriptor) classifier).getClassDescriptor();
                    } else {
                        classByName = null;
                    }

                    visible = classByName;
                }
            }

            if (visible != null) {

                // A class is added when any listed supertype is the descriptor's original class.
                if (DescriptorUtils.isDirectSubclass(visible, descriptor)) {
                    result.add(visible);
                }

                // Recursion goes into the inner classes of every visible class, not only those
                // that matched, so a subclass nested inside an unrelated class is still found.
                if (recursively) {
                    MemberScope innerScope = visible.getUnsubstitutedInnerClassesScope();
                    Intrinsics.checkNotNullExpressionValue(innerScope, "getUnsubstitutedInnerClassesScope(...)");
                    collectNestedClasses(descriptor, result, innerScope, recursively);
                }

            }
        }
    }

    /**
     * Finds the first content provider for the emoji font intent whose application has the system
     * flag, and builds a font request bound to that package's signing certificates. Returns null
     * when there is no such provider or its package cannot be found.
     */
    public static FontRequestEmojiCompatConfig loadEmojiConfig(Context context) {
        DefaultEmojiCompatConfigHelper signatureParserOrDefault;
        // The helper choice only changes how getSigningSignatures reads a package's signatures on
        // each API level.
        if (Build.VERSION.SDK_INT >= 28) {
            signatureParserOrDefault = new DefaultEmojiCompatConfigHelper_API28();
        } else {
            signatureParserOrDefault = new DefaultEmojiCompatConfigHelper();
        }

        PackageManager packageManager = context.getPackageManager();
        // Throws NullPointerException with this message when the context has no package manager.
        Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        ComponentInfo providerInfo = null;
        Iterator<ResolveInfo> iterator = packageManager.queryIntentContentProviders(intent, 0).iterator();

        boolean noSystemProvider;

        while (true) {
            boolean hasNext = iterator.hasNext();
            if (!hasNext) {
                noSystemProvider = true;
                break;
            }

            ResolveInfo packageInfo = iterator.next();
            ProviderInfo candidate = packageInfo.providerInfo;

            if (candidate == null) continue;

            ApplicationInfo applicationInfo = candidate.applicationInfo;
            boolean isSystemApp = false;
            // Bit 1 of flags is ApplicationInfo.FLAG_SYSTEM, so only a provider from a
            // preinstalled app is used, and the loop stops at the first one.
            if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
                isSystemApp = true;
            }

            if (isSystemApp) {
                noSystemProvider = false;
                providerInfo = candidate;
                break;
            }
        }

        ProviderInfo systemAppProvider;
        FontRequest defaultEmojiCompatConfig = null;
        boolean shouldUseSystemApp = !noSystemProvider;
        if (shouldUseSystemApp) {
            systemAppProvider = (ProviderInfo) providerInfo;
            try {
                String authority = systemAppProvider.authority;
                String packageName = systemAppProvider.packageName;
                Signature[] signatures = signatureParserOrDefault.getSigningSignatures(packageManager, packageName);
                ArrayList certificates = new ArrayList();
                int index = 0;

                for (int count = signatures.length; index < count; ++index) {
                    Signature signature = signatures[index];
                    certificates.add(signature.toByteArray());
                }

                // A single certificate set is offered, built from every signature of the provider
                // package.
                List certificateSets = Collections.singletonList(certificates);
                defaultEmojiCompatConfig = new FontRequest(authority, packageName, "emojicompat-emoji-font", certificateSets);
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package is logged and leaves the request null, so the method returns
                // null instead of throwing.
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
            }
        }

        FontRequestEmojiCompatConfig config;
        if (defaultEmojiCompatConfig != null) {
            config = new FontRequestEmojiCompatConfig(context, defaultEmojiCompatConfig);
        } else {
            config = null;
        }

        return config;
    }

    /**
     * Wraps exception in Kotlin's Result failure holder, the form that throwIfFailed unpacks and
     * rethrows.
     */
    public static final Failure wrapError(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Failure(exception);
    }

    /**
     * Returns four fixed entries in display order, each pairing a drawable with a string resource.
     */
    public static List getDefaultItems() {
        return CollectionsKt.listOf(new HomeEpisodeTopItem[]{new HomeEpisodeTopItem(R.drawable.app_helper_home_episode_top_item_home_episode_top_item, R.string.home_top_rank), new HomeEpisodeTopItem(R.drawable.app_helper_home_episode_top_item_home_episode_top_item_2, R.string.home_top_calendar), new HomeEpisodeTopItem(R.drawable.app_helper_home_episode_top_item_home_episode_top_item_3, R.string.home_top_new), new HomeEpisodeTopItem(R.drawable.app_helper_home_episode_top_item_home_episode_top_item_4, R.string.home_top_free)});
    }

    /**
     * Suspends while forwardResponse runs inside a child coroutine scope, so the call completes
     * only after every coroutine started in that scope has finished. If coroutineScope suspends,
     * the COROUTINE_SUSPENDED marker is passed back so the caller suspends; otherwise Unit is
     * returned.
     */
    public static final Object awaitResponse(BaseResponse response, SuspendCollector emitter, Continuation continuation) {
        Object intercepted = CoroutineScopeKt.coroutineScope((scope, completion) -> ResponseDataForwarderKt.forwardResponse(response, scope, emitter, completion), continuation);

        return intercepted == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? intercepted : Unit.INSTANCE;
    }

    /**
     * Chooses a curve by code: 0 is monotonic, 2 is constant, and 1 or any other value is linear.
     * A single sample point always forces the constant curve, since there is nothing to
     * interpolate between. Example: interpolator 0 with time {0.5} returns the constant curve.
     */
    public static CurveFit createInterpolator(int interpolator, double[] time, double[][] y) {
        if (time.length == 1) {
            interpolator = 2;
        }

        switch (interpolator) {
            case 0:
                return new MonotonicCurveFit(time, y);
            case 1:
            default:
                break;
            case 2:
                return CurveFit.get(CurveFit.CONSTANT, time, y);
        }

        return new LinearCurveFit(time, y);
    }

    /**
     * Reads a finished SSL session into an OkHttp Handshake. A missing cipher suite or protocol
     * throws IllegalStateException, while a NULL cipher suite or the protocol "NONE" throws
     * IOException. Example: "TLS_NULL_WITH_NULL_NULL" throws IOException with the message
     * "cipherSuite == TLS_NULL_WITH_NULL_NULL".
     */
    public static Handshake getHandshakeDetails(SSLSession sslSocket) throws IOException {
        List serverCertificates;
        List peerCertificates = CollectionsKt.emptyList();
        String cipherSuite = sslSocket.getCipherSuite();
        if (cipherSuite == null) {
            throw new IllegalStateException("cipherSuite == null".toString());
        } else {
            if (!cipherSuite.equals("TLS_NULL_WITH_NULL_NULL") && !cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
                CipherSuite _cipherSuite = CipherSuite.forJavaName(cipherSuite);
                String protocol = sslSocket.getProtocol();
                if (protocol == null) {
                    throw new IllegalStateException("tlsVersion == null".toString());
                } else if ("NONE".equals(protocol)) {
                    throw new IOException("tlsVersion == NONE");
                } else {
                    TlsVersion tlsVersion = TlsVersion.forJavaName(protocol);

                    try {
                        // An unverified peer is not treated as an error: the exception is
                        // swallowed and the peer list stays empty. A returned array is copied into
                        // a new list.
                        Certificate[] peerCerts = sslSocket.getPeerCertificates();
                        if (peerCerts != null) {
                            peerCertificates = Arrays.asList(Arrays.copyOf(peerCerts, peerCerts.length));
                        }

                    } catch (SSLPeerUnverifiedException e) {
                    }

                    // The session's own local certificates become the last argument to
                    // Handshake.get; when there are none, an empty list is passed.
                    Certificate[] localCerts = sslSocket.getLocalCertificates();
                    if (localCerts != null) {
                        serverCertificates = Arrays.asList(Arrays.copyOf(localCerts, localCerts.length));
                    } else {
                        serverCertificates = CollectionsKt.emptyList();
                    }

                    return Handshake.get(tlsVersion, _cipherSuite, peerCertificates,
                            serverCertificates);

                }
            } else {
                throw new IOException(Intrinsics.stringPlus("cipherSuite == ", cipherSuite));
            }
        }
    }

    /**
     * Resolves a theme attribute to a color. A resource reference is looked up through
     * ContextCompat, while an inline color value is used as its raw data. An attribute the theme
     * does not define returns fallbackColor.
     */
    public static int resolveColor(Context context, int themeAttrId, int fallbackColor) {
        TypedValue value = MaterialAttributes.resolve(context, themeAttrId);
        Integer resourceColor = null;
        if (value != null) {
            int resourceId = value.resourceId;
            resourceColor = resourceId != 0 ? ContextCompat.getColor(context, resourceId) : value.data;
        }

        return resourceColor != null ? resourceColor : fallbackColor;
    }

    /**
     * Works like resolveColor but has no fallback: a missing attribute throws, and the message
     * names the view's class.
     */
    public static int resolveViewColor(View view, int themeAttrId) {
        Context context = view.getContext();
        TypedValue value = MaterialAttributes.resolveTypedValueOrThrow(view.getContext(), themeAttrId, view.getClass().getCanonicalName());
        int resourceId = value.resourceId;
        return resourceId != 0 ? ContextCompat.getColor(context, resourceId) : value.data;
    }

    /**
     * Below API 31 this path gives no distance, so 0 is returned.
     */
    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.getDistance(edgeEffect);
        } else {
            return 0.0F;
        }
    }

    /**
     * Abstract members with no body in this class; a concrete subclass must supply these seven,
     * along with any interface methods still open, before it can be instantiated.
     */
    public abstract void setLabel(String label);

    public abstract double evaluate(double time);

    public abstract void evaluateInto(double time, double[] y);

    public abstract void evaluateFloatsInto(double time, float[] y);

    public abstract double evaluateDerivative(double time);

    public abstract void derivativeInto(double time, double[] y);

    public abstract double[] getKnots();

    // Reads the next line trimmed, or null at end of file
    private static String readTrimmedLine(BufferedReader br) throws IOException {
        // Used at the end of each section loop, so end of file stops that loop with null instead
        // of a NullPointerException from trim().
        String next = br.readLine();
        return next != null ? next.trim() : null;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased and checks nothing at runtime, so any throwable
        // leaves unchanged; callers write throw sneakyThrow(x) so the compiler sees that the path
        // ends.
        throw (T) thrown;
    }
}
