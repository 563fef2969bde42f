/*
 * Assembles a transaction message from instructions, signs it with Ed25519 through BouncyCastle
 * and serializes signatures plus message; it also serves as a ClassDataFinder that looks up
 * ProtoBuf class entries by ClassId. The four properties are typed Any, and each constructor fills
 * them with different types: the block-hash constructor stores a Message and a signature list, the
 * other a NameResolver, BinaryVersion, source-element function and class map. Each method casts to
 * the types one constructor stored, so builder methods need the first and findClassData the
 * second. Builder calls run addInstruction, then sign, then serialize.
 */
package app.transaction2

import app.crypto.Ed25519KeyPair
import app.crypto.PublicKey2
import app.support.AddressCodec
import app.support.ShortVec
import app.transaction2.Message.CompiledInstruction
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import java.nio.ByteBuffer

class TransactionBuilder : ClassDataFinder {

    private val message: Any
    /**
     * Empty until sign stores the compiled message here; serialize and onSignatures read it, and
     * the second constructor stores a BinaryVersion instead.
     */
    private var messageBytes: Any = ByteArray(0)
    /**
     * A PublicKey2 for the builder, set by sign to the first signer's key when still null; the
     * second constructor stores a ClassId-to-SourceElement function.
     */
    var feePayer: Any? = null
    /**
     * AddressCodec-encoded signature strings appended by onSignatures in signer order, or the
     * ClassId-keyed class map from the second constructor.
     */
    private val signatures: Any

    constructor(recentBlockHash: String) {
        message = Message(recentBlockHash)
        signatures = ArrayList<String>()
    }

    constructor(
        transaction: ProtoBuf.PackageFragment,
        message: NameResolver,
        messageBytes: BinaryVersion,
        feePayer: (ClassId) -> SourceElement
    ) {
        this.message = message
        this.messageBytes = messageBytes
        this.feePayer = feePayer

        // associateBy builds a LinkedHashMap, which the cast in findClassData relies on; classes
        // resolving to the same ClassId keep only the last entry.
        signatures = transaction.class_List.associateBy(
            keySelector = { signature ->
                NameResolverUtilKt.getClassId(message, signature.fqName)
            }
        )
    }

    /**
     * Returns null when the map has no class for classId; otherwise pairs that class with the
     * resolver, the version and the source element computed for it.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        val signature =
            (signatures as LinkedHashMap<ClassId, ProtoBuf.Class>).get(classId) ?: return null

        val state = (feePayer as (ClassId) -> SourceElement).invoke(classId)
        val message = message as NameResolver
        val messageBytes = messageBytes as BinaryVersion

        return ClassData(
            message,
            signature,
            messageBytes,
            state
        )
    }

    /**
     * Account metas are appended as given, duplicates included, and merged later in sign; the
     * program id is recorded once as a Base58 string so sign can give it an account slot.
     */
    fun addInstruction(instruction: TransactionInstruction) {
        val message = message as Message

        message.accounts.accountMetas.addAll(instruction.accounts)
        message.instructions.add(instruction)

        if (!message.pendingAccountKeys.contains(instruction.programId.toBase58())) {
            message.pendingAccountKeys.add(instruction.programId.toBase58())
        }
    }

    /**
     * Lays out the signature count prefix, each decoded signature, then the message bytes, with
     * each signature sized at 64 bytes; before sign both the list and messageBytes are empty, so
     * only the encoded zero count is written.
     */
    fun serialize(): ByteArray {
        val signatures = signatures as ArrayList<String>

        val signaturesLengthBytes = ShortVec.encodeLength(signatures.size)
        val signaturesLength = signaturesLengthBytes.size
        val signatureLength = 64

        val transactionLength =
            signaturesLength + signatures.size * signatureLength + (messageBytes as ByteArray).size

        val serializedTransaction = ByteBuffer.allocate(transactionLength)

        // Serialized signatures count
        serializedTransaction.put(signaturesLengthBytes)

        val signaturesHexBytes = signatures.map { signature ->
            AddressCodec.decode(signature)
        }

        // Signatures bytes
        signaturesHexBytes.forEach(action = serializedTransaction::put)

        // Serialized transaction message
        serializedTransaction.put(messageBytes as ByteArray)

        return serializedTransaction.array()
    }

