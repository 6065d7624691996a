/*
 * Helpers for the Alipay flow. getQueryParam pulls one value out of a query-style string.
 * parseResult turns the map returned by the payment SDK into an AlipayPayResult, taking a message
 * and code from the JSON result text. executor is a single-thread executor shared through this
 * class.
 */
package app.bookshelf;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public abstract class AlipayUtils {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Finds the first occurrence of name followed by '=' and returns the text up to the next '&'
     * or to the end. The value is returned as it appears, with no decoding, and a missing key
     * gives "". Example: in "a=1&b=2", name "a" starts at index 2, stops at the '&' at index 3 and
     * returns "1"; name "b" runs to the end and returns "2".
     */
    public static String getQueryParam(String query, String name) {
        String key = name.concat("=");
        int keyIndex = kotlin.text.StringsKt.indexOf(query, key, 0, false);
        if (keyIndex < 0) {
            return "";
        }
        int length = key.length() + keyIndex;
        int endIndex = kotlin.text.StringsKt.indexOf(query, '&', length, false);
        if (endIndex >= 0) {
            String substring = query.substring(length, endIndex);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            return substring;
        }
        String substring2 = query.substring(length);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
        return substring2;
    }

    public static AlipayPayResult parseResult(Map map) {
        // Missing map entries become empty strings, so the three status fields built here are not
        // null.
        String resultStatus = (String) map.get("resultStatus");
        if (resultStatus == null) {
            resultStatus = "";
        }
        String memo = (String) map.get("memo");
        if (memo == null) {
            memo = "";
        }
        String result = (String) map.get("result");
        if (result == null) {
            result = "";
        }
        kotlin.Pair detail = new kotlin.Pair("", "");
        // A blank result skips JSON parsing and leaves the message and code empty.
        if (!kotlin.text.StringsKt.isBlank(result)) {
            try {
                JSONObject json = new JSONObject(result);
                Iterator<String> keys = json.keys();
                // The first nested object carrying a message or code supplies the details
                while (keys.hasNext()) {
                    // optJSONObject yields null for values that are not objects, such as plain
                    // strings, so only nested objects are inspected; optString reads absent keys
                    // as "".
                    JSONObject entry = json.optJSONObject(keys.next());
                    if (entry == null) {
                        continue;
                    }
                    String message = entry.optString("sub_msg");
                    String plainMessage = entry.optString("msg");
                    String code = entry.optString("sub_code");
                    String plainCode = entry.optString("code");
                    if (kotlin.text.StringsKt.isBlank(message)) {
                        message = plainMessage;
                    }
                    if (kotlin.text.StringsKt.isBlank(code)) {
                        code = plainCode;
                    }
                    kotlin.jvm.internal.Intrinsics.checkNotNull(message);
                    if (kotlin.text.StringsKt.isBlank(message)) {
                        kotlin.jvm.internal.Intrinsics.checkNotNull(code);
                        if (kotlin.text.StringsKt.isBlank(code)) {
                            continue;
                        }
                    }
                    detail = new kotlin.Pair(message, code);
                    break;
                }
            } catch (Exception e) {
                detail = new kotlin.Pair("", "");
            }
        }
        return new AlipayPayResult(resultStatus, memo, result, (String) detail.getFirst(), (String) detail.getSecond());
    }

    static {
        kotlin.collections.CollectionsKt.listOf(new String[]{"com.eg.android.AlipayGphone", "com.eg.android.AlipayGphoneRC"});
    }
}
