/*
 * Runnable wrapper that defers releasing a tracker until it is executed.
 */
package cards;

/**
 * Releases the section's tracker.
 */
public final class ReleaseTask implements Runnable {

    public final CardFragment.TrackerSection section;

    public ReleaseTask(CardFragment.TrackerSection section) {
        this.section = section;
    }

    @Override
    public final void run() {
        // The chain is read when run executes, not at construction, and every link must be
        // non-null.
        this.section.ui.controller.tracker.release();
    }
}
