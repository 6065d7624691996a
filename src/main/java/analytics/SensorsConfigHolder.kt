package analytics

/**
 * State of the Sensors Analytics start in ProjectApplication.initSensorsAnalytics: the lock it
 * runs under, whether the SDK has started, and the server address it reports to.
 */
object SensorsConfigHolder {
    @JvmField
    val lock = Any()

    @Volatile
    @JvmField
    var initialized = false

    /**
     * The receiver of the app's server (the app.server setting), whose "sa" path takes the events.
     * This build names no Sensors server of its own, so unset the address is empty and the SDK is
     * not started.
     */
    @JvmStatic
    fun getServerUrl(): String = System.getProperty("app.server")?.takeIf { it.isNotBlank() }?.let { it + "sa?project=default" } ?: ""
}
