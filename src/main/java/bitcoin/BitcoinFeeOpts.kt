package bitcoin

import app.wallet.utxo.UtxoEntry
import feeoptions.FeeOpts

/**
 * Bitcoin fee options, as BtcFeeCalculator.calculateTxSize takes them: [feeRate], the bytes the
 * outputs and overhead take (its default when null), and [usedUtxos], outputs already chosen to
 * spend besides the wallet's fresh ones.
 */
class BitcoinFeeOpts(
    val feeRate: Int? = null,
    val usedUtxos: List<UtxoEntry>? = null
) : FeeOpts
