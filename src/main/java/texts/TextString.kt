package texts

import android.widget.EditText

/** The input's text as a String; "" while it has none. */
fun EditText.textString(): String = text?.toString().orEmpty()
