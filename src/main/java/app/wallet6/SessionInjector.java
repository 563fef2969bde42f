/*
 * Sets SessionFragment's presenter from sessionProvider. No constructor sets that field, so it
 * must be assigned before handleSession runs.
 */
package app.wallet6;

import dagger.internal.Factory;
import app.session.SessionFragment;
import app.session.SessionPresenter;
import app.session.di.SessionFactory;

public final class SessionInjector implements SessionFactory {
    public Factory<SessionPresenter> sessionProvider;

    @Override
    public void handleSession(SessionFragment instance) {
        instance.presenter = sessionProvider.get();
    }
}
