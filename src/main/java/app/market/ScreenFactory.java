/*
 * Deferred builder whose kind picks one of five results from source: a scoped injector for the
 * market screen, a module builder, a section listing every action type, an alert-details adapter
 * wired to presenter callbacks, or a binding side effect. Each call builds new objects, and
 * nothing is cached in this class. source must match the type its kind expects, or invoke throws
 * ClassCastException.
 */
package app.market;

import kotlin.Unit;

import actionlist.ActionItem;

import actionlist.ActionSection;

import actionlist.ActionType;

import alert.details.ui.AlertDetailsAdapter;

import alertdetails.AlertDetailsPresenter;

import alertdetails.AmountTextRef;

import alertdetails.ChevronRef;

import alertdetails.DropDownRef;

import alertdetails.HeaderActionRef;

import alertdetails.SwitcherRef;

import app.balances.DalreNorPresenter;

import app.gif.GifDrawableEncoder;

import app.wallet6.FeatureComponent;

import app.wallet6.ScopedFactoryInjector;

import app.walletscope.WalletComponent;

import components.ComponentPair;

import injection.InjectionModule;

import io.noone.androidwallet.App;

import listhost.ListHost;

import modulebuilder.ModuleBuilder;

import modulebuilder.ModuleState;

import modulehost.ModuleHost;

import modulesource.ModuleSource;

import base.BasePresenter;

import app.wallet2.RoomHelper;

import scopes.ScopeHolder;

import state.StateKey;

import java.util.ArrayList;

public final class ScreenFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object source;

    public ScreenFactory(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Object obj = this.source;
        switch (this.kind) {
            case 0:
                // Kind 0 returns null when the fragment has no scope, so callers must handle a
                // missing injector.
                ScopeHolder holder = App.Companion.findScope((MarketFragment) obj);
                if (holder != null) {
                    ComponentPair pair = holder.getPair();
                    // The pair's first and second are taken as the wallet and feature components
                    // in that order.
                    return new ScopedFactoryInjector((WalletComponent) pair.first, (FeatureComponent) pair.second, new GifDrawableEncoder());
                }
                return null;
            case 1: {
                StateKey<ModuleState> registry = ModuleHost.registry;
                ModuleSource moduleSource = (ModuleSource) obj;
                RoomHelper roomHelper = new RoomHelper();
                ModuleBuilder moduleBuilder = new ModuleBuilder();
                // Both wrappers hold the same moduleSource, so the injection module reads
                // providers and dependencies from one place.
                ModuleBuilder.SourceProvider sourceProvider = new ModuleBuilder.SourceProvider(moduleSource);
                ModuleBuilder.SourceDependency sourceDependency = new ModuleBuilder.SourceDependency(moduleSource);
                // the injection module is built once and then reused
                moduleBuilder.provider = dagger.internal.DoubleCheck.provider(new InjectionModule(roomHelper, sourceProvider, sourceDependency));
                // The builder comes back with its provider set but nothing built yet; DoubleCheck
                // delays creating the module until the first get.
                return moduleBuilder;
            }
            case 2:
                // Kind 2: one unselected ActionItem per ActionType, in declaration order, under a
                // title read from resources; the list is presized to the enum's size.
                String string = ((ListHost) obj).resources.getString(2131951971);
                ActionType[] values = ActionType.values();
                ArrayList arrayList = new ArrayList(values.length);
                for (ActionType actionType : values) {
                    arrayList.add(new ActionItem(actionType, false));
                }
                return new ActionSection(string, arrayList);
            case 3:
                AlertDetailsPresenter alertDetailsPresenter = (AlertDetailsPresenter) obj;
                // Kind 3: each reference's first number matches the parameter count in its method
                // signature, for example SwitcherRef has 2 for (ControlType, boolean) and
                // DropDownRef has 0 for onDropDownClicked().
                return new AlertDetailsAdapter(new HeaderActionRef(1, alertDetailsPresenter, AlertDetailsPresenter.class, "onHeaderActionClicked", "onHeaderActionClicked(Lio/noone/androidwallet/ui/model/alertdetails/HeaderActionType;)V", 0), new ChevronRef(1, alertDetailsPresenter, AlertDetailsPresenter.class, "onControlChevronClicked", "onControlChevronClicked(Lio/noone/androidwallet/ui/model/alertdetails/ControlType;)V", 0), new SwitcherRef(2, alertDetailsPresenter, AlertDetailsPresenter.class, "onControlSwitcherClicked", "onControlSwitcherClicked(Lio/noone/androidwallet/ui/model/alertdetails/ControlType;Z)V", 0), new DropDownRef(0, alertDetailsPresenter, AlertDetailsPresenter.class, "onDropDownClicked", "onDropDownClicked()V", 0), new AmountTextRef(1, alertDetailsPresenter, AlertDetailsPresenter.class, "amountTextChangeListener", "amountTextChangeListener(Ljava/lang/String;)V", 0));
            default:
                // Binds the selector's events and returns Unit.INSTANCE instead of a built object.
                BasePresenter.bind(((DalreNorPresenter) obj).events);
                return Unit.INSTANCE;
        }
    }
}
