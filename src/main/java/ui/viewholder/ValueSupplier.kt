/*
 * Implements a no-argument function whose result depends on kind. Kind 0 returns a
 * LinkTextViewHolder's context, 1 loads or creates an RSA signing key pair in a keystore, 2
 * forwards a message to an attached activity, and any other value builds an asset column. source
 * must have the type its kind expects, or the cast throws ClassCastException.
 */
package ui.viewholder

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.assets.buildAssetColumn
import app.telvator.AssetSelectionPresenter
import app.messages.ActivityCallback
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.util.Calendar
import java.util.GregorianCalendar
import javax.security.auth.x500.X500Principal
import keystore.KeystoreCipher

class ValueSupplier(
    val source: Any,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                // Context supplier
                (source as LinkTextViewHolder).binding.root.context
            }

            1 -> {
                (source as KeystoreCipher).keyStore.let { keyStore ->
                    (
                        try {
                            // Reading the stored key pairs the private key with its certificate's
                            // public key; a missing key or any exception yields null and leads to
                            // generating a new pair.
                            val entry = keyStore.getKey("GRAPHITE_KEY", null) as? PrivateKey
                            if (entry != null) {
                                // Key exists, retrieve it from the keystore
                                val publicKey = keyStore.getCertificate("GRAPHITE_KEY").publicKey
                                KeyPair(publicKey, entry)
                            } else {
                                // Key does not exist
                                null
                            }
                        } catch (e: Exception) {
                            null
                        }
                    ) ?: run {
                        val startDate = GregorianCalendar()
                        val endDate = GregorianCalendar()
                        // The certificate is valid from now until 25 years later.
                        endDate.add(Calendar.YEAR, 25)

                        val keyPairGeneratorSpec =
                            KeyGenParameterSpec
                                .Builder(
                                    "GRAPHITE_KEY",
                                    KeyProperties.PURPOSE_SIGN,
                                ).setCertificateSubject(X500Principal("CN=GRAPHITE_KEY"))
                                .setDigests(KeyProperties.DIGEST_SHA256)
                                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                                .setCertificateSerialNumber(BigInteger.valueOf(7777L))
                                .setCertificateNotBefore(startDate.time)
                                .setCertificateNotAfter(endDate.time)
                                .build()

                        // Using the keystore's own provider creates the pair inside that keystore
                        // under the same alias, so the next call finds it.
                        KeyPairGenerator
                            .getInstance(KeyProperties.KEY_ALGORITHM_RSA, keyStore.provider)
                            .apply { initialize(keyPairGeneratorSpec) }
                            .generateKeyPair()
                    }
                }
            }

            2 -> {
                // Forward the message to the main activity, if attached
                val callback = source as ActivityCallback
                callback.activity?.handleSystemMessage(callback.message)
                // Unit is returned whether or not an activity was attached.
                Unit
            }

            else -> {
                // Column supplier
                val presenter = source as AssetSelectionPresenter
                // Reached for every kind other than 0, 1 and 2, e.g. 3 or -1.
                buildAssetColumn(presenter.title, presenter.value)
            }
        }
}
