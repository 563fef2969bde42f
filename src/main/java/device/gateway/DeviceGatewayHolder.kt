/*
 * Wraps a single DeviceGateway and exposes it unchanged as a public property.
 */
package device.gateway

import device.DeviceGateway

class DeviceGatewayHolder(
    val deviceGateway: DeviceGateway,
)
