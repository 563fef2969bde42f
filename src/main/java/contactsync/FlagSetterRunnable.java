/*
 * Deferred action that, when run, sets the given controller's syncFlag to true; it has no other
 * effect.
 */
package contactsync;

import func.ThrowingRunnable;

public final class FlagSetterRunnable implements ThrowingRunnable {
    public final ContactSyncController holder;

    public FlagSetterRunnable(ContactSyncController controller) {
        this.holder = controller;
    }

    @Override
    public final void run() {
        this.holder.syncFlag.set(true);
    }
}
