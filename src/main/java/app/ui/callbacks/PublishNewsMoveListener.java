/*
 * Dialog choice handler that moves one image in the publish screen's image list. The chosen item's
 * position in destinations gives the target index. The image at fromPosition is removed and
 * inserted at that index, and then the list view is refreshed.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.talvatro.erwofm.ui.activity.PublishNewsActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PublishNewsMoveListener implements DialogInterface.OnClickListener {

    public final PublishNewsActivity activity;
    public final int fromPosition;
    /**
     * Target indexes in the order of the dialog items, so the item at which gives the new
     * position.
     */
    public final List destinations;

	public PublishNewsMoveListener(PublishNewsActivity activity, int fromPosition, ArrayList destinations) {
		this.activity = activity;
		this.fromPosition = fromPosition;
		this.destinations = destinations;
	}

	@Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int i = PublishNewsActivity.modeFlag;
        PublishNewsActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        List destinations = this.destinations;
        Intrinsics.checkNotNullParameter(destinations, "$destinations");
        ArrayList<String> arrayList = activity.imagePaths;
        Object obj = arrayList.remove(this.fromPosition);
        // The target index applies to the list after removal; e.g. [a,b,c] with fromPosition 0 and
        // target 2 gives [b,c] and then [b,c,a].
        arrayList.add(((Number) destinations.get(which)).intValue(), (String) obj);
        activity.refreshImageList();
    }
}
