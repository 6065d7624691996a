package actions;

import androidx.lifecycle.MutableLiveData;

import com.talvatro.erwofm.ui.activity.SupportActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A button action bound to a list position; kind picks the role. Kind 1: the button under an
 * attached image of the feedback form (SupportActivityStateObserver) takes the image at position
 * off the form's images.
 */
public final class PositionClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final int position;
    public final int kind;
    public final Object target;

    public PositionClickAction(int position, int kind, Object target) {
        super(0);
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        SupportActivity activity = (SupportActivity) this.target;
        MutableLiveData images = activity.getViewModel().imagesLiveData;
        ArrayList remaining = new ArrayList((List) images.getValue());
        remaining.remove(this.position);
        images.setValue(remaining);
        return Unit.INSTANCE;
    }
}
