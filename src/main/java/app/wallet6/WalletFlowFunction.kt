/*
 * Bundles several small pipeline steps in one class, chosen by which interface method is called
 * and, for single-argument apply, by caseId. Case 4 checks an asset against selected and held
 * tokens, case 5 reports a failure event, and other ids build a deferred credential save. The
 * two-argument apply maps assets and fiat currencies, a reuses a cached result per key, and
 * convert decodes a body and rejects trailing input. Fields source and extra are cast to whatever
 * the called path needs, so a mismatch fails with ClassCastException.
 */
package app.wallet6

import app.flow2.AccountModel
import analytics2.AnalyticsDependencies
import app.analytics.events.FailureEvent
import assets.Asset
import app.assets.AssetType
import app.assetstate.AssetListState
import app.credential.store.CredentialMaker
import app.credentials.CredentialSource
import app.logging.StackTraceFormatter
import app.mappers.CredentialMapper
import app.network.StatusError
import app.sync.AssetListModel
import app.tokens.TokenDescriptor
import app.wallet.storage.EvmErc20Token
import wallet.Wallet
import func.ThrowingBiFunction
import func.ThrowingFunction

class WalletFlowFunction(private val caseId: Int, private val source: Any?, private val extra: Any?) : Fr.o_2, Pt.h_2, ThrowingBiFunction, ThrowingFunction {

    /**
     * Fixes caseId to 2 with the loader and serializer that convert casts source and extra to.
     */
    constructor(loader: Ip.d_2<*>?, serializer: Rt.d_2.a_2) : this(2, loader, serializer)

    override fun apply(o: Any): Any {
        return when (caseId) {
            4 -> {
                val wallets = o as List<*>
                val selections = (source as AccountModel).selections
                val asset = extra as Asset
                val chain = asset.chain
                val network = asset.network
                val type = asset.type
                // A non-token asset counts as present when a token of the same network and chain
                // is already selected for adding or already held in a wallet
                val present = type != AssetType.TOKEN && selections
                    .filterValues { it == AccountModel.SelectionState.Add }
                    .keys
                    .any { it.type == AssetType.TOKEN && it.network.matches(network) && it.chain?.chainId == chain?.chainId } ||
                    type != AssetType.TOKEN && wallets.any {
                        it as Wallet
                        // A wallet that is not an EvmErc20Token yields a null chainId, so it only
                        // matches when the asset's chain or chainId is also null.
                        it.type() == AssetType.TOKEN && it.network().matches(network) &&
                            (it as? EvmErc20Token)?.chainId == chain?.chainId
                    }
                Pair(present, asset)
            }
            5 -> {
                val (parentScreenName, screenName) = o as Pair<String, String>
                val throwable = source as Throwable
                // A StatusError reports status code, url and description with no stack trace; any
                // other throwable reports its message, empty if null, plus its stack frames joined
                // by newlines.
                val event: FailureEvent = if (throwable is StatusError) {
                    val message: String = String.format(
                        "statusCode: %s\nurl: %s\nerrorDescription: %s",
                        throwable.statusCode(), throwable.url(), throwable.message
                    )
                    FailureEvent(screenName, mapOf("family" to parentScreenName), message, null)
                } else {
                    FailureEvent(screenName, mapOf("family" to parentScreenName), throwable.message.orEmpty(), throwable.stackTrace.joinToString("\n", transform = StackTraceFormatter(0)))
                }
                (extra as AnalyticsDependencies).failureReporter.report(event)
            }
            else -> {
                val credentialId = o as Int
                val repository = source as CredentialSource
                val store = repository.credentialStore
                val list = (extra as List<*>).map { CredentialMapper.toEntity(it as TokenDescriptor, credentialId) }
                // fromCallable defers CredentialMaker until subscription, so nothing is stored by
                // calling apply alone.
                io.reactivex.rxjava3.core.Completable.fromCallable(CredentialMaker(store, credentialId, list))
            }
        }
    }

    override fun apply(assets: Any, fiatCurrencies: Any): Any {
        val list = assets as List<*>
        val list1 = fiatCurrencies as List<*>
        val mapper = (source as AssetListModel).assetMapper
        val state = extra as AssetListState
        // The state goes first, then the asset and fiat lists in the order received.
        return mapper.map(state, list, list1)
    }

    override fun a(p: Fr.p_2?): Fr.p_2 {
        val cached = p as? Jr.a_2
        val key = source as Jr.b_2
        // Reuse the previous result while it was built for the same key
        if (cached != null && cached.a == key && cached.b != null) {
            // Key equality uses equals, and a cached result with a null b is rebuilt.
            return cached
        }
        val element = (key.q as Fr.q_2).q as Fr.g_2
        val resolved = (extra as Fr.h_2).s(element)
        val result = Jr.a_2()
        result.a = key
        result.b = resolved
        return result
    }

    override fun convert(value: Any): Any? {
        val body = value as Zp.D_2
        val loader = source as Ip.d_2<*>
        val serializer = extra as Rt.d_2.a_2
        val string = body.e()
        val format = serializer.a
        val lexer = Op.F_2(string)
        val result = Op.C_2(format, Op.H_2.OBJ, lexer, loader.a(), null).f(loader)
        // The whole body has to be consumed by the decoded value
        if (lexer.e().toInt() != 10) {
            // a - 1 points at the character just read, which the error message quotes.
            val position = lexer.a - 1
            Op.F_2.n(lexer, "Expected EOF after parsing, but had " + lexer.e[position] + " instead", 0, null, 6)
            throw NullPointerException()
        }
        return result
    }
}
