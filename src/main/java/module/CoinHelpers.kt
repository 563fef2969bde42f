/*
 * Maps a Network, by its enum ordinal, to script-type, chain-type and address-type bytes and to a
 * derivation-path byte array, and wraps a Long in a tagged byte record. It also picks a type
 * projection for an erased type parameter, lets a disabled TransactionRule pass any transaction,
 * and turns a Date into epoch seconds. The companion functions are static and share no state.
 * Every Network mapping depends on enum declaration order, so reordering Network entries changes
 * what they return.
 */
package module

import builtins.DefaultTypes
import bytes.ByteArrayBuilder
import bytes.ByteBuffers
import bytes.ByteUtils
import coins.AddressType
import coins.ChainType
import coins.ScriptType
import descriptors.TypeParameterDescriptor
import errors.IllegalBranchException
import asset.Network
import rules.TransactionRule
import app.ui.entity.BaseTxViewModel
import typeattributes.JavaTypeAttributes
import typeattributes.TypeFlexibility
import types.KotlinType
import types.StarProjections
import types.TypeParameterUpperBoundEraser
import types.TypeProjection
import types.TypeProjectionImpl
import types.Variance
import java.io.ByteArrayOutputStream
import java.util.Date
import java.util.concurrent.TimeUnit

class CoinHelpers {

    constructor()

    /**
     * The Int is ignored; this builds the same stateless object as the no-argument constructor.
     */
    constructor(@Suppress("UNUSED_PARAMETER") marker: Int)

    /**
     * Chooses the projection used for a type parameter whose type is replaced by its erased upper bound.
     */
    fun projectErasedType(
        typeParameterDescriptor: TypeParameterDescriptor,
        typeAttr: JavaTypeAttributes,
        typeParameterUpperBoundEraser: TypeParameterUpperBoundEraser,
        erasedUpperBound: KotlinType
    ): TypeProjection {
        if (typeAttr !is JavaTypeAttributes) return TypeProjectionImpl(erasedUpperBound, Variance.OUT_VARIANCE)

        // Non-raw attributes are forced to INFLEXIBLE, so only raw attributes whose flexibility is
        // FLEXIBLE_UPPER_BOUND reach the invariant erased-bound branch below.
        val javaTypeAttr =
            if (typeAttr.isRaw) typeAttr else typeAttr.copy(flexibility = TypeFlexibility.INFLEXIBLE, isRaw = false)

        return when (javaTypeAttr.flexibility) {
            TypeFlexibility.INFLEXIBLE, TypeFlexibility.FLEXIBLE_LOWER_BOUND -> {
                // A non-reified owner gets the parameter's own default type, invariant, instead of
                // the erased bound.
                if (!typeParameterDescriptor.owner().isReified) {
                    TypeProjectionImpl(
                        DefaultTypes.forParameter(typeParameterDescriptor).getDefaultType(),
                        Variance.INVARIANT
                    )
                } else {
                    val erasedParameters = erasedUpperBound.constructor.parameters
                    // A reified owner gets the erased bound out-projected when that bound's
                    // constructor takes parameters, and otherwise a star projection built from the
                    // adjusted attributes.
                    if (erasedParameters.isNotEmpty())
                        TypeProjectionImpl(erasedUpperBound, Variance.OUT_VARIANCE)
                    else StarProjections.starProjection(typeParameterDescriptor, javaTypeAttr)
                }
            }
            TypeFlexibility.FLEXIBLE_UPPER_BOUND -> TypeProjectionImpl(erasedUpperBound, Variance.INVARIANT)
        }
    }

