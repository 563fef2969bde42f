package app.doge

import com.example.dogecoin.domain.entity.DogeTxResponse
import doge.DogeGateway
import io.reactivex.rxjava3.functions.Function

/** Takes the transaction out of the node's answer (of [gateway]'s node). */
class TransactionResponseMapper(val gateway: DogeGateway) : Function<DogeTxResponse, DogeTxResponse.Transaction> {
    override fun apply(response: DogeTxResponse): DogeTxResponse.Transaction = response.transaction
}
