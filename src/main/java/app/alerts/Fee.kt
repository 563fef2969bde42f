package app.alerts

import app.money.FeeTotal
import app.money.Money
import app.units.FeeUnit
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

/**
 * A fee estimate for a transfer, one subtype per way a chain prices its transactions. Every fee
 * has a speed level ([unit]) and an amount in the fee coin ([feeAmount]); [fiatAmount] is that
 * amount in the selected fiat currency, where the estimate knows the coin's price.
 */
sealed class Fee {
    open val unit: FeeUnit
        get() = FeeUnit.REGULAR

    /** The fee in whole coins of the chain's fee coin. */
    abstract fun feeAmount(): BigDecimal

    /** The ticker of the coin the fee is paid in. */
    open val symbol: String
        get() = ""

    /** The price of one fee coin in fiat; zero where the estimate carries no price. */
    open val fiatPrice: BigDecimal
        get() = BigDecimal.ZERO

    open val fiatSymbol: String
        get() = ""

    fun feeUnit(): FeeUnit = unit

    /** What the fee costs in all, as the fee screen checks it against the balance. */
    open val total: FeeTotal
        get() = FeeTotal.Coin(Money(feeAmount(), symbol))

    fun amount(): BigDecimal = feeAmount()

    /** The fee as the option a send offers: its amount in the fee coin. */
    fun option(): BigDecimal = feeAmount()

    fun fiatAmount(): BigDecimal = feeAmount().multiply(fiatPrice)

    /** The fee as shown to the user: the amount without trailing zeros and the ticker. */
    open fun formatted(): String {
        val amount = feeAmount().stripTrailingZeros().toPlainString()
        return if (symbol.isEmpty()) amount else "$amount $symbol"
    }

    /** Fee rows per speed level, priced from a fee rate. */
    sealed class Item(
        val rate: Long,
        val level: FeeUnit,
        val fees: BigDecimal,
        override val fiatSymbol: String,
        val fiatShortName: String,
        override val fiatPrice: BigDecimal
    ) : Fee() {
        override val unit: FeeUnit
            get() = level

        override fun feeAmount(): BigDecimal = fees

        class Basic(rate: Long, level: FeeUnit, fees: BigDecimal, fiatSymbol: String, fiatShortName: String, fiatPrice: BigDecimal) :
            Item(rate, level, fees, fiatSymbol, fiatShortName, fiatPrice)

        class Fiat(rate: Long, level: FeeUnit, fees: BigDecimal, fiatSymbol: String, fiatShortName: String, fiatPrice: BigDecimal) :
            Item(rate, level, fees, fiatSymbol, fiatShortName, fiatPrice)
    }

    /** Fee levels that say how many blocks the transaction should confirm within. */
    sealed class Level : Fee() {
        class Entry(
            val blocks: Int,
            val level: FeeUnit,
            val fee: BigDecimal,
            override val fiatSymbol: String,
            val fiatShortName: String,
            override val fiatPrice: BigDecimal
        ) : Level() {
            override val unit: FeeUnit
                get() = level

            override fun feeAmount(): BigDecimal = fee
        }
    }

    /** Fee rows of a UTXO chain: the fee rate (id) and its name, with the computed fee. */
    sealed class Chain(
        val id: Long,
        val name: String,
        val fee: BigDecimal,
        val walletName: String,
        override val symbol: String,
        val price: BigDecimal
    ) : Fee() {
        val rate: Long
            get() = id

        override val fiatPrice: BigDecimal
            get() = price

        override val unit: FeeUnit
            get() = FeeUnit.entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: FeeUnit.REGULAR

        override fun feeAmount(): BigDecimal = fee

        /** The same row with a newly computed fee. */
        abstract fun getEmittedCopy(fee: BigDecimal): Chain

        class Item(id: Long, name: String, fee: BigDecimal, walletName: String, symbol: String, price: BigDecimal) :
            Chain(id, name, fee, walletName, symbol, price) {
            override fun getEmittedCopy(fee: BigDecimal): Item = Item(id, name, fee, walletName, symbol, price)
        }

        class Coin(id: Long, name: String, fee: BigDecimal, walletName: String, symbol: String, price: BigDecimal) :
            Chain(id, name, fee, walletName, symbol, price) {
            override fun getEmittedCopy(fee: BigDecimal): Coin = Coin(id, name, fee, walletName, symbol, price)
        }
    }

