/*
 * Injects an ApprovalFragment with a presenter from the provider factory, which must be assigned
 * before inject runs; sourceProvider is not read here.
 */
package app.wallet6;

import app.approval.ApprovalFragment;
import app.approval.ApprovalPresenter;
import app.approval.di.ApprovalInjector;
import app.approval.source.PresenterSource;
import dagger.internal.Factory;

public final class ApprovalInjectorImpl implements ApprovalInjector {
    public Factory<PresenterSource> sourceProvider;
    public Factory<ApprovalPresenter> provider;

    @Override
    public final void inject(ApprovalFragment approvalFragment) {
        approvalFragment.presenter = this.provider.get();
    }
}
