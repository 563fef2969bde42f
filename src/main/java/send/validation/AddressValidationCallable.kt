/*
 * Checks a recipient address against the rules of the wallet's chain and reports the outcome as a
 * GetAllTxUseCase. It runs as a Callable so a caller can wrap it in Single.fromCallable. The when
 * takes the first branch whose type test the wallet passes, so a wallet matching several types
 * gets the earliest check. Each known branch returns Valid when its check passes and otherwise a
 * Failure holding a single WalletException.PasswordException. Most branches delegate to a
 * per-chain validator object.
 */
package send.validation

import app.support.AddressCodec
import client.api.CardanoAddressValidator as ApiAddressValidator
import bitcoin.BitcoinAddressValidator as BtcAddressValidator
import xinfin.XdcAddressValidator as AddressCheck
import app.validator.doge.DogeAddressValidator
import litecoin.LitecoinAddressValidator
import solana.SolanaAddressValidator
import tron.TronAddressValidator
import wallet.Wallet
import com.example.cardano.domain.entity.AdaWallet
import app.cardano.model.TransactionInfo
import app.wallet.bitcoin.BitcoinWallet
import app.wallet.doge.DogeWallet
import app.wallet.error.UnsupportedWalletException
import app.wallet.error.WalletException
import bitcoincash.ContractWallet as EthereumWallet
import app.wallet.storage.EvmBlockRecord
import app.wallet.storage.EvmErc20Token
import app.wallet.ltc.LtcWallet as LitecoinWallet
import app.wallet7.RippleAddressValidator
import app.wallet7.RippleWallet
import app.wallet9.SolanaToken
import app.solana.SolanaWallet
import xdcwallet.FeeSettings
import app.wallet.tron.Account
import app.wallet.tron.Trc20Token
import app.scan.AddressNetworks
import asset.Network
import send.result.GetAllTxUseCase
import ton.transfer.TonAddressValidator
import ton.transfer.TonWallet
import java.util.concurrent.Callable

/**
 * Both inputs are fixed at construction, and call() keeps no state of its own between calls.
 */
class AddressValidationCallable(val wallet: Wallet, val address: String) :
    Callable<GetAllTxUseCase> {

    override fun call(): GetAllTxUseCase = when {
        wallet is BitcoinWallet -> {
            if (BtcAddressValidator.isValid(address)) {
                GetAllTxUseCase.Valid
            } else {
                GetAllTxUseCase.Failure(listOf(WalletException.PasswordException()))
            }
        }

        wallet is LitecoinWallet -> {
            if (LitecoinAddressValidator.isValid(address)) {
                GetAllTxUseCase.Valid
            } else {
                GetAllTxUseCase.Failure(listOf(WalletException.PasswordException()))
            }
        }

        wallet is DogeWallet -> {
            if (DogeAddressValidator.isValid(address)) {
                GetAllTxUseCase.Valid
            } else {
                GetAllTxUseCase.Failure(listOf(WalletException.PasswordException()))
            }
        }

        wallet is EthereumWallet -> {
            // A decoded address whose first byte is zero is accepted without the further check
            val hasZeroFirstByte = try {
                // Decoding can throw on malformed input, and an empty decoded array makes [0]
                // throw too. Both cases land in the catch and count as false, so only the network
                // detection below can then accept the address.
                AddressCodec.decode(address)[0] == 0.toByte()
            } catch (e: Exception) {
                false
            }
            // Either test is enough: an address whose decoding fails is still Valid if
            // AddressNetworks.detect includes Network.BCH.
            if (hasZeroFirstByte || Network.BCH in AddressNetworks.detect(address)) {
                GetAllTxUseCase.Valid
            } else {
                GetAllTxUseCase.Failure(listOf(WalletException.PasswordException()))
            }
        }

        wallet is EvmBlockRecord || wallet is EvmErc20Token -> {
            // Only the lower-case 0x prefix and the total length are tested. So 0x followed by any
            // 40 characters passes, while 0X followed by 40 characters, or a 41-character address,
            // fails.
            val success = address.startsWith("0x") && address.length == 42
            if (success) GetAllTxUseCase.Valid else GetAllTxUseCase.Failure(listOf(WalletException.PasswordException()))
        }

        wallet is AdaWallet || wallet is TransactionInfo -> {
            if (ApiAddressValidator.isValid(address)) {
                GetAllTxUseCase.Valid
            } else {
                GetAllTxUseCase.Failure(listOf(WalletException.PasswordException()))
            }
        }

        wallet is FeeSettings -> {
            if (AddressCheck.isValid(address)) {
                GetAllTxUseCase.Valid
            } else {
                GetAllTxUseCase.Failure(listOf(WalletException.PasswordException()))
            }
        }

        wallet is Account || wallet is Trc20Token -> {
            if (TronAddressValidator.isValid(address)) {
                GetAllTxUseCase.Valid
            } else {
                GetAllTxUseCase.Failure(listOf(WalletException.PasswordException()))
            }
        }

        wallet is SolanaWallet || wallet is SolanaToken -> {
            if (SolanaAddressValidator.isValid(address)) {
                GetAllTxUseCase.Valid
            } else {
                GetAllTxUseCase.Failure(listOf(WalletException.PasswordException()))
            }
        }

        wallet is RippleWallet -> {
            if (RippleAddressValidator.isValid(address)) {
                GetAllTxUseCase.Valid
            } else {
                GetAllTxUseCase.Failure(listOf(WalletException.PasswordException()))
            }
        }

        wallet is TonWallet -> {
            if (TonAddressValidator.isValidTonAddress(address)) {
                GetAllTxUseCase.Valid
            } else {
                GetAllTxUseCase.Failure(listOf(WalletException.PasswordException()))
            }
        }

        else -> {
            // A wallet type with no branch makes call() throw instead of returning a Failure.
            // Wrapped in Single.fromCallable, this becomes an error signal rather than a result.
            throw UnsupportedWalletException(wallet)
        }
    }
}
