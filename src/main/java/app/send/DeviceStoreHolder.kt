/*
 * Bundles the device gateway and the data store gateway into one holder.
 */
package app.send

import datastore.DataStoreGateway
import device.DeviceGateway

class DeviceStoreHolder(
    val deviceGateway: DeviceGateway,
    val dataStoreGateway: DataStoreGateway
)
