/*
 * Produces one deferred result chosen by kind, casting the untyped target to the type that branch
 * expects, so a target of the wrong type throws ClassCastException. Kind 0 makes an address
 * adapter bound to a fragment's copy method. Kind 1 assembles a StorageInjector from a transaction
 * handle's components. Kind 2 loads or creates an AES key in a keystore, and kind 3 makes a
 * WalletConnectHandler for a session proposal. Kind 4 passes a system message to the main
 * activity, and any other kind finds a text field inside an AmountView.
 */
package app.rx.lambdas

import modules.DatabaseModule
import android.security.keystore.KeyGenParameterSpec
import android.widget.EditText
import app.address.AddressAdapter
import app.send.ServiceFactory
import app.send.SyncDependencyProvider
import app.transfer.AppServiceProvider
import app.walletconnect2.WalletConnectHandler
import app.wallet6.AppComponent
import app.wallet6.StorageInjector
import sessions.SessionKeys
import messages.SystemMessageEvent
import inject.Factories
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.mainscreen.MainActivity
import io.noone.androidwallet.ui.send.AmountView
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import keystore.KeystoreCipher
import functions.Callback
import requests.TxRequest
import sync.SyncServiceFactory

/**
 * kind and target are fixed at construction, and kind alone decides which cast invoke applies to
 * target.
 */
class LazyFactory(val target: Any?, val kind: Int) : Callback<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val frag = target as AddressesListFragment
                return AddressAdapter(frag::copyAddress)
            }

            1 -> {
                val params = target as TxRequest
                // When the factory yields no handle for these params, nothing is built and invoke
                // returns null.
                val handle = App.transactionFactory.create(params) ?: return null
                val component = handle.dispatcher()
                val coord = component.appComponent
                val transactionHandle = component.serviceFactory
                val module = DatabaseModule()
                val module2 = StorageInjector()
                val provider = ServiceFactory(
                    module,
                    (coord as app.wallet6.AppComponent).resourcesFactory
                )
                // The same wrapped provider is stored on the injector and also passed to
                // SyncServiceFactory, so both hold one wrapper instance.
                val cachedProvider = Factories.provider(provider)
                module2.provider = cachedProvider
                val app = coord.remoteApiFactory
                val svc = AppServiceProvider(app, 0)
                val syncInfo = SyncDependencyProvider(
                    coord.evmSyncFactory,
                    coord.tokenRegistry,
                    coord.cryptoManager,
                    svc,
                    coord.evmBalanceProvider,
                    coord.balanceCache,
                    coord.priceCache,
                    app,
                    coord.networkCache
                )
                val clientSvc = (transactionHandle as app.wallet6.ServiceFactory).clientProvider
                val syncFactory = SyncServiceFactory(
                    module,
                    clientSvc,
                    coord.scanFactory,
                    cachedProvider,
                    coord.resourcesFactory,
                    coord.walletSession,
                    syncInfo
                )
                module2.provider2 = Factories.provider(syncFactory)
                return module2
            }

            2 -> {
                val keyWrap = target as KeystoreCipher
                val key = keyWrap.keyStore
                var secret: SecretKey? = null
                // The cast to a non-null SecretKey throws when getKey returns null or a key of
                // another kind, so each such case is caught and leaves secret null.
                try {
                    secret = key.getKey("GRAPHITE_VALUE", null) as SecretKey
                } catch (ex: Exception) {
                    // a missing or unreadable key is replaced by a newly generated one below
                }
                if (secret == null) {
                    // The new 256-bit AES key uses the same alias, CBC mode and PKCS7 padding, and
                    // it is generated through the keystore's own provider so later lookups by
                    // alias find it.
                    val spec = KeyGenParameterSpec.Builder("GRAPHITE_VALUE", 3)
                        .setKeySize(256)
                        .setBlockModes("CBC")
                        .setEncryptionPaddings("PKCS7Padding")
                        .build()
                    val gen = KeyGenerator.getInstance("AES", keyWrap.keyStore.provider)
                    gen.init(spec)
                    secret = gen.generateKey()
                }
                return secret
            }

            3 -> {
                val key = SessionKeys.sessionKey
                val c = target as com.reown.walletkit.client.Wallet.Model.SessionProposal
                val app = App.appComponent
                val compHolder = App.appComponent
                return WalletConnectHandler(compHolder, c)
            }

            4 -> {
                val msgEvt = target as SystemMessageEvent
                val holder = msgEvt.activity
                // With no activity on the event the message is dropped, but Unit is still
                // returned.
                val act = if (holder != null) holder as MainActivity else null
                if (act != null) {
                    act.handleSystemMessage(msgEvt.message)
                }
                return Unit
            }

            else -> {
                // findViewById returns null when the AmountView has no child with id textview, and
                // that null becomes the result.
                val offset = AmountView.hintOffset
                val thisView = target as AmountView
                return thisView.findViewById<EditText>(R.id.textview)
            }
        }
    }

}
