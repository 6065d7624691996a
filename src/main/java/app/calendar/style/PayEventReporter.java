/*
 * Sends payment analytics events. fillCommonParams gathers shared fields from the current
 * PayRecord, the merchant config and the cached install snapshot; sendEvent adds the elapsed time
 * and caller fields, then hands the JSON to the registered event callback and logger.
 * reportProcessNode, reportException, reportPageShow and logEvent all feed sendEvent, and
 * reportInstalledApps must run first for its snapshot to appear in events. The same class also
 * acts as a Gson collection constructor, an RxJava error consumer and no-op action, a Glide URL
 * loader factory and non-storing disk cache, a window-insets padding listener and a calendar item
 * style builder; the int type field picks the behavior of toString and construct. Static helpers
 * cover deleting text around the cursor with emoji spans, hop-by-hop header checks, stripping
 * response bodies and the update-download singleton.
 */
package app.calendar.style;

import com.google.android.material.internal.ViewUtils;
import androidx.core.view.WindowInsetsCompat;

import app.cache2.ActivityCache;
import app.cache2.CacheConfig;
import app.metadata.MetadataSource;

import okhttp3.Response;

import com.google.android.material.shape.ShapeAppearanceModel;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.ss.android.dypay.api.IDyPayEventCallback;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import com.bumptech.glide.load.model.stream.UrlLoader;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class PayEventReporter
        implements com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener,
        hooks.Hook,
        MetadataSource,
        com.bumptech.glide.load.engine.cache.DiskCache,
        com.google.gson.internal.ObjectConstructor,
        textspans.SpanHandler,
        io.reactivex.rxjava3.functions.Action,
        io.reactivex.rxjava3.functions.Consumer,
        contracts.Contract,
        com.bumptech.glide.load.model.ModelLoaderFactory {
    /**
     * Built with type 6 through the two-argument constructor, which only records the type; 6
     * matches no case, so construct returns an ArrayList and toString falls back to the Object
     * default.
     */
    public static final PayEventReporter DEFAULT_INSTANCE = new PayEventReporter(6, false);
    /**
     * Written by reportInstalledApps and merged into every event by fillCommonParams; it stays
     * null until that method runs with a non-null context, and each run replaces it whole.
     */
    public static JSONObject appInstallInfo;
    /**
     * Picks the branch in toString (25) and construct (18, 19, 20); each constructor sets it once.
     */
    public final int type;

    /**
     * Deletes around a collapsed cursor only when the range overlaps an EmojiSpan, widening the
     * range to whole spans so an emoji is never cut. It returns true only if it deleted; in every
     * other case it returns false and leaves the ordinary deletion to the caller, including null
     * text or connection and negative lengths.
     */
    public static boolean deleteSurroundingText(
            InputConnection inputConnection,
            Editable text,
            int beforeLength,
            int afterLength,
            boolean inCodePoints) {
        boolean deleted = false;
        if (text != null && inputConnection != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(text);
            int selectionEnd = Selection.getSelectionEnd(text);
            // Only a cursor (start == end) qualifies; a range selection or a missing selection
            // (-1) skips everything and returns false.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                if (inCodePoints) {
                    // Walk back by code points; -1 marks a broken surrogate pair
                    int remainingBefore = Math.max(beforeLength, 0);
                    int length = text.length();
                    findStart:
                    {
                        // A cursor outside the text falls through to selectionStart = -1, which
                        // rejects the call.
                        if (selectionStart >= 0 && length >= selectionStart && remainingBefore >= 0) {
                            invalidStart:
                            while (true) {
                                boolean waitingForHigh = false;
                                while (true) {
                                    // Once the count reaches zero, selectionStart is the index of
                                    // the first char of the earliest code point counted; a
                                    // beforeLength of 0 leaves the cursor position unchanged.
                                    if (remainingBefore == 0) {
                                        break findStart;
                                    }
                                    // Running past index 0 clamps to 0, so asking for more code
                                    // points than exist deletes back to the start of the text; a
                                    // low surrogate still waiting for its high surrogate is
                                    // rejected instead.
                                    if (--selectionStart < 0) {
                                        if (waitingForHigh) {
                                            break invalidStart;
                                        }
                                        selectionStart = 0;
                                        break findStart;
                                    }
                                    char charAt = text.charAt(selectionStart);
                                    if (waitingForHigh) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break invalidStart;
                                        }
                                        remainingBefore--;
                                        // A complete pair counts as one code point; the break
                                        // restarts the outer loop with waitingForHigh reset.
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    // Walking backward, a high surrogate should only follow its
                                    // low surrogate; seeing one first means the walk starts inside
                                    // a pair, so the range is rejected.
                                    if (Character.isHighSurrogate(charAt)) {
                                        break invalidStart;
                                    }
                                    // A low surrogate: the next char back must be its high
                                    // surrogate.
                                    waitingForHigh = true;
                                }
                            }
                        }
                        selectionStart = -1;
                    }
                    // Walk forward by code points; -1 marks a broken surrogate pair
                    int remainingAfter = Math.max(afterLength, 0);
                    end = text.length();
                    findEnd:
                    {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            invalidEnd:
                            while (true) {
                                boolean waitingForLow = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        // With nothing left to count, end is the index just past
                                        // the last counted code point.
                                        end = selectionEnd;
                                        break findEnd;
                                    }
                                    // Reaching the end of the text keeps end = text.length(),
                                    // unless a high surrogate was read without its low.
                                    if (selectionEnd >= end) {
                                        if (waitingForLow) {
                                            break invalidEnd;
                                        }
                                        break findEnd;
                                    }
                                    char charAt = text.charAt(selectionEnd);
                                    if (waitingForLow) {
                                        if (!Character.isLowSurrogate(charAt)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    // Walking forward, a low surrogate must come right after a
                                    // high one; reaching one first means the walk starts inside a
                                    // pair.
                                    if (Character.isLowSurrogate(charAt)) {
                                        break invalidEnd;
                                    }
                                    // A high surrogate: step past it and require a low surrogate
                                    // next. For "a😀b" (a, high, low, b) with the cursor at 1 and
                                    // afterLength 1, both halves are consumed and end becomes 3.
                                    selectionEnd++;
                                    waitingForLow = true;
                                }
                            }
                        }
                        end = -1;
                    }
                    // -1 on either side means a broken surrogate pair, so nothing is deleted.
                    if (selectionStart == -1 || end == -1) {
                        return deleted;
                    }
                } else {
                    // Plain char mode clamps to the text bounds: cursor 5, before 2, after 3 in a
                    // 6-char text gives the range 3..6.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, text.length());
                }
                // Only ranges touching an EmojiSpan go on to be deleted; any other range returns
                // false.
                androidx.emoji2.text.EmojiSpan[] atomicSpans = text.getSpans(selectionStart, end, androidx.emoji2.text.EmojiSpan.class);
                if (atomicSpans != null && atomicSpans.length > 0) {
                    for (androidx.emoji2.text.EmojiSpan span : atomicSpans) {
                        int spanStart = text.getSpanStart(span);
                        int spanEnd = text.getSpanEnd(span);
                        // Widening to cover each whole span: a span 2..4 with the range 3..6 gives
                        // 2..6.
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    // Clamped again, so span bounds reaching outside the text cannot push delete()
                    // out of range.
                    int max = Math.max(selectionStart, 0);
                    int min = Math.min(end, text.length());
                    // The batch wraps the delete so the connection sees it as one edit.
                    inputConnection.beginBatchEdit();
                    text.delete(max, min);
                    inputConnection.endBatchEdit();
                    deleted = true;
                }
            }
        }
        return deleted;
    }

    /**
     * Returns false for the eight hop-by-hop header names, compared case-insensitively, and true
     * for every other name: "connection" gives false, "Content-Type" gives true, and null also
     * gives true.
     */
    public static boolean isEndToEndHeader(String name) {
        return ("Connection".equalsIgnoreCase(name) || "Keep-Alive".equalsIgnoreCase(name) || "Proxy-Authenticate".equalsIgnoreCase(name) || "Proxy-Authorization".equalsIgnoreCase(name) || "TE".equalsIgnoreCase(name) || "Trailers".equalsIgnoreCase(name) || "Transfer-Encoding".equalsIgnoreCase(name) || "Upgrade".equalsIgnoreCase(name)) ? false : true;
    }

    /**
     * Builds a snapshot of three availability flags plus the package info of three packages, then
     * stores it for fillCommonParams. A null context does nothing and keeps any earlier snapshot.
     */
    public static void reportInstalledApps(Context context) {
        if (context != null) {
            JSONObject info = new JSONObject();
            Boolean dyAvailable = com.ss.android.dypay.miniapplog.MiniAppLog.isDyAppAvailable(context, "dypay://aweme");
            try {
                info.put("dy_available", dyAvailable);
            } catch (Exception unused) {
            }
            Boolean liteAvailable = com.ss.android.dypay.miniapplog.MiniAppLog.isAppAvailable(context, "com.ss.android.ugc.aweme.lite", "ttcjpay://dypay/awemelite", null);
            try {
                info.put("dy_lite_available", liteAvailable);
            } catch (Exception unused2) {
            }
            Boolean hotsoonAvailable = com.ss.android.dypay.miniapplog.MiniAppLog.isAppAvailable(context, "com.ss.android.ugc.live", "dypay8663://dypay/cashier", null);
            try {
                info.put("dy_hotsoon_available", hotsoonAvailable);
            } catch (Exception unused3) {
            }
            // Each package's info keys are copied under their own prefix (dy_pkg_, dy_lite_pkg_,
            // dy_hotsoon_pkg_), so the same key k from two packages does not collide; "dy_pkg_k"
            // and "dy_lite_pkg_k" stay separate.
            JSONObject awemeInfo = com.ss.android.dypay.miniapplog.MiniAppLog.packageInfo(context, "com.ss.android.ugc.aweme");
            if (awemeInfo != null) {
                Iterator<String> keys = awemeInfo.keys();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keys, "pkgInfo.keys()");
                while (keys.hasNext()) {
                    String key = keys.next();
                    String fieldKey = kotlin.jvm.internal.Intrinsics.stringPlus("dy_pkg_", key);
                    Object value = awemeInfo.opt(key);
                    if (fieldKey != null) {
                        try {
                            info.put(fieldKey, value);
                        } catch (Exception unused4) {
                        }
                    }
                }
            }
            JSONObject liteInfo = com.ss.android.dypay.miniapplog.MiniAppLog.packageInfo(context, "com.ss.android.ugc.aweme.lite");
            if (liteInfo != null) {
                Iterator<String> keys2 = liteInfo.keys();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keys2, "pkgInfo.keys()");
                while (keys2.hasNext()) {
                    String key2 = keys2.next();
                    String fieldKey2 = kotlin.jvm.internal.Intrinsics.stringPlus("dy_lite_pkg_", key2);
                    Object value2 = liteInfo.opt(key2);
                    if (fieldKey2 != null) {
                        try {
                            info.put(fieldKey2, value2);
                        } catch (Exception unused5) {
                        }
                    }
                }
            }
            JSONObject hotsoonInfo = com.ss.android.dypay.miniapplog.MiniAppLog.packageInfo(context, "com.ss.android.ugc.live");
            if (hotsoonInfo != null) {
                Iterator<String> keys3 = hotsoonInfo.keys();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keys3, "pkgInfo.keys()");
                while (keys3.hasNext()) {
                    String key3 = keys3.next();
                    String fieldKey3 = kotlin.jvm.internal.Intrinsics.stringPlus("dy_hotsoon_pkg_", key3);
                    Object value3 = hotsoonInfo.opt(key3);
                    if (fieldKey3 != null) {
                        try {
                            info.put(fieldKey3, value3);
                        } catch (Exception unused6) {
                        }
                    }
                }
            }
            // The field is set only after info is fully built, and the object is never changed
            // afterward.
            PayEventReporter.appInstallInfo = info;
        }
    }

    /**
     * Builds the event (common fields, duration, then caller fields) and passes it to the event
     * callback and to the logger. Every step swallows its failures, so a bad input drops fields
     * but never throws to the caller.
     */
    public static void sendEvent(com.ss.android.dypay.base.PayRecord params, String eventName, JSONObject extra, long timestamp) {
        JSONObject event = new JSONObject();
        try {
            fillCommonParams(params, event);
            // A negative timestamp means "now"; every caller in this class passes -1.
            if (timestamp < 0) {
                timestamp = System.currentTimeMillis();
            }
            // With startTime 1000 and now 1500, client_duration is 500; a null record subtracts 0,
            // so the raw timestamp is sent.
            Long duration = timestamp - (params != null ? params.startTime : 0L);
            try {
                event.put("client_duration", duration);
            } catch (Exception unused) {
            }
            // Caller fields are added last and overwrite common fields of the same name. A null
            // extra throws here, and the outer catch skips the remaining extra fields, but the
            // event is still dispatched.
            Iterator<String> keysIterator = extra.keys();
            if (keysIterator != null) {
                while (keysIterator.hasNext()) {
                    String key = keysIterator.next();
                    Object value = extra.opt(key);
                    if (key != null) {
                        try {
                            event.put(key, value);
                        } catch (Exception unused2) {
                        }
                    }
                }
            }
        } catch (Throwable unused3) {
        }
        // Each sink has its own try, so a throwing callback does not stop the logger from
        // receiving the event.
        try {
            IDyPayEventCallback eventCallback = payconfig.ClassRefs.eventCallback;
            if (eventCallback != null) {
                eventCallback.onEvent(eventName, event);
            }
        } catch (Throwable unused4) {
        }
        try {
            com.ss.android.dypay.base.MiniAppLogger eventLogger = common.AppContextHolder.miniAppLogger;
            if (eventLogger != null) {
                eventLogger.onEventV3(eventName, event);
            }
        } catch (Throwable unused5) {
        }
        try {
            event.toString();
        } catch (Throwable unused6) {
        }
    }

    /**
     * Fills event with shared fields in a fixed order, and later puts overwrite earlier ones:
     * record fields, the outerInfo map, the params map, then the fixed SDK fields, the aid and the
     * install snapshot. With a null record, only the part from outer_aid onward is written.
     */
    public static void fillCommonParams(com.ss.android.dypay.base.PayRecord params, JSONObject event) {
        Integer aidValue = null;
        if (params != null) {
            String appId = params.appId;
            String merchantId = params.partnerId;
            try {
                event.put("merchant_id", merchantId);
            } catch (Exception unused) {
            }
            try {
                event.put("app_id", appId);
            } catch (Exception unused2) {
            }
            try {
                event.put("cj_source", "outer_pay");
            } catch (Exception unused3) {
            }
            try {
                event.put("client_session_id", params.sessionId);
            } catch (Exception unused4) {
            }
            Long baseTime = params.startTime;
            try {
                event.put("client_base_time", baseTime);
            } catch (Exception unused5) {
            }
            SharedPreferences sharedPreferences = payconfig.PaySdkManager.sharedPrefs;
            // The biz tag comes from the merchant config looked up by app id and partner id; with
            // no config the tag is null.
            payconfig.PayConfig merchantConfig = payconfig.PaySdkManager.getPayConfig(appId, merchantId);
            String bizTag = merchantConfig != null ? merchantConfig.getBizTag() : null;
            try {
                event.put("cj_biz_tag", bizTag);
            } catch (Exception unused6) {
            }
            // Map keys are cast to String, so a non-String key throws ClassCastException; inside
            // sendEvent that aborts the remaining common fields, duration and extra fields.
            Map<?, ?> map = params.outerInfo;
            if (map != null) {
                for (Map.Entry<?, ?> entry : map.entrySet()) {
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    if (key != null) {
                        try {
                            event.put(key, value);
                        } catch (Exception unused7) {
                        }
                    }
                }
            }
            Map<?, ?> map2 = params.params;
            if (map2 != null) {
                for (Map.Entry<?, ?> entry2 : map2.entrySet()) {
                    String key2 = (String) entry2.getKey();
                    Object value2 = entry2.getValue();
                    if (key2 != null) {
                        try {
                            event.put(key2, value2);
                        } catch (Exception unused8) {
                        }
                    }
                }
            }
        }
        // The fixed fields are put after both maps, so they override any key of the same name that
        // the maps supplied.
        String outerAid = payconfig.ClassRefs.aid;
        try {
            event.put("outer_aid", outerAid);
        } catch (Exception unused9) {
        }
        try {
            event.put("os_name", "android");
        } catch (Exception unused10) {
        }
        try {
            event.put("app_platform", "native");
        } catch (Exception unused11) {
        }
        try {
            event.put("sdk_verison", "1.1.0.7");
        } catch (Exception unused12) {
        }
        try {
            event.put("params_for_special", "tppp");
        } catch (Exception unused13) {
        }
        try {
            event.put("is_chaselight", 1);
        } catch (Exception unused14) {
        }
        // A blank aid becomes null; otherwise it is parsed as an int, so "42" gives 42 and a
        // non-numeric value gives null.
        String aid = payconfig.ClassRefs.aid;
        if (aid != null) {
            if (!(!kotlin.text.StringsKt.isBlank(aid))) {
                aid = null;
            }
            aidValue = aid != null ? kotlin.text.StringsKt.toIntOrNull(aid) : null;
        }
        try {
            event.put("aid", aidValue);
        } catch (Exception unused15) {
        }
        // The install snapshot goes in last among the common fields, so its keys win over anything
        // above.
        JSONObject installInfo = appInstallInfo;
        if (installInfo != null) {
            Iterator<String> keysIterator = installInfo.keys();
            if (keysIterator != null) {
                while (keysIterator.hasNext()) {
                    String key = keysIterator.next();
                    Object value = installInfo.opt(key);
                    if (key != null) {
                        try {
                            event.put(key, value);
                        } catch (Exception unused16) {
                        }
                    }
                }
            }
        }
    }

    /**
     * The mask bits clear optional arguments: 4 sets detailDesc to "", 8 discards params and 16
     * discards extParams. For example, mask 24 starts from a fresh JSONObject and sends no
     * ext_params.
     */
    public static void reportProcessNode(
            String processNode,
            String processDesc,
            String detailDesc,
            JSONObject params,
            JSONObject extParams,
            int mask) {
        if ((mask & 4) != 0) {
            detailDesc = "";
        }
        if ((mask & 8) != 0) {
            params = null;
        }
        if ((mask & 16) != 0) {
            extParams = null;
        }
        // A supplied params object is modified in place and then sent; a null one is replaced by
        // an empty object.
        if (params == null) {
            params = new JSONObject();
        }
        try {
            params.put("process_node", processNode);
        } catch (Exception unused) {
        }
        try {
            params.put("process_desc", processDesc);
        } catch (Exception unused2) {
        }
        try {
            params.put("detail_desc", detailDesc);
        } catch (Exception unused3) {
        }
        try {
            params.put("ext_params", extParams);
        } catch (Exception unused4) {
        }
        // Sent against the current record with timestamp -1, so the duration runs up to now.
        sendEvent(com.ss.android.dypay.base.PayRecord.current, "out_wallet_rd_process_desc", params, -1L);
    }

    public static void logEvent(
            PayEventReporter reporter, String eventName, JSONObject event) {
        com.ss.android.dypay.base.PayRecord baseParams = com.ss.android.dypay.base.PayRecord.current;
        // getClass() throws NullPointerException for a null reporter, so that call fails before
        // any event is sent.
        reporter.getClass();
        sendEvent(baseParams, eventName, event, -1L);
    }

    /**
     * Returns a copy of the response whose body is set to null. A null response, or one whose body
     * is already null, is returned as it is.
     */
    public static final Response clearSourceField(Response response) {
        if ((response == null ? null : response.body()) != null) {
            Response.Builder builder = response.newBuilder();
            builder.body(null);
            response = builder.build();
        }
        return response;
    }

    /**
     * Wraps the message under "msg" and sends it as the exception event for the current record.
     */
    public static void reportException(String message) {
        JSONObject event = new JSONObject();
        try {
            event.put("msg", message);
        } catch (Exception unused) {
        }
        sendEvent(com.ss.android.dypay.base.PayRecord.current, "out_wallet_rd_dy_pay_exception", event, -1L);
    }

    /** DyPayEntranceActivity's name for reportException. */
    public static void reportError(String message) {
        reportException(message);
    }

    /**
     * Reads the calendar item style: the four insets as a Rect, the fill, text and stroke colors,
     * the stroke width and a shape model built from the appearance and overlay resource ids. A
     * style id of 0 throws IllegalArgumentException.
     */
    public static PayEventReporter createFromStyle(Context context, int i) {
        androidx.core.util.Preconditions.checkArgument(
                i != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, com.google.android.material.R.styleable.MaterialCalendarItem);
        int dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(com.google.android.material.R.styleable.MaterialCalendarItem_android_insetLeft, 0);
        int dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(com.google.android.material.R.styleable.MaterialCalendarItem_android_insetTop, 0);
        int dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(com.google.android.material.R.styleable.MaterialCalendarItem_android_insetRight, 0);
        int dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(com.google.android.material.R.styleable.MaterialCalendarItem_android_insetBottom, 0);
        Rect rect = new Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4);
        ColorStateList colorStateList = com.google.android.material.resources.MaterialResources.getColorStateList(context, obtainStyledAttributes, com.google.android.material.R.styleable.MaterialCalendarItem_itemFillColor);
        ColorStateList colorStateList2 = com.google.android.material.resources.MaterialResources.getColorStateList(context, obtainStyledAttributes, com.google.android.material.R.styleable.MaterialCalendarItem_itemTextColor);
        ColorStateList colorStateList3 = com.google.android.material.resources.MaterialResources.getColorStateList(context, obtainStyledAttributes, com.google.android.material.R.styleable.MaterialCalendarItem_itemStrokeColor);
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(com.google.android.material.R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
        int resourceId = obtainStyledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendarItem_itemShapeAppearance, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0);
        ShapeAppearanceModel shapeAppearance =
                ShapeAppearanceModel.builder(context, resourceId, resourceId2).build();
        // Recycled only after every attribute is read; reading from it after recycle is not
        // allowed.
        obtainStyledAttributes.recycle();
        // This constructor sets type 17 and throws if any inset is negative.
        return new PayEventReporter(
                colorStateList, colorStateList2, colorStateList3, dimensionPixelSize, shapeAppearance, rect);
    }

    public static ActivityCache getDefaultInstance() {
        return ActivityCache.builder.getOrCreateUpdateTask(null);
    }

    /**
     * A single straight segment from the start point to the end point.
     */
    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    public boolean matches(CharSequence charSequence) {
        return false;
    }

    @Override
    public void accept(Object o) {
        Throwable error = (Throwable) o;
        RxJavaPlugins.onError(new io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException("The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | "
                + error, error == null ? new NullPointerException() : error));
    }

    /**
     * The writer is never invoked, so nothing reaches disk.
     */
    @Override
    public void put(com.bumptech.glide.load.Key key, com.bumptech.glide.load.engine.cache.DiskCache.Writer writer) {
    }

    /**
     * Always null, so every disk cache lookup is a miss.
     */
    @Override
    public File get(com.bumptech.glide.load.Key key) {
        return null;
    }

    /**
     * Sends "btm_page_show" with the given btm and the current session id as launch_id, or "" when
     * there is no record or no session id.
     */
    public void reportPageShow(String btm) {
        JSONObject event = new JSONObject();
        try {
            event.put("btm", btm);
        } catch (Exception unused) {
        }
        com.ss.android.dypay.base.PayRecord params = com.ss.android.dypay.base.PayRecord.current;
        String launchId;
        if (params == null || (launchId = params.sessionId) == null) {
            launchId = "";
        }
        try {
            event.put("launch_id", launchId);
        } catch (Exception unused2) {
        }
        logEvent(this, "btm_page_show", event);
    }

    public boolean isSubclassShape() {
        return ((Object) this) instanceof ArcCornerShape;
    }

    /**
     * A flat edge: one straight line to (length, 0).
     */
    public void addCorner(float length, float center, float interpolation, com.google.android.material.shape.ShapePath shapePath) {
        shapePath.lineTo(length, 0.0f);
    }

    /**
     * Synchronized so that callers share one static task. When a config is given and the task is
     * downloading or queued, the config must name the same URL and file; the task is then rebound
     * to the new activity and gains any new listeners. An idle task is released first.
     */
    public synchronized ActivityCache getOrCreateUpdateTask(CacheConfig appCacheConfig) {
        ActivityCache current = ActivityCache.instance;
        if (current != null && appCacheConfig != null) {
            if (current.downloading || current.queued) {
                // A different URL or name throws IllegalStateException instead of starting a
                // second download.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(current.downloadUrl, appCacheConfig.downloadUrl)
                        || !kotlin.jvm.internal.Intrinsics.areEqual(current.downloadName, appCacheConfig.downloadName)) {
                    throw new IllegalStateException("A different update is already downloading".toString());
                }
                Activity activity = appCacheConfig.activity;
                // Held weakly so the task does not keep the activity alive; a config without an
                // activity clears the reference.
                current.activityRef =
                        activity != null ? new WeakReference<>(activity) : null;
                Iterator<download.DownloadListener> it = appCacheConfig.listeners.iterator();
                while (it.hasNext()) {
                    download.DownloadListener listener = it.next();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
                    // Duplicate listeners are skipped, so passing the same config twice leaves one
                    // entry.
                    if (!current.listeners.contains(listener)) {
                        current.listeners.add(listener);
                    }
                }
                return current;
            }
            current.release();
        }
        // A new task is created only when the instance is null at this point and a config is
        // given; with no config, null is returned.
        if (ActivityCache.instance == null) {
            if (appCacheConfig == null) {
                return null;
            }
            ActivityCache.instance = new ActivityCache(appCacheConfig);
        }
        ActivityCache created = ActivityCache.instance;
        kotlin.jvm.internal.Intrinsics.checkNotNull(created);
        return created;
    }

    @Override
    public String toString() {
        // Only type 25 has its own name.
        switch (type) {
            case 25:
                return "EmptyAction";
            default:
                return super.toString();
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        padding.bottom += insets.getSystemWindowInsetBottom();
        WeakHashMap weakHashMap =
                null;
        // Layout direction 1 is right-to-left, where start takes the right inset and end takes the
        // left.
        boolean isRtl = view.getLayoutDirection() == 1;
        int left = insets.getSystemWindowInsetLeft();
        int right = insets.getSystemWindowInsetRight();
        int start = padding.start += isRtl ? right : left;
        int end = padding.end += isRtl ? left : right;
        view.setPaddingRelative(start, padding.top, end, padding.bottom);
        return insets;
    }

    @Override
    public com.bumptech.glide.load.model.ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory registry) {
        return new UrlLoader(registry.build(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class));
    }

    @Override
    public Object construct() {
        switch (type) {
            case 18:
                return new TreeMap();
            case 19:
                return new com.google.gson.internal.LinkedTreeMap();
            case 20:
                return new LinkedHashSet();
            default:
                return new ArrayList();
        }
    }

    /**
     * Type 3 builds its holder from the alternate defaults; every other type uses the standard
     * ones.
     */
    public PayEventReporter(int i) {
        this.type = i;
        switch (i) {
            case 3:
                new holders.ValueHolder(defaults.DefaultValues.alternate);
                return;
            default:
                new holders.ValueHolder(defaults.DefaultValues.standard);
                return;
        }
    }

    public PayEventReporter(int i, boolean flag) {
        this.type = i;
    }

    /**
     * Sets type 17; each checkArgumentNonnegative throws IllegalArgumentException for a negative
     * inset.
     */
    public PayEventReporter(ColorStateList colorStateList, ColorStateList colorStateList2, ColorStateList colorStateList3, int i, ShapeAppearanceModel shapeAppearance, Rect rect) {
        this.type = 17;
        androidx.core.util.Preconditions.checkArgumentNonnegative(rect.left);
        androidx.core.util.Preconditions.checkArgumentNonnegative(rect.top);
        androidx.core.util.Preconditions.checkArgumentNonnegative(rect.right);
        androidx.core.util.Preconditions.checkArgumentNonnegative(rect.bottom);
    }

    /**
     * Sets type 14.
     */
    public PayEventReporter(int[] states, ValueAnimator valueAnimator) {
        this.type = 14;
    }

    /** The Rx "EmptyAction" (type 25, see toString) does nothing. */
    @Override
    public void run() {
    }

    /** Nothing is stored, so there is nothing to delete. */
    @Override
    public void delete(com.bumptech.glide.load.Key key) {
    }

    /**
     * Nothing is stored, so there is nothing to clear.
     */
    @Override
    public void clear() {
    }

    /** The model-loader factory keeps nothing to release. */
    @Override
    public void teardown() {
    }
}
