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
     * This build names no Sensors server, so the address is empty and the SDK is not started.
     */
    @JvmStatic
    fun getServerUrl(): String = ""
}
