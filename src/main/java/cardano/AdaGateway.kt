package cardano

/** The Cardano gateway under the name the fee use case gives it: the one Cardano gateway type, [client.api.RemoteApi]. */
typealias AdaGateway = client.api.RemoteApi
