/*
 * Holds the app and feature components, fixed at construction, plus mutable slots for book
 * arguments and a book module that are set later.
 */
package app.wallet6;

import book.BookArgs;
import bookmodule.BookModule;

public final class NavigationHolder {
      public BookArgs holder;
      public BookModule helper;
      public final AppComponent appGraph;
      public final FeatureComponent featureModule;

      public NavigationHolder(AppComponent appGraph, FeatureComponent featureModule) {
        this.appGraph = appGraph;
        this.featureModule = featureModule;
      }
    }
