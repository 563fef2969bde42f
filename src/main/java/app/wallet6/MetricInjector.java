/*
 * Sets SendConfirmFragment's view model from metricProvider. All four fields are public and unset
 * at construction, and metricProvider must be assigned before injectMetric runs.
 */
package app.wallet6;

import dagger.internal.Factory;
import app.di.core.ValueFactory;
import app.subscription.Subscription;
import ui.send.confirm.SendConfirmFragment;
import ui.send.confirm.SendConfirmViewModel;

public final class MetricInjector implements Subscription {
    public ValueFactory metricOne;
    public ValueFactory metricThree;
    public ValueFactory metricTwo;
    public Factory<SendConfirmViewModel> metricProvider;

    @Override
    public void injectMetric(SendConfirmFragment instance) {
        instance.viewModel = metricProvider.get();
    }
}
