/*
 * Callback whose kind selects one of six builders, each casting source to a different type. Kind 0
 * builds a randomised animator for a RobotViewHolder, and kind 1 a PolicyFactory for a
 * WpConfirmFragment. Kinds 2 and 3 build mapped observables for a WalletListPresenter and a
 * WalletAssetPresenter, and kind 4 reads a dimension from a Context. Any other kind builds a
 * CatalogComponentFactory for a WalletSettingsFragment. The two host-lookup branches return null
 * when no host is registered, and a source of the wrong type throws ClassCastException.
 */
package screens;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;

import app.balances.WalletListPresenter;

import app.telvator.WalletAssetPresenter;

import app.ui.effects.ViewUtils;

import app.wallet.overview.WalletSettingsFragment;

import app.wallet6.AccountHolder;
import app.wallet6.AppComponent;
import app.wallet6.CatalogComponentFactory;
import app.wallet6.PolicyFactory;
import app.wallet6.SettingsComponentFactory;
import app.wallet6.WalletBalanceLookup;

import callbacks.Callback;

import io.noone.androidwallet.App;

import java.util.Objects;

import modules.SettingsModule;

import paper.WalletPaperHost;

import policies.PolicyConfig;

import checks.NullChecks;

import random.RandomSource;

import reflection.PropertyRef;

import settings.WalletSettingsHost;

import state.StateKey;

import app.rx.observable.ObservableFromSingle;
import streams.SingleSource;
import streams.StreamSource;

import ui.elneren.send.WpConfirmFragment;

import common.EventWrapper;

public final class SwitchCallback implements Callback
{
    public final int kind;
    public final Object source;
    
    public SwitchCallback(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                final WalletSettingsFragment.Companion companion = WalletSettingsFragment.COMPANION;
                final StateKey<WalletSettingsHost> hosts = App.SETTINGS_HOSTS;
                // Finds the settings host registered for this fragment; without one the branch
                // returns null.
                final WalletSettingsHost host = hosts.find((WalletSettingsFragment)this.source);
                AccountHolder holder = null;
                if (host != null) {
                    // The host's builder is filled in place, and its appGraph and featureModule
                    // are used as the host left them.
                    final AccountHolder builder = host.accountHolder();
                    final EventWrapper event = (EventWrapper)((WalletSettingsFragment)this.source).optionsArg.getValue();
                    // Each fragment argument must be present; a missing one throws
                    // NullPointerException here, before the factory is built.
                    Objects.requireNonNull(event);
                    builder.optionsProvider = event;
                    final EventWrapper event2 = (EventWrapper)((WalletSettingsFragment)this.source).walletArg.getValue();
                    Objects.requireNonNull(event2);
                    builder.provider = event2;
                    final EventWrapper event3 = (EventWrapper)((WalletSettingsFragment)this.source).detailsArg.getValue();
                    Objects.requireNonNull(event3);
                    builder.detailsProvider = event3;
                    final Object source = this.source;
                    final PropertyRef<Object> property = WalletSettingsFragment.DELEGATED_PROPERTIES[1];
                    String walletName;
                    // A null wallet name becomes an empty string, so the label check below always
                    // passes.
                    if ((walletName = (String)((WalletSettingsFragment)source).walletNameArg.getValue(source, property)) == null) {
                        walletName = "";
                    }
                    builder.label = walletName;
                    builder.helper = new SettingsModule();
                    NullChecks.requireSet(EventWrapper.class, builder.provider);
                    NullChecks.requireSet(EventWrapper.class, builder.optionsProvider);
                    NullChecks.requireSet(EventWrapper.class, builder.detailsProvider);
                    NullChecks.requireSet(String.class, builder.label);
                    if (builder.helper == null) {
                        builder.helper = new SettingsModule();
                    }
                    // The factory receives the builder's graph, feature module, helper, wallet
                    // wrapper and details wrapper.
                    return new CatalogComponentFactory(builder.appGraph, builder.featureModule, builder.helper, builder.provider, builder.detailsProvider);
                }
                // holder is never assigned, so reaching here means no host and the result is null.
                return holder;
            }
            case 4: {
                // Returns the dimension truncated to an int pixel offset, autoboxed to Integer.
                return ((Context)this.source).getResources().getDimensionPixelOffset(2131165191);
            }
            case 3: {
                final StreamSource c = ((WalletAssetPresenter)this.source).assetMapper.observe();
                // Wraps the presenter's source in an observable and maps each value with
                // WalletSelectedMapper; kind 2 does the same with WalletModelMapper.
                return new ObservableFromSingle(c).map(WalletAssetPresenter.WalletSelectedMapper.INSTANCE);
            }
            case 2: {
                final SingleSource c2 = ((WalletListPresenter)this.source).source.load();
                return new ObservableFromSingle(c2).map(WalletListPresenter.WalletModelMapper.INSTANCE);
            }
            case 1: {
                // Looks up the host for the confirm fragment; if none is found the result is null
                // instead of a PolicyFactory.
                final WalletPaperHost host = App.PAPER_HOSTS.find((WpConfirmFragment)this.source);
                PolicyFactory policyFactory = null;
                if (host != null) {
                    final WalletBalanceLookup lookup = host.balanceLookup();
                    final PolicyConfig config = new PolicyConfig();
                    // A fresh default PolicyConfig is combined with the lookup's app component and
                    // settings factory on every call.
                    policyFactory = new PolicyFactory((AppComponent)lookup.appComponent, (SettingsComponentFactory)lookup.settingsFactory, config);
                }
                return policyFactory;
            }
            case 0: {
                final AnimatorSet set = new AnimatorSet();
                set.playTogether(new Animator[] { ViewUtils.createAnimator(((RobotViewHolder)this.source).binding.robotLayout.robot, 0.4f, 0L, 0L, null, 0, -1, 30) });
                final RandomSource random = RandomSource.DEFAULT;
                // Delay and duration are drawn per call from RandomSource.DEFAULT, between 0 and
                // 200 ms and between 400 and 800 ms, so repeated calls stagger the animations.
                set.setStartDelay(random.nextLong(0L, 200L));
                set.setDuration(random.nextLong(400L, 800L));
                return set;
            }
        }
    }
}