    /** A fee the user sets between [minValue] and [maxValue]; [NOT_SET] marks a missing bound. */
    sealed class FeeData(override val unit: FeeUnit) : Fee() {
        abstract val minValue: Int
        abstract val value: Int

        /** A level, not a coin amount. */
        override val total: FeeTotal
            get() = FeeTotal.FeeUnitFee(Money(feeAmount(), symbol))

        class Simple(override val minValue: Int, override val value: Int, unit: FeeUnit = FeeUnit.CUSTOM) : FeeData(unit) {
            override fun feeAmount(): BigDecimal = BigDecimal.valueOf(value.coerceAtLeast(0).toLong())
        }

        class Custom(override val minValue: Int, val maxValue: Int, override val value: Int, unit: FeeUnit = FeeUnit.CUSTOM) : FeeData(unit) {
            override fun feeAmount(): BigDecimal = BigDecimal.valueOf(value.coerceAtLeast(0).toLong())
        }
    }

    /** A gas fee request for a token transfer: gas limit, gas price and the asset type. */
    class FeeRequest(val gasLimit: Int, val gasPrice: BigInteger, val assetType: String) : Fee() {
        var minValue: Int = NOT_SET
        var maxValue: Int = NOT_SET
        var feeMultiplier: BigDecimal = BigDecimal.ONE

        override val unit: FeeUnit
            get() = FeeUnit.CUSTOM

        override fun feeAmount(): BigDecimal =
            BigDecimal(gasPrice.multiply(BigInteger.valueOf(gasLimit.toLong()))).multiply(feeMultiplier).movePointLeft(18)

        companion object {
            const val DEFAULT_ASSET_TYPE: String = "trc20"
        }
    }

    /** Tron resources a TRC-20 transfer uses. */
    class FeeParams(
        val tokenSmartContract: String,
        val accountName: String,
        val assetName: String,
        val accountPath: String,
        val address: String,
        val gasPrice: BigInteger,
        val gasLimit: BigInteger,
        val gasSize: BigInteger,
        val tx_size: BigInteger
    ) : Fee() {
        /** Bandwidth is paid per byte of the transaction, energy per unit of gas. */
        override fun feeAmount(): BigDecimal =
            BigDecimal(gasPrice.multiply(gasLimit).add(tx_size.multiply(gasSize))).movePointLeft(6)

        companion object {
            @JvmField
            val DEFAULT_FEE_FIELD_SIZE: BigInteger = BigInteger.valueOf(65)
        }
    }

    /** A fee with a level given as a whole number (-1: not loaded, 0: free). */
    class Basic(val value: Int, override val unit: FeeUnit = FeeUnit.REGULAR) : Fee() {
        override fun feeAmount(): BigDecimal = BigDecimal.valueOf(value.coerceAtLeast(0).toLong())

        /** A level, not a coin amount. */
        override val total: FeeTotal
            get() = FeeTotal.FeeUnitFee(Money(feeAmount(), symbol))
    }

    /** A fee amount the user typed in. */
    class Custom(val value: BigDecimal, override val symbol: String = "") : Fee() {
        override val unit: FeeUnit
            get() = FeeUnit.CUSTOM

        override fun feeAmount(): BigDecimal = value
    }

    /** The fee of a token transfer, paid in the token's parent coin. */
    class Token(val value: BigDecimal, override val symbol: String, val contractAddress: String) : Fee() {
        override fun feeAmount(): BigDecimal = value

        /** The token the fee belongs to, named by its contract address. */
        fun assetId(): String = contractAddress
    }

