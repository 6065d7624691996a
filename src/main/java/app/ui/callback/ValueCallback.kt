package app.ui.callback

/** Marker type of PublishNewsListener (its only implementer); nothing calls a member through it. */
interface ValueCallback
