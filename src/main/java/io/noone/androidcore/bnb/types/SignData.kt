/*
 * Describes one coin transfer in two forms: JSON bytes for signing and a Binance protobuf message.
 * The constructor wraps amount and denom in one Coin, puts that Coin in a sender Transfer and a
 * recipient Transfer, and joins them in the single SendOrder held by msgs. toString serializes the
 * whole object with Gson, reparses it and rebuilds every object with sorted keys, so equal field
 * values always give the same text, and toByteArray encodes that text. SendOrder.toProto walks the
 * same objects to build the protobuf, turning each address string into bytes through Address.
 */
package io.noone.androidcore.bnb.types

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.google.protobuf.ByteString
import io.noone.androidcore.bnb.Address
import io.noone.androidcore.bnb.protos.Binance
import java.util.stream.Collectors

class SignData(
        @SerializedName("chain_id")
        private val chainId: String,
        @SerializedName("account_number")
        private val accountNumber: String,
        private val sequence: String,
        private val memo: String,
        private val source: String,
        from: String,
        to: String,
        amount: Long,
        denom: String
) {
    private var data: ByteArray? = null

    private val msgs: Array<SendOrder>

    init {
        val coin = Coin(amount, denom)
        val transferFrom = Transfer(from, coin)
        val transferTo = Transfer(to, coin)
        // Both sides share the same Coin instance, so the amount and denom leaving the sender
        // always match what the recipient receives.
        msgs = arrayOf(SendOrder(transferFrom, transferTo))
    }

    inner class Coin(
            @SerializedName("amount")
            private val amount: Long,
            @SerializedName("denom")
            private val denom: String
    ) {
        fun toProto(): Binance.SendOrder.Token {
            return Binance.SendOrder.Token.newBuilder()
                    .setAmount(amount)
                    .setDenom(denom)
                    .build()
        }
    }

    inner class Transfer(
            @SerializedName("address")
            private val address: String,
            coin: Coin
    ) {
        /**
         * Serialized under "coins" as a one-element array; the proto builders below still loop
         * over it and add one Token per entry.
         */
        @SerializedName("coins")
        private val coins: Array<Coin> = arrayOf(coin)

        /**
         * The address string reaches Address only here, when a proto is built, not when SignData
         * is constructed.
         */
        fun toInputProto(): Binance.SendOrder.Input {
            val inputBuilder = Binance.SendOrder.Input.newBuilder()
                    .setAddress(ByteString.copyFrom(Address(address).bytes))

            for (coin in coins) {
                inputBuilder.addCoins(coin.toProto())
            }

            return inputBuilder.build()
        }

        fun toOutputProto(): Binance.SendOrder.Output {
            val inputBuilder = Binance.SendOrder.Output.newBuilder()
                    .setAddress(ByteString.copyFrom(Address(address).bytes))

            for (coin in coins) {
                inputBuilder.addCoins(coin.toProto())
            }

            return inputBuilder.build()
        }
    }

    inner class SendOrder(senderTransfer: Transfer, recipientTransfer: Transfer) {
        @SerializedName("inputs")
        private
        val inputs = arrayOf(senderTransfer)

        @SerializedName("outputs")
        private val outputs = arrayOf(recipientTransfer)

        /**
         * Inputs are added before outputs, each through its Transfer, so an order built by this
         * class has exactly one input and one output.
         */
        fun toProto(): Binance.SendOrder {

            val orderBuilder = Binance.SendOrder.newBuilder()

            for (input in inputs) {
                orderBuilder.addInputs(input.toInputProto())
            }

            for (output in outputs) {
                orderBuilder.addOutputs(output.toOutputProto())
            }

            return orderBuilder.build()
        }
    }

    fun getMsgs(): Array<SendOrder> {
        return msgs
    }

    fun toByteArray(): ByteArray {
        return toString().toByteArray()
    }

    override fun toString(): String {
        // serializeNulls keeps null fields such as data in the JSON as explicit null values rather
        // than dropping their keys.
        val gson = GsonBuilder().apply { serializeNulls() }.create()

        val json = gson.toJson(this)
        val element = JsonParser.parseString(json)

        // Keys are ordered by natural String order, so the top level comes out as account_number,
        // chain_id, data, memo, msgs, sequence, source.
        return sortAndGet(element.asJsonObject).toString()
    }

    // Rebuilds the object with keys in sorted order, recursing into nested objects and arrays of objects
    private fun sortAndGet(jsonObject: JsonObject): JsonObject {
        val sorted = jsonObject.entrySet()
                .stream()
                .map(Map.Entry<String, JsonElement>::key)
                .sorted()
                .collect(Collectors.toList())
        val sortedObject = JsonObject()
        for (key in sorted) {
            val elem = jsonObject[key]
            if (elem is JsonObject) sortedObject.add(key, sortAndGet(elem)) else if (elem is JsonArray) {
                val sortedArray = JsonArray()
                for (jsonElement in elem) {
                    // Every array element is treated as an object; an array holding primitives
                    // would make asJsonObject throw IllegalStateException.
                    sortedArray.add(sortAndGet(jsonElement.asJsonObject))
                }
                sortedObject.add(key, sortedArray)
            } else if (elem.isJsonNull) sortedObject.add(key, elem.asJsonNull) else sortedObject.add(key, elem.asJsonPrimitive)
        }
        return sortedObject
    }
}
