package app.alerts.data

import app.alerts.data.ToDomainMapper
import app.repository2.Response
import app.rx.combine.BigDecimalUtils
import app.rx.combine.ListUtils
import app.alerts.data.TransferRequestBuilder
import app.errors2.ApiException
import wallet.Wallet
import app.wallet10.TxViewModelMapper
import io.reactivex.rxjava3.functions.Function

class ReceiptFunction(val kind: Int, val owner: Any?, val extra: Any?) : Function<Any, Any> {

    @Throws(ApiException::class)
    override fun apply(o: Any): Any {
        when (kind) {

            0 -> {
                val response = o as Response<*>
                // Throwing here makes the surrounding Rx chain emit an error instead of mapping a
                // response that has no result.
                if (response.result == null) {
                    throw ApiException()
                }
                val repository = owner as ResponseRepository
                val responseMapper = repository.responseMapper
                val key = extra as String
                val keys = ListUtils.singletonListOf(key)
                responseMapper.map(response, keys).first()
                val keys2 = ListUtils.singletonListOf(key)
                val first = repository.responseMapper.map(response, keys2).first()
                val amount = BigDecimalUtils.toBigInteger(response.amount)
                return Pair(first, amount)
            }

            else -> {
                val list = o as List<*>
                val assetKey = (extra as Wallet).assetKey
                val mapper = owner as TxViewModelMapper
                val transactionDao = mapper.transactionDao
                return (if (assetKey != null) transactionDao.observeByAssetKey(assetKey) else transactionDao.observeAll())
                    .map(TransferRequestBuilder(mapper, 18))
                    .map(ToDomainMapper(list, 18))
            }
        }
    }

}
