package app.ui.callbacks

/**
 * The register form's error-panel callback (app.cache.Editor kind 3). The panel's status button
 * shows the enabled or disabled message by what this produces; the register form has no setting
 * of its own behind it, so it reports disabled. [uncertain]
 */
object FormSupportCallback : () -> Boolean {
    override fun invoke(): Boolean = false
}
