/*
 * Chooses the message shown for an error. Server text is used only when the code is below 500, the
 * trimmed text is 1 to 160 characters long, has a character from U+3400 up to U+9FFF, and matches
 * nothing in sensitivePattern. Otherwise a fixed message for 401, 429, 403, 404 or any other code
 * is returned.
 */
package api;

import kotlin.text.Regex;

import kotlin.text.StringsKt;


public abstract class ErrorMessages {
    public static final Regex sensitivePattern =
        new Regex("Exception|java\\.|org\\.|com\\.|SQL|JDBC|https?://|[<>\\r\\n]|Bearer|Authorization|token\\s*[=:]");

    // Server text is shown only when it is short, contains CJK characters and leaks no technical details.
    public static String safeMessage(int code, String message) {
        String text = StringsKt.trim((CharSequence) (message == null ? "" : message)).toString();
        if (code < 500 && !text.isEmpty() && text.length() <= 160) {
            for(int i = 0; i < text.length(); ++i) {
                char ch = text.charAt(i);
                // The first character in that range decides: the pattern is checked once, and a
                // match falls through to the fixed message.
                if ('\u3400' <= ch && ch < '\ua000') {
                    Regex patternHolder = sensitivePattern;
                    if (!patternHolder.containsMatchIn(text)) {
                        return text;
                    }
                    break;
                }
            }
        }

        return code != 401 ? (code != 429 ? (code != 403 ? (code != 404 ? "服务暂时不可用，请稍后重试" : "内容不存在或暂时不可用") : "暂时无法访问，请检查账号权限") : "操作太频繁，请稍后重试") : "登录状态已失效，请重新登录";
    }
}
