/*
 * Four-argument Kotlin function that packs the amount, target address, wallet and send-all flag
 * into a SendRequest in that order, so it can serve as a combiner.
 */
package app.transfer

import com.example.cardano.domain.entity.AdaWallet
import java.math.BigDecimal

class SendRequestFactory : Function4<BigDecimal, String, AdaWallet, Boolean, CardanoSend.SendRequest> {
    override fun invoke(amount: BigDecimal, address: String, wallet: AdaWallet, isSendAllChecked: Boolean): CardanoSend.SendRequest {
        return CardanoSend.SendRequest(amount, address, wallet, isSendAllChecked)
    }

}
