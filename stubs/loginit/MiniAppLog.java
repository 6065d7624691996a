package loginit;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Stand-in for the entry point of ByteDance's ToB AppLog SDK (no registry serves that SDK), with
 * only the members the pay SDK's ToBAppLogImpl calls. Nothing is sent anywhere: events are kept in
 * memory, and no device id is ever registered, so the device id stays null.
 */
public final class MiniAppLog {
    public static Manager appLogManager;
    public static Config appLogConfig;
    /** Every event reported, in order. */
    public static final List<JSONObject> events = new ArrayList<>();

    private MiniAppLog() {
    }

    public static synchronized void init(Context context, AccountInfo initConfig) {
        if (appLogManager == null) {
            appLogConfig = new Config(context.getApplicationContext(), initConfig);
            appLogManager = new Manager(appLogConfig);
        }
    }

    public static void onEvent(String event, JSONObject params) {
        JSONObject item = new JSONObject();
        try {
            item.put("event", event);
            item.put("params", params);
        } catch (Exception e) {
        }
        synchronized (events) {
            events.add(item);
        }
    }

    public static final class Manager {
        public final Config config;

        Manager(Config config) {
            this.config = config;
        }

        /** There is no server to send to: the events stay in memory. */
        public void sendEvents(Object filter, boolean immediately) {
        }
    }

    public static final class Config {
        public final AccountInfo initConfig;
        public final Storage storage;
        public final DeviceInfo deviceInfo = new DeviceInfo();

        Config(Context context, AccountInfo initConfig) {
            this.initConfig = initConfig;
            this.storage = new Storage(context.getSharedPreferences("tob_applog_stand_in", Context.MODE_PRIVATE));
        }

        public String userUniqueId() {
            return storage.prefs.getString("user_unique_id", null);
        }

        /** True when the stored value under key differs from value. */
        public boolean canUpdate(String value, String key) {
            return !TextUtils.equals(storage.prefs.getString(key, null), value);
        }
    }

    public static final class Storage {
        public final SharedPreferences prefs;

        Storage(SharedPreferences prefs) {
            this.prefs = prefs;
        }
    }

    public static final class DeviceInfo {
        /** No registration server: no device id. */
        public String getDeviceId() {
            return null;
        }
    }
}
