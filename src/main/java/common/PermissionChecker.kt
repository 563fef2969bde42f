package common

/** Whether the app holds a runtime permission. */
fun interface PermissionChecker {
    fun isGranted(permission: String): Boolean
}
