package app.repository2;

import sources.ResetTask;

import streams.PreferenceStream;

/**
 * Three boolean flags, each with a synchronous setter and getter, plus a clear that returns a
 * task.
 */
public interface FlagStore {
    PreferenceStream getPreferences();

    void setEnabled(boolean z);

    ResetTask clear();

    boolean isEnabled();

    void setVisible(boolean z);

    void setLocked(boolean z);

    boolean isVisible();

    boolean isLocked();
}
