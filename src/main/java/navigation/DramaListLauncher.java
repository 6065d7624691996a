package navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvatro.erwofm.ui.activity.AllDramaActivity;

import java.util.Map;

/**
 * Start intent of AllDramaActivity with filters to select first: type is the drama type
 * ("extra_type"), filters maps a filter key to the option value to select
 * ("extra_initial_filters"); either may be null.
 */
public final class DramaListLauncher {
    private DramaListLauncher() {
    }

    /** defaultsMask is the Kotlin default-argument mask the callers pass; it selects nothing here. */
    public static Intent createIntent(Context context, String type, Map<String, String> filters, int defaultsMask) {
        Intent intent = new Intent(context, AllDramaActivity.class);
        if (type != null) {
            intent.putExtra("extra_type", type);
        }
        if (filters != null) {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : filters.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            intent.putExtra("extra_initial_filters", bundle);
        }
        return intent;
    }
}
