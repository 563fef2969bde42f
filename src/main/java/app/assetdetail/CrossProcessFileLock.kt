/*
 * Holds an exclusive lock on a file in the app's files directory so that separate processes can
 * take turns, and also works as a small function and consumer whose two fields are cast to other
 * types depending on how the instance was built. The acquire method opens the channel, locks it
 * and returns an instance that holds both. The caller must then call release to drop the lock and
 * close the channel. With kind 0, apply turns a name string into a mini card model; with any other
 * kind it turns a wallet into a chained lookup source. The accept method forwards a price result
 * to a swap controller relay.
 */
package app.assetdetail

import adapters.CallbackAdapter
import sources.FlatMapSource
import android.content.Context
import android.util.Log
import assets.Asset
import app.swap3.SwapController
import wallet.Wallet
import callbacks.CardCallback
import cards.CardSource
import func.ThrowingConsumer
import func.ThrowingFunction
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import operators.ChainedSource
import operators.MappedSource
import operators.ResultSource
import pricing.AssetPrice
import result.OperationResult
import util.WalletMapper
import walletdetail.WalletDetailViewModel

// [kind] selects which mapping [apply] performs; 3 marks an instance holding a file lock.
class CrossProcessFileLock(
    val kind: Int,
    val fileChannel: Any?,
    val fileLock: Any?
) : ThrowingFunction<Any?, Any>,
    ThrowingConsumer<Any?> {

    companion object {
        private const val TAG = "CrossProcessLock"
        private const val LOCK_FILE_NAME = "generatefid.lock"

        /**
         * Acquire the cross-process exclusive lock. Returns an instance on
         * success, null on failure.
         */
        @JvmStatic
        fun acquire(context: Context): CrossProcessFileLock? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            var error: Throwable? = null

            try {
                val lockFile = File(context.filesDir, LOCK_FILE_NAME)
                channel = RandomAccessFile(lockFile, "rw").channel
                // FileChannel.lock blocks until no other process holds a lock on the file, and it
                // throws OverlappingFileLockException if this JVM already holds one on it.
                lock = channel.lock()
                return CrossProcessFileLock(3, channel, lock)
            } catch (e: IOException) {
                error = e
            } catch (e: Error) {
                error = e
            } catch (e: OverlappingFileLockException) {
                error = e
            }

            // Reached only when a step above threw: whatever was opened before the failure is
            // released and closed, any IOException from that cleanup is swallowed, and the null
            // result tells the caller that no lock is held.
            Log.e(TAG, "encountered error while creating and acquiring the lock, ignoring", error)
            if (lock != null) {
                try {
                    lock.release()
                } catch (e: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                }
            }
            return null
        }
    }

    /**
     * Release the cross-process lock.
     */
    fun release() {
        // The lock is released before the channel is closed; if release throws, the close is
        // skipped and the error is only logged.
        try {
            (fileLock as FileLock).release()
            (fileChannel as FileChannel).close()
        } catch (e: IOException) {
            Log.e(TAG, "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * When the instance is used as a price consumer, the lock field holds the asset whose price
     * arrives.
     */
    private fun source(): Asset = fileLock as Asset

    /**
     * Pairs the incoming result with the stored asset as an AssetPrice and pushes it, wrapped in a
     * success, to the asset price relay of the swap controller held in the channel field.
     */
    override fun accept(obj: Any?) {
        val price = obj as OperationResult<*>
        (fileChannel as SwapController).assetPriceRelay
            .accept(OperationResult.Success(AssetPrice(source(), price)))
    }

    override fun apply(obj: Any?): Any {
        return when (kind) {
            // Kind 0: the channel field is a card source and the lock field is a wallet, and the
            // input string becomes the parent family name on the model.
            0 -> {
                val parentWalletFamilyFullName = obj as String
                val cardSource = fileChannel as CardSource
                val wallet = fileLock as Wallet
                MiniCardModel(cardSource.id, wallet.id(), wallet.ticker(), parentWalletFamilyFullName, cardSource.label, cardSource.style)
            }
            else -> {
                val wallet = obj as Wallet
                val local = (fileChannel as WalletDetailViewModel).repository.find(wallet.name())
                val handler = CallbackAdapter(fileLock as CardCallback, 14)
                val chained = ChainedSource(local, handler)
                val mapped = MappedSource(chained, FlatMapSource(wallet, 10))
                ResultSource(mapped, WalletMapper(wallet, 1), null)
            }
        }
    }
}
