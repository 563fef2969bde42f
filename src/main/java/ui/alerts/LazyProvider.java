/*
 * Supplies one lazily requested value, where kind selects both how source is cast and what is
 * produced. The options are an alerts adapter, a list adapter, a fee component, the source itself
 * as MainActivity, a dimension in pixels, or a TextView. Kinds 0 to 2 build new objects on each
 * call.
 */
package ui.alerts;

import adapters.ListAdapter;

import android.widget.TextView;

import app.changelly.ui.SwitchSupplier;

import app.core.FeeModule;

import app.fee.FeeEntryScreen;

import app.fee.di.FeeDepsProvider;

import app.outcome.FeeEntryPoint;

import app.send.di.FeeComponent;

import app.send.di2.GatewayPort;

import app.ui.binding.ViewModelFragment;

import fragments.ScreenFragment;

import io.noone.androidwallet.App;
import io.noone.androidwallet.ui.mainscreen.MainActivity;
import io.noone.androidwallet.ui.send.AmountView;
import io.noone.androidwallet.ui.settings.alertsettings.AlertsListViewModel;

import kotlin.jvm.functions.Function0;

import listeners.AlertsAdapter;

import app.list.ListItem;

import screens.ConstantProvider;
import screens.ItemSelector;
import screens.ListScreen;

import state.StateKey;

public final class LazyProvider implements Function0 {
    // Selects which value invoke() creates.
    public final int kind;
    public final Object source;

    public LazyProvider(Object source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Object obj = this.source;
        switch (this.kind) {
            case 0:
                ViewModelFragment fragment = (ScreenHolder) obj;
                // Each reference binds a view-model method by name and JVM signature. The two
                // alert clicks take one String argument and refresh takes none, matching the arity
                // passed first.
                return new AlertsAdapter(new ScreenHolder.OnBalanceAlertClickRef(1, fragment.getViewModel(), AlertsListViewModel.class, "onBalanceAlertClick", "onBalanceAlertClick(Ljava/lang/String;)V", 0), new ScreenHolder.OnPriceAlertClickRef(1, fragment.getViewModel(), AlertsListViewModel.class, "onPriceAlertClick", "onPriceAlertClick(Ljava/lang/String;)V", 0), new ScreenHolder.OnRefreshClickRef(0, fragment.getViewModel(), AlertsListViewModel.class, "onRefreshClick", "onRefreshClick()V", 0));
            case 1:
                StateKey<ListItem> stateKey = ListScreen.stateKey;
                ListScreen listScreen = (ListScreen) obj;
                return new ListAdapter(new ItemSelector(0), new ConstantProvider(), new SwitchSupplier(listScreen, 1), new ListScreen.DismissRef(0, listScreen, ListScreen.class, "dismiss", "dismiss()V", 0));
            case 2:
                FeeEntryScreen.FeeEntryFactory feeEntryFactory = FeeEntryScreen.FACTORY;
                FeeEntryPoint[] entryPoints = FeeEntryPoint.values();
                FeeEntryScreen feeEntryScreen = (FeeEntryScreen) obj;
                // The stored argument is an ordinal into FeeEntryPoint.values(), and a value
                // outside that range throws ArrayIndexOutOfBoundsException.
                FeeEntryPoint feeEntryPoint = entryPoints[((Number) feeEntryScreen.entryPointArg.getValue(feeEntryScreen, FeeEntryScreen.$$delegatedProperties[0])).intValue()];
                int ordinal = feeEntryPoint.ordinal();
                FeeComponent noComponent = null;
                FeeComponent.Builder builder;
                // Ordinal 0 takes its builder from a GatewayPort and ordinal 1 from a
                // FeeDepsProvider, both looked up for this screen. Any further entry point throws
                // NoWhenBranchMatchedException.
                if (ordinal == 0) {
                    GatewayPort gatewayPort = App.gatewayPorts.find(feeEntryScreen);
                    builder = gatewayPort != null ? gatewayPort.openRequest() : null;
                } else if (ordinal == 1) {
                    FeeDepsProvider feeDeps = App.feeDeps.find(feeEntryScreen);
                    builder = feeDeps != null ? feeDeps.feeBuilder() : null;
                } else {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                // Returns null when the lookup finds no provider. Otherwise the component gets a
                // fresh FeeModule and the resolved entry point.
                return builder != null ? builder.feeModule(new FeeModule()).entryPoint(feeEntryPoint).build() : noComponent;
            case 3:
                return (MainActivity) obj;
            case 4:
                // requireContext throws IllegalStateException when the fragment is not attached.
                // The offset is returned boxed as an Integer.
                return Integer.valueOf(((ScreenFragment) obj).requireContext().getResources().getDimensionPixelOffset(2131165215));
            default:
                float f = AmountView.hintOffset;
                // findViewById returns null when no view has this id.
                return (TextView) ((AmountView) obj).findViewById(2131362873);
        }
    }
}
