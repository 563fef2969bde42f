package io.noone.androidwallet

import app.wallet6.AppComponent

/**
 * The scope the screens' components are built in (App.scopeStore keeps it for the application):
 * its [dependencies] are the parts of the app's graph a screen's component takes, all of them the
 * one graph here.
 */
class ScreenScope(private val component: AppComponent) {

    fun dependencies(): Dependencies = Dependencies(component, component, component)

    /** The core services (resources, fiat currency), the server's data and the market's prices. */
    class Dependencies(
        val coreDependencies: AppComponent,
        val dataDependencies: AppComponent,
        val marketDependencies: AppComponent,
    )
}
