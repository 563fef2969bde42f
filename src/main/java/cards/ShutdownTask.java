/*
 * Runnable wrapper that defers a presenter shutdown until it is executed.
 */
package cards;

/**
 * Shuts down the section's presenter.
 */
public final class ShutdownTask implements Runnable {

    public final CardFragment.PresenterSection section;

    public ShutdownTask(CardFragment.PresenterSection section) {
        this.section = section;
    }

    @Override
    public final void run() {
        // The presenter is looked up at run time, so both section.ui and its presenter must be
        // non-null then.
        this.section.ui.presenter.shutdown();
    }
}
