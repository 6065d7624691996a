package app.bookshelf

import android.content.SharedPreferences

/** The app's own preferences file, as AppHelper.prefs. */
object AppPrefs {
    fun prefs(): SharedPreferences = AppHelper.prefs
}
