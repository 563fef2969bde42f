/*
 * Holds the providers that EventConfirmBuilder wires up. inject reads only the presenter factory
 * and hands its product to the ConfirmFragment; the other fields are kept because build passes
 * them into that factory.
 */
package app.wallet6;

import app.confirm.component.ConfirmComponent;
import app.confirm.presenter.ConfirmPresenter;
import app.confirm.ui.ConfirmFragment;
import app.di.providers3.ProfileDaoProvider;
import app.feed.FeedProvider;
import dagger.internal.Factory;
import app.transfer.RepositoryProvider;
import app.wallet.providers.WalletProvider;

public final class EventConfirmComponent implements ConfirmComponent {
    public Factory<ConfirmPresenter> presenter;
    public ProfileDaoProvider profileDao;
    public FeedProvider contactDao;
    public RepositoryProvider repository;
    public WalletProvider wallet;

    @Override
    public final void inject(ConfirmFragment confirmFragment) {
        confirmFragment.presenter = this.presenter.get();
    }
}
