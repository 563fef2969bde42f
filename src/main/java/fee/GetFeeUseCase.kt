/*
 * Chooses a fee path from the runtime type of the wallet and returns the fees as a Single of a
 * list. In every branch, a non-empty fee list passed in by the caller is cast to that chain's fee
 * subtype and reused, and only otherwise are fresh fees fetched from the chain's gateway and
 * turned into fee objects. For the Bitcoin, paper Bitcoin, Litecoin, Doge and Bitcoin Cash
 * branches, both supplied and fetched lists then pass through a second result mapper, which also
 * receives this use case. The Cardano TransactionInfo branch calls estimateFee again with a
 * Shelley wallet.
 */
package fee

import bch.BchGateway
import app.bitcoincash.fee.BchFeeCalculator
import bitcoincash.ContractWallet as BchWallet
import bitcoin.BitcoinFeeOpts
import app.wallet.bitcoin.BitcoinWallet
import datasource.DataSource
import cardano.AdaGateway
import cardanowallet.AdaFeeOption
import com.example.cardano.domain.entity.AdaWallet
import app.cardano.model.TransactionInfo
import doge.DogeGateway
import dogefee.DogeFeeCalculator
import app.wallet.doge.DogeWallet
import app.alerts.Fee
import app.wallet.error.UnsupportedWalletException
import app.wallet.storage.EvmBlockRecord
import evm.EvmChainLayer
import app.wallet.storage.EvmErc20Token
import evm.EvmFeeData
import evm.EvmFeeType
import evm.EvmGateway
import app.send.BtcFeeCalculator
import app.send.WpBitcoinFeeEstimator
import feeoptions.FeeOpts
import feetype.FeeType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import kotlinx.coroutines.rx3.rxSingle
import litecoin.LtcGateway
import litecoinfee.LtcFeeCalculator
import app.wallet.ltc.LtcWallet as LitecoinWallet
import app.wallet7.RippleGateway
import app.wallet7.RippleWallet
import rx.combineLatestPair
import app.solana.SolanaWallet as SolanaAccount
import app.wallet9.ConfigStore as SolanaGateway
import app.wallet9.SolanaToken
import solanafees.SolanaResultMapper
import ton.GetTonFeeUseCase
import ton.transfer.TonWallet
import app.wallet.tron.Account
import app.wallet.tron.Trc20Token
import tron.TronGateway
import wallet.Wallet as BaseWallet
import app.wallet.storage.BtcPaperWallet as WpBitcoinWallet
import xdc.TransactionDao as XdcGateway
import xdcwallet.FeeSettings
import java.math.BigDecimal

/**
 * Holds one gateway or calculator per supported chain and no other state, so the branches of
 * estimateFee share no mutable data between calls.
 */
