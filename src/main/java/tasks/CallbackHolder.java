package tasks;

import android.os.Handler;
import android.os.Looper;

import core.DispatchRunnable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.internal.Ref;

/**
 * The pay SDK's background POST (kind 3, run on its own thread): sends body as JSON to url and
 * hands the reply text to callback (a download.StringCallback) on the main thread through
 * DispatchRunnable kind 11. A failed request only logs.
 */
public final class CallbackHolder implements Runnable {
    public final String url;
    public final String body;
    public final Object callback;
    public final int kind;

    public CallbackHolder(String url, String body, Object callback, int kind) {
        this.url = url;
        this.body = body;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try {
                InputStream in = conn.getInputStream();
                try {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        reply.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
            Ref.ObjectRef<String> text = new Ref.ObjectRef<>();
            text.element = reply.toString("UTF-8");
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 11, text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