    /** A fee with the wallet it is paid from. */
    class WalletInfoItem(val value: BigDecimal, override val symbol: String, val walletId: String) : Fee() {
        override fun feeAmount(): BigDecimal = value
    }

    /** An estimate that is filled in once the transaction has been built. */
    class Estimate(var value: BigDecimal = BigDecimal.ZERO, var size: Int = 0) : Fee() {
        override fun feeAmount(): BigDecimal = value
    }

    /** A fee estimated by the chain for one coin. */
    class Estimated(
        val shortName: String,
        val price: BigDecimal,
        val name: String,
        val decimals: Int,
        val feeModel: BigDecimal,
        override val symbol: String
    ) : Fee() {
        override val fiatPrice: BigDecimal
            get() = price

        override fun feeAmount(): BigDecimal = feeModel
    }

    /** The XRP Ledger's fee: a base fee and a priority fee, in drops. */
    class Ripple(
        val shortName: String,
        val price: BigDecimal,
        val name: String,
        val decimals: Int,
        override val symbol: String,
        val priorityFee: BigInteger,
        val baseFee: BigInteger,
        val minimumBalance: BigInteger = BigInteger.ZERO
    ) : Fee() {
        val coin: String
            get() = shortName

        val fee: BigInteger
            get() = baseFee.add(priorityFee)

        override val fiatPrice: BigDecimal
            get() = price

        override fun feeAmount(): BigDecimal = BigDecimal(fee).movePointLeft(decimals)
    }

    /** A UTXO chain's fee rate in satoshi per byte. */
    class Utxo(val feeRate: BigInteger, val coin: String, val fee: BigInteger = BigInteger.ZERO, val decimals: Int = 8) : Fee() {
        override fun feeAmount(): BigDecimal = BigDecimal(fee).movePointLeft(decimals)
    }

    /** A fee rate bounded per byte, in wei. */
    class PerByte(val maxWeiPerByte: BigInteger, val minWeiPerByte: BigInteger, val coin: String, val size: Int = 0) : Fee() {
        override fun feeAmount(): BigDecimal =
            BigDecimal(maxWeiPerByte.multiply(BigInteger.valueOf(size.toLong()))).movePointLeft(18)
    }

    /** An EVM chain's fee in the form the chain prices it. */
    sealed class Evm(val gasLimit: BigInteger, val coin: String) : Fee() {
        class Legacy(val gasPrice: BigInteger, gasLimit: BigInteger, coin: String) : Evm(gasLimit, coin) {
            override fun feeAmount(): BigDecimal = BigDecimal(gasPrice.multiply(gasLimit)).movePointLeft(18)
        }

        class Eip1559(val maxFeePerGas: BigInteger, val maxPriorityFeePerGas: BigInteger, gasLimit: BigInteger, coin: String) :
            Evm(gasLimit, coin) {
            override fun feeAmount(): BigDecimal = BigDecimal(maxFeePerGas.multiply(gasLimit)).movePointLeft(18)
        }
    }

    /** Solana's fee: base and priority fee, the rent of new accounts and the compute limit, in lamports. */
    class Solana(
        val baseFee: BigInteger,
        val priorityFee: BigInteger,
        val rentFee: BigInteger,
        val accountFee: BigInteger,
        val coin: String,
        val computeUnitLimit: Int
    ) : Fee() {
        override fun feeAmount(): BigDecimal =
            BigDecimal(baseFee.add(priorityFee).add(rentFee).add(accountFee)).movePointLeft(9)
    }

    /** Tron's fee: energy (null when the transfer needs none) and bandwidth, in sun. */
    class Tron(
        val energyFee: BigInteger?,
        val bandwidthFee: BigInteger,
        val decimals: Int,
        val energyLimit: BigInteger,
        val bandwidthLimit: BigInteger
    ) : Fee() {
        override fun feeAmount(): BigDecimal =
            BigDecimal((energyFee ?: BigInteger.ZERO).add(bandwidthFee)).movePointLeft(decimals)
    }