class GetFeeUseCase(
    val bitcoinGateway: DataSource,
    val btcFeeCalculator: BtcFeeCalculator,
    val wpBtcFeeCalculator: WpBitcoinFeeEstimator,
    val ltcFeeCalculator: LtcFeeCalculator,
    val dogeCalculateFee: DogeFeeCalculator,
    val bchCalculateFee: BchFeeCalculator,
    val cardanoGateway: AdaGateway,
    val dogeGateway: DogeGateway,
    val bitcoinCashGateway: BchGateway,
    val ltcGateway: LtcGateway,
    val xdcGateway: XdcGateway,
    val evmGateway: EvmGateway,
    val tronGateway: TronGateway,
    val solanaGateway: SolanaGateway,
    val rippleGateway: RippleGateway,
    val estimateTonFeeUseCase: GetTonFeeUseCase,
) {

    /**
     * Produces one AdaFee per option, in the same order, taking the fee values from the option and
     * the symbol and fiat data from the wallet; an empty option list gives an empty fee list.
     */
    private fun mapAdaFees(options: List<AdaFeeOption>, wallet: BaseWallet): List<Fee.AdaFee> {
        return options.map { option ->
            Fee.AdaFee(
                option.fee,
                option.rawFee,
                option.priority,
                wallet.symbol,
                wallet.fiatPrice,
                wallet.fiatSymbol,
                option.estimatedSize,
            )
        }
    }

    // Builds the default fee and an empty custom fee for the fee type and chain layer of the data.
    private fun mapEvmFees(feeData: EvmFeeData, wallet: BaseWallet): List<Fee.EthereumFee> {
        // The layer picks the Regular or Layer2 classes and the fee type picks Legacy or Eip1559,
        // so all four combinations are covered without an else branch. Each returns exactly two
        // entries: the computed default first and then a CUSTOM entry whose gas and fee fields are
        // left to the constructor's defaults.
        return when (feeData.layer) {
            EvmChainLayer.L1 -> when (feeData.feeType) {
                // Gas price and gas limit are copied unchanged from the fee data; only the default
                // entry gets them.
                EvmFeeType.LEGACY -> listOf(
                    Fee.EthereumFee.Legacy.Regular(
                        gasPrice = feeData.gasPrice,
                        gasLimit = feeData.gasLimit,
                        symbol = wallet.symbol,
                        fiatPrice = wallet.fiatPrice,
                        fiatSymbol = wallet.fiatSymbol,
                        chain = feeData.chain,
                    ),
                    Fee.EthereumFee.Legacy.Regular(
                        type = FeeType.CUSTOM,
                        symbol = wallet.symbol,
                        fiatPrice = wallet.fiatPrice,
                        fiatSymbol = wallet.fiatSymbol,
                        chain = feeData.chain,
                    ),
                )

                EvmFeeType.EIP1559 -> {
                    // The max fee is twice the current base fee plus the tip, leaving room for the
                    // base fee to rise. For example, a base fee of 30 and a priority fee of 2 give
                    // a max fee of 62.
                    val maxFee = feeData.baseFee.add(feeData.baseFee).add(feeData.priorityFee)
                    // The wallet passed in only supplies symbol and fiat values, so for an ERC-20
                    // token these come from its native wallet and the fee is priced in the native
                    // coin.
                    listOf(
                        Fee.EthereumFee.Eip1559.Regular(
                            priorityFee = feeData.priorityFee,
                            maxFee = maxFee,
                            gasLimit = feeData.gasLimit,
                            symbol = wallet.symbol,
                            fiatPrice = wallet.fiatPrice,
                            fiatSymbol = wallet.fiatSymbol,
                            chain = feeData.chain,
                        ),
                        Fee.EthereumFee.Eip1559.Regular(
                            type = FeeType.CUSTOM,
                            symbol = wallet.symbol,
                            fiatPrice = wallet.fiatPrice,
                            fiatSymbol = wallet.fiatSymbol,
                            chain = feeData.chain,
                        ),
                    )
                }
            }

            // Both Layer2 entries carry the L1 data fee, including the custom one, so a user-set
            // fee still keeps the data cost taken from the fee data.
            EvmChainLayer.L2 -> when (feeData.feeType) {
                EvmFeeType.LEGACY -> listOf(
                    Fee.EthereumFee.Legacy.Layer2(
                        l1DataFee = feeData.l1DataFee,
                        gasPrice = feeData.gasPrice,
                        gasLimit = feeData.gasLimit,
                        symbol = wallet.symbol,
                        fiatPrice = wallet.fiatPrice,
                        fiatSymbol = wallet.fiatSymbol,
                        chain = feeData.chain,
                    ),
                    Fee.EthereumFee.Legacy.Layer2(
                        l1DataFee = feeData.l1DataFee,
                        type = FeeType.CUSTOM,
                        symbol = wallet.symbol,
                        fiatPrice = wallet.fiatPrice,
                        fiatSymbol = wallet.fiatSymbol,
                        chain = feeData.chain,
                    ),
                )

                EvmFeeType.EIP1559 -> {
                    // Same sum as on L1: 30 + 30 + 2 gives 62. The L1 data fee stays a separate
                    // field and is not added in here.
                    val maxFee = feeData.baseFee.add(feeData.baseFee).add(feeData.priorityFee)
                    listOf(
                        Fee.EthereumFee.Eip1559.Layer2(
                            l1DataFee = feeData.l1DataFee,
                            priorityFee = feeData.priorityFee,
                            maxFee = maxFee,
                            gasLimit = feeData.gasLimit,
                            symbol = wallet.symbol,
                            fiatPrice = wallet.fiatPrice,
                            fiatSymbol = wallet.fiatSymbol,
                            chain = feeData.chain,
                        ),
                        Fee.EthereumFee.Eip1559.Layer2(
                            l1DataFee = feeData.l1DataFee,
                            type = FeeType.CUSTOM,
                            symbol = wallet.symbol,
                            fiatPrice = wallet.fiatPrice,
                            fiatSymbol = wallet.fiatSymbol,
                            chain = feeData.chain,
                        ),
                    )
                }
            }
        }
    }

    /**
     * A null or empty fees list means that fees are fetched; a non-empty list is cast element by
     * element before Single.just, so an element of the wrong subtype throws ClassCastException
     * from this call itself instead of failing the Single. Amount defaults to zero and is passed
     * to the mappers of the UTXO chains. FeeOpts is only read by the Bitcoin branch, and message
     * only reaches the Bitcoin and EVM gateways. A wallet of any other type gets an error Single
     * wrapping UnsupportedWalletException, and the final map only widens each list to List<Fee>.
     */
    fun estimateFee(
        wallet: BaseWallet,
        fees: List<Fee>? = null,
        amount: BigDecimal = BigDecimal.ZERO,
        feeOpts: FeeOpts? = null,
        message: String? = null,
    ): Single<List<Fee>> {
        // Branches are tested top to bottom, so a wallet that matches more than one type takes the
        // first matching branch.
        return when (wallet) {
            is TonWallet -> {
                if (!fees.isNullOrEmpty()) {
                    Single.just(fees.map { it as Fee.TonFee })
                } else {
                    val tonRepository = estimateTonFeeUseCase.repository
                    // The TON wallet state and the network config are combined into one estimate
                    // request. The request is sent through the same repository, and TonFeeMapper
                    // turns the response into fees for this wallet.
                    combineLatestPair(tonRepository.getWalletState(), tonRepository.getConfig()) { state, config ->
                        estimateTonFeeUseCase.createRequest(state, config)
                    }
                        .flatMap { request -> tonRepository.estimateFee(request) }
                        .map(TonFeeMapper(wallet))
                }
            }

            is Trc20Token -> {
                // A token transfer yields a single TronFee with the REGULAR unit, built from the
                // fee the gateway returns for the token's contract address.
                if (!fees.isNullOrEmpty()) {
                    Single.just(fees.map { it as Fee.TronFee })
                } else {
                    // The Tron node prices the token's transfer call, paid in TRX.
                    rxSingle { tronGateway.getTokenFee(wallet.contractAddress) }
                        .map { listOf(Fee.TronFee(it, app.units.FeeUnit.REGULAR)) }
                }
            }

            is Account -> {
                if (!fees.isNullOrEmpty()) {
                    Single.just(fees.map { it as Fee.TronFee })
                } else {
                    // The suspend gateway call is wrapped in rxSingle, and TronAccountMapper
                    // builds the fee list from its result.
                    rxSingle { tronGateway.getAccountFee() }
                        .map(TronAccountMapper(wallet))
                }
            }

            is SolanaToken -> {
                if (!fees.isNullOrEmpty()) {
                    Single.just(fees.map { it as Fee.SolanaFee })
                } else {
                    // A token transfer combines the default base fee with the rent fee from a
                    // separate suspend call, while the plain account branch below uses the base
                    // fee alone.
                    val baseFee = solanaGateway.getDefault()
                    val rentFee = rxSingle { solanaGateway.getRentFee() }

                    combineLatestPair(
                        baseFee,
                        rentFee,
                        SolanaResultMapper(wallet)
                    )
                }
            }

            is SolanaAccount -> {
                if (!fees.isNullOrEmpty()) {
                    Single.just(fees.map { it as Fee.SolanaFee })
                } else {
                    // Only the default base fee is used here, mapped by SolanaAccountMapper with
                    // no rent fee.
                    solanaGateway.getDefault().map(SolanaAccountMapper(wallet))
                }
            }

            is RippleWallet -> {
                if (!fees.isNullOrEmpty()) {
                    Single.just(fees.map { it as Fee.RippleFee })
                } else {
                    // The Ripple fee comes from a suspend call wrapped in rxSingle and is mapped
                    // together with the wallet.
                    rxSingle { rippleGateway.getFee() }
                        .map(RippleWalletMapper(wallet))
                }
            }

            is BitcoinWallet -> {
                // Only Bitcoin-specific options are passed on to the mappers.
                val bitcoinFeeOpts = feeOpts as? BitcoinFeeOpts
                // Fetched fees pass through two mappers, BitcoinFeeMapper and then
                // BitcoinFeeResultMapper, while supplied fees pass only through the second. Both
                // mappers receive the amount and the Bitcoin options, which are null when feeOpts
                // is absent or of another kind.
                val bitcoinFees = if (!fees.isNullOrEmpty()) {
                    Single.just(fees.map { it as Fee.BtcLikeFee.BitcoinFee })
                } else {
                    // The message is forwarded to the fee source here, whereas the paper wallet
                    // branch passes null.
                    bitcoinGateway.getFees(message)
                        .map { btcFeeCalculator.calculateFee(it) }
                        .map(BitcoinFeeMapper(wallet, amount, bitcoinFeeOpts, this))
                }
                bitcoinFees.map(BitcoinFeeResultMapper(wallet, amount, bitcoinFeeOpts, this))
            }

            is WpBitcoinWallet -> {
                // The paper wallet uses its own estimator and mappers and, unlike the other UTXO
                // branches, passes no amount or options on.
                val bitcoinFees = if (!fees.isNullOrEmpty()) {
                    Single.just(fees.map { it as Fee.BtcLikeFee.BitcoinFee })
                } else {
                    bitcoinGateway.getFees(null)
                        .map { wpBtcFeeCalculator.estimateFee(it) }
                        .map(WpBitcoinFeeMapper(wallet, this))
                }
                bitcoinFees.map(WpBitcoinResultMapper(wallet, this))
            }

            is LitecoinWallet -> {
                // Same two-stage shape as Bitcoin: fetched raw fees are run through the Litecoin
                // calculator and LitecoinFeeMapper, and every list ends in LitecoinResultMapper
                // with the amount.
                val litecoinFees = if (!fees.isNullOrEmpty()) {
                    Single.just(fees.map { it as Fee.BtcLikeFee.LitecoinFee })
                } else {
                    ltcGateway.getFees()
                        .map { ltcFeeCalculator.calculateFee(it) }
                        .map(LitecoinFeeMapper(wallet, amount, this))
                }
                litecoinFees.map(LitecoinResultMapper(wallet, amount, this))
            }

            is DogeWallet -> {
                // Same two-stage shape for Doge, using the Doge calculator and mappers with the
                // amount.
                val dogeFees = if (!fees.isNullOrEmpty()) {
                    Single.just(fees.map { it as Fee.BtcLikeFee.DogeFee })
                } else {
                    dogeGateway.getFees()
                        .map { dogeCalculateFee.calculateFee(it) }
                        .map(DogeFeeMapper(wallet, amount, this))
                }
                dogeFees.map(DogeResultMapper(wallet, amount, this))
            }

            is BchWallet -> {
                // The Bitcoin Cash gateway is a suspend call wrapped in rxSingle. The final
                // BchResultMapper gets the use case and the amount but not the wallet.
                val bchFees = if (!fees.isNullOrEmpty()) {
                    Single.just(fees.map { it as Fee.BtcLikeFee.BchFee })
                } else {
                    rxSingle { bitcoinCashGateway.getFees() }
                        .map { bchCalculateFee.calculateFees(it) }
                        .map(BchFeeMapper(wallet, amount, this))
                }
                bchFees.map(BchResultMapper(this, amount))
            }

            is EvmBlockRecord -> {
                // The native EVM wallet prices its own fee, and the message is passed to the
                // gateway along with the wallet.
                if (!fees.isNullOrEmpty()) {
                    Single.just(fees.map { it as Fee.EthereumFee })
                } else {
                    rxSingle { evmGateway.getFeeData(wallet, message) }
                        .map { feeData -> mapEvmFees(feeData, wallet) }
                }
            }

            is EvmErc20Token -> {
                if (!fees.isNullOrEmpty()) {
                    Single.just(fees.map { it as Fee.EthereumFee })
                } else {
                    // Both suspend calls run under zip and the result waits for the pair, so a
                    // failure in either one fails the whole Single. The fee data belongs to the
                    // token, but mapEvmFees receives the native wallet returned by findDefault.
                    Single.zip(
                        rxSingle { evmGateway.getFeeData(wallet, message) },
                        rxSingle { evmGateway.findDefault(wallet) },
                        BiFunction { feeData, nativeWallet -> mapEvmFees(feeData, nativeWallet) }
                    )
                }
            }

            is AdaWallet -> {
                if (!fees.isNullOrEmpty()) {
                    Single.just(fees.map { it as Fee.AdaFee })
                } else {
                    // Current Cardano fee options are fetched and mapped with this wallet's symbol
                    // and fiat data.
                    cardanoGateway.fetchCurrent().map { options -> mapAdaFees(options, wallet) }
                }
            }

            is TransactionInfo -> {
                // firstOrError takes the first wallet found and fails if the stream completes
                // without one. An exception thrown by getOrThrow inside map becomes the Single's
                // error. The recursive call uses the default arguments, so amount, options and
                // message are not carried over.
                if (!fees.isNullOrEmpty()) {
                    Single.just(fees.map { it as Fee.AdaFee })
                } else {
                    // The fee is estimated through the Shelley wallet.
                    cardanoGateway.findFirst(AdaWallet.WalletKind.SHELLY)
                        .firstOrError()
                        .map { pair -> pair.getOrThrow() }
                        .flatMap { shelleyWallet -> estimateFee(shelleyWallet) }
                }
            }

            is FeeSettings -> {
                // XDC fees are fetched from the gateway and mapped by XdcFeeMapper for this
                // wallet.
                if (!fees.isNullOrEmpty()) {
                    Single.just(fees.map { it as Fee.XdcFee })
                } else {
                    xdcGateway.getFees().map(XdcFeeMapper(wallet))
                }
            }

            else -> Single.error(Throwable(UnsupportedWalletException(wallet)))
        }.map { list -> list.map { it as Fee } }
    }
}
