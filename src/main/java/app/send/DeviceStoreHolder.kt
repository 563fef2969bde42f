package app.send

import app.gateway.DataStoreGateway
import app.gateway.DeviceGateway

/**
 * Only groups the device and data store gateways and has no behaviour of its own.
 */
class DeviceStoreHolder(
    val deviceGateway: DeviceGateway,
    val dataStoreGateway: DataStoreGateway
)
