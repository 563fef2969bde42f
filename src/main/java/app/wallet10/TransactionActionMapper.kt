/*
 * Builds the Single that prepares a transaction preview for whichever coin is selected, picking
 * the branch by the coin's runtime type. Each branch takes one preparer from deps and reads its
 * form's amount, address and coin (plus fee, mode, memo or account where used). It combines those
 * with values loaded on demand, merges them in one zip step, and flat-maps the zipped value
 * through a result mapper. Most branches then wrap that in a FallbackSingle. A coin that matches
 * no branch produces a Single holding an Outcome.Failure.
 */
package app.wallet10

import action.TransactionAction
import aion.AionCoin
import aion.IcxCoin
import aionpreview.AionPreviewZipper
import aionpreview.IcxAddressMapper
import aionpreview.IcxBalanceMapper
import aionpreview.IcxCoinMapper
import aionpreview.IcxFallbacks
import aionpreview.IcxPreviewZipper
import aionpreview.IcxReceiverCoinMapper
import aionpreview.IcxReceiverZippers
import aionpreview.IcxTokenBalanceMapper
import aionpreview.IcxTokenCoinMapper
import aionresults.AionResults
import binance.BinanceCoin
import binancepreview.BinanceAccountMapper
import binancepreview.BinanceFeeMapper
import binancepreview.BinancePreviewZipper
import binancepreview.LoadBinanceAccount
import binancepreview.LoadBinanceFee
import bitcoin.BitcoinCoin
import bitcoin.BitcoinForkCoin
import bitcoinforkresults.BitcoinForkResults
import bitcoinpreview.BitcoinAccountMapper
import bitcoinpreview.BitcoinForkAccountMapper
import bitcoinpreview.BitcoinForkCoinMapper
import bitcoinpreview.BitcoinForkPreviewZipper
import bitcoinpreview.BitcoinPreviewZipper
import bitcoinpreview.LoadBitcoinChange
import bitcoinpreview.LoadBitcoinFeeRates
import bitcoinpreview.LoadBitcoinForkChange
import bitcoinpreview.LoadBitcoinForkFeeRates
import bitcoinpreview.LoadBitcoinForkUnspent
import bitcoinpreview.LoadBitcoinUnspent
import bitcoinresults.BitcoinResults
import chainmappers.ChainMappers
import chainmappers.ChainResults
import coin.Coin
import errors.UnsupportedCoinError
import etherclassic.EtherClassicCoin
import etherclassicpreview.EtherClassicCoinMapper
import etherclassicpreview.EtherClassicFallbacks
import etherclassicpreview.EtherClassicFeeMapper
import etherclassicpreview.EtherClassicPreviewZipper
import etherclassicpreview.LoadEtherClassicGasPrice
import ethereum.EthereumCoin
import ethereumpreview.EthereumBalanceMappers
import ethereumpreview.EthereumCoinMapper
import ethereumpreview.EthereumFallbacks
import ethereumpreview.EthereumFeeMapper
import ethereumpreview.EthereumPreviewZipper
import ethereumpreview.EthereumResults
import externalchain.ExternalCoin
import externalpreview.ExternalCoinMapper
import externalpreview.ExternalPreviewZipper
import externalresults.ExternalResults
import fallbacks.FallbackMappers
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import mapping.Mapper
import maybes.MaybeAsSingle
import net.NetAction
import net.NetCoin
import net.NetTokenCoin
import netpreview.LoadNetBalance
import netpreview.LoadNetFeeRate
import netpreview.LoadNetNonce
import netpreview.LoadNetTokenBalance
import netpreview.LoadNetTokenFeeRate
import netpreview.LoadNetTokenNonce
import netpreview.NetAccountMapper
import netpreview.NetBalanceZipper
import netpreview.NetCoinKeyMapper
import netpreview.NetCoinMapper
import netpreview.NetFallbacks
import netpreview.NetFeeRateMapper
import netpreview.NetPreviewZipper
import netpreview.NetTokenAccountMapper
import netpreview.NetTokenBalanceZippers
import netpreview.NetTokenCoinKeyMapper
import netpreview.NetTokenCoinMapper
import netpreview.NetTokenFeeRateMapper
import netpreview.NetTokenPreviewZipper
import netpreview.TokenFallbacks
import result.Outcome
import resultmappers.PreviewResultMappers
import ridic.RidicAction
import ridic.RidicCoin
import ridicmappers.BalanceLookups
import ridicpreview.PreviewResults
import ridicpreview.RidicCoinMapper
import ridicpreview.RidicFallback
import ridicpreview.RidicFeeMapper
import ridicpreview.RidicPreviewZipper
import ridicresults.PreviewFinishers
import ripple.RippleCoin
import ripplemappers.RippleFeeMappers
import ripplepreview.LoadRippleAddress
import ripplepreview.LoadRippleFee
import ripplepreview.LoadRippleKey
import ripplepreview.LoadRippleSequence
import ripplepreview.RippleMemoMapper
import ripplepreview.RippleWalletMapper
import rippleresults.RippleResults
import rippletx.RippleTxReceipt
import shelly.ShellyCoin
import shelly.ShellyMainCoin
import shellypreview.BalanceCallbacks
import shellypreview.BalanceFlatMappers
import shellypreview.LookupCallbacks
import shellypreview.PreviewFallbacks
import shellypreview.PreviewZippers
import shellypreview.ResultFlatMappers
import shellypreview.ShellyAccountMapper
import shellypreview.ShellyAddressMapper
import shellypreview.ShellyCoinMapper
import shellypreview.ShellyMainCoinMapper
import shellypreview.ShellyMainModeMapper
import shellypreview.ShellyMainResults
import shellypreview.ShellyMainZipper
import shellypreview.ShellyModeMapper
import shellypreview.ShellyResults
import shellypreview.ZipCallbacks
import singles.FallbackSingle
import singles.FlatMappedSingle
import singles.SourceSingle
import storesingles.StoreSingles
import storestreams.StoreStreams
import observables.FirstValueSingle
import streams.MappedStream
import streams.ValueStream
import tron.TronCoin
import tronmappers.TronBalanceMappers
import tronpreview.TronCoinKeyMapper
import tronpreview.TronCoinMapper
import tronpreview.TronFeeMapper
import zips.Function4Adapter
import zips.Function8Adapter
import zips.Function9Bridge
import zips.SingleZips

