/*
 * Resolves an MvpView's presenter from viewProvider. All six fields are public and start null, so
 * whoever creates this object must assign viewProvider before resolveView runs. resolveView reads
 * no other field.
 */
package app.wallet6;

import app.channel.service.NavigatorHolder;
import dagger.internal.Factory;
import app.di.core.ValueFactory;
import app.di.providers2.SwitchProvider;
import app.di.providers3.NotificationDaoProvider;
import app.di.providers3.RouterHolder;
import app.ui.mvp.MvpView;
import app.ui.mvp.ViewPresenter;
import app.ui.view.ViewFactory;

public final class ViewHolder implements ViewFactory {
    public Factory<ViewPresenter> viewProvider;
    public SwitchProvider bindings;
    public ValueFactory scopeKey;
    public RouterHolder router;
    public NavigatorHolder navigator;
    public NotificationDaoProvider presenterHolder;

    @Override
    public void resolveView(MvpView instance) {
        instance.presenter = viewProvider.get();
    }
}
