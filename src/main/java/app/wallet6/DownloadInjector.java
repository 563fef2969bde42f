/*
 * Sets a DownloadFragment's presenter from the provider field. That field and the three factory
 * slots are public and assigned by outside code, which must set provider before inject runs.
 */
package app.wallet6;

import download.DownloadFragment;
import download.DownloadPresenter;
import downloaddi.DownloadComponent;
import marketdata.MarketDownloadFactory;
import providers.DownloadFactory;
import providers.DownloadTaskFactory;

public final class DownloadInjector implements DownloadComponent {
      public DownloadFactory helper;
      public DownloadTaskFactory helper2;
      public MarketDownloadFactory factory;
      public javax.inject.Provider<DownloadPresenter> provider;

      @Override
      public final void inject(DownloadFragment instance) {
        instance.presenter = provider.get();
      }
    }
