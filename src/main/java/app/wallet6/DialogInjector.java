/*
 * Sets the PIN-check fragment's view model from dialogProvider. dialogProvider is a public field
 * with no constructor to set it, so it must be assigned before handleEvent runs, or the call
 * throws NullPointerException.
 */
package app.wallet6;

import dagger.internal.Factory;
import app.di.core.ValueFactory;
import app.di.providers3.DialogModule;
import app.pin.flow.CheckPinFragment;
import app.pin.flow.CheckPinViewModel;
import app.pin.flow.di.DialogBindings;

public final class DialogInjector implements DialogBindings {
    public Factory<CheckPinViewModel> dialogProvider;
    public ValueFactory dialogBinder;
    public DialogModule dialogModule;

    @Override
    public void handleEvent(CheckPinFragment instance) {
        instance.checkPinPm = dialogProvider.get();
    }
}
