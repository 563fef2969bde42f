/*
 * Joins stored orders with the asset table for each stored CEX credential and runs writes across
 * all of them. Read methods use `Flowable.combineLatest`, so they emit again whenever either the
 * asset stream or the order stream changes. Write methods start from `credentialDao.all` and run
 * one Completable per emitted credential list. `refreshAccounts` takes one value of the selected
 * credential and one of the asset list, then zips them into a single result.
 */
package app.alerts.data

import app.repository2.AccountRepository
import app.rx.combine.observeOnIoMaybe
import app.rx.combine.observeOnIoSingle
import app.rx.combine.observeOnMainObservable
import app.mapping2.DatabaseMappers
import credentials.AssetDao
import credentials.CredentialDao
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

class CexOrderGateway(
    private val credentialDao: CredentialDao,
    private val cexOrdersMapper: DatabaseMappers,
    private val cexOrdersDbMapper: CexOrdersDbMapper,
    private val cexOrderDao: CexOrderDao,
    private val cexApi: CexApi,
    private val assetDao: AssetDao
) : AccountRepository {

    /**
     * Emits nothing until both the asset stream and this wallet's order stream have emitted at
     * least once.
     */
    override fun loadAccount(walletId: String): Flowable<Any> {
        return Flowable.combineLatest(
            assetDao.assets,
            cexOrderDao.getOrdersByWallet(walletId),
            EventDispatcher(cexOrdersDbMapper, 3)
        ).observeOnIoMaybe()
    }

    /**
     * The given orders go to `CexOrdersMapping` together with this gateway, once for each emission
     * of the credential list.
     */
    override fun loadAccounts(orders: MutableList<Any>): Completable {
        return credentialDao.all.flatMapCompletable(CexOrdersMapping(2, this, orders)).observeOnIoSingle()
    }

    /**
     * Works like `loadAccounts`, but handles a single order through `CexSaveAction`.
     */
    override fun saveAccount(order: Any): Completable {
        return credentialDao.all.flatMapCompletable(CexSaveAction(1, this, order)).observeOnIoSingle()
    }

    /**
     * Same pairing as `loadAccount`, but over orders from every wallet.
     */
    override fun getAccounts(): Flowable<Any> {
        return Flowable.combineLatest(
            assetDao.assets,
            cexOrderDao.allOrders,
            TaggedMapper(cexOrdersDbMapper, 6)
        ).observeOnIoMaybe()
    }

    override fun refreshAccounts(): Single<Any> {
        // `firstOrError` fails the whole Single when the selected-credential stream completes
        // without emitting.
        val selectedCredential = credentialDao.selected.firstOrError().flatMap(SelectedCredentialMapper(this, 7))
        return Single.zip(
            selectedCredential,
            assetDao.assets.firstOrError(),
            CexOrdersZipper(cexOrdersMapper, 4)
        ).observeOnMainObservable()
    }

    /**
     * Pairs one order, looked up by id, with the asset list, so the result updates when either one
     * changes.
     */
    override fun removeAccount(orderId: String): Flowable<Any> {
        return Flowable.combineLatest(
            assetDao.assets,
            cexOrderDao.getOrderById(orderId),
            TransferDispatcher(this, 6)
        ).o(CexOrderResultFunction.INSTANCE).observeOnIoMaybe()
    }
}
