/*
 * Serves two roles chosen by kind. As an RxJava error mapper, apply wraps a Throwable through
 * Failures.of or as ResultState.Failure. As a Tink key parsing function, parseKey turns a
 * ProtoKeySerialization into an XChaCha20Poly1305Key when kind is 3 and into an HmacKey otherwise.
 * Both parse paths demand secret key access and check the type URL. They decode the protobuf with
 * an empty extension registry, accept only version 0 and carry the serialization's ID requirement
 * into the built key.
 */
package app.async

import app.failure.Failures
import app.result.ResultState
import com.google.crypto.tink.Key
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.aead.XChaCha20Poly1305Key
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.mac.HmacKey
import com.google.crypto.tink.mac.HmacParameters
import com.google.crypto.tink.mac.HmacProtoSerialization
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.util.SecretBytes
import io.reactivex.rxjava3.functions.Function
import java.security.GeneralSecurityException

class TinkKeyParser(private val kind: Int) :
    Function<Throwable, Any>, KeyParser.KeyParsingFunction<ProtoKeySerialization> {

    /**
     * Kinds 0, 1 and 4 go to Failures.of; every other kind, 3 included, yields
     * ResultState.Failure.
     */
    override fun apply(it: Throwable): Any = when (kind) {
        0, 1, 4 -> Failures.of(it, "it", it)
        else -> ResultState.Failure(it)
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: ProtoKeySerialization, access: SecretKeyAccess?): Key {
        // Kind 3 is the only value that parses XChaCha20Poly1305; every other kind, including the
        // error-mapping kinds, falls to the HMAC branch.
        when (kind) {
            3 -> {
                // Key bytes are copied only when the caller passes a secret key access token;
                // null is rejected.
                val keyAccess = SecretKeyAccess.requireAccess(access)
                // A wrong type URL throws IllegalArgumentException rather than
                // GeneralSecurityException, and it is checked before any bytes are parsed.
                if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
                    throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters")
                }
                try {
                    val protoKey = com.google.crypto.tink.proto.XChaCha20Poly1305Key.parseFrom(
                        serialization.value,
                        ExtensionRegistryLite.getEmptyRegistry()
                    )
                    // A nonzero version is refused before any key material is read.
                    if (protoKey.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val outputPrefixType = serialization.outputPrefixType
                    // Maps the output prefix to the key variant: a RAW serialization yields
                    // NO_PREFIX, while LEGACY and CRUNCHY both yield CRUNCHY, and any other prefix
                    // value throws.
                    val variant = when (outputPrefixType) {
                        OutputPrefixType.TINK -> XChaCha20Poly1305Parameters.Variant.TINK
                        OutputPrefixType.LEGACY -> XChaCha20Poly1305Parameters.Variant.CRUNCHY
                        OutputPrefixType.RAW -> XChaCha20Poly1305Parameters.Variant.NO_PREFIX
                        OutputPrefixType.CRUNCHY -> XChaCha20Poly1305Parameters.Variant.CRUNCHY
                        else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.number)
                    }
                    return XChaCha20Poly1305Key.create(
                        variant,
                        SecretBytes.copyFrom(protoKey.keyValue.toByteArray(), keyAccess),
                        serialization.idRequirementOrNull
                    )
                } catch (e: InvalidProtocolBufferException) {
                    // Malformed proto bytes surface as the GeneralSecurityException that parseKey
                    // declares; the protobuf exception is not attached as the cause.
                    throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
                }
            }
            else -> {
                val keyAccess = SecretKeyAccess.requireAccess(access)
                if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.HmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
                }
                try {
                    val protoKey = com.google.crypto.tink.proto.HmacKey.parseFrom(
                        serialization.value,
                        ExtensionRegistryLite.getEmptyRegistry()
                    )
                    if (protoKey.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    // Key size is taken from the actual key bytes, so a 32-byte key value yields
                    // 32-byte parameters; tag size and hash come from the proto params, and the
                    // variant comes from the serialization's output prefix.
                    val parameters = HmacParameters.builder()
                        .setKeySizeBytes(protoKey.keyValue.size())
                        .setTagSizeBytes(protoKey.params.tagSize)
                        .setHashType(HmacProtoSerialization.toHashType(protoKey.params.hash))
                        .setVariant(HmacProtoSerialization.toVariant(serialization.outputPrefixType))
                        .build()
                    // idRequirementOrNull passes the serialization's key ID requirement through
                    // unchanged, or null when it has none.
                    return HmacKey.builder()
                        .setParameters(parameters)
                        .setKeyBytes(SecretBytes.copyFrom(protoKey.keyValue.toByteArray(), keyAccess))
                        .setIdRequirement(serialization.idRequirementOrNull)
                        .build()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                } catch (e: IllegalArgumentException) {
                    // An IllegalArgumentException raised inside this try is also rethrown as
                    // GeneralSecurityException, so the type-URL check above, which sits outside
                    // the try, is the only IllegalArgumentException that leaves this branch.
                    throw GeneralSecurityException("Parsing HmacKey failed")
                }
            }
        }
    }
}
