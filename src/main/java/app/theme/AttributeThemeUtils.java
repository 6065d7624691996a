/*
 * Gives a view a context themed by its own attributes. wrapContext reads an overlay style id and
 * returns the caller's context untouched when no id is set or the context already wraps that exact
 * id. Otherwise it builds a new ContextThemeWrapper and, if the attributes name a theme, applies
 * that theme on top with force so its values win.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class AttributeThemeUtils {

    public static final int[] themeAttributeIds = new int[]{android.R.attr.theme, 2130904240};

    public static final int[] styleAttributeIds = new int[]{2130903828};


    public static Context wrapContext(
            Context originalContext,
            AttributeSet attributeSet,
            int defStyleAttr,
            int defStyleRes) {

        TypedArray ta;
        ta = originalContext.obtainStyledAttributes(attributeSet, styleAttributeIds, defStyleAttr, defStyleRes);
        int styleId = ta.getResourceId(0, 0);
        ta.recycle();

        boolean hasMatchingOverlay = originalContext instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) originalContext).getThemeResId() == styleId;

        if (styleId == 0 || hasMatchingOverlay) {
            return originalContext;
        }

        ContextThemeWrapper themedContext = new ContextThemeWrapper(originalContext, styleId);

        ta = originalContext.obtainStyledAttributes(attributeSet, themeAttributeIds);
        int themeId = ta.getResourceId(0, 0);
        int appOverlayId = ta.getResourceId(1, 0);
        ta.recycle();

        // android:theme takes priority; the second attribute is used only when the first is unset.
        if (themeId == 0) {
            themeId = appOverlayId;
        }

        if (themeId != 0) {
            themedContext.getTheme().applyStyle(themeId, true);
        }

        return themedContext;
    }
}
