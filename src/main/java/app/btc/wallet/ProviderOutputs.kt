package app.btc.wallet

/** The addresses of a wallet's receiving and change chains that have been used. */
class ProviderOutputs(val receiveEntries: List<String>, val changeEntries: List<String>)