    /** A fixed fee in the coin's smallest unit. */
    class Flat(val decimals: Int, val amount: BigInteger, val coin: String) : Fee() {
        override fun feeAmount(): BigDecimal = BigDecimal(amount).movePointLeft(decimals)
    }

    /** A fixed fee in whole coins. */
    class DecimalAmount(val amount: BigDecimal, val coin: String) : Fee() {
        override fun feeAmount(): BigDecimal = amount
    }

    /** A Cardano fee option: the fee in ADA and in lovelace, its priority and the transaction size. */
    class AdaFee(
        val fee: BigDecimal,
        val rawFee: BigInteger,
        val priority: FeeUnit,
        override val symbol: String,
        override val fiatPrice: BigDecimal,
        override val fiatSymbol: String,
        val estimatedSize: Int
    ) : Fee() {
        override val unit: FeeUnit
            get() = priority

        override fun feeAmount(): BigDecimal = fee
    }

    /** An EVM chain's fee estimate, legacy or EIP-1559, on a layer 1 or a layer 2 chain. */
    sealed class EthereumFee(
        val gasLimit: BigInteger,
        val type: FeeUnit,
        override val symbol: String,
        override val fiatPrice: BigDecimal,
        override val fiatSymbol: String,
        val chain: String
    ) : Fee() {
        override val unit: FeeUnit
            get() = type

        /** The fee layer 2 chains charge for posting the transaction to layer 1, in wei. */
        open val l1DataFee: BigInteger
            get() = BigInteger.ZERO

        /** The most the transaction pays per gas unit, in wei. */
        abstract val maxGasPrice: BigInteger

        override fun feeAmount(): BigDecimal =
            BigDecimal(maxGasPrice.multiply(gasLimit).add(l1DataFee)).movePointLeft(18)

        sealed class Legacy(
            val gasPrice: BigInteger,
            gasLimit: BigInteger,
            type: FeeUnit,
            symbol: String,
            fiatPrice: BigDecimal,
            fiatSymbol: String,
            chain: String
        ) : EthereumFee(gasLimit, type, symbol, fiatPrice, fiatSymbol, chain) {
            override val maxGasPrice: BigInteger
                get() = gasPrice

            class Regular(
                gasPrice: BigInteger = BigInteger.ZERO,
                gasLimit: BigInteger = BigInteger.ZERO,
                type: FeeUnit = FeeUnit.REGULAR,
                symbol: String,
                fiatPrice: BigDecimal,
                fiatSymbol: String,
                chain: String
            ) : Legacy(gasPrice, gasLimit, type, symbol, fiatPrice, fiatSymbol, chain)

            class Layer2(
                override val l1DataFee: BigInteger,
                gasPrice: BigInteger = BigInteger.ZERO,
                gasLimit: BigInteger = BigInteger.ZERO,
                type: FeeUnit = FeeUnit.REGULAR,
                symbol: String,
                fiatPrice: BigDecimal,
                fiatSymbol: String,
                chain: String
            ) : Legacy(gasPrice, gasLimit, type, symbol, fiatPrice, fiatSymbol, chain)
        }

        sealed class Eip1559(
            val priorityFee: BigInteger,
            val maxFee: BigInteger,
            gasLimit: BigInteger,
            type: FeeUnit,
            symbol: String,
            fiatPrice: BigDecimal,
            fiatSymbol: String,
            chain: String
        ) : EthereumFee(gasLimit, type, symbol, fiatPrice, fiatSymbol, chain) {
            override val maxGasPrice: BigInteger
                get() = maxFee

            class Regular(
                priorityFee: BigInteger = BigInteger.ZERO,
                maxFee: BigInteger = BigInteger.ZERO,
                gasLimit: BigInteger = BigInteger.ZERO,
                type: FeeUnit = FeeUnit.REGULAR,
                symbol: String,
                fiatPrice: BigDecimal,
                fiatSymbol: String,
                chain: String
            ) : Eip1559(priorityFee, maxFee, gasLimit, type, symbol, fiatPrice, fiatSymbol, chain)

            class Layer2(
                override val l1DataFee: BigInteger,
                priorityFee: BigInteger = BigInteger.ZERO,
                maxFee: BigInteger = BigInteger.ZERO,
                gasLimit: BigInteger = BigInteger.ZERO,
                type: FeeUnit = FeeUnit.REGULAR,
                symbol: String,
                fiatPrice: BigDecimal,
                fiatSymbol: String,
                chain: String
            ) : Eip1559(priorityFee, maxFee, gasLimit, type, symbol, fiatPrice, fiatSymbol, chain)
        }
    }

