/*
 * Gives each ImageLoaderFragment the presenter from the public provider field, which must be
 * assigned before inject; the image factory slot is likewise set from outside.
 */
package app.wallet6;

import imageloader.ImageLoaderFragment;
import imageloader.ImageLoaderPresenter;
import imageloaderdi.ImageLoaderComponent;
import imaging.ImageFactory;

public final class ImageLoaderInjector implements ImageLoaderComponent {
      public ImageFactory helper;
      public javax.inject.Provider<ImageLoaderPresenter> provider;

      @Override
      public final void inject(ImageLoaderFragment instance) {
        instance.presenter = provider.get();
      }
    }
