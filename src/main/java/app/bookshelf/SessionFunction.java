/*
 * A two-variant Kotlin function object, chosen by $arity. Variant 0 ($$INSTANCE) rewrites a regex
 * match into a timestamp query parameter. Variant 1 (logoutInstance) is a SharedPreferences edit
 * block that resets the stored session.
 */
package app.bookshelf;

import android.content.SharedPreferences;

import java.util.regex.Pattern;

public final class SessionFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final SessionFunction $$INSTANCE = new SessionFunction(1, 0);
    public static final SessionFunction logoutInstance = new SessionFunction(1, 1);
    public final int $arity;

    public SessionFunction(int arity, int variant) {
        super(arity);
        this.$arity = variant;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.$arity) {
            case 0:
                kotlin.text.MatchResult match = (kotlin.text.MatchResult) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(match, "match");
                // Group 1 is the timestamp value. If it already contains %3A, only the whitespace
                // after a yyyy-MM-dd date is replaced by '+'. If it has raw colons, spaces become
                // '+' and colons become %3A. Example: "ab c:d" becomes "timestamp=ab+c%3Ad"; a
                // value with neither is kept unchanged.
                String str = (String) match.getGroupValues().get(1);
                if (kotlin.text.StringsKt.contains(str, "%3A", false)) {
                    Pattern compile = Pattern.compile("(\\d{4}-\\d{2}-\\d{2})\\s+");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                    str = compile.matcher(str).replaceAll("$1+");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "replaceAll(...)");
                } else if (kotlin.text.StringsKt.contains(str, ":", false)) {
                    str = kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(str, " ", "+", false), ":", "%3A", false);
                }
                return "timestamp=".concat(str);
            default:
                SharedPreferences.Editor editor = (SharedPreferences.Editor) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editor, "$this$edit");
                // Blanks the token, user id and invite code, and marks the user logged out. It
                // also sets isBlankPassword to -1 and zeroes today's watch-time record.
                editor.putString("Token", "");
                editor.putString("useId", "");
                editor.putString("inviteCode", "");
                editor.putInt("isBlankPassword", -1);
                editor.putBoolean("isLogin", false);
                editor.putString("today_watch_time_date", "");
                editor.putInt("today_watch_time_seconds", 0);
                return kotlin.Unit.INSTANCE;
        }
    }
}
