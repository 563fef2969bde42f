/*
 * Turns an account's public key and chain code into one Bech32 string with the "xpub" prefix. It
 * returns that string as a one-item Chains list under the asset's label.
 */
package app.wallet10

import assets.Asset
import app.codec.XpubSerializer
import app.support.Bech32
import app.support.Bits
import app.codec.TimestampHelper
import app.wallet.model.WalletModel
import app.wallet.account.Account
import func.ThrowingFunction

class XpubFromAccountMapper(
    private val account: Asset
) : ThrowingFunction<Account, WalletModel.Chains> {

    override fun apply(account: Account): WalletModel.Chains {
        // The parameter shadows the field, so this.account is needed to reach the asset label.
        val label = this.account.label
        val bytes = XpubSerializer.serialize(
            account.publicKey(),
            account.chainCode
        )
        // convertBits regroups 8-bit bytes into 5-bit groups with padding on; for example 3 bytes
        // (24 bits) give 5 groups, the last padded with one zero bit.
        val encoded = Bech32.encode(
            "xpub",
            Bits.convertBits(bytes, 0, bytes.size, 8, 5, true)
        )
        return WalletModel.Chains(
            label,
            TimestampHelper.singletonList(encoded)
        )
    }

}
