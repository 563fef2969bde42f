/*
 * Builds one object from a stored target, chosen by kind. Kind 0 gives an exchange-details
 * controller wired to the target's settings and question handlers, and 1 gives a
 * notification-settings controller wired to its item handler. Kind 2 gives a ParserInjector built
 * from the global app component and the target's launcher args. Any other kind returns an
 * ImageView looked up in a SelectedCurrencyView.
 */
package ui2;

import android.widget.ImageView;

import app.wallet6.MainComponent;
import app.wallet6.ParserInjector;

import callback.Callback;

import io.noone.androidwallet.App;
import io.noone.androidwallet.ui.send.view.SelectedCurrencyView;
import io.noone.exchange.ui.exchangedetails.dex.ExchangeDetailsDexController;

import notificationlist.NotificationSettingsController;

import notifications.NotificationSettingsPresenter;

import wallet.onboarding.OnboardingFragment;

public final class ViewFactory implements Callback {
    public final int kind;
    public final Object target;

    public ViewFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Each handler reference carries the target, its class, the method name and that
                // method's JVM signature string.
                return new ExchangeDetailsDexController(new LoaderFunction.SettingsClickReference(0, (LoaderFunction) this.target, LoaderFunction.class, "onSettingsClickListener", "onSettingsClickListener()V", 0), new LoaderFunction.QuestionClickReference(1, (LoaderFunction) this.target, LoaderFunction.class, "onQuestionClickListener", "onQuestionClickListener(Lio/noone/exchange/ui/model/ExchangeQuestionType;)V", 0));
            case 1:
                return new NotificationSettingsController(new NotificationSettingsPresenter.ItemClickReference(1, (NotificationSettingsPresenter) this.target, NotificationSettingsPresenter.class, "onItemClicked", "onItemClicked(Lio/noone/androidwallet/ui/model/notificationsettings/NotificationSettingsScreenType;)V", 0));
            case 2:
                MainComponent component = App.AppComponentHolder.getAppComponent();
                OnboardingFragment.OnboardingLauncher.Args args = (OnboardingFragment.OnboardingLauncher.Args) this.target;
                // Null args fail fast with IllegalArgumentException before the injector is built.
                if (args == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                return new ParserInjector(component.mainComponent, args);
            default:
                // Returns whatever findViewById gives for that resource id, null included, cast to
                // ImageView.
                return (ImageView) ((SelectedCurrencyView) this.target).findViewById(2131362315);
        }
    }
}
