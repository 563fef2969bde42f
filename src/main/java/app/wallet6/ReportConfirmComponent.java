/*
 * Holds the providers that ReportConfirmBuilder wires up. inject reads only the presenter factory
 * and gives its product to the ConfirmFragment; the other fields are kept because build passes
 * them into that factory.
 */
package app.wallet6;

import app.confirm.component.ConfirmComponent;
import app.confirm.presenter.ConfirmPresenter;
import app.confirm.ui.ConfirmFragment;
import app.di.providers3.ContactDaoProvider;
import app.di.providers3.ProfileDaoProvider;
import dagger.internal.Factory;
import app.transfer.RepositoryProvider;
import app.wallet.providers.WalletProvider;

public final class ReportConfirmComponent implements ConfirmComponent {
    public ProfileDaoProvider profileDao;
    public Factory<ConfirmPresenter> presenter;
    public ContactDaoProvider contactDao;
    public RepositoryProvider repository;
    public WalletProvider wallet;

    @Override
    public final void inject(ConfirmFragment confirmFragment) {
        confirmFragment.presenter = this.presenter.get();
    }
}
