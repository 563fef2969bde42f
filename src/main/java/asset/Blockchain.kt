package asset

/** The chain family an asset lives on; the same families as Network, under the name the asset list uses. */
typealias Blockchain = Network
