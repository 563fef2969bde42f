/*
 * Gives a FeeEntryScreen its fee view model from the viewModel factory. The builder sets that
 * factory; the entryPoint and factory fields are kept because the view model factory was built
 * from them.
 */
package app.wallet6;

import dagger.internal.Factory;
import app.inject.InstanceProvider;
import app.send.component.SendComponent;
import app.fee.FeeEntryScreen;
import app.send.fee.FeeEntryViewModel;
import app.send.fee.FeeFactory;

public final class FeatureFeeComponentImpl implements SendComponent {
    public InstanceProvider entryPoint;
    public Factory<FeeFactory> factory;
    public Factory<FeeEntryViewModel> viewModel;

    @Override
    public final void inject(FeeEntryScreen feeEntryScreen) {
        feeEntryScreen.feePm = this.viewModel.get();
    }
}
