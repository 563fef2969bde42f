package backupflow

import androidx.fragment.app.FragmentManager
import backup.CreateBackupFragment

/**
 * Pops the screens of the backup flow that lie above its first one, so that the one step back
 * [messages.FlowMessage.ClearBackStack] makes leaves the flow. The flow starts at the
 * [CreateBackupFragment] when one is on the stack, else at the [BackupFlowFragment] the PIN opened.
 */
fun FragmentManager.popToBackupFlowStart() {
    val createBackupTag = CreateBackupFragment::class.java.name
    val firstTag = if (findFragmentByTag(createBackupTag) != null) createBackupTag else BackupFlowFragment::class.java.name
    if (isStateSaved) return
    popBackStack(firstTag, 0)
}
