package logging

/**
 * The app's log switches. ProjectApplication turns both off at start.
 */
object ModuleConfig {
    @JvmField
    val logger = LogSwitches()

    class LogSwitches {
        var logEnabled = true
        var consoleEnabled = true
    }
}
