package components

import aboutmodules.AboutModule
import app.wallet6.AppComponent
import dagger.internal.DoubleCheck
import firebase.StorageEngine
import javax.inject.Provider

/** The about screen's component: the app graph and the links its [AboutModule] provides. */
class AboutComponentImpl(appComponentImpl: AppComponent, aboutModule: AboutModule) {

    val storageEngineProvider: Provider<StorageEngine> = DoubleCheck.provider(Provider {
        aboutModule.provideStorageEngine(appComponentImpl.resourcesProviderProvider.get())
    })
}
