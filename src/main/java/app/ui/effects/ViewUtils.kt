package app.ui.effects

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.lang.reflect.Method

/**
 * View helpers shared by the screens: visibility, alpha animations, theme colours, margins,
 * keyboard, links and icon loading.
 *
 * Functions that end in a `flags` parameter take the bit mask of the arguments the caller left at
 * their default (bit 0 is the first argument after the view): a set bit means the default is used
 * in place of the value passed.
 */
object ViewUtils {

    private const val DEFAULT_DURATION = 300L

    // ---------------------------------------------------------------- visibility

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun gone(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun makeInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmName("showExt")
    fun View.show() = show(this)

    @JvmName("hideExt")
    fun View.hide() = hide(this)

    @JvmStatic
    fun setAlpha(view: View, alpha: Float) {
        view.alpha = alpha
    }

    /** Hides the image and drops what it showed. */
    @JvmStatic
    fun hideImage(view: ImageView) {
        Glide.with(view).clear(view)
        view.setImageDrawable(null)
        view.visibility = View.GONE
    }

    // ---------------------------------------------------------------- dimensions

    @JvmStatic
    fun dpToPx(dp: Int): Int =
        Math.round(dp * android.content.res.Resources.getSystem().displayMetrics.density)

    @JvmStatic
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, android.content.res.Resources.getSystem().displayMetrics)

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = dpToPx(dp)

    // ---------------------------------------------------------------- alpha animations

    private fun isDefault(flags: Int, bit: Int) = flags and (1 shl bit) != 0

    /**
     * An animator that takes the view's alpha to [targetAlpha]; the view's visibility is the caller's
     * (a hidden view stays hidden). A null [repeatCount] leaves the animation unrepeated.
     */
    @JvmStatic
    @JvmOverloads
    fun fadeTo(
        view: View,
        targetAlpha: Float = 1f,
        duration: Long = DEFAULT_DURATION,
        startDelay: Long = 0L,
        endListener: Animator.AnimatorListener? = null,
        repeatMode: Int = ValueAnimator.RESTART,
        repeatCount: Int? = null,
        flags: Int = 0
    ): ObjectAnimator {
        val alpha = if (isDefault(flags, 0)) 1f else targetAlpha
        val animator = ObjectAnimator.ofFloat(view, View.ALPHA, alpha)
        animator.duration = if (isDefault(flags, 1)) DEFAULT_DURATION else duration
        animator.startDelay = if (isDefault(flags, 2)) 0L else startDelay
        animator.repeatMode = if (isDefault(flags, 4)) ValueAnimator.RESTART else repeatMode
        val count = if (isDefault(flags, 5)) null else repeatCount
        if (count != null) animator.repeatCount = count
        val listener = if (isDefault(flags, 3)) null else endListener
        if (listener != null) animator.addListener(listener)
        return animator
    }

    @JvmStatic
    fun fadeAnimation(
        view: View,
        targetAlpha: Float,
        duration: Long,
        startDelay: Long,
        endListener: Animator.AnimatorListener?,
        repeatMode: Int,
        repeatCount: Int?,
        flags: Int
    ): ObjectAnimator = fadeTo(view, targetAlpha, duration, startDelay, endListener, repeatMode, repeatCount, flags)

    @JvmStatic
    fun createAnimator(
        view: View,
        targetAlpha: Float,
        duration: Long,
        startDelay: Long,
        endListener: Animator.AnimatorListener?,
        repeatMode: Int,
        repeatCount: Int?,
        flags: Int
    ): ObjectAnimator = fadeTo(view, targetAlpha, duration, startDelay, endListener, repeatMode, repeatCount, flags)

    /** Fades the view out and back in without end, as a loading pulse. */
    @JvmStatic
    @JvmOverloads
    fun alphaPulse(
        view: View,
        targetAlpha: Float = 0.4f,
        duration: Long = DEFAULT_DURATION,
        repeatCount: Int = ValueAnimator.INFINITE
    ): ObjectAnimator = fadeTo(
        view, targetAlpha, duration, repeatMode = ValueAnimator.REVERSE, repeatCount = repeatCount
    )

