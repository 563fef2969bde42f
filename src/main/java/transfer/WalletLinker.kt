package transfer

/** Links a send form to the wallet it sends from; handed to the send amount screen's presenter. */
class WalletLinker
