/*
 * Builds the start of a transfer: it picks how the sending address is obtained and pairs that with
 * a ReceiveAddressMapper. The mapper later reaches back into this factory's
 * blockExplorerInteractor.
 */
package app.send

import wallet.Wallet
import app.wallet.bitcoin.BitcoinWallet
import app.wallet.doge.DogeWallet
import app.evm.EvmWallet as EthereumWallet
import app.wallet.tron.Account as TronWallet
import com.example.cardano.domain.entity.AdaWallet
import app.cardano.model.TransactionInfo
import app.wallet10.GetReceiveAddressUseCase
import resources.ResourcesRepository
import sources.FlatMapSource
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal

class TransferRequestFactory(
    val resourcesRepository: ResourcesRepository,
    val getReceiveAddressUseCase: GetReceiveAddressUseCase,
    val blockExplorerInteractor: BlockExplorerInteractor
) {

    fun prepareTransfer(
        wallet: Wallet,
        destinationAddress: String,
        hash: String,
        amount: BigDecimal
    ): FlatMapSource<String, Any> {
        // The listed wallet types get the fixed label "My wallet" instead of a looked-up address.
        // Every other wallet has its receive address obtained from getReceiveAddressUseCase.
        val myWalletSingle = when (wallet) {
            is BitcoinWallet,
            is EthereumWallet,
            is DogeWallet,
            is TronWallet,
            is AdaWallet,
            is TransactionInfo -> Single.just("My wallet")
            else -> getReceiveAddressUseCase(wallet)
        }
        return FlatMapSource(
            myWalletSingle,
            ReceiveAddressMapper(
                this,
                wallet,
                hash,
                destinationAddress,
                amount
            )
        )
    }
}
