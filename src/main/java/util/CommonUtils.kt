package util

import app.bookshelf.toParamMap

object CommonUtils {
    /** The request parameters of param, by property name. */
    fun toParams(param: Any): HashMap<String, String> = param.toParamMap()

    fun showToast(text: String) = app.bookshelf.showToast(text)
}
