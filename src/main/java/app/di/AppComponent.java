/*
 * Dependency graph interface exposing network, database (typed ValueFunction) and navigation
 * components, plus member injection into HistoryFragment.
 */
package app.di;

import app.list.HistoryFragment;

import app.wallet4.NavigationComponent;

import app.wallet6.ValueFunction;

import network.NetworkComponent;

public interface AppComponent {
  NetworkComponent getNetworkComponent();

  ValueFunction getDatabaseComponent();

  NavigationComponent getNavigationComponent();

  void inject(HistoryFragment historyFragment);
}
