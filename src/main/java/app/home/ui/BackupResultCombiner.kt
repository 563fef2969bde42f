/*
 * Merges two backup results into one that counts as backed up if either input is.
 */
package app.home.ui

import backup.BackupResult
import func.ThrowingBiFunction

internal object BackupResultCombiner : ThrowingBiFunction<Any, Any, Any> {

    override fun apply(t1: Any, t2: Any): Any {
        val backupResultList = listOf(t1 as BackupResult, t2 as BackupResult)
        // For example, false and true give true, while two false inputs give false.
        return BackupResult(backupResultList.any { it.isBackedUp })
    }
}