    companion object {

        // Tag 1, the body length as a short, then a tag-2 body that carries the 8-byte value.
        @JvmStatic
        fun buildLongTlv(value: Long): ByteArray {
            // The body is assembled first because its byte count becomes the short length field
            // written after tag 1.
            val body = ByteArrayBuilder(ByteArray(0))
            body.append(2)
            body.append(8, 0)
            val valueBytes = ByteBuffers.allocate(8).putLong(value).array()
            body.append(*valueBytes)
            // The size is read from the body builder's ByteArrayOutputStream, so it counts
            // everything appended to body before this line and must follow the value bytes.
            val lengthBytes = ByteUtils.shortToBytes((body.stream as ByteArrayOutputStream).size().toShort())
            val result = ByteArrayBuilder(ByteArray(0))
            result.append(1)
            result.append(*lengthBytes)
            val bodyBytes = body.build()
            result.append(*bodyBytes)
            return result.build()
        }

        @JvmStatic
        fun Network.getScriptTypeByte(): Byte {
            // Ordinals 1 and 8 give P2WPKH, 7 and 13 give NONE, and every other ordinal, including
            // unlisted ones, falls back to P2PKH without throwing.
            val scriptType = when (ordinal) {
                1 -> ScriptType.P2WPKH
                13, 7 -> ScriptType.NONE
                8 -> ScriptType.P2WPKH
                else -> ScriptType.P2PKH
            }
            return scriptType.value
        }

        @JvmStatic
        fun Network.getChainTypeByte(): Byte {
            // Ordinals 0 and 1 share BITCOIN and 2 and 9 share ETHEREUM; ordinal 14 throws
            // IllegalStateException naming the network, and any ordinal past it throws
            // IllegalBranchException.
            val chainType = when (ordinal) {
                0, 1 -> ChainType.BITCOIN
                2, 9 -> ChainType.ETHEREUM
                3 -> ChainType.EOS
                4 -> ChainType.BITCOINCASH
                5 -> ChainType.DOGE
                6 -> ChainType.XINFIN
                7 -> ChainType.CARDANO
                8 -> ChainType.LITECOIN
                10 -> ChainType.TRX
                11 -> ChainType.SOLANA
                12 -> ChainType.RIPPLE
                13 -> ChainType.TON
                14 -> throw IllegalStateException("unknown family: $this")
                else -> throw IllegalBranchException(0)
            }
            return chainType.value
        }

        @JvmStatic
        fun Network.getDerivationPath(): ByteArray {
            // Each hex string is turned into raw bytes by ByteUtils.hexToBytes; ordinals 2, 6 and
            // 9 share one path, and ordinals above 14 throw IllegalBranchException.
            val path = when (ordinal) {
                0 -> "14802c00000081000000008200000000030000000014802c000000810000000082000000000301000000"
                1 -> "148054000000810000000082000000000300000000148054000000810000000082000000000301000000"
                2, 6, 9 -> "19802c000000813c000000820000000003000000000400000000"
                3 -> "19802c00000081c2000000820000000003000000000400000000"
                4 -> "14802c00000081910000008200000000030000000014802c000000819100000082000000000301000000"
                5 -> "14802c00000081030000008200000000030000000014802c000000810300000082000000000301000000"
                7 -> "14803c07000081170700008200000000030000000014803c07000081170700008200000000030100000014803c070000811707000082000000000302000000"
                8 -> "148054000000810200000082000000000300000000148054000000810200000082000000000301000000"
                10 -> "19802c00000081c3000000820000000003000000000400000000"
                11 -> "0f802c00000081f50100008200000000"
                12 -> "19802c0000008190000000820000000003000000000400000000"
                13 -> "058000000000"
                14 -> ""
                else -> throw IllegalBranchException(0)
            }
            return ByteUtils.hexToBytes(path)
        }

        // A disabled rule lets every transaction through.
        @JvmStatic
        fun TransactionRule.allowsIfEnabled(tx: BaseTxViewModel): Boolean {
            // An enabled rule's allows(tx) decides alone; a disabled one becomes null, so the
            // elvis operator yields true.
            val rule = if (isEnabled()) this else null
            return rule?.allows(tx) ?: true
        }

        @JvmStatic
        fun Network.getAddressTypeByte(): Byte {
            // Ordinals 0, 1, 4, 5 and 8 give STANDARD, 7 gives CARDANO, and all others give NONE,
            // so this never throws.
            val addressType = when (ordinal) {
                0, 1, 4, 5 -> AddressType.STANDARD
                7 -> AddressType.CARDANO
                8 -> AddressType.STANDARD
                else -> AddressType.NONE
            }
            return addressType.value
        }

        @JvmStatic
        fun Date.toEpochSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(time)
    }
}
