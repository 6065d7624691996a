/*
 * OkHttp interceptor with two behaviours chosen by kind. Kind 0 fills in a bearer Authorization
 * token from shared preferences when the request has none, then adds language, platform, OS
 * version, app version and device model headers. Any other kind passes the request on unchanged.
 * If a JSON response carries a top-level numeric code of 401, it calls SessionManager.relogin, but
 * only when the session version read before the call is unchanged and the rejected token still
 * matches the stored one. Both paths read the preference file named "tianjv_" plus the package
 * name.
 */
package api;




import app.bookshelf.NovelUtilKt;
import app.bookshelf.SessionManager;

import com.google.gson.stream.JsonReader;

import com.google.gson.stream.JsonToken;
import com.talvatro.erwofm.ProjectApplication;
import com.talvatro.erwofm.base.BaseActivity;
import com.talvatro.erwofm.ui.activity.LoginActivity;


import appcontext.AppContextHolder;


import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;

public final class AuthInterceptor implements Interceptor {
    // 0 adds the auth and device headers, any other value watches responses for an expired login
    public final int kind;

    public AuthInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        switch (this.kind) {
            case 0:
                {
                    Request originalRequest = chain.request();
                    Request.Builder builder = originalRequest.newBuilder();
                    // An Authorization header the caller already set is kept as it is; only a
                    // missing one is filled from storage, and with no stored token it becomes
                    // "Bearer " with nothing after it.
                    String token = originalRequest.header("Authorization");
                    if (token == null) {
                        Context applicationContext = AppContextHolder.getApplication().getApplicationContext();
                        SharedPreferences sp = applicationContext.getSharedPreferences("tianjv_" + applicationContext.getPackageName(), 0);
                        token = sp.getString("Token", "");
                        Objects.requireNonNull(token);
                        builder.header("Authorization", "Bearer " + token);
                    }
                    ProjectApplication application = AppContextHolder.getApplication();
                    // The fallback order is the saved language, then the current language tag, and
                    // that result is only the default for the "Language" preference, which wins
                    // whenever it is stored.
                    String savedLanguage = NovelUtilKt.savedLanguage(application);
                    if (savedLanguage == null) {
                        savedLanguage = NovelUtilKt.currentLanguageTag(application);
                    }
                    Context applicationContext = AppContextHolder.getApplication().getApplicationContext();
                    SharedPreferences sp2 = applicationContext.getSharedPreferences("tianjv_" + applicationContext.getPackageName(), 0);
                    token = sp2.getString("Language", savedLanguage);
                    Objects.requireNonNull(token);
                    builder.addHeader("content-language", token);
                    builder.addHeader("X-Platform", "android");
                    String osVersion = Build.VERSION.RELEASE;
                    // For example, a RELEASE of " 14 " trims to "14" and gives "Android 14"; a
                    // null or blank release falls back to "Android " plus SDK_INT, such as
                    // "Android 34".
                    String _osVersion = osVersion != null ? StringsKt.trim((CharSequence) osVersion).toString() : null;
                    builder.addHeader("os-version", (_osVersion == null ? "" : _osVersion).length() > 0 ? "Android ".concat(_osVersion) : "Android " + Build.VERSION.SDK_INT);
                    builder.addHeader("App-Version", "122");
                    String model = Build.MODEL;
                    builder.addHeader("Device-Model", model);
                    return chain.proceed(builder.build());
                }
            default:
                {
                    // Read before the call so the check under the lock can tell whether the
                    // session version changed while this request was in flight.
                    long sessionVersion = SessionManager.sessionVersion.get();
                    // This is the token the request actually carried, with the "Bearer " prefix
                    // removed; when kind 0 runs first, it is the header kind 0 set.
                    String originalToken = chain.request().header("Authorization");
                    String currentToken;
                    if (originalToken != null) {
                        currentToken = StringsKt.removePrefix(originalToken, "Bearer ");
                    } else {
                        // With no header on the request, the stored token is taken as the one that
                        // was sent.
                        Context applicationContext = AppContextHolder.getApplication().getApplicationContext();
                        currentToken = applicationContext.getSharedPreferences("tianjv_" + applicationContext.getPackageName(), 0)
                                .getString("Token", "");
                        Objects.requireNonNull(currentToken);
                    }
                    Response proceed = chain.proceed(chain.request());
                    ResponseBody responseBody = proceed.body();
                    boolean isJson;
                    MediaType mediaType;
                    String type;
                    // Only bodies whose media subtype equals json, ignoring case, are inspected;
                    // all other responses pass through untouched.
                    if (responseBody != null && (mediaType = responseBody.contentType()) != null && (type = mediaType.subtype()) != null) {
                        isJson = StringsKt.equals(type, "json", true);
                    } else {
                        isJson = false;
                    }
                    if (isJson) {
                        try {
                            // peekBody copies the body without consuming it, so the caller can
                            // still read the whole response; Long.MAX_VALUE puts no size limit on
                            // the copy.
                            String bodyString = proceed.peekBody(Long.MAX_VALUE).string();

                            // Only a numeric "code" at the top level of a JSON object counts.
                            Integer codeValue = null;
                            if (!(bodyString == null || bodyString.length() == 0)) {
                                try {
                                    JsonReader reader = new JsonReader(new StringReader(bodyString));
                                    try {
                                        reader.setLenient(true);
                                        // Lenient mode plus the check for an opening object means
                                        // a top-level array or scalar yields no code instead of an
                                        // error.
                                        if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                                            reader.beginObject();
                                            // Names are scanned in order, and the first "code"
                                            // ends the scan; other values are skipped whole,
                                            // nested objects included, so a nested "code" is never
                                            // reached.
                                            while (reader.hasNext()) {
                                                if ("code".equals(reader.nextName())) {
                                                    if (reader.peek() == JsonToken.NUMBER) {
                                                        // A number that does not fit an int, such as 401.5,
                                                        // makes nextInt throw, and the catch below turns
                                                        // that into no code.
                                                        codeValue = reader.nextInt();
                                                    }
                                                    break;
                                                }
                                                reader.skipValue();
                                            }
                                        }
                                    } catch (Throwable e) {
                                        // closeFinally closes the reader and attaches any close
                                        // failure as suppressed to the pending exception.
                                        CloseableKt.closeFinally(reader, e);
                                        throw e;
                                    }
                                    CloseableKt.closeFinally(reader, null);
                                } catch (Exception e) {
                                    // Any parse failure counts as no code, so a malformed body
                                    // never fails the request here.
                                    codeValue = null;
                                }
                            }

                            if (codeValue != null && codeValue.intValue() == 401) {
                                ProjectApplication application = AppContextHolder.getApplication();
                                // Holding SessionManager.lock while comparing sessionVersion with
                                // the value read before the call makes concurrent 401 responses
                                // check one at a time. A response whose request started under a
                                // different version does nothing.
                                synchronized (SessionManager.lock) {
                                    if (SessionManager.sessionVersion.get() == sessionVersion) {
                                        SharedPreferences sharedPreferences = AppContextHolder.getApplication().getApplicationContext()
                                                .getSharedPreferences("tianjv_" + AppContextHolder.getApplication().getPackageName(), 0);
                                        String savedToken = sharedPreferences.getString("Token", "");
                                        Objects.requireNonNull(savedToken);
                                        // React only if the rejected token is still the stored one.
                                        if (savedToken.equals(currentToken) && !(currentToken == null || currentToken.length() == 0)) {
                                            // An empty token means no login was in place, so the
                                            // condition above skips the relogin.
                                            BaseActivity activity = null;
                                            // A live activity that is not finishing and is not the
                                            // login screen gets relogin with both flags false;
                                            // otherwise the application is passed with both flags
                                            // true.
                                            BaseActivity current = (BaseActivity) SessionManager.activityRef.get();
                                            if (current != null && !current.isFinishing()
                                                    && !(current instanceof LoginActivity)) {
                                                activity = current;
                                            }
                                            if (activity != null) {
                                                SessionManager.relogin(activity, false, false);
                                            } else {
                                                SessionManager.relogin(application, true, true);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (IOException e) {
                            // an unreadable body leaves the response as it is
                        }
                    }
                    // The original response is returned in every case, including after a relogin
                    // has started.
                    return proceed;
                }
        }
    }
}
