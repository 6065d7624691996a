// Part of the stand-in for the app's own server (not part of the app): the web pages the app's
// config keys name (user agreement, privacy policy, VIP agreement, customer service), served over
// HTTPS on 127.0.0.1, because AgreementWebActivity loads only https addresses. The certificate is
// a self-signed one for 127.0.0.1 that the JDK's keytool makes at the first start.
package server;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

final class Pages {
    /** Page name -> title and body. */
    static final Map<String, String[]> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("agreement_user", new String[]{"用户协议", "欢迎使用本应用。使用前请阅读本协议：你需对账号下的行为负责，不得上传违法内容。"});
        PAGES.put("agreement_privacy", new String[]{"隐私政策", "我们仅收集提供服务所需的信息（账号、设备与收听记录），不会出售你的个人信息。"});
        PAGES.put("vip_agreement", new String[]{"会员服务协议", "会员权益自开通之日起生效，到期后不自动续费。"});
        PAGES.put("kf_url", new String[]{"在线客服", "客服工作时间：每天 9:00 - 21:00。请描述你的问题，我们会尽快回复。"});
    }

    private static String base;

    private Pages() {
    }

    /** Starts the listener on a background thread (making the certificate takes a few seconds), so it is up when first named. */
    static void startSoon() {
        Thread t = new Thread(Pages::start, "pages-start");
        t.setDaemon(true);
        t.start();
    }

    /** Starts the HTTPS listener once and returns its base URL, ending in "/". */
    static synchronized String start() {
        if (base != null) return base;
        try {
            char[] pass = "changeit".toCharArray();
            File dir = Files.createTempDirectory("stand-in-tls").toFile();
            File store = new File(dir, "local.p12");
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "local", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit").redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/pages/", ex -> {
                String name = ex.getRequestURI().getPath().substring("/pages/".length()).replace(".html", "");
                String[] page = PAGES.get(name);
                byte[] body = (page == null ? "<h3>页面不存在</h3>" : html(page[0], page[1])).getBytes(StandardCharsets.UTF_8);
                System.out.println("[server] GET https " + ex.getRequestURI() + " -> " + (page == null ? 404 : 200));
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                ex.sendResponseHeaders(page == null ? 404 : 200, body.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(body);
                }
            });
            https.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "pages-server");
                t.setDaemon(true);
                return t;
            }));
            https.start();
            base = "https://127.0.0.1:" + https.getAddress().getPort() + "/";
            return base;
        } catch (Exception e) {
            throw new IllegalStateException("cannot start the pages server", e);
        }
    }

    /** The address of a page, e.g. url("agreement_user"). */
    static String url(String name) {
        return start() + "pages/" + name + ".html";
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + body + "</p></body></html>";
    }
}