/**
 * Picks the preparer that belongs to the selected coin and builds its transaction single;
 * coins without a preparer yield a failed outcome.
 */
class TransactionActionMapper<T, R>(
        @JvmField val deps: TransactionDeps,
        @JvmField val action: TransactionAction
) : Mapper<Coin?, Single<*>> {

    /**
     * The when checks its branches from top to bottom and takes the first `is` match. If one coin
     * class here is a subtype of another, the earlier branch wins, so reordering branches can
     * change which preparer runs. Every branch returns a differently typed Single, and the star
     * projection lets them share one return type. Assembly happens during apply, including calls
     * such as form.account() or node.balance(). The rxSingle loads only start when the returned
     * Single is subscribed, and they run again on each subscription.
     */
    override fun apply(wallet: Coin?): Single<*> = when (wallet) {

        is NetCoin -> {
            // Only this branch's preparer is touched. The other preparers in deps are not read for
            // a NetCoin.
            val preparer = deps.netPreparer
            // The safe cast yields null when the mapper was built with a different action type.
            // That null is passed on to NetPreviewZipper unchanged.
            val netAction = action as? NetAction
            val form = preparer.form
            val addressStore = form.address
            val addressStream = StoreStreams.latest(addressStore, addressStore)
            val address = FirstValueSingle(addressStream)
            val amountStore = form.amount
            val amountStream = StoreStreams.latest(amountStore, amountStore)
            val amount = FirstValueSingle(amountStream)
            // rxSingle wraps the suspending LoadNetFeeRate block. The block runs only when this
            // Single is subscribed, here through the zip below, and the raw rate is then converted
            // by NetFeeRateMapper.
            val feeRate = rxSingle(block = LoadNetFeeRate(preparer)).map(NetFeeRateMapper)
            val coinStore = form.coin
            val coinStream = StoreStreams.latest(coinStore, coinStore)
            // The balance depends on two inputs: the mapped coin from the form and the balance
            // loaded through the preparer. NetBalanceZipper combines them and also holds the
            // preparer.
            val balance = SingleZips.zip2(FirstValueSingle(coinStream).map(NetCoinMapper),
                    rxSingle(block = LoadNetBalance(preparer)), NetBalanceZipper(preparer))
            // form.account() is called right away while the chain is built, not at subscription
            // time. ValueStream then wraps the stream it returns.
            val accountStream = form.account()
            val latestAccount = ValueStream(accountStream)
            // The seven sources are handed to NetPreviewZipper in this order: address, amount, fee
            // rate, balance, account, nonce, coin key. Reordering them changes which value the
            // zipper gets in each slot.
            val zipped = SingleZips.zip7(address, amount, feeRate, balance, FirstValueSingle(latestAccount).map(NetAccountMapper),
                    rxSingle(block = LoadNetNonce(preparer)), FirstValueSingle(coinStore).map(NetCoinKeyMapper),
                    NetPreviewZipper(netAction))
            // The zipped preview is passed through ChainMappers, and FlatMappedSingle subscribes
            // to the Single that mapper returns.
            val toResult = ChainMappers(preparer, 1)
            val result = FlatMappedSingle(zipped, toResult)
            val fallback = NetFallbacks(0)
            // The whole chain, loads and zip included, is wrapped together with the NetFallbacks
            // mapper. The third argument is null here and in every other FallbackSingle call in
            // this method.
            FallbackSingle(result, fallback, null)
        }

        is NetTokenCoin -> {
            val preparer = deps.netTokenPreparer
            // As in the NetCoin branch, this is null unless the action is a NetAction.
            val netAction = action as? NetAction
            val feeRate = rxSingle(block = LoadNetTokenFeeRate(preparer)).map(NetTokenFeeRateMapper)
            val form = preparer.form
            val coinStore = form.coin
            val coinStream = StoreStreams.latest(coinStore, coinStore)
            val balance = SingleZips.zip2(FirstValueSingle(coinStream).map(NetTokenCoinMapper),
                    rxSingle(block = LoadNetTokenBalance(preparer)), NetTokenBalanceZippers(preparer, 0))
            val accountStream = form.account()
            val latestAccount = ValueStream(accountStream)
            val account = FirstValueSingle(latestAccount).map(NetTokenAccountMapper)
            // keyStore is the same form.coin store as coinStore. The coin is therefore read by two
            // separate chains: one feeds the balance and one feeds the coin key.
            val keyStore = form.coin
            val keyStream = StoreStreams.latest(keyStore, keyStore)
            val coinKey = FirstValueSingle(keyStream).map(NetTokenCoinKeyMapper)
            val addressStore = form.address
            val addressStream = StoreStreams.latest(addressStore, addressStore)
            val address = FirstValueSingle(addressStream)
            val amountStore = form.amount
            val amountStream = StoreStreams.latest(amountStore, amountStore)
            // The source order differs from the NetCoin branch: fee rate, balance, account, coin
            // key, address, amount, nonce. It must match the parameter order NetTokenPreviewZipper
            // expects.
            val zipped = SingleZips.zip7(feeRate, balance, account, coinKey, address, FirstValueSingle(amountStream),
                    rxSingle(block = LoadNetTokenNonce(preparer)), NetTokenPreviewZipper(netAction))
            // The zipped token preview goes through PreviewResults and then through
            // TokenFallbacks.
            val toResult = PreviewResults(preparer, 2)
            val result = FlatMappedSingle(zipped, toResult)
            val fallback = TokenFallbacks(0)
            FallbackSingle(result, fallback, null)
        }

        is RidicCoin -> {
            val preparer = deps.ridicPreparer
            // This is null unless the action is a RidicAction. RidicPreviewZipper receives it
            // together with the preparer.
            val ridicAction = action as? RidicAction
            val form = preparer.form
            val amountStore = form.amount
            val amount = StoreSingles.first(amountStore, amountStore)
            val feeStore = form.fee
            // Amount, fee, address and coin are read with StoreSingles.first, and fee and coin are
            // converted by their Ridic mappers.
            val fee = StoreSingles.first(feeStore, feeStore).map(RidicFeeMapper)
            val addressStore = form.address
            val address = StoreSingles.first(addressStore, addressStore)
            val coinStore = form.coin
            val coin = StoreSingles.first(coinStore, coinStore).map(RidicCoinMapper)
            // The selected coin is taken straight from the store rather than through
            // StoreSingles.first. The balance lookup below is flat-mapped from it, so the lookup
            // cannot start until a coin value arrives.
            val selectedCoin = FirstValueSingle(coinStore)
            val toBalance = BalanceLookups(preparer, 1)
            // Five sources feed the zipper: amount, fee, address, mapped coin and the looked-up
            // balance.
            val zipped = SingleZips.zip5(amount, fee, address, coin, FlatMappedSingle(selectedCoin, toBalance),
                    RidicPreviewZipper(ridicAction, preparer))
            // PreviewFinishers turns the zipped preview into the final Single, and RidicFallback
            // takes the constructor's no-argument form.
            val toResult = PreviewFinishers(preparer, 1)
            val result = FlatMappedSingle(zipped, toResult)
            val fallback = RidicFallback()
            FallbackSingle(result, fallback, null)
        }

        is EthereumCoin -> {
            // This branch has the same shape as the RidicCoin branch, but no action reaches the
            // zipper. EthereumPreviewZipper is given only the preparer.
            val preparer = deps.ethereumPreparer
            val form = preparer.form
            val amountStore = form.amount
            val amount = StoreSingles.first(amountStore, amountStore)
            val feeStore = form.fee
            val fee = StoreSingles.first(feeStore, feeStore).map(EthereumFeeMapper)
            val addressStore = form.address
            val address = StoreSingles.first(addressStore, addressStore)
            val coinStore = form.coin
            val coin = StoreSingles.first(coinStore, coinStore).map(EthereumCoinMapper)
            val selectedCoin = FirstValueSingle(coinStore)
            // The balance is looked up per selected coin through EthereumBalanceMappers,
            // flat-mapped from the raw coin value.
            val toBalance = EthereumBalanceMappers(preparer, 0)
            val zipped = SingleZips.zip5(amount, fee, address, coin, FlatMappedSingle(selectedCoin, toBalance),
                    EthereumPreviewZipper(preparer))
            val toResult = EthereumResults(preparer, 0)
            val result = FlatMappedSingle(zipped, toResult)
            val fallback = EthereumFallbacks(0)
            FallbackSingle(result, fallback, null)
        }

        is EtherClassicCoin -> {
            // This branch matches the Ethereum shape and adds a sixth source, the gas price loaded
            // through the preparer.
            val preparer = deps.etherClassicPreparer
            val form = preparer.form
            val amountStore = form.amount
            val amount = StoreSingles.first(amountStore, amountStore)
            val feeStore = form.fee
            val fee = StoreSingles.first(feeStore, feeStore).map(EtherClassicFeeMapper)
            val addressStore = form.address
            val address = StoreSingles.first(addressStore, addressStore)
            val coinStore = form.coin
            val coin = StoreSingles.first(coinStore, coinStore).map(EtherClassicCoinMapper)
            val selectedCoin = FirstValueSingle(coinStore)
            val toBalance = BalanceFlatMappers(preparer, 1)
            // Gas price is the last source before the zipper. LoadEtherClassicGasPrice runs only
            // when the zip subscribes.
            val zipped = SingleZips.zip6(amount, fee, address, coin, FlatMappedSingle(selectedCoin, toBalance),
                    rxSingle(block = LoadEtherClassicGasPrice(preparer)), EtherClassicPreviewZipper(preparer))
            val toResult = ResultFlatMappers(preparer, 1)
            val result = FlatMappedSingle(zipped, toResult)
            val fallback = EtherClassicFallbacks(0)
            FallbackSingle(result, fallback, null)
        }

        is ShellyMainCoin -> {
            // Unlike most branches, this one has no FallbackSingle around the result. Any error
            // from the form reads, the zip or ShellyMainResults reaches the subscriber as an
            // error.
            val preparer = deps.shellyMainPreparer
            val form = preparer.form
            val amountStore = form.amount
            val amountStream = StoreStreams.latest(amountStore, amountStore)
            val amount = FirstValueSingle(amountStream)
            val addressStore = form.address
            val addressStream = StoreStreams.latest(addressStore, addressStore)
            val address = FirstValueSingle(addressStream)
            val coinStore = form.coin
            val coinStream = StoreStreams.latest(coinStore, coinStore)
            val coin = FirstValueSingle(coinStream).map(ShellyMainCoinMapper)
            val modeStore = form.mode
            val modeStream = StoreStreams.latest(modeStore, modeStore)
            // The mode is read from its own form store and converted by ShellyMainModeMapper
            // before zipping.
            val mode = FirstValueSingle(modeStream).map(ShellyMainModeMapper)
            val zipper = ShellyMainZipper()
            // the zipper yields a single of its own, which is merged into the result
            val merged = Single.merge(Single.zip(SourceSingle(amount),
                    SourceSingle(address), SourceSingle(coin), SourceSingle(mode), Function4Adapter(zipper, 0)))
            val toResult = ShellyMainResults(preparer)
            FlatMappedSingle(merged, toResult)
        }

        is ShellyCoin -> {
            // This branch reads amount, address, coin and mode the same way as the ShellyMainCoin
            // branch. It adds the wallet's own address and the account, and also has no fallback
            // wrapper.
            val preparer = deps.shellyPreparer
            val form = preparer.form
            val amountStore = form.amount
            val amountStream = StoreStreams.latest(amountStore, amountStore)
            val amount = FirstValueSingle(amountStream)
            val addressStore = form.address
            val addressStream = StoreStreams.latest(addressStore, addressStore)
            val address = FirstValueSingle(addressStream)
            val coinStore = form.coin
            val coinStream = StoreStreams.latest(coinStore, coinStore)
            val coin = FirstValueSingle(coinStream).map(ShellyCoinMapper)
            val modeStore = form.mode
            val modeStream = StoreStreams.latest(modeStore, modeStore)
            val mode = FirstValueSingle(modeStream).map(ShellyModeMapper)
            val type = ShellyMainCoin.Type.SHELLY
            // The address book is queried with the SHELLY type taken from ShellyMainCoin. This
            // happens while the chain is built, and the query returns the source that
            // MaybeAsSingle adapts.
            val lookup = preparer.addressBook.find(type)
            // MaybeAsSingle turns the lookup into a Single so it can take part in the zip, and
            // ShellyAddressMapper then converts the found address.
            val ownAddress = MaybeAsSingle(lookup).map(ShellyAddressMapper)
            val accountStream = form.account()
            // PreviewZippers is built with only a number here, whereas the TronCoin branch builds
            // it with the preparer.
            val zipped = SingleZips.zip6(amount, address, coin, mode, ownAddress,
                    FirstValueSingle(accountStream).map(ShellyAccountMapper), PreviewZippers(0))
            val toResult = ShellyResults(preparer)
            FlatMappedSingle(zipped, toResult)
        }

        is TronCoin -> {
            // The coin store feeds three chains: the mapped coin, the native balance and the coin
            // key that drives the token balance.
            val preparer = deps.tronPreparer
            val form = preparer.form
            val amountStore = form.amount
            val amount = StoreSingles.first(amountStore, amountStore)
            val feeStore = form.fee
            val fee = StoreSingles.first(feeStore, feeStore).map(TronFeeMapper)
            val addressStore = form.address
            val address = StoreSingles.first(addressStore, addressStore)
            val coinStore = form.coin
            val coin = StoreSingles.first(coinStore, coinStore).map(TronCoinMapper)
            val selectedCoin = FirstValueSingle(coinStore)
            val toBalance = TronBalanceMappers(preparer, 1)
            // The native balance waits for the selected coin, because TronBalanceMappers is
            // applied through FlatMappedSingle.
            val balance = FlatMappedSingle(selectedCoin, toBalance)
            val coinKey = FirstValueSingle(coinStore).map(TronCoinKeyMapper)
            // ChainMappers turns the mapped coin key into the token balance. It sits sixth in the
            // zip, after the native balance.
            val toTokenBalance = ChainMappers(preparer, 2)
            val zipped = SingleZips.zip6(amount, fee, address, coin, balance, FlatMappedSingle(coinKey, toTokenBalance),
                    PreviewZippers(preparer))
            // ChainResults produces the final result. The fallback is NetFallbacks, the same class
            // the NetCoin branch uses, built with a different argument.
            val toResult = ChainResults(preparer, 1)
            val result = FlatMappedSingle(zipped, toResult)
            val fallback = NetFallbacks(1)
            FallbackSingle(result, fallback, null)
        }

        is BinanceCoin -> {
            val preparer = deps.binancePreparer
            // The fee and the account info are both loaded through suspending blocks when the zip
            // subscribes.
            val fee = rxSingle(block = LoadBinanceFee(preparer)).map(BinanceFeeMapper)
            val accountInfo = rxSingle(block = LoadBinanceAccount(preparer))
            val toBalance = BalanceCallbacks(preparer, 5)
            // The balance is derived from the loaded account info, so it starts only after
            // LoadBinanceAccount completes.
            val balance = FlatMappedSingle(accountInfo, toBalance)
            val form = preparer.form
            val accountStream = form.account()
            val account = FirstValueSingle(accountStream).map(BinanceAccountMapper)
            val addressStore = form.address
            val address = StoreSingles.first(addressStore, addressStore)
            val amountStore = form.amount
            val amount = StoreSingles.first(amountStore, amountStore)
            val coinStore = form.coin
            val coin = StoreSingles.first(coinStore, coinStore)
            val accountLookup = preparer.accountLookup
            // The lookup callbacks wrap the preparer's accountLookup. They are flat-mapped from
            // the coin read just above.
            val toLookup = LookupCallbacks(accountLookup, 6)
            // The seventh source is the raw coin store value, not a mapped one.
            // BinancePreviewZipper takes no constructor arguments, so everything it combines
            // arrives through these seven sources.
            val zipped = SingleZips.zip7(fee, balance, account, address, amount, FlatMappedSingle(coin, toLookup),
                    FirstValueSingle(coinStore), BinancePreviewZipper())
            // PreviewResultMappers is also used by the IcxCoin branch, there with a different
            // number.
            val toResult = PreviewResultMappers(preparer, 7)
            val result = FlatMappedSingle(zipped, toResult)
            val fallback = FallbackMappers(3)
            FallbackSingle(result, fallback, null)
        }

        is BitcoinCoin -> {
            val preparer = deps.bitcoinPreparer
            // Unspent outputs, fee rates and change are each loaded through their own suspending
            // block. All three start only when the zip subscribes.
            val unspent = rxSingle(block = LoadBitcoinUnspent(preparer))
            val form = preparer.form
            val accountStream = form.account()
            val account = FirstValueSingle(accountStream).map(BitcoinAccountMapper)
            val addressStore = form.address
            val address = StoreSingles.first(addressStore, addressStore)
            val amountStore = form.amount
            val amount = StoreSingles.first(amountStore, amountStore)
            val feeRates = rxSingle(block = LoadBitcoinFeeRates(preparer))
            val coinStore = form.coin
            // The coin is passed unmapped here. BitcoinPreviewZipper receives: unspent, account,
            // address, amount, fee rates, coin and change.
            val zipped = SingleZips.zip7(unspent, account, address, amount, feeRates, StoreSingles.first(coinStore, coinStore),
                    rxSingle(block = LoadBitcoinChange(preparer)), BitcoinPreviewZipper())
            val toResult = BitcoinResults(preparer, 3)
            val result = FlatMappedSingle(zipped, toResult)
            val fallback = PreviewFallbacks(2)
            FallbackSingle(result, fallback, null)
        }

        is BitcoinForkCoin -> {
            // This branch mirrors the BitcoinCoin branch with the fork loaders. The difference is
            // that the coin is converted by BitcoinForkCoinMapper before zipping.
            val preparer = deps.bitcoinForkPreparer
            val unspent = rxSingle(block = LoadBitcoinForkUnspent(preparer))
            val form = preparer.form
            val accountStream = form.account()
            val account = FirstValueSingle(accountStream).map(BitcoinForkAccountMapper)
            val addressStore = form.address
            val address = StoreSingles.first(addressStore, addressStore)
            val amountStore = form.amount
            val amount = StoreSingles.first(amountStore, amountStore)
            val feeRates = rxSingle(block = LoadBitcoinForkFeeRates(preparer))
            val coinStore = form.coin
            val zipped = SingleZips.zip7(unspent, account, address, amount, feeRates,
                    StoreSingles.first(coinStore, coinStore).map(BitcoinForkCoinMapper),
                    rxSingle(block = LoadBitcoinForkChange(preparer)), BitcoinForkPreviewZipper())
            val toResult = BitcoinForkResults(preparer, 1)
            val result = FlatMappedSingle(zipped, toResult)
            // The fallback comes from TokenFallbacks, the same class as the NetTokenCoin branch,
            // with a different argument.
            val fallback = TokenFallbacks(2)
            FallbackSingle(result, fallback, null)
        }

        is AionCoin -> {
            val preparer = deps.aionPreparer
            val form = preparer.form
            val addressStore = form.address
            val address = StoreSingles.first(addressStore, addressStore)
            val amountStore = form.amount
            val amount = StoreSingles.first(amountStore, amountStore)
            val coinStore = form.coin
            val coin = StoreSingles.first(coinStore, coinStore)
            // Balance, status and fee all come from preparer.node. Each call returns its Single
            // while the chain is built.
            val node = preparer.node
            // Six sources reach AionPreviewZipper: the three form values followed by the node's
            // balance, status and fee.
            val zipped = SingleZips.zip6(address, amount, coin, node.balance(), node.status(), node.fee(), AionPreviewZipper())
            val toResult = AionResults(preparer, 2)
            val result = FlatMappedSingle(zipped, toResult)
            // The fallback is an EthereumFallbacks instance, shared with the EthereumCoin branch
            // but with its own argument.
            val fallback = EthereumFallbacks(4)
            FallbackSingle(result, fallback, null)
        }

        is IcxCoin -> {
            val preparer = deps.icxPreparer
            val form = preparer.form
            val addressStore = form.address
            // IcxAddressMapper is constructed with parentheses, unlike the other mappers here,
            // which are used by name.
            val address = StoreSingles.first(addressStore, addressStore).map(IcxAddressMapper())
            val amountStore = form.amount
            val amount = StoreSingles.first(amountStore, amountStore)
            val coinStore = form.coin
            val coin = StoreSingles.first(coinStore, coinStore).map(IcxCoinMapper)
            val node = preparer.node
            val balance = node.balance()
            val status = node.status()
            val fee = node.fee()
            // receiverStore is the same form.address store read above. The address is read once
            // for the sender slot and once more for the receiver calculation.
            val receiverStore = form.address
            // The receiver combines the raw address with the coin mapped by IcxReceiverCoinMapper.
            // The combining step IcxReceiverZippers holds the preparer.
            val receiver = SingleZips.zip2(StoreSingles.first(receiverStore, receiverStore),
                    FirstValueSingle(coinStore).map(IcxReceiverCoinMapper), IcxReceiverZippers(preparer, 0))
            // node.balance() is called a second time here, giving a Single separate from the one
            // bound to balance above. Its value is mapped, combined with the token coin by
            // ZipCallbacks holding the node, and finally converted by IcxTokenBalanceMapper.
            val tokenBalance = SingleZips.zip2(node.balance().map(IcxBalanceMapper),
                    FirstValueSingle(coinStore).map(IcxTokenCoinMapper), ZipCallbacks(node, 1)).map(IcxTokenBalanceMapper)
            val zipper = IcxPreviewZipper()
            // Each of the eight sources is wrapped in SourceSingle before zipping. Their order
            // must match what IcxPreviewZipper expects: address, amount, coin, balance, status,
            // fee, receiver, token balance.
            val zipped = SingleZips.zip8(SourceSingle(address), SourceSingle(amount), SourceSingle(coin), SourceSingle(balance),
                    SourceSingle(status), SourceSingle(fee), SourceSingle(receiver), SourceSingle(tokenBalance),
                    Function8Adapter(zipper))
            val toResult = PreviewResultMappers(preparer, 3)
            val result = FlatMappedSingle(zipped, toResult)
            val fallback = IcxFallbacks(0)
            FallbackSingle(result, fallback, null)
        }

        is RippleCoin -> {
            val preparer = deps.ripplePreparer
            // The own address, key, network fee and ledger sequence are each loaded through their
            // own suspending block when the zip subscribes.
            val ownAddress = rxSingle(block = LoadRippleAddress(preparer))
            val key = rxSingle(block = LoadRippleKey(preparer))
            val networkFee = rxSingle(block = LoadRippleFee(preparer))
            val sequence = rxSingle(block = LoadRippleSequence(preparer))
            val form = preparer.form
            val coinStore = form.coin
            val rippleWallet = StoreSingles.first(coinStore, coinStore).map(RippleWalletMapper)
            val amountStore = form.amount
            val amount = StoreSingles.first(amountStore, amountStore)
            val addressStore = form.address
            val address = StoreSingles.first(addressStore, addressStore)
            val toFee = RippleFeeMappers(preparer, 2)
            val feeStore = form.fee
            // The fee is not read with StoreSingles. The fee store is mapped through
            // RippleFeeMappers into a stream, and only its first value is used.
            val feeStream = MappedStream(feeStore, toFee)
            val fee = FirstValueSingle(feeStream)
            val memoStore = form.memo
            val memoStream = StoreStreams.latest(memoStore, memoStore)
            // The memo is read from its own store and converted by RippleMemoMapper. It is the
            // last zip source.
            val memo = FirstValueSingle(memoStream).map(RippleMemoMapper)
            val receiptFactory = RippleTxReceipt.Companion
            // A bound reference to the receipt factory's create. Function9Bridge wraps it so it
            // can serve as the nine-argument zip function.
            val create = receiptFactory::create
            val ownAddressSource = SourceSingle(ownAddress)
            val keySource = SourceSingle(key)
            val networkFeeSource = SourceSingle(networkFee)
            val sequenceSource = SourceSingle(sequence)
            val rippleWalletSource = SourceSingle(rippleWallet)
            val amountSource = SourceSingle(amount)
            val addressSource = SourceSingle(address)
            val feeSource = SourceSingle(fee)
            val memoSource = SourceSingle(memo)
            val zipper = Function9Bridge(create)
            // the receipt factory yields a single of its own, which is merged into the result
            val merged = Single.merge(Single.zip(ownAddressSource, keySource, networkFeeSource, sequenceSource,
                    rippleWalletSource, amountSource, addressSource, feeSource, memoSource, SingleZips.ZipperAdapter(zipper)))
            // As with both Shelly branches, the Ripple result has no FallbackSingle, so errors
            // reach the subscriber as they are.
            val toResult = RippleResults(preparer, 1)
            FlatMappedSingle(merged, toResult)
        }

        is ExternalCoin -> {
            val preparer = deps.externalPreparer
            val node = preparer.node
            // The balance and status come from the external node. The coin, amount and address
            // come from the form.
            val balance = node.balance()
            val status = node.status()
            val form = preparer.form
            val coinStore = form.coin
            val coin = StoreSingles.first(coinStore, coinStore).map(ExternalCoinMapper)
            val amountStore = form.amount
            val amount = StoreSingles.first(amountStore, amountStore)
            val addressStore = form.address
            // The six-way zip is passed through SingleZips.cached, and the result of that call is
            // what ExternalResults is flat-mapped over.
            val zipped = SingleZips.cached(SingleZips.zip6(balance, status, coin, amount,
                    StoreSingles.first(addressStore, addressStore), Single.just(preparer.settings),
                    ExternalPreviewZipper()))
            // This branch also ends without a FallbackSingle.
            val toResult = ExternalResults(preparer, 4)
            FlatMappedSingle(zipped, toResult)
        }

        else -> {
            // A null wallet also lands here, since no `is` check matches null. The `!!` then
            // throws NullPointerException during apply instead of returning a Single. For a
            // non-null unmatched coin, the error is created immediately.
            val error = UnsupportedCoinError(wallet!!)
            // Single.just wraps the already built failure, so subscribers get an Outcome.Failure
            // as a success value rather than an Rx error signal.
            Single.just(Outcome.Failure(error))
        }
    }
}
