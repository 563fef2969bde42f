package app.di.factories

import alertmessages.AlertResources
import dagger.internal.Factory

/** Builds the alert texts holder the send amount screen's presenter is given; each get() returns a new one. */
class PriceGatewayHolderFactory : Factory<AlertResources> {
    override fun get(): AlertResources = AlertResources()
}
