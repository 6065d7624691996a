package app.dispatch

/** A shown dialog that can be closed (MultiClickListener kind 11). Nothing in the app builds one yet. */
interface DialogHandle {
    fun dismiss()
}
