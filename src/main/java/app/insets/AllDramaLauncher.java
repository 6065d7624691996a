package app.insets;

import android.content.Context;
import android.content.Intent;

import com.talvatro.erwofm.ui.activity.AllDramaActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Start intent of AllDramaActivity. initialFilterLabels are the filter options to select first
 * ("extra_initial_filter_labels") and type the drama type ("extra_type"); either may be null,
 * and the activity then falls back to no preselection and "broadcast_drama".
 */
public final class AllDramaLauncher {
    private AllDramaLauncher() {
    }

    /** defaultsMask is the Kotlin default-argument mask the callers pass; it selects nothing here. */
    public static Intent newIntent(Context context, List<String> initialFilterLabels, String type, int defaultsMask) {
        Intent intent = new Intent(context, AllDramaActivity.class);
        if (initialFilterLabels != null) {
            intent.putStringArrayListExtra("extra_initial_filter_labels", new ArrayList<>(initialFilterLabels));
        }
        if (type != null) {
            intent.putExtra("extra_type", type);
        }
        return intent;
    }
}
