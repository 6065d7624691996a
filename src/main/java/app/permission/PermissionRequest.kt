package app.permission

/**
 * One queued permission request of PermissionRequestFragment: callback gets whether all were
 * granted and the list of denied permissions.
 */
class PermissionRequest(
    val permissions: List<String>,
    val callback: (Boolean, List<String>) -> Unit,
)
