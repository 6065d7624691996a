/*
 * One-argument function that converts an OkHttp Response for NovelApi, with the behaviour chosen
 * by kind. Kind 0 returns the raw body bytes of a novel file and rejects missing, JSON, HTML,
 * oversized or empty bodies with ApiException codes. Kind 1 maps the parsed body to a NovelPage,
 * which must have rows. Other kinds read a userId field and return it prefixed with "user:" when
 * it is a positive decimal that fits in a long, and null otherwise. Checked exceptions leave
 * invoke unchanged through rethrowUnchecked.
 */
package api;



import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.talvatro.erwofm.network.bean.NovelPage;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import okhttp3.MediaType;

import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.regex.Pattern;

public final class ResponseConverter extends Lambda implements Function1 {
    // 0 reads novel text bytes, 1 parses a NovelPage, any other value extracts the user key
    public final int kind;
    public final NovelApi converter;

    public ResponseConverter(NovelApi converter, int kind) {
        super(1);
        this.kind = kind;
        this.converter = converter;
    }

    @Override
    public final Object invoke(final Object value) {
        try {
            switch (kind) {
                case 0:
                    {
                        Response response = (Response) value;
                        NovelApi converter = this.converter;
                        NovelApi.checkResponse(response);
                        ResponseBody body = response.body();
                        if (body == null) {
                            throw new ApiException(502, "小说正文为空");
                        }
                        MediaType contentType = body.contentType();
                        String subtype;
                        if (contentType != null) {
                            subtype = contentType.subtype();
                        } else {
                            subtype = null;
                        }
                        if (subtype == null) {
                            subtype = "";
                        }
                        // A JSON body goes through parseBody first; if that returns normally, the
                        // JSON is still not novel text, so a 502 follows.
                        if (StringsKt.equals(subtype, "json", true)) {
                            NovelApi.parseBody(converter, response);
                            throw new ApiException(502, "小说暂时无法阅读，请重试");
                        }
                        if (StringsKt.equals(subtype, "html", true)) {
                            throw new ApiException(502, "小说服务暂时不可用，请稍后重试");
                        }
                        // contentLength is -1 when the size is unknown, so this only catches
                        // declared sizes over 20971520 bytes (20 * 1024 * 1024, or 20 MB); the
                        // read loop enforces the limit for every other body.
                        if (body.contentLength() > 20971520L) {
                            throw new ApiException(413, "小说文件不能超过 20 MB");
                        }
                        InputStream input = body.source().inputStream();
                        byte[] bytes;
                        try {
                            ByteArrayOutputStream output = new ByteArrayOutputStream();
                            byte[] buffer = new byte[8192];
                            while (true) {
                                int read = input.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                // The check runs before writing, so no more than 20971520 bytes
                                // are ever buffered; for example, with 20971000 bytes held,
                                // another 8192-byte read gives 20979192 and throws.
                                if ((long) output.size() + read > 20971520) {
                                    throw new ApiException(413, "小说文件超过读取限制");
                                }
                                output.write(buffer, 0, read);
                            }
                            bytes = output.toByteArray();
                        } catch (Throwable e) {
                            // The failure is rethrown once the stream is closed, with any close
                            // error attached as suppressed.
                            try {
                                throw e;
                            } finally {
                                CloseableKt.closeFinally(input, e);
                            }
                        }
                        CloseableKt.closeFinally(input, null);
                        // A body that reads to zero bytes counts as having no text.
                        if (bytes.length == 0) {
                            throw new ApiException(422, "小说文件没有正文");
                        }
                        return bytes;
                    }
                case 1:
                    {
                        Response response = (Response) value;
                        NovelApi converter = this.converter;
                        // Gson maps the result of parseBody onto NovelPage, and a null rows list
                        // is treated as an unreadable page.
                        NovelPage page = (NovelPage) converter.gson.fromJson(NovelApi.parseBody(converter, response), NovelPage.class);
                        if (page.getRows() == null) {
                            throw new ApiException(502, "小说列表暂时无法读取，请重试");
                        }
                        return page;
                    }
                default:
                    {
                        Response response = (Response) value;
                        // A missing field and a JSON null both lead to a null result.
                        JsonElement element = NovelApi.parseBody(this.converter, response).get("userId");
                        String result = null;
                        String userId;
                        if (element != null) {
                            if (element instanceof JsonNull) {
                                element = null;
                            }
                            if (element != null) {
                                // getAsString accepts a string or a number, so "42" and 42 both
                                // give "42".
                                userId = element.getAsString();
                            } else {
                                userId = null;
                            }
                        } else {
                            userId = null;
                        }
                        if (userId != null) {
                            // The pattern allows 1 to 19 digits with no leading zero, and
                            // toLongOrNull then drops values above Long.MAX_VALUE; for example,
                            // "9999999999999999999" matches the pattern but overflows, so the
                            // result is null.
                            if (!Pattern.compile("[1-9][0-9]{0,18}").matcher(userId).matches() || StringsKt.toLongOrNull(userId) == null) {
                                userId = null;
                            }
                            if (userId != null) {
                                // For example, a userId of 42 gives "user:42".
                                result = "user:".concat(userId);
                            }
                        }
                        return result;
                    }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, is rethrown unchanged instead of being wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    // Lets checked exceptions pass through invoke, which cannot declare them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is; the declared
        // return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
