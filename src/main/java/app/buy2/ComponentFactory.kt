package app.buy2

import component.SkipBackupComponent

/** Makes the screen component of kind [kind]: 1 is the skip-backup dialog's. */
class ComponentFactory(private val kind: Int) : () -> SkipBackupComponent? {
    override fun invoke(): SkipBackupComponent? = when (kind) {
        1 -> SkipBackupComponent()
        else -> throw IllegalArgumentException("No screen component of kind $kind")
    }
}
