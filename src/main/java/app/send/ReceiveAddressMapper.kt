/*
 * Given the sending address, stores the wallet address with the hash through the owner factory's
 * block explorer gateway. It then passes that call's result to a ConfigGateway built from the
 * owner, the wallet, both addresses, the hash and the amount.
 */
package app.send

import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import wallet.Wallet
import java.math.BigDecimal

class ReceiveAddressMapper(
    val owner: TransferRequestFactory,
    val wallet: Wallet,
    val hash: String,
    val destinationAddress: String,
    val amount: BigDecimal
) : ThrowingFunction<String, Single<out Any>> {
    override fun apply(addressFrom: String): Single<out Any> {
        return owner.blockExplorerInteractor.blockExplorerGateway.storeKey(
            wallet.address,
            hash
        ).flatMap(
            ConfigGateway(
                owner,
                wallet,
                addressFrom,
                destinationAddress,
                hash,
                amount
            )
        )
    }
}
