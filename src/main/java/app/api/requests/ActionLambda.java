/*
 * Runs one of several small one-argument callbacks, chosen by the index fixed when each instance
 * is built; the static fields action0 to action23 each hold one index. Most indices return Unit,
 * some after checking that a String argument is non-null and some after showing that string as a
 * toast. Three indices return values instead: index 6 tests a map entry, index 7 formats one as
 * text, and index 17 reads an upload bean's oss id. Request launchers such as
 * ConfigViewModel.saveConfigValue and SeriesDetailViewModel.submitSeries pass these shared
 * instances as success or error callbacks.
 */
package app.api.requests;

import app.bookshelf.NovelUtilKt;
import com.talvatro.erwofm.network.bean.UploadFileBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class ActionLambda extends Lambda implements Function1 {
    /**
     * Chooses the branch of invoke; it is final, so one instance always behaves the same way.
     */
    public final int index;

    /**
     * arity goes to Kotlin's Lambda as the function's declared parameter count; every static
     * instance below passes 1.
     */
    public ActionLambda(int arity, int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                // A non-String argument fails this cast with ClassCastException; a null passes the
                // cast and is then rejected by checkNotNullParameter.
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            // Accepts any argument, including null, and ignores it.
            case 2:
                return Unit.INSTANCE;
            case 3:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 6: {
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "it");
                // Returns a Boolean that is true for every entry whose key is not "pageNum"; for
                // example pageNum=2 gives false and pageSize=20 gives true, and a null key gives
                // true.
                return !Intrinsics.areEqual(entry.getKey(), "pageNum");
            }
            case 7: {
                Map.Entry entry2 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry2, "it");
                // Joins one entry as key=value; for example key "type" with value "1" gives
                // "type=1". A null value becomes "type=null", and a non-String key or value throws
                // ClassCastException.
                return (String) entry2.getKey() + "=" + (String) entry2.getValue();
            }
            case 8:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 11:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                // Cases 11 to 14 and 18 to 22 all check the argument and then toast it.
                NovelUtilKt.showToast((String) obj);
                return Unit.INSTANCE;
            case 12:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                NovelUtilKt.showToast((String) obj);
                return Unit.INSTANCE;
            case 13:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                NovelUtilKt.showToast((String) obj);
                return Unit.INSTANCE;
            case 14:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                NovelUtilKt.showToast((String) obj);
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 17: {
                UploadFileBean bean = (UploadFileBean) obj;
                Intrinsics.checkNotNullParameter(bean, "it");
                // Returns the bean's oss id in place of Unit.
                return bean.getOssId();
            }
            case 18:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                NovelUtilKt.showToast((String) obj);
                return Unit.INSTANCE;
            case 19:
                // Same as the toast cases, except that a null failure names the parameter "msg".
                Intrinsics.checkNotNullParameter((String) obj, "msg");
                NovelUtilKt.showToast((String) obj);
                return Unit.INSTANCE;
            case 20:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                NovelUtilKt.showToast((String) obj);
                return Unit.INSTANCE;
            case 21:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                NovelUtilKt.showToast((String) obj);
                return Unit.INSTANCE;
            case 22:
                Intrinsics.checkNotNullParameter((String) obj, "msg");
                NovelUtilKt.showToast((String) obj);
                return Unit.INSTANCE;
            // Handles index 23, as well as any index outside 0 to 22.
            default:
                Intrinsics.checkNotNullParameter((String) obj, "msg");
                NovelUtilKt.showToast((String) obj);
                return Unit.INSTANCE;
        }
    }


    /**
     * One shared instance per index, all created when the class loads.
     */
    public static final ActionLambda action0 = new ActionLambda(1, 0);
    public static final ActionLambda action1 = new ActionLambda(1, 1);
    public static final ActionLambda action2 = new ActionLambda(1, 2);
    public static final ActionLambda action3 = new ActionLambda(1, 3);
    public static final ActionLambda action4 = new ActionLambda(1, 4);
    public static final ActionLambda action5 = new ActionLambda(1, 5);
    public static final ActionLambda action6 = new ActionLambda(1, 6);
    public static final ActionLambda action7 = new ActionLambda(1, 7);
    public static final ActionLambda action8 = new ActionLambda(1, 8);
    public static final ActionLambda action9 = new ActionLambda(1, 9);
    public static final ActionLambda action10 = new ActionLambda(1, 10);
    public static final ActionLambda action11 = new ActionLambda(1, 11);
    public static final ActionLambda action12 = new ActionLambda(1, 12);
    public static final ActionLambda action13 = new ActionLambda(1, 13);
    public static final ActionLambda action14 = new ActionLambda(1, 14);
    public static final ActionLambda action15 = new ActionLambda(1, 15);
    public static final ActionLambda action16 = new ActionLambda(1, 16);
    public static final ActionLambda action17 = new ActionLambda(1, 17);
    public static final ActionLambda action18 = new ActionLambda(1, 18);
    public static final ActionLambda action19 = new ActionLambda(1, 19);
    public static final ActionLambda action20 = new ActionLambda(1, 20);
    public static final ActionLambda action21 = new ActionLambda(1, 21);
    public static final ActionLambda action22 = new ActionLambda(1, 22);
    public static final ActionLambda action23 = new ActionLambda(1, 23);

    /** Result callbacks of fire-and-forget requests (share status, popup report): success is ignored, an error message is only checked. */
    public static final ActionLambda ON_SUCCESS = action9;
    /**
     * Both fields hold references to existing instances, so ON_ERROR is the same object as
     * action10.
     */
    public static final ActionLambda ON_ERROR = action10;
}
