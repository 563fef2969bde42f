/*
 * Holds the WalletContract gateway that the BCH step classes call, and passes 15 to UseCase.
 */
package app.bitcoincash.fee

import app.garvilin.WalletContract
import core.UseCase

class BchCreateTransferTransaction(val bitcoinCashGateway: WalletContract) : UseCase(15)
