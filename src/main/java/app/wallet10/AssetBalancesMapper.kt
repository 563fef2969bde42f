/*
 * Turns a list of assets into one Single that emits a list with one result for each asset that
 * gets a request. Each asset's type chooses the request, built from the shared WalletGateways: a
 * coroutine helper wrapped by rxSingle, a gateway Single, or two sources zipped. Most of these are
 * followed by a mapper that attaches the asset. The caller must pass a List<Asset> and treat R as
 * Single<List<Any>>, since both ends are cast.
 */
package app.wallet10

import addresses.AddressType
import assets.Asset
import app.wallet.doge.DogeWallet
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.rx3.rxSingle

class AssetBalancesMapper<T : Any, R : Any>
    (private val balances: WalletGateways) : Function<T, R> {
    override fun apply(t: T): R {
        // This cast checks only the List type; an element that is not an Asset throws when forEach
        // reaches it.
        val assets = t as List<Asset>
        // Holds one Single for each asset whose branch adds a request; a branch that adds nothing
        // leaves no entry, so the result can hold fewer items than the input.
        val singles = ArrayList<Single<out Any>>()
        assets.forEach { asset ->
            when (asset.type) {
                Asset.Type.BTC -> {

                    // rxSingle starts the coroutine only on subscription, on Dispatchers.Default,
                    // so building this list fetches nothing yet.
                    singles.add(
                        rxSingle {
                            EncodeBtcChainCoroutine(
                                balances,
                                addressType = AddressType.P2PKH,
                                asset
                            ).invoke()
                        }
                    )
                }

                Asset.Type.LTC_Legacy -> {

                    // Uses the same helper as BTC, but with the P2WPKH address type instead of
                    // P2PKH.
                    singles.add(
                        rxSingle {
                            EncodeBtcChainCoroutine(
                                balances,
                                addressType = AddressType.P2WPKH,
                                asset
                            ).invoke()
                        }
                    )
                }

                Asset.Type.DASH -> {


                    // AddressWrapMapperC wraps the coroutine's value together with the asset
                    // before it joins the list.
                    singles.add(
                        rxSingle {
                            PublicKeyPostContinuation(
                                balances
                            ).invoke()
                        }.map(
                            AddressWrapMapperC(
                                addressProvider = asset
                            )
                        )
                    )
                }

                Asset.Type.XDC -> {

                }

                Asset.Type.BCH -> {

                    singles.add(
                        rxSingle {
                            EncodeBchChainsCoroutine(
                                balances,
                                asset
                            ).invoke()
                        }
                    )
                }

                Asset.Type.DOGE -> {
                    // Balance and fee are both requested for the same P2PKH type. zip waits for
                    // both, DogeBalanceZipper combines them with the asset, and a failure of
                    // either fails this entry.
                    val addressType = DogeWallet.AddressType.P2PKH
                    val dogeGateway = balances.dogeGateway
                    singles.add(
                        Single.zip(
                            dogeGateway.fetchBalance(addressType = addressType), dogeGateway.fetchFee(addressType = addressType), DogeBalanceZipper(asset)
                        )
                    )
                }

                Asset.Type.BTG -> {
                    singles.add(
                        rxSingle {
                            PublicKeyPostSyncContinuation(
                                balances
                            ).invoke()
                        }.map(
                            AddressWrapMapperD(
                                asset
                            )
                        )
                    )
                }

                Asset.Type.ADA -> {
                    // This is already a gateway Single, so it needs no rxSingle wrapper.
                    singles.add(balances.cardanoGateway
                        .getSessions()
                        .map(
                            CardanoSessionMapper(
                                asset = asset
                            )
                        )
                    )
                }

                Asset.Type.ADA_SHELLEY -> {
                    // zip subscribes to both coroutines, and AddressPairCombiner joins their two
                    // values with the asset.
                    singles.add(
                        Single.zip(
                            rxSingle {
                                EncodeLtcChainsFirstCoroutine(
                                    balances
                                ).invoke()
                            }, rxSingle {
                                EncodeLtcChainsSecondCoroutine(balances).invoke()
                            },
                            AddressPairCombiner(asset)
                        )
                    )
                }

                Asset.Type.ETHEREUM -> {


                    // AddressMapper pairs the EVM active address string with the asset's own
                    // address.
                    singles.add(
                        rxSingle {
                            PostPublicKeysCoroutine(
                                balances
                            ).invoke()
                        }.map(
                            AddressMapper(
                                asset
                            )
                        )
                    )
                }

                Asset.Type.TESTNET -> {
                    singles.add(
                        rxSingle {
                            PostPublicKeysContinuation10(
                                balances
                            ).invoke()
                        }.map(
                            WalletAddressMapper(
                                addressFactory = asset
                            )
                        )
                    )
                }

                Asset.Type.TRON -> {
                    singles.add(
                        rxSingle {
                            PostPublicKeysContinuation15(
                                homePresenter = balances
                            ).invoke()
                        }.map(
                            AddressWrapMapper(
                                addressProvider = asset
                            )
                        )
                    )
                }

                Asset.Type.EOS -> {

                }

                Asset.Type.NO_ASSET -> {
                    // The NO_ASSET type reads solanaGateway's config and maps it with the asset.
                    singles.add(balances.solanaGateway.loadConfig().map(AddressWalletMapper(
                        addressFactory = asset
                    )))
                }
                Asset.Type.TON -> {
                    singles.add(
                        balances.tonGateway.getWallet().map(
                            AddressWrapMapperB(addressProvider = asset)
                        )
                    )
                }
            }
        }
        // Runs every per-asset request and gathers all results into one list
        val result = if (singles.isEmpty()) {
            // With no requests, this emits an empty list right away.
            Single.just(emptyList<Any>())
        } else {
            // merge subscribes to every Single at once and adds results as they finish, so list
            // order can differ from asset order. For example, a slow BTC result may come after
            // TON. The first error fails the whole Single.
            Single.merge(singles).toList()
        }
        return result as R
    }
}
