/*
 * Runnable whose run chooses its work by variant: variant 0 recomputes the ellipsizing of a
 * TextViewChainSubTextWithEllipsize, and any other executes a pending task held in target.
 */
package app.ui.effects;

import io.noone.ui_components.ui.TextViewChainSubTextWithEllipsize;

import tasks.PendingTasks;

public final class RunnableAction implements Runnable {
    public final int variant;
    public final Object target;

    public RunnableAction(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final void run() {
        // The target must match the variant's expected type, or the cast throws ClassCastException
        // when run is called.
        switch (this.variant) {
            case 0:
                TextViewChainSubTextWithEllipsize.updateEllipsize((TextViewChainSubTextWithEllipsize) this.target);
                return;
            default:
                ((PendingTasks.Task) this.target).execute();
                return;
        }
    }
}
