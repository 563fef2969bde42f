package app.mainscreen.holder

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.balance3.BaseBalanceAdapter
import app.mainscreen.model.TransactionItem
import asset.AssetAppearance
import java.math.BigDecimal
import java.math.BigInteger
import wallet.Wallet

// What a wallet row (TransactionRowHolder) sets on its views.

/** A tap on the row opens its [wallet]. */
class WalletClickListener(val holder: TransactionRowHolder, val wallet: Wallet) : View.OnClickListener {
    override fun onClick(v: View) = holder.clickListener.onWalletClick(wallet)
}

/** A press shrinks the row (the press animation) until the finger is lifted or leaves it. */
class TransactionTouchListener(val holder: TransactionRowHolder) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> holder.pressAnimator.start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> holder.pressAnimator.reverse()
        }
        // The tap and the long press still reach the row's click listeners.
        return false
    }
}

/** A long press on the row: it fades back in (the release animation), and the row's wallet sends. */
class TransactionLongClickListener(val holder: TransactionRowHolder) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val rows = (holder.bindingAdapter as? BaseBalanceAdapter)?.currentList
        val wallet = (rows?.getOrNull(holder.bindingAdapterPosition) as? TransactionItem)?.wallet ?: return false
        holder.releaseAnimator.start()
        holder.clickListener.onWalletLongClick(wallet)
        return true
    }
}

/** Scales the row by the press animation's value. */
class ScaleAnimatorUpdateListener(val animator: ValueAnimator, val holder: TransactionRowHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animator.animatedValue as Float
        holder.binding.root.scaleX = scale
        holder.binding.root.scaleY = scale
    }
}

/** Fades the row by the release animation's value. */
class AlphaAnimatorUpdateListener(val animator: ValueAnimator, val holder: TransactionRowHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        holder.binding.root.alpha = animator.animatedValue as Float
    }
}

/** A wallet's colour gradient: its asset's appearance. */
internal val Wallet.gradient: AssetAppearance?
    get() = assetAppearance

/** A wallet's balance in coins against a raw amount (its sign against zero, as the badge asks). */
internal operator fun BigDecimal.compareTo(other: BigInteger): Int = compareTo(BigDecimal(other))
