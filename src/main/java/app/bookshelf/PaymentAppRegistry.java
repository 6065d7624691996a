/*
 * Holds a default code of zero and normalizeValue, which cleans a raw text value by trimming it,
 * removing line breaks and tabs, and stripping one pair of enclosing double quotes.
 */
package app.bookshelf;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class PaymentAppRegistry {

    public static final int defaultCode;

    static {
        defaultCode = 0;
        // Douyin pay URL schemes
        CollectionsKt.listOf(new String[]{"dypay://aweme", "ttcjpay://dypay/cashier", "ttcjpay://dypay/sign", "ttcjpay://dypay/awemelite", "dypay8663://dypay/cashier"});
        // Douyin app packages
        CollectionsKt.listOf(new String[]{"com.ss.android.ugc.aweme", "com.ss.android.ugc.aweme.lite", "com.ss.android.ugc.live", "com.ss.hm.ugc.aweme"});
    }

    public static String normalizeValue(String value) {
        String cleaned = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.trim(value).toString(), "\n", "", false), "\r", "", false), "\t", "", false);
        // The length check stops a lone quote character from being stripped. Only the outer pair
        // goes: "abc" in quotes becomes abc, and a value of quote, a, quote, b, quote becomes a,
        // quote, b.
        if (StringsKt.startsWith(cleaned, "\"", false) && StringsKt.endsWith(cleaned, "\"", false) && cleaned.length() > 1) {
            cleaned = cleaned.substring(1, cleaned.length() - 1);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cleaned, "substring(...)");
        }
        return cleaned;
    }
}
