package app.send2

import app.alerts.Fee
import app.repository2.PreferencesProfileRepository
import app.wallet.bitcoin.BitcoinWallet
import app.wallet.error.WalletException
import io.noone.androidwallet.App
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rates.CoinUsdRate
import send.result.GetAllTxUseCase
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger

/**
 * The user's address and amount for a send from their Bitcoin wallet go through the send
 * checks (address, balance, fee, then the daily limit in US dollars) before the send is confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class SendChecksTest {

    private val component get() = App.appComponent
    private lateinit var wallet: Wallet
    private val send = SendRepository()

    @Before
    fun setUp() {
        // A wallet holding 0.01 BTC, a coin worth 30,000 USD, and a daily limit of 200 USD.
        val btc = BitcoinWallet(
            1, addresses.AddressType.values().first(), 8, "Bitcoin", "BTC", BigInteger.ZERO,
            BigInteger.valueOf(1_000_000), 0, 0L, 0, 0, "", "btc-1", "bitcoin"
        )
        btc.address = "bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq"
        testing.StoredAssets.credential(emptyList()) // the owner of the wallets rows
        component.walletEntityDaoProvider.get().insert(btc).blockingAwait()
        wallet = component.walletRepositoryProvider.get().observeWallets()
            .map { list -> list.filter { it.id == "btc-1" } }.filter { it.isNotEmpty() }.blockingFirst().single()
        transaction.StoredData.database.cardanoCoinExchangeRateDao()
            .insert(CoinUsdRate(btc.walletId(), BigDecimal("30000"), 0L)).subscribeOn(Schedulers.io()).blockingAwait()
        component.preferencesProvider.get().edit()
            .putString(PreferencesProfileRepository.KEY_SEND_DAILY_LIMIT, "200").commit()

        send.wallet.accept(wallet)
        send.selectFee(Fee.Level.Entry(2, app.units.FeeUnit.REGULAR, BigDecimal("0.0001"), "$", "USD", BigDecimal("30000")))
    }

    private fun check(address: String, amount: String): GetAllTxUseCase {
        send.address.accept(address)
        send.amount.accept(BigDecimal(amount))
        return component.sendFlowBuilder(send).buildSendFlow(false).subscribeOn(Schedulers.io()).blockingGet()
    }

    @Test
    fun aSendWithinTheLimitPassesAndOneOverItIsRefused() {
        // 0.005 BTC is 150 USD: within the limit, and the balance covers it with the fee.
        assertEquals(GetAllTxUseCase.Valid, check("1BoatSLRHtKNngkdXEeobR76b53LETtpyT", "0.005"))

        // 0.008 BTC is 240 USD: the balance would cover it, the daily limit does not.
        assertEquals(
            GetAllTxUseCase.Failure(listOf(WalletException.CancelledException)),
            check("1BoatSLRHtKNngkdXEeobR76b53LETtpyT", "0.008")
        )
    }

    @Test
    fun aWrongAddressAndAnAmountOverTheBalanceAreBothReported() {
        val result = check("not-an-address", "0.02") as GetAllTxUseCase.Failure

        assertTrue(result.exceptions.any { it is WalletException.InsufficientFundsException })
        assertTrue(result.exceptions.any { it is WalletException.PasswordException })
    }

    @Test
    fun theFeeMustBeCoveredOnTopOfTheAmount() {
        // No daily limit; 0.00995 BTC fits the balance of 0.01 BTC, but not with the 0.0001 fee.
        component.preferencesProvider.get().edit()
            .putString(PreferencesProfileRepository.KEY_SEND_DAILY_LIMIT, "0").commit()
        val result = check("1BoatSLRHtKNngkdXEeobR76b53LETtpyT", "0.00995") as GetAllTxUseCase.Failure

        assertEquals(listOf(WalletException.UnsupportedNetworkException::class.java), result.exceptions.map { it.javaClass })
    }
}
