/*
 * Adapts component detection into UnexpectedPageResult values and acts on them, as a one-argument
 * Kotlin function whose behavior depends on kind. With kind 0 it takes a raw DetectResult, counts
 * it as unexpected only while the detector's disabledCheck returns false, asks the detector's
 * pageTypeProvider for the page type and guide flag, and passes the result on. With any other kind
 * it takes a finished UnexpectedPageResult and, if that result is still unexpected, writes three
 * entries to the current pay record, logs a show event, and forwards the result. Both paths share
 * the detector's two providers, which are re-invoked on every call.
 */
package app.overlay;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import payconfig.ExtraConfig;
import pagetype.ClassInfo;
import app.calendar.style.PayEventReporter;

import android.content.ComponentName;

import com.ss.android.dypay.base.PayRecord;
import com.ss.android.dypay.utils.DetectResult;

import java.util.Map;

import org.json.JSONObject;

public final class PageDetectCallback extends Lambda implements Function1 {
    // 0 turns a raw detection into an UnexpectedPageResult; otherwise the result is recorded and reported.
    public final int kind;
    /**
     * Source of the disabledCheck and pageTypeProvider functions. The result's component and
     * counts come only from the incoming argument.
     */
    public final PageDetector detector;
    /**
     * Receives the UnexpectedPageResult. Kind 0 invokes it unconditionally; the other kind checks
     * it for null first.
     */
    public final Function1 callback;

    /**
     * Arity 1: invoke takes one argument and returns Unit.
     */
    public PageDetectCallback(PageDetector pageDetector, Function1 callback, int kind) {
        super(1);
        this.kind = kind;
        this.detector = pageDetector;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                DetectResult detectResult = (DetectResult) obj;
                boolean detected = detectResult.isDetected;
                PageDetector pageDetector = this.detector;
                // A detection made while disabled is turned into a not-detected result instead of
                // being dropped, so the callback still fires.
                boolean isUnexpected = detected && !((Boolean) ((Function0) pageDetector.disabledCheck).invoke()).booleanValue();
                ComponentName componentName = detectResult.topComponent;
                int i = detectResult.detectCount;
                long j = detectResult.durationMs;
                // Default for the not-unexpected case: type "other" and guide off. For example, a
                // detection while disabled yields isDetected false with type "other".
                UnexpectedPageResult unexpectedPageResult = new UnexpectedPageResult(isUnexpected, componentName, i, j, "other", false);
                pageDetector.getClass();
                if (isUnexpected) {
                    String className = componentName != null ? componentName.getClassName() : null;
                    // The page type and guide flag come from the config resolved by class name.
                    // This is done only for unexpected pages, so a disabled or missed detection
                    // never queries the config.
                    ClassInfo classInfo = ((ExtraConfig) ((Function0) pageDetector.pageTypeProvider).invoke()).resolve(className);
                    unexpectedPageResult = new UnexpectedPageResult(isUnexpected, componentName, i, j, classInfo.type, classInfo.guideEnabled);
                }
                this.callback.invoke(unexpectedPageResult);
                return Unit.INSTANCE;
            }
            default: {
                UnexpectedPageResult unexpectedPageResult2 = (UnexpectedPageResult) obj;
                // disabledCheck is asked again here, so a result built before detection was
                // disabled is neither recorded nor reported.
                if (unexpectedPageResult2.isDetected && !((Boolean) ((Function0) this.detector.disabledCheck).invoke()).booleanValue()) {
                    // PayRecord.current is re-read before each write and null-checked, as is its
                    // outerInfo map; with no current record the writes are skipped but the event
                    // below is still logged.
                    PayRecord payRecord = PayRecord.current;
                    if (payRecord != null) {
                        Map map = payRecord.outerInfo;
                        if (map != null) {
                            map.put("out_unexpected_page", "1");
                        }
                    }
                    ComponentName componentName2 = unexpectedPageResult2.topComponent;
                    String className2;
                    // A missing component or class name becomes "", so the record never holds null
                    // here.
                    if (componentName2 == null || (className2 = componentName2.getClassName()) == null) {
                        className2 = "";
                    }
                    PayRecord payRecord2 = PayRecord.current;
                    if (payRecord2 != null) {
                        Map map2 = payRecord2.outerInfo;
                        if (map2 != null) {
                            map2.put("unexpected_page_info", className2);
                        }
                    }
                    PayRecord payRecord3 = PayRecord.current;
                    String str = unexpectedPageResult2.unexpectedPageType;
                    if (payRecord3 != null) {
                        Map map3 = payRecord3.outerInfo;
                        if (map3 != null) {
                            map3.put("unexpected_page_type", str);
                        }
                    }
                    PayEventReporter payEventReporter = PayEventReporter.DEFAULT_INSTANCE;
                    JSONObject jSONObject = new JSONObject();
                    // Package and class names also fall back to "". For example, a result with no
                    // component is logged with package_name "" and class_name "".
                    String packageName = componentName2 != null ? componentName2.getPackageName() : null;
                    if (packageName == null) {
                        packageName = "";
                    }
                    try {
                        jSONObject.put("package_name", packageName);
                    } catch (Exception ignored) {
                    }
                    String className3 = componentName2 != null ? componentName2.getClassName() : null;
                    if (className3 == null) {
                        className3 = "";
                    }
                    try {
                        jSONObject.put("class_name", className3);
                    } catch (Exception ignored) {
                    }
                    try {
                        jSONObject.put("unexpected_page_type", str);
                    } catch (Exception ignored) {
                    }
                    Integer num = unexpectedPageResult2.detectCount;
                    try {
                        jSONObject.put("detect_count", num);
                    } catch (Exception ignored) {
                    }
                    Long valueOf = Long.valueOf(unexpectedPageResult2.durationMs);
                    try {
                        jSONObject.put("detect_duration_ms", valueOf);
                    } catch (Exception ignored) {
                    }
                    PayEventReporter.logEvent(payEventReporter, "out_wallet_rd_unexpected_page_show", jSONObject);
                    // Only called after reporting; results that are not unexpected, or arrive
                    // while disabled, never reach it.
                    Function1 resultCallback = this.callback;
                    if (resultCallback != null) {
                        resultCallback.invoke(unexpectedPageResult2);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
