package com.talvatro.erwofm.ui.view.appwidgets;

import android.appwidget.AppWidgetProvider;

/**
 * The player's home-screen widget. Its views are pushed from the player side (the artwork of the
 * playing track), so the provider itself adds nothing.
 */
public class StandardWidget extends AppWidgetProvider {
}
