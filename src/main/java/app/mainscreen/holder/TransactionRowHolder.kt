/*
 * Binds one transaction row in a list and animates it between four item states. bind() fills the
 * texts, ticker, avatar and badge on every call, then compares the item's state with lastState and
 * starts a transition only when it changed. Each transition first cancels the tracked AnimatorSets
 * and stores its new set in one of those fields, so a later bind can stop it before the next fade
 * begins. updateBadge picks between a wallet drawable and a badge on the action icon. The press
 * and release animators are configured once in init and get update listeners that receive this
 * holder.
 */
package app.mainscreen.holder

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import app.R
import app.balance3.BalanceListener
import app.list.BaseViewHolder
import app.list.ListItem
import app.mainscreen.model.TransactionItem
import app.ui.binding2.TransactionRowBinding
import app.ui.effects.AnimatorEndCallback
import app.ui.effects.DimensionUtils
import app.ui.effects.ViewUtils
import wallet.Wallet
import java.math.BigInteger
import ui.text.TextGradientApplier

class TransactionRowHolder(
    val binding: TransactionRowBinding,
    val clickListener: BalanceListener
) : BaseViewHolder(binding.root) {
    /**
     * Resolved once per holder; used when an item has no textColor and as the amount colour target
     * in EXPANDED.
     */
    val defaultTextColor = ViewUtils.themeColor(binding.root.context, android.R.attr.textColorPrimary)
    /**
     * Each set field keeps the last set started for a transition so any state change can cancel
     * it: IDLE stores into resetAnimator, SYNCING into hideAnimator and rippleAnimator, SYNC_ERROR
     * into expandAnimator and EXPANDED into collapseAnimator.
     */
    var collapseAnimator: AnimatorSet? = null
    var expandAnimator: AnimatorSet? = null
    var resetAnimator: AnimatorSet? = null
    var hideAnimator: AnimatorSet? = null
    var dimAnimator: AnimatorSet? = null
    var rippleAnimator: AnimatorSet? = null
    /**
     * Scales from 1.0 down to 0.95 over 200 ms.
     */
    val pressAnimator: ValueAnimator = ValueAnimator.ofFloat(1.0f, 0.95f)
    /**
     * Runs once from 0.6 to 1.0 over 400 ms, with RESTART mode and no repeats.
     */
    val releaseAnimator: ValueAnimator = ValueAnimator.ofFloat(0.6f, 1.0f)
    /**
     * Starts null, so the first bind with a non-null state always runs a transition.
     */
    var lastState: TransactionItem.State? = null

    init {
        // A hardware layer lets the many alpha fades on the row be drawn from one cached layer.
        binding.root.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        pressAnimator.addUpdateListener(
            ScaleAnimatorUpdateListener(
                pressAnimator,
                this
            )
        )
        pressAnimator.repeatMode = ValueAnimator.REVERSE
        pressAnimator.duration = 200
        releaseAnimator.addUpdateListener(AlphaAnimatorUpdateListener(releaseAnimator, this))
        releaseAnimator.repeatCount = 0
        releaseAnimator.repeatMode = ValueAnimator.RESTART
        releaseAnimator.duration = 400
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(item: ListItem) {
        // Any other ListItem type fails here with a ClassCastException.
        item as TransactionItem

        val context = binding.root.context
        // The item's colour is a theme attribute resolved against this context, not a raw colour
        // value.
        val textColor = item.textColor?.let { ViewUtils.themeColor(context, it) } ?: defaultTextColor

        binding.titleText.text = item.title
        binding.subtitleText.text = item.subtitle
        binding.ticker.setTexts(
            item.amount,
            item.tickerLeft,
            item.tickerRight
        )

        TextGradientApplier.applyGradient(binding.ticker.ticker, item.wallet?.gradient)

        binding.titleText.requestLayout()
        // Highlighted rows show title and subtitle and hide both status icons; other rows do the
        // reverse.
        if (item.highlighted) {
            ViewUtils.show(binding.titleText)
            ViewUtils.show(binding.subtitleText)
            ViewUtils.hide(binding.statusIconA)
            ViewUtils.hide(binding.statusIconB)
        } else {
            ViewUtils.hide(binding.titleText)
            ViewUtils.hide(binding.subtitleText)
            ViewUtils.show(binding.statusIconA)
            ViewUtils.show(binding.statusIconB)
        }
        binding.amountText.text = item.amountLabel

        val icon = item.icon
        if (icon != null) {
            ViewUtils.show(binding.avatar)
            ViewUtils.loadImage(binding.avatar, icon, DimensionUtils.dpToPx(1), ViewUtils.themeColor(context, R.attr.glassColor))
        } else {
            ViewUtils.hideImage(binding.avatar)
        }

        binding.footerText.text = item.footer

        // Runs on every bind, even when the state is unchanged and no transition follows.
        updateBadge(item.wallet, item.balance, item.symbol, item.primaryLabel, item.secondaryLabel)
        val wallet = item.wallet
        val state = item.state
        if (wallet != null) {
            // Only IDLE and SYNC_ERROR rows with a wallet are clickable; every other case clears
            // the listener so a recycled view keeps none from its previous item.
            if (state == TransactionItem.State.IDLE || state == TransactionItem.State.SYNC_ERROR) binding.root.setOnClickListener(
                WalletClickListener(this, wallet)
            ) else binding.root.setOnClickListener(null)
        } else {
            binding.root.setOnClickListener(null)
        }
        // An unchanged state skips the fades so a rebind does not restart them midway; SYNC_ERROR
        // sets its icon again because updateBadge above has just replaced the action icon's image.
        if (lastState == state) {
            if (state == TransactionItem.State.SYNC_ERROR) binding.actionIcon.setImageResource(R.drawable.ic_action_morewallet_expanded)
            return
        }
        when (state) {
            TransactionItem.State.IDLE -> {
                // All six sets are cancelled so no earlier fade keeps writing alpha to the same
                // views.
                collapseAnimator?.cancel()
                expandAnimator?.cancel()
                resetAnimator?.cancel()
                hideAnimator?.cancel()
                dimAnimator?.cancel()
                rippleAnimator?.cancel()

                // The actions background fades to 0 and is hidden when the set ends, while status
                // icon A and the subtitle settle at 0.4 alpha; the amount colour animates from its
                // current colour to the item's colour.
                AnimatorSet().also {
                    it.playTogether(
                        ViewUtils.fadeTo(binding.actions.background, 0.0f),
                        ViewUtils.fadeTo(binding.actionIcon, 1.0f),
                        ViewUtils.fadeTo(binding.ticker, 1.0f),
                        ViewUtils.fadeTo(binding.titleText, 1.0f),
                        ViewUtils.fadeTo(binding.statusIconA, 0.4f),
                        ViewUtils.fadeTo(binding.statusIconB, 1.0f),
                        ViewUtils.fadeTo(binding.subtitleText, 0.4f),
                        ViewUtils.fadeTo(binding.amountText, 1.0f),
                        ViewUtils.animateTextColor(binding.amountText, binding.amountText.textColors.defaultColor, textColor)
                    )
                    it.addListener(AnimatorEndCallback { ViewUtils.hide(binding.actions.background) })
                    it.duration = 200
                    resetAnimator = it
                    it.start()
                }

                updateBadge(item.wallet, item.balance, item.symbol, item.primaryLabel, item.secondaryLabel)
                // Touch and long-click listeners are attached only here; the other transitions
                // leave them in place.
                binding.root.setOnTouchListener(TransactionTouchListener(this))
                binding.root.setOnLongClickListener(TransactionLongClickListener(this))
            }

            TransactionItem.State.SYNCING -> {
                collapseAnimator?.cancel()
                expandAnimator?.cancel()
                resetAnimator?.cancel()
                hideAnimator?.cancel()
                dimAnimator?.cancel()
                rippleAnimator?.cancel()
                // Alpha is zeroed before showing so the background fades in from nothing instead
                // of appearing at full opacity.
                binding.actions.background.alpha = 0.0f
                ViewUtils.show(binding.actions.background)

                AnimatorSet().also {
                    it.playTogether(
                        ViewUtils.fadeTo(binding.actionIcon, 0.0f),
                        ViewUtils.fadeTo(binding.ticker, 0.0f),
                        ViewUtils.fadeTo(binding.titleText, 0.0f),
                        ViewUtils.fadeTo(binding.statusIconA, 0.0f),
                        ViewUtils.fadeTo(binding.statusIconB, 0.0f),
                        ViewUtils.fadeTo(binding.subtitleText, 0.0f),
                        ViewUtils.fadeTo(binding.amountText, 0.0f),
                        ViewUtils.fadeTo(binding.actions.background, 1.0f)
                    )
                    it.duration = 200
                    hideAnimator = it
                    it.start()
                }

                // This second round leaves hideAnimator running so the fade just started is not
                // cut off.
                collapseAnimator?.cancel()
                expandAnimator?.cancel()
                resetAnimator?.cancel()
                dimAnimator?.cancel()
                rippleAnimator?.cancel()
                AnimatorSet().also {
                    // Pulse the action buttons endlessly until the state changes
                    val animators = listOf(
                        binding.actions.rightAction,
                        binding.actions.topAction,
                        binding.actions.leftAction,
                        binding.actions.extraAction,
                        binding.actions.bottomAction
                    ).map { view ->
                        ViewUtils.fadeTo(
                            view,
                            0.4f,
                            repeatMode = ValueAnimator.REVERSE,
                            repeatCount = ValueAnimator.INFINITE
                        )
                    }.toTypedArray()
                    // Every action view pulses to 0.4 alpha and back without end, so the set never
                    // finishes on its own and stops only when a later transition cancels
                    // rippleAnimator.
                    it.playTogether(*animators)
                    // The 300 ms delay lets the 200 ms hide fade finish before the pulsing starts.
                    it.startDelay = 300
                    // Setting the set's duration gives each child pulse 700 ms per direction.
                    it.duration = 700
                    rippleAnimator = it
                    it.start()
                }
            }

            TransactionItem.State.SYNC_ERROR -> {
                collapseAnimator?.cancel()
                resetAnimator?.cancel()
                expandAnimator?.cancel()
                hideAnimator?.cancel()
                dimAnimator?.cancel()
                rippleAnimator?.cancel()

                // Title, subtitle and both status icons dim to 0.2 while ticker, action icon and
                // amount return to full alpha and the amount takes the item's colour.
                AnimatorSet().also {
                    it.playTogether(
                        ViewUtils.fadeTo(binding.actions.background, 0.0f),
                        ViewUtils.fadeTo(binding.actionIcon, 1.0f),
                        ViewUtils.fadeTo(binding.ticker, 1.0f),
                        ViewUtils.fadeTo(binding.titleText, 0.2f),
                        ViewUtils.fadeTo(binding.statusIconA, 0.2f),
                        ViewUtils.fadeTo(binding.statusIconB, 0.2f),
                        ViewUtils.fadeTo(binding.subtitleText, 0.2f),
                        ViewUtils.fadeTo(binding.amountText, 1.0f),
                        ViewUtils.animateTextColor(binding.amountText, binding.amountText.textColors.defaultColor, textColor)
                    )
                    it.addListener(AnimatorEndCallback { ViewUtils.hide(binding.actions.background) })
                    it.duration = 200
                    expandAnimator = it
                    it.start()
                }

                // Set after the fade starts, replacing whatever updateBadge put on the action icon
                // during this bind.
                binding.actionIcon.setImageResource(R.drawable.ic_action_morewallet_expanded)
            }

            TransactionItem.State.EXPANDED -> {
                // Hides the actions background once the collapse fades end.
                val hideActions = { ViewUtils.hide(binding.actions.background) }
                expandAnimator?.cancel()
                resetAnimator?.cancel()
                collapseAnimator?.cancel()
                hideAnimator?.cancel()
                dimAnimator?.cancel()
                rippleAnimator?.cancel()

                // Everything except the action icon dims to 0.2, and the amount colour goes back
                // to the theme default rather than the item's colour.
                AnimatorSet().also {
                    it.playTogether(
                        ViewUtils.fadeTo(binding.actions.background, 0.0f),
                        ViewUtils.fadeTo(binding.actionIcon, 1.0f),
                        ViewUtils.fadeTo(binding.ticker, 0.2f),
                        ViewUtils.fadeTo(binding.titleText, 0.2f),
                        ViewUtils.fadeTo(binding.statusIconA, 0.2f),
                        ViewUtils.fadeTo(binding.statusIconB, 0.2f),
                        ViewUtils.fadeTo(binding.subtitleText, 0.2f),
                        ViewUtils.fadeTo(binding.amountText, 0.2f),
                        ViewUtils.animateTextColor(
                            binding.amountText,
                            binding.amountText.textColors.defaultColor,
                            defaultTextColor
                        )
                    )
                    it.addListener(AnimatorEndCallback { hideActions() })
                    it.duration = 200
                    collapseAnimator = it
                    it.start()
                }

                // The badge is refreshed again here unless the row arrived from SYNC_ERROR.
                if (lastState != TransactionItem.State.SYNC_ERROR) {
                    updateBadge(item.wallet, item.balance, item.symbol, item.primaryLabel, item.secondaryLabel)
                }
            }
        }
        // Recorded only after a transition; the early return above leaves it as it was.
        lastState = state
        // Visibility changes above can alter the title's space, so it is measured again.
        binding.titleText.requestLayout()
    }

    /**
     * The wallet drawable is used only when all four checks pass; otherwise, including when
     * wallet, balance or symbol is null, a size-28 badge with the two labels is shown. Example:
     * wallet.balance 5, balance 0, address "0xab", symbol "eth" gives hasBalance, notEnough, not
     * noToken and "ETH" in the list, so the wallet icon is set.
     */
    fun updateBadge(
        wallet: Wallet?,
        balance: BigInteger?,
        symbol: String?,
        primaryLabel: String?,
        secondaryLabel: String?
    ) {
        if (wallet == null || balance == null || symbol == null) {
            ViewUtils.showBadge(28, binding.actionIcon, null, primaryLabel, secondaryLabel, false)
        } else {
            val hasBalance = wallet.balance > BigInteger.ZERO
            val notEnough = balance <= BigInteger.ZERO
            // True when the wallet address equals the symbol, which blocks the wallet icon.
            val noToken = wallet.address == symbol
            // Upper-casing lets "eth" match the "ETH" entry.
            val supportedChain = SUPPORTED_CHAINS.contains(symbol.uppercase())
            if (hasBalance && notEnough && !noToken && supportedChain) {
                // If the drawable lookup returns null, the action icon keeps its previous image.
                ContextCompat.getDrawable(binding.root.context, R.drawable.ic_action_wallet_24)?.let {
                    binding.actionIcon.setImageDrawable(it)
                }
            } else {
                ViewUtils.showBadge(28, binding.actionIcon, null, primaryLabel, secondaryLabel, false)
            }
        }
    }

    companion object {
        /**
         * Exposed to Java as a plain static field instead of through a getter.
         */
        @JvmField
        val SUPPORTED_CHAINS = listOf(
            "OP",
            "BSC",
            "SOL",
            "AVAX",
            "MATIC",
            "TRX",
            "ARB",
            "ETH",
            "BASE",
            "ADA"
        )
    }
}