    fun sign(signers: List<Ed25519KeyPair>) {
        require(signers.isNotEmpty()) { "No signers" }

        // The first signer pays only when no fee payer was set beforehand.
        if (feePayer == null) {
            feePayer = PublicKey2(
                signers.first().publicKey.encoded
            )
        }

        val feePayer = feePayer as PublicKey2
        val message = message as Message
        message.feePayer = feePayer

        require(message.instructions.size != 0) { "No instructions provided" }

        val accounts = message.accounts

        // Program ids become non-signer, read-only metas so they receive an index in the account
        // list.
        val accountsBytes = message.pendingAccountKeys.map { accountKey ->
            val bytes = AddressCodec.decode(accountKey)

            return@map PublicKey2(bytes)
        }

        accountsBytes.forEach { accountBytes ->
            accounts.accountMetas.add(AccountMeta(accountBytes, false, false))
        }

        // Merges metas sharing a key, OR-ing their flags and keeping the first position: a
        // read-only signer A followed by a writable non-signer A becomes one writable signer A.
        val mergedAccounts = ArrayList<AccountMeta>()

        accounts.accountMetas.forEach { account ->
            val key = account.publicKey

            val keyIndex = mergedAccounts.indexOfFirst { it.publicKey == key }

            if (keyIndex > -1) {
                val existedKeyMeta = mergedAccounts[keyIndex]

                val mergedKeyMeta = AccountMeta(
                    publicKey = key,
                    isSigner = existedKeyMeta.isSigner || account.isSigner,
                    isWritable = existedKeyMeta.isWritable || account.isWritable
                )

                mergedAccounts[keyIndex] = mergedKeyMeta
            } else {
                mergedAccounts.add(account)
            }
        }

        mergedAccounts.sortWith(MessageAccounts.comparator)

        // Same list, not a copy, so removing the payer below changes mergedAccounts too.
        val signedKeys = mergedAccounts

        // The fee payer always ends up first, as a writable signer, whether or not any instruction
        // listed it.
        val payerIndex = signedKeys.indexOfFirst { it.publicKey == message.feePayer }

        val uniqueAccounts = ArrayList<AccountMeta>()
        if (payerIndex != -1) {
            val payer = signedKeys[payerIndex]

            uniqueAccounts.add(AccountMeta(payer.publicKey, true, true))
            signedKeys.removeAt(payerIndex)
        } else {
            val publicKey = message.feePayer!!

            uniqueAccounts.add(AccountMeta(publicKey, true, true))
        }

        uniqueAccounts.addAll(signedKeys)

        val accountsLengthBytes = ShortVec.encodeLength(uniqueAccounts.size)

        // Each instruction's account keys and program id are replaced by their positions in
        // uniqueAccounts, each stored as one byte.
        val compiledInstructions = message.instructions.map {
            val accountsCount = it.accounts.size
            var accountIndexes = ByteArray(accountsCount)

            for (i in 0 until accountsCount) {
                val instructionKey = it.accounts[i].publicKey

                val accountAddressIndex =
                    uniqueAccounts.indexOfFirst { it.publicKey == instructionKey }

                accountIndexes[i] = (accountAddressIndex).toByte()
            }

            val programIdIndex =
                uniqueAccounts.indexOfFirst { account -> account.publicKey == it.programId }.toByte()

            val encodedAccountsLength: ByteArray = ShortVec.encodeLength(accountsCount)
            val encodedDataLength: ByteArray = ShortVec.encodeLength(it.data.size)

            CompiledInstruction().apply {
                this.programIdIndex =
                    programIdIndex
                this.accountsLength =
                    encodedAccountsLength
                this.accountIndexes =
                    accountIndexes
                this.dataLength =
                    encodedDataLength
                this.data = it.data
            }
        }

        var instructionsLength = 0

        compiledInstructions.forEach {
            instructionsLength += 1 + it.accountsLength.size + it.accountIndexes.size + it.dataLength.size + it.data.size
        }

        val instructionsLengthBytes = ShortVec.encodeLength(compiledInstructions.size)

        // 3 header bytes + 32-byte recent block hash
        val finalInstructionLength =
            uniqueAccounts.size * 32 + instructionsLength + 35 + accountsLengthBytes.size + instructionsLengthBytes.size

        var requiredSignatures = 0
        var requiredReadonlySignatures = 0
        var requiredReadonlyUnsigned = 0

        // Signers count toward required signatures, read-only signers also toward read-only
        // signatures, and read-only non-signers toward read-only unsigned; writable non-signers
        // add to no counter.
        uniqueAccounts.forEach {
            if (it.isSigner && it.isWritable) {
                requiredSignatures++
            } else if (it.isSigner && !it.isWritable) {
                requiredSignatures++
                requiredReadonlySignatures++
            } else if (!it.isSigner && !it.isWritable) {
                requiredReadonlyUnsigned++
            }
        }

        val bytes = ByteBuffer.allocate(uniqueAccounts.size * 32)

        uniqueAccounts.forEach {
            val publicKey = it.publicKey.bytes

            bytes.put(publicKey)
        }

        val finalInstruction = ByteBuffer.allocate(finalInstructionLength)

        // Message layout: three header counts, account count, 32-byte keys in uniqueAccounts
        // order, block hash, instruction count, then each compiled instruction.
        finalInstruction.put(
            byteArrayOf(
                requiredSignatures.toByte(),
                requiredReadonlySignatures.toByte(),
                requiredReadonlyUnsigned.toByte()
            )
        )
        finalInstruction.put(accountsLengthBytes)
        finalInstruction.put(bytes.array())

        val recentInstructionBytes = AddressCodec.decode(message.recentBlockHash)

        finalInstruction.put(recentInstructionBytes)
        finalInstruction.put(instructionsLengthBytes)

        compiledInstructions.forEach {
            finalInstruction.put(it.programIdIndex)
            finalInstruction.put(it.accountsLength)
            finalInstruction.put(it.accountIndexes)
            finalInstruction.put(it.dataLength)
            finalInstruction.put(it.data)
        }

        // Signing reads this array, so it is set before the loop; a repeated sign call appends
        // further signatures because the list is not cleared here.
        messageBytes = finalInstruction.array()

        signers.forEach {
            val privateKey = it.privateKey.encoded

            onSignatures(privateKey, it.publicKey.encoded)
        }
    }

    /**
     * Signs messageBytes with Ed25519 and appends the AddressCodec-encoded 64-byte signature; the
     * key parameters read the private key from offset 0 of the joined private and public key
     * bytes.
     */
    private fun onSignatures(
        privateKey: ByteArray,
        publicKey: ByteArray
    ) {
        val keyPair = privateKey + publicKey

        val loaderFunction =
            Ed25519PrivateKeyParameters(
                keyPair, 0
            )

        val encoder = Ed25519Signer()

        encoder.init(true, loaderFunction)
        encoder.reset()
        encoder.update(
            messageBytes as ByteArray,
            0,
            (messageBytes as ByteArray).size
        )

        val signature: ByteArray =
            encoder.generateSignature()

        (this.signatures as ArrayList<String>)
            .add(AddressCodec.encode(signature))
    }
}
