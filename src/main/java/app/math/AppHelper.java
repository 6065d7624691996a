package app.math;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.misc.PositionClickListener;

import lambdas.CapturedLambda;

import core.ListBinding;

import descriptors.ClassDescriptorRef;
import descriptors.ClassifierRef;
import descriptors.DescriptorRef;
import descriptors.SeriesViewModel;

import text.NumberParsing;
import text.StringMatching;

import coroutines.CoroutineLauncher;
import coroutines.LaunchedJob;

import edge.EdgeEffectApi31;
import edge.EdgeEffectLegacy;

import dialog.CacheDirectives;
import dialog.CipherSpec;
import dialog.HandshakeInfo;
import dialog.Headers;
import dialog.HttpResponse;
import dialog.LoadingDialog;
import dialog.TlsProtocol;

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
import androidx.fragment.app.H_2;
import androidx.lifecycle.U_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f0_2;
import androidx.viewpager2.widget.ViewPager2;

import com.talvatro.erwofm.network.bean.BaseResponse;

import emoji.EmojiFontConfig;
import emoji.FontProviderLoader;
import emoji.SignatureReaderApi28;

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

import streams.BufferedSinkWrapper;
import streams.BufferedSourceWrapper;
import streams.RequestBodySink;
import streams.ResponseBodySource;
import streams.SinkAdapter;
import streams.SourceAdapter;
import streams.StreamLogging;

import app.api.requests.VisibilityScope;
import app.api.requests.ResponseDataForwarder;
import app.api.requests.FragmentTabAdapter;
import app.api.requests.SuspendCollector;
import app.api.requests.SafeRequest;
import app.api.requests.LoadingCounter;

import org.json.JSONException;
import org.json.JSONObject;

import curves.ConstantCurve;
import curves.InterpolatedCurve;
import curves.PolylineCurve;

import callbacks.ResultCallback;


import sync.LockToken;
import colors.ColorMath;
import app.overlay.ComponentHolder;
import pay.PayInfoData;
import lookup.LookupReason;
import flows.ScopedContinuation;
import checks.ParamChecks;
import certs.DateUtilsLocale;
import app.beans.HomeEpisodeTopItem;
import timeouts.SocketTimeout;
import common.AppContextHolder;
import common.CompatHelpers;
import parsing.SubtitleParseException;
import results.Failure;
import names.DeclarationName;
import subtitles.Caption;
import subtitles.SubtitleStyle;
import collections.ArrayJoining;
import collections.EmptyLists;
import collections.ListUtils;
import resolve.DescriptorChecks;
import coroutines.Continuation;
import suspension.SuspensionMarker;
import scopes.KindFilter;
import scopes.TypeResult;
import packages.SignatureReader;
import aliases.AliasDescriptor;
import types.TypeRef;
import reflection.DescriptorFunctions;
import signatures.TypeSignatures;

/**
 * This is the abstract curve API that createInterpolator returns subclasses of, alongside
 * unrelated static helpers.
 */
public abstract class AppHelper implements PositionClickListener {

    public static final int DEFAULT_FLAGS = 0;

    public static final LockToken sharedLock = new LockToken(1);

    public static WeakReference cachedRef;

