// Stands in for the Tron node behind the app's server (the code names no API of its own for it):
// the node's HTTP calls wallet/getnowblock and wallet/broadcasthex, reached under the server's
// proxy/trx/ path; the other Tron calls stay with TronStandIn.
package chains

import com.google.gson.JsonObject
import lc.BlockInfo
import retrofit2.http.Body
import retrofit2.http.POST
import tron.TronGateway
import app.support.HexUtils
import java.nio.ByteBuffer

interface TronNodeApi {
    /** The latest block: its id (hex hash) and its header's number and timestamp. */
    @POST("proxy/trx/wallet/getnowblock")
    suspend fun getNowBlock(): JsonObject

    /** Broadcasts {"transaction": signed hex}; answers {"result": true, "txid": ...} or a code and message. */
    @POST("proxy/trx/wallet/broadcasthex")
    suspend fun broadcastHex(@Body body: JsonObject): JsonObject
}

class TronNodeStandIn(local: LocalWallets, private val api: TronNodeApi) : TronGateway by TronStandIn(local) {

    override suspend fun getBlockInfo(): BlockInfo {
        val block = api.getNowBlock()
        val header = block.getAsJsonObject("block_header").getAsJsonObject("raw_data")
        val number = ByteBuffer.allocate(8).putLong(header.get("number").asLong).array()
        val hash = HexUtils.decode(block.get("blockID").asString)
        return BlockInfo(number.copyOfRange(6, 8), hash.copyOfRange(8, 16), header.get("timestamp").asLong)
    }

    override suspend fun broadcastTransaction(signedTransaction: String): String {
        val answer = api.broadcastHex(JsonObject().apply { addProperty("transaction", signedTransaction) })
        check(answer.get("result")?.asBoolean == true) { "The Tron node refused the transaction: ${answer.get("code")?.asString}" }
        return answer.get("txid").asString
    }
}