    @JvmName("alphaAnimatorExt")
    fun View.alphaAnimator(
        targetAlpha: Float,
        duration: Long = DEFAULT_DURATION,
        repeatCount: Int = ValueAnimator.INFINITE
    ): ObjectAnimator = alphaPulse(this, targetAlpha, duration, repeatCount)

    /** Alpha to [targetAlpha] for every view of the list at once. */
    @JvmName("fadeAnimatorExt")
    fun List<View>.fadeAnimator(targetAlpha: Float): Animator {
        val set = android.animation.AnimatorSet()
        set.playTogether(map { fadeTo(it, targetAlpha) })
        return set
    }

    /** Moves every view of the list to [translationY] at once. */
    @JvmName("slideAnimatorExt")
    fun List<View>.slideAnimator(translationY: Float): Animator {
        val set = android.animation.AnimatorSet()
        set.playTogether(map { ObjectAnimator.ofFloat(it, View.TRANSLATION_Y, translationY) })
        return set
    }

    /** Pulses the view: alpha to 0.4 and back, repeated until another alpha animator of the view starts. */
    @JvmStatic
    fun pulse(view: View): ObjectAnimator = alphaPulse(view).apply { setAutoCancel(true) }

    /** Stops a pulse: alpha back to 1; starting it cancels a pulse of the view that was started on its own. */
    @JvmStatic
    fun unpulse(view: View): ObjectAnimator = fadeTo(view, 1f)

    @JvmStatic
    @JvmOverloads
    fun createAlphaAnimator(
        view: View,
        targetAlpha: Float = 0f,
        duration: Long = DEFAULT_DURATION,
        endListener: Animator.AnimatorListener? = null
    ): ObjectAnimator = fadeTo(view, targetAlpha, duration, endListener = endListener)

    /** Starts an alpha animation to [alpha] over [duration] ms. */
    @JvmStatic
    fun animateAlpha(alpha: Float, duration: Long, view: View): ObjectAnimator =
        fadeTo(view, alpha, duration).also { it.start() }

    /** An animator that takes the view's alpha to [alpha]; the caller starts it. */
    @JvmStatic
    fun animateAlpha(view: View, alpha: Float): ObjectAnimator = fadeTo(view, alpha)

    /** Shows the view and fades it in from transparent. */
    @JvmStatic
    fun animateIn(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(DEFAULT_DURATION).start()
    }

    @JvmStatic
    fun fadeIn(view: View) {
        animateIn(view)
    }

    /** Fades the view in to [alpha] over [duration] ms. */
    @JvmStatic
    fun fadeIn(alpha: Float, duration: Long, view: View) {
        view.visibility = View.VISIBLE
        view.animate().alpha(alpha).setDuration(duration).start()
    }

