/*
 * Holds two untyped values, target and helper, and the constructor chosen sets kind, which decides
 * what they hold. The EditText constructor pairs the field with an EmojiEditTextHelper, and every
 * emoji method casts helper to that type, so those methods work only on instances built that way.
 * The list and int constructors store an int array with a float array of matching length. The
 * no-argument constructor stores two AtomicInteger counters. As an Rx Function, apply builds a
 * balance-history request when kind is 0 and loads a transaction page for any other kind.
 */
package app.alerts.data

import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import androidx.emoji2.viewsintegration.EmojiEditTextHelper
import app.paging.PagingState
import app.wallet.api.ChartPeriod
import app.wallet10.TransactionListLoader
import io.reactivex.rxjava3.functions.Function
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger

class EmojiInputHelper : Function<Any, Any> {
    /**
     * Only the three-argument constructor can set kind to 0 or another arbitrary value; the other
     * constructors fix it at 1, 2 or 3.
     */
    val kind: Int
    val target: Any?
    val helper: Any?

    constructor(kind: Int, t: Any?, t2: Any?) {
        this.kind = kind
        this.target = t
        this.helper = t2
    }

    constructor() {
        kind = 1
        target = AtomicInteger()
        helper = AtomicInteger()
    }

    constructor(q: EditText) {
        kind = 3
        target = q
        helper = EmojiEditTextHelper(q)
    }

    /**
     * The arrays take the first list's size. If list2 is shorter, get throws
     * IndexOutOfBoundsException, and extra list2 elements are ignored; for example, [5, 9] with
     * [0f, 1f, 2f] gives [5, 9] and [0.0, 1.0].
     */
    constructor(list: ArrayList<Int>, list2: ArrayList<Float>) {
        kind = 2
        val size = list.size
        val iArr = IntArray(size)
        val fArr = FloatArray(size)
        for (i in 0 until size) {
            iArr[i] = list.get(i).toInt()
            fArr[i] = list2.get(i).toFloat()
        }
        target = iArr
        helper = fArr
    }

    constructor(first: Int, second: Int) {
        kind = 2
        target = intArrayOf(first, second)
        // Two values are paired with stops 0 and 1. The three-value constructor below adds a
        // midpoint stop at 0.5.
        helper = floatArrayOf(0.0f, 1.0f)
    }

    constructor(first: Int, second: Int, third: Int) {
        kind = 2
        target = intArrayOf(first, second, third)
        helper = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * Wraps the listener for emoji handling unless it is a [NumberKeyListener].
     */
    fun wrapKeyListener(keyListener: KeyListener?): KeyListener? {
        // A null listener is not a NumberKeyListener, so it is also handed to the emoji helper for
        // wrapping.
        if (keyListener !is NumberKeyListener) {
            return (helper as EmojiEditTextHelper).getKeyListener(keyListener)
        }
        return keyListener
    }

    override fun apply(o: Any): Any {
        return when (kind) {
            0 -> {
                val walletId = o as String
                val epochMillis = System.currentTimeMillis()
                val repository = target as BalanceHistoryRepository
                val period = helper as ChartPeriod
                // one day in milliseconds
                var span = 86400000L
                // Span is the look-back window before now; DAY keeps the one-day default. WEEK
                // gives 7 × 86,400,000 = 604,800,000 ms. MAX subtracts the current time from
                // itself, so the start is epoch 0.
                when (period) {
                    ChartPeriod.YEAR -> span = 86400000L * 365
                    ChartPeriod.SIX_MONTHS -> span = 86400000L * 183
                    ChartPeriod.THREE_MONTHS -> span = 86400000L * 92
                    ChartPeriod.MONTH -> span = 86400000L * 31
                    ChartPeriod.WEEK -> span = 86400000L * 7
                    ChartPeriod.DAY -> {}
                    ChartPeriod.MAX -> span = epochMillis
                }
                val startMillis = epochMillis - span
                // Both bounds are formatted in UTC with milliseconds and a literal Z. A new
                // SimpleDateFormat is built on each call, so no formatter instance is shared
                // between calls.
                val s2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(startMillis))
                val s3 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(epochMillis))
                repository.api.getBalanceHistory(walletId, s2, s3, false)
            }
            else -> {
                // Input must be a Pair of a String key and a List. The page index comes from the
                // PagingState held in helper at the time of the call.
                val (first, second) = o as Pair<*, *>
                val key = first as String
                val items = second as List<*>
                (target as TransactionListLoader).repository.load(key, (helper as PagingState).current, items)
            }
        }
    }

    /**
     * Reads the emoji enabled attribute of the [EditText] and applies it.
     */
    fun readAttributes(set: AttributeSet?, i: Int) {
        val obtainStyledAttributes = (target as EditText).context.obtainStyledAttributes(
            set,
            androidx.appcompat.R.styleable.AppCompatTextView,
            i, 0
        )
        // When the attribute at index 14 is absent, emoji stays enabled. The finally block
        // recycles the TypedArray even if reading it throws.
        val z = try {
            if (obtainStyledAttributes.hasValue(14)) {
                obtainStyledAttributes.getBoolean(14, true)
            } else {
                true
            }
        } finally {
            obtainStyledAttributes.recycle()
        }
        setEmojiEnabled(z)
    }

    fun onCreateInputConnection(connection: InputConnection?, editorInfo: EditorInfo): InputConnection? {
        return (helper as EmojiEditTextHelper).onCreateInputConnection(connection, editorInfo)
    }

    /**
     * Sets whether emoji spans are shown.
     */
    fun setEmojiEnabled(z: Boolean) {
        (helper as EmojiEditTextHelper).setEnabled(z)
    }
}
