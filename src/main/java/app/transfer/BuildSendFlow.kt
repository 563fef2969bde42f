/*
 * Turns a pair of address lists and a block number into one Completable that runs several storage
 * and sync jobs through the AddressSource client. It pools every asset balance of the used and
 * unused addresses, saves the pool and sums its lovelace. It then builds mappers such as
 * WalletTransactionMapper, SendTxMapper and TransactionListMapper from the same addresses, slot
 * and wallet. Each job is a separate Completable, and Completable.merge subscribes to all of them
 * together, so no order among them is kept and the first error ends the whole flow.
 */
package app.transfer

import app.rx.combine.sumBy
import app.send.AssetListMapper
import asset.AssetCategory
import asset.Network
import com.example.cardano.domain.entity.AdaWallet
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.math.BigInteger
import java.math.BigInteger.ZERO

/**
 * Builds the completables for the given addresses and current block and merges them into one.
 */

class BuildSendFlow(val service: AddressSource, val wallet: AdaWallet) : Function<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        // Expects a Pair like the one PairCombiner builds; the second element is read as a Number,
        // so a Long block value converts to BigInteger.
        val merged = value as Pair<AddressSource.AddressPair, Number>
        val addresses = merged.first
        val slot = BigInteger.valueOf(merged.second.toLong())
        val filteredAddresses = service.client
        // Balances go into a HashSet, so entries that are equal across addresses are saved and
        // summed once.
        val asssss = (addresses.used + addresses.unused).map { s -> s.assetBalances }.flatten().toHashSet()
        filteredAddresses.saveAll(asssss)
        // An entry without a lovelace asset adds zero; for example, entries holding 2 and 3
        // lovelace give 5.
        val lovelacePaymentWallet = asssss.sumBy { s -> s.assets.find { out -> out.assetId == "lovelace" }?.quantity ?: ZERO }
        val usedIndex = addresses.used.indexOfFirst { s -> s.models.isEmpty() }
        val unusedIndex = addresses.unused.indexOfFirst { s -> s.models.isEmpty() }
        // Both lists need an address whose models list is empty; otherwise a bare Exception is
        // thrown before any job is built.
        if (usedIndex == -1 || unusedIndex == -1) throw java.lang.Exception()
        // andThen runs getAt on the unused index only after removeAt on the used index completes.
        val removeAtFlowable: Completable = filteredAddresses.removeAt(usedIndex).andThen(filteredAddresses.getAt(unusedIndex))

        val walletTransactionFlowable = filteredAddresses.latest.firstOrError().map(WalletTransactionMapper(addresses, wallet, service, slot)).flatMapCompletable(PoolListMapper(service))
        val sendFlowable = filteredAddresses.history.firstOrError().map(SendTxMapper(addresses, slot, wallet)).flatMapCompletable(FetchUtxoMapper(service))
        // Gathers every asset id from the C and D account lists of all models, dropping lovelace
        // and duplicates; removeAll is called only when this list is not empty.
        val downCastedSignable = (addresses.used + addresses.unused).map { it.models }.flatten().map { model ->
            model.accountsC.map { accountBalanceC ->
                accountBalanceC.assets.map { out -> out.assetId }
            }.flatten() + model.accountsD.map { accountBalanceD ->
                accountBalanceD.assets.map { out -> out.assetId }
            }.flatten()
        }.flatten().filter { it != "lovelace" }.distinct()
        val tokens = if (downCastedSignable.isNotEmpty())
            filteredAddresses.removeAll(downCastedSignable)
        else
            Single
                .just(emptyList())

        val transactionApiResponseFlowable = tokens.map(TransactionListMapper(addresses, slot, wallet)).flatMapCompletable(ListForwardingMapper(service))
        val addressListFlowable = filteredAddresses.history.firstOrError().flatMapCompletable(TokenToAddresses(service, asssss))
        val utxos = filteredAddresses.history.firstOrError().flatMapCompletable(TxAdapter(service, 0))
        val assetsFlowable =
                service.settings
                    .assets
                    .fetchAssets(
                        null,
                        Network.CARDANO,
                        AssetCategory.TOKEN
                    )
        val assetsSingle = assetsFlowable.firstOrError().map(AssetListMapper).map(AssetNameMapper)
        // Zips the known token names with the ids collected from the balances; AssetDifference
        // keeps the ids that are not among those names, and StreamDispatcher handles the result.
        val flatmapFlowable = Single.zip(assetsSingle, Single.fromCallable(AssetIdCollector(asssss, 0)),
                AssetDifference).flatMap(StreamDispatcher(service, 0))

        val accountsLegacyFlowable = flatmapFlowable.flatMapCompletable(AssetBalanceMapper<Any, Any>(service, asssss))

        // Passes the summed lovelace and the wallet's signing key to signMessage, which runs
        // alongside the other jobs.
        val signMessage = filteredAddresses.signMessage(lovelacePaymentWallet, wallet.signingKey)
        val sources = listOf(removeAtFlowable,
            walletTransactionFlowable,
                sendFlowable,
                transactionApiResponseFlowable,
            addressListFlowable,
            utxos,
            accountsLegacyFlowable,
                signMessage
        )
        return Completable.merge(sources)
    }
}