    /**
     * Fades the view in while it slides up by [translationY] px into place, after [startDelay] ms
     * over [duration] ms.
     */
    @JvmStatic
    fun fadeIn(view: View, startDelay: Int, duration: Int, translationY: Int, flags: Int) {
        val delay = if (isDefault(flags, 0)) 0L else startDelay.toLong()
        val time = if (isDefault(flags, 1)) DEFAULT_DURATION else duration.toLong()
        view.alpha = 0f
        view.translationY = translationY.toFloat()
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).translationY(0f).setStartDelay(delay).setDuration(time).start()
    }

    /** Fades the view out over [duration] ms and hides it at the end. */
    @JvmStatic
    fun fadeOut(view: View, duration: Int, flags: Int) {
        val time = if (isDefault(flags, 0)) DEFAULT_DURATION else duration.toLong()
        view.animate().alpha(0f).setDuration(time).withEndAction { view.visibility = View.GONE }.start()
    }

    /** Animates the text colour from [from] to [to]. */
    @JvmStatic
    fun animateTextColor(view: TextView, from: Int, to: Int): ValueAnimator {
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), from, to)
        animator.addUpdateListener { view.setTextColor(it.animatedValue as Int) }
        return animator
    }

    // ---------------------------------------------------------------- theme colours

    @JvmStatic
    fun resolveColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return Color.TRANSPARENT
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    @JvmStatic
    fun resolveColor(fragment: Fragment, attr: Int): Int = resolveColor(fragment.requireContext(), attr)

    @JvmStatic
    fun resolveColor(holder: RecyclerView.ViewHolder, attr: Int): Int = resolveColor(holder.itemView.context, attr)

    @JvmStatic
    fun resolveColor(view: View, attr: Int): Int = resolveColor(view.context, attr)

    @JvmStatic
    fun themeColor(context: Context, attr: Int): Int = resolveColor(context, attr)

    @JvmStatic
    fun themeColor(fragment: Fragment, attr: Int): Int = resolveColor(fragment.requireContext(), attr)

    @JvmStatic
    fun getThemeColor(fragment: Fragment, attr: Int): Int = resolveColor(fragment.requireContext(), attr)

    @JvmStatic
    fun getThemeColor(context: Context, attr: Int): Int = resolveColor(context, attr)

    @JvmStatic
    fun getColorFromAttr(context: Context, attr: Int): Int = resolveColor(context, attr)

    @JvmStatic
    fun setTextColorAttr(view: TextView, attr: Int) {
        view.setTextColor(resolveColor(view.context, attr))
    }

    @JvmStatic
    fun setTextColorFromAttr(view: TextView, attr: Int) = setTextColorAttr(view, attr)

    @JvmStatic
    fun setColorAttr(attr: Int, view: TextView) = setTextColorAttr(view, attr)

    /** Tints the view's background with the theme colour [attr]. */
    @JvmStatic
    fun applyAttrColor(view: View, attr: Int) {
        view.backgroundTintList = ColorStateList.valueOf(resolveColor(view.context, attr))
    }

    /** Tints the view's background with the theme colour [attr]. */
    @JvmStatic
    fun tintWithAttr(attr: Int, view: View) = applyAttrColor(view, attr)

    /** Fills the view's background with the theme colour [attr]. */
    @JvmStatic
    fun applyBackgroundAttr(attr: Int, view: View) {
        val color = resolveColor(view.context, attr)
        val background = view.background
        if (background is GradientDrawable) {
            background.mutate()
            background.setColor(color)
        } else {
            view.setBackgroundColor(color)
        }
    }

    /** Applies the text appearance style that the theme attribute [attr] names. */
    @JvmStatic
    fun applyStyle(attr: Int, view: TextView) {
        val value = TypedValue()
        if (view.context.theme.resolveAttribute(attr, value, true) && value.resourceId != 0) {
            view.setTextAppearance(value.resourceId)
        }
    }

    @JvmStatic
    fun applyStyleAttr(attr: Int, view: TextView) = applyStyle(attr, view)

    @JvmStatic
    fun tintIcon(view: ImageView, color: Int) {
        view.imageTintList = ColorStateList.valueOf(color)
    }

    @JvmStatic
    fun applyTint(color: Int, view: View) {
        if (view is ImageView) view.imageTintList = ColorStateList.valueOf(color)
        else view.backgroundTintList = ColorStateList.valueOf(color)
    }

    /** Gives the view a vertical gradient from [startColor] to [endColor] as its background. */
    @JvmStatic
    fun setBlur(view: View, startColor: Int, endColor: Int) {
        view.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(startColor, endColor))
    }

    @JvmStatic
    fun isRtl(view: View): Boolean = view.layoutDirection == View.LAYOUT_DIRECTION_RTL

    // ---------------------------------------------------------------- margins and insets

    @JvmStatic
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(left, top, right, bottom)
        view.layoutParams = params
    }

    @JvmStatic
    fun applyMargins(view: View, start: Int, top: Int, end: Int, bottom: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginStart = start
        params.topMargin = top
        params.marginEnd = end
        params.bottomMargin = bottom
        view.layoutParams = params
    }

    @JvmStatic
    fun setTooltipMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) =
        setMargins(view, left, top, right, bottom)

    @JvmStatic
    fun setTooltipVisible(view: View, visible: Boolean) = setVisible(view, visible)

    /** Pads the bottom of the view by the navigation bar inset, on top of its own padding. */
    @JvmStatic
    fun applyInsetsPaddingToBottom(view: View) {
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom + bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /**
     * Pads the view by the system bar insets plus [extra] px. [sides] picks the sides: bit 0 top,
     * bit 1 bottom, bit 2 start and end.
     */
    @JvmStatic
    fun applyInsets(view: View, extra: Int, sides: Int) {
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                if (sides and 4 != 0) left + bars.left + extra else left,
                if (sides and 1 != 0) top + bars.top + extra else top,
                if (sides and 4 != 0) right + bars.right + extra else right,
                if (sides and 2 != 0) bottom + bars.bottom + extra else bottom
            )
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /** ViewGroup.computeFitSystemWindows (hidden API), or null where the platform lacks it. */
    @JvmStatic
    val computeFitSystemWindowsMethod: Method? by lazy {
        try {
            View::class.java.getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                .apply { isAccessible = true }
        } catch (e: NoSuchMethodException) {
            null
        }
    }

    // ---------------------------------------------------------------- recycler items

    /**
     * The view types around [position]: the previous item's (null at the start), the item's own,
     * and the next item's (null at the end).
     */
    @JvmStatic
    fun getItemInfo(adapter: RecyclerView.Adapter<*>?, position: Int): Triple<Int?, Int, Int?> {
        if (adapter == null || position !in 0 until adapter.itemCount) return Triple(null, -1, null)
        val previous = if (position > 0) adapter.getItemViewType(position - 1) else null
        val next = if (position + 1 < adapter.itemCount) adapter.getItemViewType(position + 1) else null
        return Triple(previous, adapter.getItemViewType(position), next)
    }

    @JvmStatic
    fun getItemMeta(adapter: RecyclerView.Adapter<*>?, position: Int): Triple<Int?, Int, Int?> =
        getItemInfo(adapter, position)

    @JvmStatic
    fun pairAt(adapter: RecyclerView.Adapter<*>?, position: Int): Triple<Int?, Int, Int?> =
        getItemInfo(adapter, position)

    @JvmStatic
    fun inflater(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)

    // ---------------------------------------------------------------- keyboard and focus

    @JvmStatic
    fun hideKeyboard(view: View?) {
        if (view == null) return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.activity?.currentFocus ?: fragment.view
        hideKeyboard(view)
    }

    @JvmStatic
    fun hideKeyboardForScreen(fragment: Fragment) = hideKeyboard(fragment)

    @JvmStatic
    fun showKeyboard(view: EditText) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Takes the focus off the screen's focused view and hides the keyboard. */
    @JvmStatic
    fun clearFocus(fragment: Fragment) {
        val focused = fragment.activity?.currentFocus ?: fragment.view?.findFocus()
        hideKeyboard(focused)
        focused?.clearFocus()
    }

    /** Clears the focus inside [view] and lets the view itself take it. */
    @JvmStatic
    fun resetFocus(view: ViewGroup) {
        view.findFocus()?.clearFocus()
        view.isFocusableInTouchMode = true
        view.requestFocus()
        hideKeyboard(view)
    }

    @JvmStatic
    fun dismiss(fragment: Fragment) {
        if (fragment is DialogFragment) fragment.dismiss()
        else fragment.parentFragmentManager.popBackStack()
    }

    @JvmStatic
    fun attachWatcher(view: EditText, watcher: TextWatcher) {
        view.addTextChangedListener(watcher)
    }

    @JvmStatic
    fun setPasswordVisible(view: EditText, visible: Boolean) {
        val selection = view.selectionEnd
        view.transformationMethod =
            if (visible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        if (selection >= 0) view.setSelection(selection)
    }

    @JvmStatic
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    // ---------------------------------------------------------------- links

    private fun runLinkAction(action: Any?, widget: View) {
        when (action) {
            is View.OnClickListener -> action.onClick(widget)
            is Runnable -> action.run()
            is Function0<*> -> action.invoke()
            is Function1<*, *> -> @Suppress("UNCHECKED_CAST") (action as (View) -> Any?).invoke(widget)
        }
    }

    /**
     * Makes each first occurrence of a pair's text in the view's text a link in [color] that runs
     * the pair's action (a View.OnClickListener, Runnable or function) when tapped.
     */
    @JvmStatic
    @JvmOverloads
    fun setLinks(view: TextView, links: Array<out Pair<String?, *>?>, color: Int, underline: Boolean, flags: Int = 0) {
        val text = view.text?.toString() ?: return
        val spannable = SpannableString(text)
        for (link in links) {
            if (link == null) continue
            val linkText = link.first ?: continue
            val start = text.indexOf(linkText)
            if (start < 0) continue
            val action = link.second
            val span = object : ClickableSpan() {
                override fun onClick(widget: View) = runLinkAction(action, widget)

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = underline
                }
            }
            spannable.setSpan(span, start, start + linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.movementMethod = LinkMovementMethod.getInstance()
        view.highlightColor = Color.TRANSPARENT
        view.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    @JvmStatic
    @JvmOverloads
    fun makeLinks(view: TextView, links: Array<out Pair<String?, *>?>, color: Int, underline: Boolean, flags: Int = 0) =
        setLinks(view, links, color, underline, flags)

    @JvmStatic
    @JvmOverloads
    fun addLinks(view: TextView, links: Array<out Pair<String?, *>?>, color: Int, underline: Boolean, flags: Int = 0) =
        setLinks(view, links, color, underline, flags)

    @JvmStatic
    @JvmOverloads
    fun setSpans(view: TextView, links: Array<out Pair<String?, *>?>, color: Int, underline: Boolean, flags: Int = 0) =
        setLinks(view, links, color, underline, flags)

    // ---------------------------------------------------------------- images

    private fun isNight(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /**
     * Loads the icon at [sizeDp] into [view]: the dark url in night mode when there is one, else
     * the light url; [placeholder] while loading or when there is no url; cropped to a circle when
     * [circle].
     */
    @JvmStatic
    fun loadIcon(sizeDp: Int, view: ImageView, placeholder: Drawable?, lightUrl: String?, darkUrl: String?, circle: Boolean) {
        val url = if (isNight(view.context) && !darkUrl.isNullOrEmpty()) darkUrl else lightUrl
        view.visibility = View.VISIBLE
        if (url.isNullOrEmpty()) {
            Glide.with(view).clear(view)
            view.setImageDrawable(placeholder)
            return
        }
        var options = RequestOptions().placeholder(placeholder).error(placeholder)
        if (sizeDp > 0) options = options.override(dpToPx(sizeDp))
        if (circle) options = options.circleCrop()
        Glide.with(view).load(url).apply(options).into(view)
    }

    @JvmStatic
    fun showBadge(sizeDp: Int, view: ImageView, placeholder: Drawable?, lightUrl: String?, darkUrl: String?, circle: Boolean) =
        loadIcon(sizeDp, view, placeholder, lightUrl, darkUrl, circle)

    /** Loads the image into a circle with a [borderWidth] px ring in [borderColor]. */
    @JvmStatic
    fun loadImage(view: ImageView, urls: ImageUrls, borderWidth: Int, borderColor: Int) {
        val ring = GradientDrawable()
        ring.shape = GradientDrawable.OVAL
        ring.setStroke(borderWidth, borderColor)
        view.foreground = ring
        loadIcon(0, view, null, urls.lightImage, urls.darkImage, true)
    }

    @JvmName("setImageExt")
    fun ImageView.setImage(urls: ImageUrls) = loadIcon(0, this, null, urls.lightImage, urls.darkImage, false)

    /**
     * Rounds the corners of [view]'s background that fall on the edge of its card: all four for
     * [DisplayMode.SINGLE], the top ones for TOP, the bottom ones for BOTTOM, none for MIDDLE. The
     * background keeps its colour where it is a plain colour or a shape.
     */
    @JvmStatic
    fun applyOrientation(view: View, mode: display.DisplayMode) {
        val radius = dpToPx(12f)
        val top = if (mode == display.DisplayMode.SINGLE || mode == display.DisplayMode.TOP) radius else 0f
        val bottom = if (mode == display.DisplayMode.SINGLE || mode == display.DisplayMode.BOTTOM) radius else 0f
        val shape = (view.background?.mutate() as? GradientDrawable) ?: GradientDrawable().apply {
            (view.background as? android.graphics.drawable.ColorDrawable)?.let { setColor(it.color) }
        }
        shape.cornerRadii = floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
        view.background = shape
    }
}

/** Hides the soft keyboard from this view's window (see [ViewUtils.hideKeyboard]). */
fun View.hideKeyboard() = ViewUtils.hideKeyboard(this)