    /** A fee computed by a chain's gateway: the amount in whole coins and its level. */
    abstract class ChainFee(val fee: BigDecimal, val level: FeeUnit, override val symbol: String) : Fee() {
        override val unit: FeeUnit
            get() = level

        override fun feeAmount(): BigDecimal = fee
    }

    class TonFee(fee: BigDecimal, level: FeeUnit, symbol: String = "TON") : ChainFee(fee, level, symbol)

    class TronFee(fee: BigDecimal, level: FeeUnit, symbol: String = "TRX") : ChainFee(fee, level, symbol)

    class SolanaFee(fee: BigDecimal, level: FeeUnit, symbol: String = "SOL") : ChainFee(fee, level, symbol)

    /** An XRP fee: its base and priority fees in drops (as the send check reads an XRP fee), their sum in XRP. */
    class RippleFee(baseFee: BigInteger, priorityFee: BigInteger, val level: FeeUnit, symbol: String = "XRP") :
        TokenFee(baseFee, priorityFee, BigInteger.ONE, symbol) {
        override val unit: FeeUnit
            get() = level

        override fun feeAmount(): BigDecimal = (baseFee + priorityFee).toBigDecimal().movePointLeft(DECIMALS)

        companion object {
            /** Drops in one XRP. */
            const val DECIMALS = 6
        }
    }

    class XdcFee(fee: BigDecimal, level: FeeUnit, symbol: String = "XDC") : ChainFee(fee, level, symbol)

    /** The fee of a UTXO transfer, in whole coins. */
    class UtxoFee(fee: BigDecimal, level: FeeUnit, symbol: String) : ChainFee(fee, level, symbol)

    /** The fee of a token transfer on an EIP-1559 chain: base and priority fee, in wei. */
    open class TokenFee(val baseFee: BigInteger, val priorityFee: BigInteger, val gasLimit: BigInteger, override val symbol: String) : Fee() {
        override fun feeAmount(): BigDecimal = BigDecimal(baseFee.add(priorityFee).multiply(gasLimit)).movePointLeft(18)
    }

    /** Fees of Bitcoin-like chains, from a rate in satoshi per byte and the transaction size. */
    sealed class BtcLikeFee(val feeRate: Long, val size: Int, val level: FeeUnit, override val symbol: String) : Fee() {
        override val unit: FeeUnit
            get() = level

        override fun feeAmount(): BigDecimal =
            BigDecimal.valueOf(feeRate * size).divide(BigDecimal.TEN.pow(8), 8, RoundingMode.UNNECESSARY)

        class BitcoinFee(feeRate: Long, size: Int, level: FeeUnit) : BtcLikeFee(feeRate, size, level, "BTC")

        class LitecoinFee(feeRate: Long, size: Int, level: FeeUnit) : BtcLikeFee(feeRate, size, level, "LTC")

        class DogeFee(feeRate: Long, size: Int, level: FeeUnit) : BtcLikeFee(feeRate, size, level, "DOGE")

        class BchFee(feeRate: Long, size: Int, level: FeeUnit) : BtcLikeFee(feeRate, size, level, "BCH")
    }

    companion object {
        /** The value of a bound or amount that has not been loaded yet. */
        const val NOT_SET: Int = -1
    }
}