    public static final void setupRecyclerView(RecyclerView recyclerView, LinearLayoutManager layoutManager, f0_2 bindAdapter) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        Intrinsics.checkNotNullParameter(bindAdapter, "bindAdapter");
        recyclerView.setLayoutManager(layoutManager);
        // Item changes never resize the RecyclerView itself, so adapter updates can skip a full
        // layout pass.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(bindAdapter);
    }

    public static final void setupViewPager(ViewPager2 viewPager2, H_2 activity, int pages, ResultCallback function) {
        Intrinsics.checkNotNullParameter(viewPager2, "<this>");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Swiping is disabled, so pages change only when code sets them.
        viewPager2.setUserInputEnabled(false);
        viewPager2.setAdapter(new FragmentTabAdapter(activity, pages, function));
    }

    public static final boolean isSocketNameFailure(AssertionError assertionError) {
        Logger logger = StreamLogging.logger;
        Throwable cause = assertionError.getCause();
        return cause != null &&
                (assertionError.getMessage() != null ?
                        StringMatching.contains(assertionError.getMessage(), "getsockname failed", false) : false);
    }

    public static boolean isCacheable(HttpResponse response, LoadingDialog request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Status codes here may be cached by default. 302 and 307 qualify only with explicit
        // freshness: Expires, max-age, public or private. 307 and 308 are written as literals
        // because HttpURLConnection has no constants for them. Every other code is not cacheable.
        switch (response.code) {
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
            case HttpURLConnection.HTTP_MOVED_TEMP:
            case 307:
                if (HttpResponse.header(response, "Expires") != null ||
                        response.cacheControl().maxAgeSeconds != -1 ||
                        response.cacheControl().isPublic ||
                        response.cacheControl().isPrivate) {
                    break;
                }
                return false;
            case 308:
                break;
            default:
                return false;
        }
        // A response no-store refuses caching even for statuses that are cacheable by default.
        if (response.cacheControl().noStore) {
            return false;
        }

        // The request's Cache-Control is parsed once from its headers and memoised in contextRef.
        // Later calls reuse it, and a request no-store also refuses caching.
        CacheDirectives cacheControl = (CacheDirectives) request.contextRef;
        if (cacheControl == null) {
            int initFlag = CacheDirectives.INIT_FLAG;
            cacheControl = AppContextHolder.parseCacheControl((Headers) request.messageView);
            request.contextRef = cacheControl;
        }

        return !cacheControl.noStore;
    }

    public static boolean isLightColor(int argb) {
        // Fully transparent black returns early; it would compute Y = 0 and be dark anyway.
        if (argb == 0) {
            return false;
        } else {
            ThreadLocal threadLocal = ColorMath.tempArray;
            // Each thread reuses one scratch array, created on first use, instead of allocating on
            // every call.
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
                // This converts sRGB to linear light. Example: 128/255 ≈ 0.502 gives ((0.502 +
                // 0.055) / 1.055)^2.4 ≈ 0.216.
                double sr = r / 255.0;
                sr = sr < 0.04045 ? sr / 12.92 : Math.pow((sr + 0.055) / 1.055, 2.4);
                double sg = g / 255.0;
                sg = sg < 0.04045 ? sg / 12.92 : Math.pow((sg + 0.055) / 1.055, 2.4);
                double sb = b / 255.0;
                sb = sb < 0.04045 ? sb / 12.92 : Math.pow((sb + 0.055) / 1.055, 2.4);

                xyz[0] = 100.0 * (0.4124 * sr + 0.3576 * sg + 0.1805 * sb);
                xyz[1] = 100.0 * (0.2126 * sr + 0.7152 * sg + 0.0722 * sb);
                xyz[2] = 100.0 * (0.0193 * sr + 0.1192 * sg + 0.9505 * sb);
                // This is relative luminance Y on a 0..1 scale; alpha is ignored. For greys the
                // cut-off falls between 187 (Y ≈ 0.497) and 188 (Y ≈ 0.503), so 188 and above
                // count as light.
                return xyz[1] / 100.0 > 0.5;
            }
        }
    }

    public static int blendAlpha(int color, float alphaMod, int background) {
        // The background's alpha is scaled and rounded before compositing: alpha 200 with alphaMod
        // 0.5 gives 100.
        return ColorMath.composite(ColorMath.withAlpha(background, Math.round((float) Color.alpha(background) * alphaMod)), color);
    }

    public static ListBinding parseSubtitle(InputStream in, String fileName) throws SubtitleParseException, IOException {
        // When there is no slash, lastIndexOf gives -1, so +1 keeps the whole name.
        String str = fileName.substring(fileName.lastIndexOf("/") + 1);
        // The extension keeps its dot, such as ".srt". A name with no dot after the last slash
        // makes lastIndexOf return -1, and substring(-1) throws StringIndexOutOfBoundsException.
        String extension = str.substring(str.lastIndexOf("."));

        Log.d("a", "parse: name = " + str + ", ext = " + extension);

        if (".srt".equalsIgnoreCase(extension)) {
            return com.ss.android.dypay.miniapplog.a_2.N(in);
        } else if (".ass".equalsIgnoreCase(extension)) {
            String line;
            ListBinding subs;

            subs = new ListBinding(20);
            boolean strict = false;

            InputStreamReader inputStreamReader = new InputStreamReader(in);
            BufferedReader br = new BufferedReader(inputStreamReader);

            try {
                int lineNumber = 1;
                line = br.readLine();

                float defLayerDuration = 100.0F;

                while (line != null) {// read lines until EOF
                    line = line.trim();
                    if (line.startsWith("[")) { // We are in a new section

                        if (line.equalsIgnoreCase("[Script info]")) {
                            lineNumber++;
                            line = br.readLine().trim();

                            String[] fields;

                            while (!line.startsWith("[")) { // process following script info fields
                                if (line.startsWith("Title:")) {
                                    fields = line.split(":");
                                    String title = fields[1];
                                } else if (line.startsWith("Original Script:")) {
                                    fields = line.split(":");
                                    String origScript = fields[1];
                                } else if (line.startsWith("Script Type:")) {
                                    fields = line.split(":");
                                    if (fields[1].trim().equalsIgnoreCase("v4.00+")) {
                                        strict = true;// strict SSA will be used
                                    } else if (!fields[1].trim().equalsIgnoreCase("v4.00")) { // if it's not SSA or SSA v4+ display warning
                                        subs.warnings = (String) subs.warnings +
                                                "Script version is older than 4.00, " +
                                                        "it may produce parsing errors.";
                                    }
                                } else if (line.startsWith("Timer:")) {
                                    fields = line.split(":");
                                    // The Timer value accepts a comma as the decimal separator:
                                    // "100,0000" parses as 100.0.
                                    defLayerDuration = Float.parseFloat(fields[1].trim().replace(',', '.'));
                                }
                                lineNumber++;
                                line = br.readLine().trim();
                            }
                        } else if (line.equalsIgnoreCase("[v4 Styles]") ||
                                line.equalsIgnoreCase("[v4 Styles+]") ||
                                line.equalsIgnoreCase("[v4+ Styles]")) { // Parsing Styles...
                            // A "+" styles header without a prior "Script Type: v4.00+" is warned
                            // about, and the rest of the file is parsed as v4+.
                            if (line.contains("+") && !strict) {
                                subs.warnings = (String) subs.warnings +
                                        "ScriptType should be set to v4:00+ in the [Script Info] section.\n\n";
                                strict = true; // display a warning and process as v4+
                            }

                            lineNumber++;
                            line = br.readLine().trim();
                            String[] fields;

                            // Lines before the Format definition are skipped. Its field names then
                            // map the comma-separated values of each following entry.
                            if (!line.startsWith("Format:")) {
                                subs.warnings = (String) subs.warnings +
                                        "Format: (format definition) expected at line " + line + " for the styles section\n\n";
                                while (!line.startsWith("Format:")) {// But check if next line is a format definition
                                    lineNumber++;
                                    line = br.readLine().trim();
                                }
                            }

                            fields = line.split(":")[1].trim().split(","); // at this point, it must be a format definition
                            lineNumber++;
                            line = br.readLine().trim();

                            while (!line.startsWith("[")) {
                                if (line.startsWith("Style:")) {
                                    SubtitleStyle style =
                                            com.bumptech.glide.f_2.p0(line.split(":")[1].trim().split(","),
                                                    fields, lineNumber, strict, (String) subs.warnings);
                                    ((Hashtable) subs.styles).put(style.id, style);
                                }
                                lineNumber++;
                                line = br.readLine().trim();
                            }
                        } else if (line.trim().equalsIgnoreCase("[Events]")) {
                            lineNumber++;
                            line = br.readLine().trim();// Format definition;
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

                            while (!line.startsWith("[")) {
                                if (line.startsWith("Dialogue:")) {// Read dialogues till a new section or EOF reached
                                    // A limit of 2 keeps the colons of the timestamps in the
                                    // payload, and a limit of 10 keeps commas inside the last,
                                    // free-text field in one piece.
                                    Caption caption =
                                            com.bumptech.glide.f_2.o0(line.split(":", 2)[1].trim().split(",", 10),
                                                    fields, defLayerDuration, subs);
                                    int key = caption.start.millis;

                                    // Captions are keyed by start time in milliseconds, so equal
                                    // start times would overwrite each other; the key is bumped 1
                                    // ms at a time until free. Two captions at 5000 ms become keys
                                    // 5000 and 5001.
                                    while (((TreeMap) subs.captions).containsKey(key)) {
                                        key++;
                                    }

                                    ((TreeMap) subs.captions).put(key, caption);
                                }
                                lineNumber++;
                                line = br.readLine().trim();
                            }

                        } else if (!line.trim().equalsIgnoreCase("[Fonts]") &&
                                !line.trim().equalsIgnoreCase("[Graphics]")) {
                            subs.warnings = (String) subs.warnings + "Unrecognized section: " + line.trim() + " all information there is ignored.";
                            // Only the header line is consumed here. The section's body is skipped
                            // one line at a time by the outer else branch until the next "[".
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
                subs.finish();
            } catch (NullPointerException e) {
                subs.warnings = (String) subs.warnings +
                        "unexpected end of file, " + "maybe last caption is not complete.\n\n";
            } finally {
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
            return com.ss.android.dypay.miniapplog.a_2.N(in);
        }
    }

    public static float onEdgeEffectPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        // API 31+ returns the distance the edge effect consumed. Older versions report the whole
        // delta as consumed.
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement);
        } else {
            EdgeEffectLegacy.onPull(edgeEffect, deltaDistance, displacement);
            return deltaDistance;
        }
    }

    public static final LaunchedJob launchWithLoading(LoadingCounter loadingCounter, ResultCallback request, ResultCallback onSuccess, ResultCallback onError, VisibilityScope loading, Long timeout) {
        Intrinsics.checkNotNullParameter(loadingCounter, "<this>");
        Intrinsics.checkNotNullParameter(onError, "error");
        Intrinsics.checkNotNullParameter(loading, "loading");
        // Only Global requests are counted. The loading flag is posted true only on the 0→1
        // transition, so overlapping requests do not re-post it. The counter and scope are handed
        // to SafeRequest.
        if (loading == VisibilityScope.Global) {
            int count = ++loadingCounter.count;
            if (count == 1) {
                loadingCounter.loading.i(Boolean.TRUE);
            }
        }

        return CoroutineLauncher.launch(U_2.h(loadingCounter), null, new SafeRequest(timeout, request, onError, loading, loadingCounter, onSuccess, null), 3);
    }

    /**
     * Mask bit 8 resets loading to None and bit 16 resets timeout to null; other bits are ignored.
     * Mask 24 resets both.
     */
    public static LaunchedJob launchWithLoadingDefaults(LoadingCounter loadingCounter, ResultCallback request, ResultCallback onSuccess, ResultCallback onError, VisibilityScope loading, Long timeout, int mask) {
        if ((mask & 8) != 0) {
            loading = VisibilityScope.None;
        }

        if ((mask & 16) != 0) {
            timeout = null;
        }

        return launchWithLoading(loadingCounter, request, onSuccess, onError, loading, timeout);
    }

    public static final SinkAdapter createSink(Socket socket) throws IOException {
        Logger logger = StreamLogging.logger;
        SocketTimeout timeout = new SocketTimeout(2, socket);
        OutputStream outputStream = socket.getOutputStream();
        Intrinsics.checkNotNullExpressionValue(outputStream, "getOutputStream()");
        // The inner adapter over the raw stream and the outer adapter share the same SocketTimeout
        // instance.
        return new SinkAdapter(timeout, 0, new SinkAdapter(outputStream, 1, timeout));
    }

    public static final SourceAdapter createSource(Socket socket) throws IOException {
        Logger logger = StreamLogging.logger;
        SocketTimeout timeout = new SocketTimeout(2, socket);
        InputStream inputStream = socket.getInputStream();
        Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream()");
        // The same SocketTimeout instance backs both adapter layers.
        return new SourceAdapter(timeout, 0, new SourceAdapter(inputStream, 1, timeout));
    }

    /**
     * Any value that is not a Failure passes silently.
     */
    public static final void throwIfFailed(Object result) {
        if (result instanceof Failure) {
            Throwable throwable = ((Failure) result).exception;

            // sneakyThrow always throws. The throw here only ends the branch for flow analysis,
            // and the stored exception leaves unchanged, checked or not.
            throw sneakyThrow(throwable);
        }
    }

    public static PayInfoData parseGuideConfig(String guideConfig) {
        // Null, empty or malformed JSON all produce a default PayInfoData.
        if (guideConfig != null && guideConfig.length() != 0) {
            PayInfoData payInfoData;

            try {
                JSONObject json = new JSONObject(guideConfig);

                int guideStrategy;
                String strategyText = json.optString("strategy");
                Intrinsics.checkNotNullExpressionValue(strategyText, "data.optString(KEY_GUIDE_STRATEGY)");
                // Only 1, 2 and 3 are kept as strategies. Anything else, including a missing key,
                // non-numeric text or "5", becomes 0.
                Integer strategyValue = NumberParsing.parseIntOrNull(strategyText);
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
                Intrinsics.checkNotNullExpressionValue(delayText, "data.optString(KEY_FIRST_GUIDE_DELAY_MS)");
                Long delayValue = NumberParsing.parseLongOrNull(delayText);
                // Text that does not parse as a long falls back to optLong on the raw value, and a
                // missing key gives 0.
                long firstGuideDelayMs = delayValue != null ? delayValue.longValue() : json.optLong("first_guide_delay_ms", 0L);

                String intervalText = json.optString("guide_interval_seconds");
                Intrinsics.checkNotNullExpressionValue(intervalText, "data.optString(KEY_GUIDE_INTERVAL_SECONDS)");
                Long intervalValue = NumberParsing.parseLongOrNull(intervalText);
                // The interval defaults to 86400 seconds, one day.
                long guideIntervalSeconds = intervalValue != null ? intervalValue.longValue() : json.optLong("guide_interval_seconds", 86400L);

                // Missing or blank strings fall back to the given defaults; sign_desc falls back
                // to an empty string.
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
     * Arguments are key, fallback, then object. A value that is empty after trimming counts as
     * absent.
     */
    public static String optTrimmedString(String fieldName, String str, JSONObject json) {
        String optString = json.optString(fieldName);
        Intrinsics.checkNotNullExpressionValue(optString, "data.optString(key)");
        String trimmed = StringMatching.trim(optString).toString();
        String fieldValue = trimmed.length() > 0 ? trimmed : null;
        return fieldValue != null ? fieldValue : str;
    }

    public static final String methodSignature(Method method) {
        String name = method.getName();
        Class<?>[] parameterTypes = method.getParameterTypes();
        Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
        String parameters = ArrayJoining.joinToString(parameterTypes, "", "(", ")", DescriptorFunctions.CLASS_DESCRIPTOR, 24);
        Class<?> returnType = method.getReturnType();
        Intrinsics.checkNotNullExpressionValue(returnType, "getReturnType(...)");
        return name + parameters + TypeSignatures.descriptorOf(returnType);
    }

    public static void appendValue(Appendable appendable, Object value, ResultCallback function) throws IOException {
        Intrinsics.checkNotNullParameter(appendable, "<this>");
        if (function != null) {
            appendable.append(((CharSequence) function.invoke(value)));
        } else {
            // With no transform, null is treated like a CharSequence; Appendable.append(null)
            // writes "null". Characters are appended as a single char.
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

    public static final BufferedSinkWrapper wrapSource(RequestBodySink sink) {
        Intrinsics.checkNotNullParameter(sink, "<this>");
        return new BufferedSinkWrapper(sink);
    }

    public static final BufferedSourceWrapper wrapSink(ResponseBodySource source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return new BufferedSourceWrapper(source);
    }

    public static float clampFloat(float value, float minValue, float maxValue) {
        if (value < minValue) {
            return minValue;
        } else {
            return value > maxValue ? maxValue : value;
        }
    }

    public static int clampInt(int value, int minValue, int maxValue) {
        if (value < minValue) {
            return minValue;
        } else {
            return value > maxValue ? maxValue : value;
        }
    }

    public static int withScaledAlpha(int color, int alphaMod) {
        // Integer division scales alpha: alpha 200 with alphaMod 128 gives 25600 / 255 = 100. The
        // largest product, 255 × 255, fits easily in an int.
        return ColorMath.withAlpha(color, Color.alpha(color) * alphaMod / 255);
    }

    public static final void collectNestedClasses(ClassDescriptorRef descriptor,
                                      LinkedHashSet result, TypeResult scope, boolean recursively) {
        Iterable contributed = (Collection<DescriptorRef>) AppContextHolder.getContributedDescriptors(scope, KindFilter.CLASSIFIERS, 2);

        for (DescriptorRef candidate : (Iterable<DescriptorRef>) contributed) {
            ClassDescriptorRef visible = null;

            if (candidate instanceof ClassDescriptorRef) {
                visible = (ClassDescriptorRef) candidate;
                // An expect class is replaced by whatever classifier the same scope returns for
                // its name. If that lookup finds no class, the candidate is dropped.
                if (visible.isExpect()) {
                    DeclarationName name = visible.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    ClassifierRef classifier = scope.findClassifier(name, LookupReason.WHEN_GET_ALL_DESCRIPTORS);
                    ClassDescriptorRef classByName;

                    if (classifier instanceof ClassDescriptorRef) {
                        classByName = (ClassDescriptorRef) classifier;
                    } else if (classifier instanceof SeriesViewModel) {

                        classByName = ((AliasDescriptor) classifier).getClassDescriptor();
                    } else {
                        classByName = null;
                    }

                    visible = classByName;
                }
            }

            if (visible != null) {

                if (descriptor == null) {
                    DescriptorChecks.reportNull(27);
                    throw null;
                }

                int init = DescriptorChecks.INIT;

                // A class is added when any listed supertype is the descriptor's original class.
                // The break stops scanning once it is added.
                for (TypeRef supertype : (Collection<TypeRef>) visible.getTypeConstructor().getSupertypes()) {

                    if (DescriptorChecks.isSameClass(supertype, descriptor.getOriginal())) {
                        result.add(visible);
                        break;
                    }
                }

                // Recursion descends into the inner classes of every visible class, matching or
                // not. The LinkedHashSet keeps first-seen order and ignores repeats.
                if (recursively) {
                    TypeResult innerScope = visible.getUnsubstitutedInnerClassesScope();
                    Intrinsics.checkNotNullExpressionValue(innerScope, "getUnsubstitutedInnerClassesScope(...)");
                    collectNestedClasses(descriptor, result, innerScope, recursively);
                }

            }
        }
    }

    public static EmojiFontConfig loadEmojiConfig(Context context) {
        SignatureReader signatureParserOrDefault;
        if (Build.VERSION.SDK_INT >= 28) {
            signatureParserOrDefault = new SignatureReaderApi28(22);
        } else {
            signatureParserOrDefault = new SignatureReader(22);
        }

        PackageManager packageManager = context.getPackageManager();
        ParamChecks.requireNonNull(packageManager, "Package manager required to locate emoji font provider");
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        ComponentInfo providerInfo = null;
        // Of the providers answering the emoji font action, only the first whose application has
        // FLAG_SYSTEM (flags bit 1) is used; non-system providers are ignored.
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
        ComponentHolder defaultEmojiCompatConfig = null;
        boolean shouldUseSystemApp = !noSystemProvider;
        if (shouldUseSystemApp) {
            systemAppProvider = (ProviderInfo) providerInfo;
            try {
                String authority = systemAppProvider.authority;
                String packageName = systemAppProvider.packageName;
                // All signing certificates of the provider package go into one certificate set.
                Signature[] signatures = signatureParserOrDefault.getSignatures(packageManager, packageName);
                ArrayList certificates = new ArrayList();
                int index = 0;

                for (int count = signatures.length; index < count; ++index) {
                    Signature signature = signatures[index];
                    certificates.add(signature.toByteArray());
                }

                List certificateSets = Collections.singletonList(certificates);
                defaultEmojiCompatConfig = new ComponentHolder(authority, packageName, "emojicompat-emoji-font", certificateSets);
            } catch (PackageManager.NameNotFoundException e) {
                // If the package cannot be found between the query and this lookup, the error is
                // logged and the method returns null.
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
            }
        }

        EmojiFontConfig config;
        if (defaultEmojiCompatConfig != null) {
            FontProviderLoader rawFontProvider = new FontProviderLoader(context, defaultEmojiCompatConfig);
            config = new EmojiFontConfig(rawFontProvider);
        } else {
            config = null;
        }

        // Null means no usable system emoji font provider was found.
        return config;
    }

    public static final Failure wrapError(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Failure(exception);
    }

    public static List getDefaultItems() {
        return ListUtils.listOf(new HomeEpisodeTopItem[]{new HomeEpisodeTopItem(2131165500, 2131689959), new HomeEpisodeTopItem(2131165503, 2131689963), new HomeEpisodeTopItem(2131165501, 2131689960), new HomeEpisodeTopItem(2131165502, 2131689962)});
    }

    public static final Object awaitResponse(BaseResponse response, SuspendCollector emitter, Continuation continuation) {
        ResponseDataForwarder cancellable = new ResponseDataForwarder(response, emitter, null);
        ScopedContinuation completion = new ScopedContinuation(continuation, continuation.getContext());
        Object intercepted = CompatHelpers.startInScope(completion, completion, cancellable);

        // COROUTINE_SUSPENDED is passed back so the caller suspends. Any completed result is
        // replaced with Unit.
        return intercepted == SuspensionMarker.COROUTINE_SUSPENDED ? intercepted : Unit.INSTANCE;
    }

    public static AppHelper createInterpolator(int interpolator, double[] time, double[][] y) {
        // A single sample always gives a constant curve, whatever type was requested.
        if (time.length == 1) {
            interpolator = 2;
        }

        // 0 selects an interpolated curve and 2 a constant one; 1 and any other value fall through
        // to a polyline.
        switch (interpolator) {
            case 0:
                return new InterpolatedCurve(time, y);
            case 1:
            default:
                break;
            case 2:
                double t = time[0];
                double[] c = y[0];
                ConstantCurve constant = new ConstantCurve();

                constant.time = t;
                constant.values = c;
                return constant;
        }

        PolylineCurve spline = new PolylineCurve();
        // The scratch buffer holds one sample's values. Every row of y is taken to have the width
        // of y[0].
        int l = y[0].length;
        spline.buffer = new double[l];
        spline.times = time;
        spline.points = y;
        if (l > 2) {
            double lastx = 0.0;

            for (int k = 0; k < time.length; ++k) {
                double x = y[k][0];
                if (k > 0) {
                    Math.hypot(x - lastx, x - lastx);
                }

                lastx = x;
            }
        }

        return spline;
    }

    public static HandshakeInfo getHandshakeDetails(SSLSession sslSocket) throws IOException {
        List serverCertificates;
        List peerCertificates = EmptyLists.EMPTY;
        String cipherSuite = sslSocket.getCipherSuite();
        if (cipherSuite == null) {
            throw new IllegalStateException("cipherSuite == null".toString());
        } else {
            // These suite names mean no cipher was negotiated, so there is no usable handshake to
            // describe.
            if (!cipherSuite.equals("TLS_NULL_WITH_NULL_NULL") && !cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
                CipherSpec _cipherSuite = CipherSpec.registry.forJavaName(cipherSuite);
                String protocol = sslSocket.getProtocol();
                if (protocol == null) {
                    throw new IllegalStateException("tlsVersion == null".toString());
                } else if ("NONE".equals(protocol)) {
                    throw new IOException("tlsVersion == NONE");
                } else {
                    TlsProtocol tlsVersion = com.bumptech.glide.f_2.v(protocol);

                    try {
                        // If the peer is unverified, the peer list stays empty instead of failing.
                        Certificate[] peerCerts = sslSocket.getPeerCertificates();
                        if (peerCerts != null) {
                            // The certificate arrays are copied before being wrapped as immutable
                            // lists.
                            peerCertificates = DateUtilsLocale.toImmutableList(Arrays.copyOf(peerCerts, peerCerts.length));
                        }

                    } catch (SSLPeerUnverifiedException e) {
                    }

                    Certificate[] localCerts = sslSocket.getLocalCertificates();
                    if (localCerts != null) {
                        serverCertificates = DateUtilsLocale.toImmutableList(Arrays.copyOf(localCerts, localCerts.length));
                    } else {
                        serverCertificates = EmptyLists.EMPTY;
                    }

                    return new HandshakeInfo(tlsVersion, _cipherSuite, serverCertificates,
                            new CapturedLambda(3, peerCertificates));

                }
            } else {
                throw new IOException(Intrinsics.stringPlus(cipherSuite, "cipherSuite == "));
            }
        }
    }

    public static int resolveColor(Context context, int themeAttrId, int fallbackColor) {
        TypedValue value = com.ss.android.dypay.miniapplog.a_2.R(context, themeAttrId);
        Integer resourceColor = null;
        if (value != null) {
            int resourceId = value.resourceId;
            // A nonzero resourceId means the attribute points at a color resource; otherwise data
            // holds the color itself. An unresolved attribute returns fallbackColor.
            resourceColor = resourceId != 0 ? ContextCompat.getColor(context, resourceId) : value.data;
        }

        return resourceColor != null ? resourceColor : fallbackColor;
    }

    public static int resolveViewColor(View view, int themeAttrId) {
        Context context = view.getContext();
        TypedValue value = com.ss.android.dypay.miniapplog.a_2.U(view.getContext(), themeAttrId, view.getClass().getCanonicalName());
        // value is used without a null check.
        int resourceId = value.resourceId;
        return resourceId != 0 ? ContextCompat.getColor(context, resourceId) : value.data;
    }

    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        } else {
            // Before API 31 there is no stretch distance to read, so 0 is reported.
            return 0.0F;
        }
    }

    public abstract void setLabel(String label);

    public abstract double evaluate(double time);

    public abstract void evaluateInto(double time, double[] y);

    public abstract void evaluateFloatsInto(double time, float[] y);

    public abstract double evaluateDerivative(double time);

    public abstract void derivativeInto(double time, double[] y);

    public abstract double[] getKnots();

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails, and a checked exception propagates through
        // callers that do not declare it.
        throw (T) thrown;
    }
}
