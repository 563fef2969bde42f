package app.stake

import java.math.BigInteger

/** What the Cardano node reports on the balances of a wallet's addresses and stake account. */
class StakeState {

    /** The balance shapes of the Cardano API. */
    class BalanceModels {

        /** A quantity [amount] of the asset [name] ("lovelace" for ADA). */
        class NamedAmount(val name: String, val amount: BigInteger)

        /** A quantity of the asset [unit] ("lovelace" for ADA, else policy id and asset name). */
        class UnitAmount(val unit: String, val quantity: BigInteger)

        /** The balance of one payment address, by asset. */
        class AddressBalance(val address: String, val assets: List<NamedAmount>)

        /** The balance of a stake account, by asset. */
        class AccountBalance(val stakeAddress: String, val assets: List<NamedAmount>)

        /** The amounts a stake account controls, by unit. */
        class AccountBalanceC(val assets: List<UnitAmount>) {
            val amounts: List<UnitAmount> get() = assets
        }

        /** The amounts one transaction output holds, by unit. */
        class AccountBalanceD(val assets: List<UnitAmount>) {
            val amounts: List<UnitAmount> get() = assets
        }
    }
}
