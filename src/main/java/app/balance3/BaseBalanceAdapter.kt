/*
 * Builds and binds the balance list's rows from a list of BalanceItem. Submitted lists are diffed
 * off the main thread by an AsyncDifferConfig built from the given BalanceDiffCallback, so that
 * callback's forceChanged flag decides which rows count as changed. Each item's type.code becomes
 * its view type. onCreateViewHolder maps every known code to one layout, checks that the required
 * children exist, wraps them in a binding and passes that binding to a holder. Binding and
 * recycling are then handed to the holder, treated as a BaseViewHolder.
 */
package app.balance3

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.mainscreen.holder.ActionRowViewHolder
import app.mainscreen.holder.AnimatedCardViewHolder
import app.mainscreen.holder.BalanceCardViewHolder
import app.list.BaseViewHolder
import app.mainscreen.holder.CounterViewHolder
import app.mainscreen.holder.EmptyViewHolder
import app.mainscreen.holder.IconRowViewHolder
import app.mainscreen.holder.LockedBalanceViewHolder
import app.mainscreen.holder.PlaceholderViewHolder
import app.mainscreen.holder.TransactionRowHolder
import app.ui.binding2.AnimatedCardBinding
import app.ui.binding2.BalanceCardBinding
import app.ui.binding2.BalanceFooterBinding
import app.ui.binding2.FrameImageBinding
import app.ui.binding2.FrameTextBinding2
import app.ui.binding2.ImageTextBinding
import app.ui.binding2.LockedBalanceBinding
import app.ui.binding2.PlaceholderBinding
import app.ui.binding2.PlaceholderFooterBinding
import app.ui.binding2.PlaceholderIconBinding
import app.ui.binding2.PlaceholderTextBinding
import app.ui.binding2.TransactionDetailsBinding
import app.ui.binding2.TransactionRowBinding
import app.ui.effects.layoutInflater as inflaterFor
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import io.noone.ui_components.ui.LockedBalanceButton
import io.noone.ui_components.ui.TextViewChainTextAndTikerWithEllipsize
import sg.BalanceItem

/**
 * Subclasses supply the diff callback and the listener. The listener reaches every holder built
 * here except EmptyViewHolder, either whole or as a single method reference.
 */
abstract class BaseBalanceAdapter(
    diffCallback: BalanceDiffCallback,
    private val listener: BalanceListener
) : ListAdapter<BalanceItem, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder<BalanceItem>(diffCallback).build()
) {

    /**
     * The code returned here is the key onCreateViewHolder switches on. An item type whose code
     * has no branch there fails when its row is created. A position outside the current list makes
     * getItem throw.
     */
    final override fun getItemViewType(position: Int): Int {
      return getItem(position).type.code
    }

    /**
     * Binding is left entirely to the holder: the item at this position goes to its bind method,
     * which decides what to update.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast throws ClassCastException for any holder that is not a BaseViewHolder. Every
        // branch of onCreateViewHolder must therefore return one.
        holder as BaseViewHolder
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Each branch inflates its layout into parent, looks up its required children by id and builds
     * a binding and then a holder. A missing child throws NullPointerException, with a message
     * naming the resource of the missing id. The layout's root is cast to the type its binding
     * expects, so a root of another type throws ClassCastException. A code with no branch ends in
     * IllegalAccessError.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Code 0 builds a BalanceCardViewHolder from twelve parts: the root, three buttons,
            // three images, a LinearLayoutCompat, two texts, one further view and the footer
            // binding.
            0 -> {
                // attachToRoot is false because RecyclerView attaches rows itself; the parent
                // still provides the layout params.
                val view = parent.inflaterFor().inflate(2131558761, parent, false)
                // This lookup only makes creation fail fast when the child is missing; the binding
                // keeps no reference to it.
                ViewBindings.findChildViewById<FrameLayout>(view, 2131361890)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361890))
                val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131361931)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361931))
                val button1 = ViewBindings.findChildViewById<MaterialButton>(view, 2131361950)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361950))
                val button2 = ViewBindings.findChildViewById<MaterialButton>(view, 2131361952)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361952))
                val image1 = ViewBindings.findChildViewById<ImageView>(view, 2131362325)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362325))
                val image2 = ViewBindings.findChildViewById<ImageView>(view, 2131362333)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362333))
                val image3 = ViewBindings.findChildViewById<ImageView>(view, 2131362334)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362334))
                val layoutCompat = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362471)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362471))
                val text1 = ViewBindings.findChildViewById<TextView>(view, 2131362893)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362893))
                val text2 = ViewBindings.findChildViewById<TextView>(view, 2131362894)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362894))
                // extraView goes to the binding as a plain View. footerView is cast to
                // ConstraintLayout further down.
                val extraView = ViewBindings.findChildViewById<View>(view, 2131363221)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363221))
                val footerView = ViewBindings.findChildViewById<View>(view, 2131363233)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363233))
                // The footer is an included layout, so its children are looked up inside it
                ViewBindings.findChildViewById<View>(footerView, 2131363254)
                    ?: throw NullPointerException("Missing required view with ID: " + footerView.resources.getResourceName(2131363254))
                ViewBindings.findChildViewById<View>(footerView, 2131363255)
                    ?: throw NullPointerException("Missing required view with ID: " + footerView.resources.getResourceName(2131363255))
                // The footer binding receives only its root; the two children checked just above
                // are not passed to it.
                val footer = BalanceFooterBinding(footerView as ConstraintLayout)
                BalanceCardViewHolder(
                    BalanceCardBinding(
                        view as ConstraintLayout, button, button1, button2, image1, image2, image3,
                        layoutCompat, text1, text2, extraView, footer
                    ),
                    listener
                )
            }
            // Code 3 builds a TransactionRowHolder, the holder whose animator BalanceTouchCallback
            // starts when a gesture on it ends.
            3 -> {
                val view = parent.inflaterFor().inflate(2131558765, parent, false)
                // The LinearLayout and both Guidelines are checked only for presence; the row
                // binding receives none of them.
                ViewBindings.findChildViewById<LinearLayout>(view, 2131362080)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362080))
                ViewBindings.findChildViewById<Guideline>(view, 2131362272)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362272))
                ViewBindings.findChildViewById<Guideline>(view, 2131362273)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362273))
                // The four images and four texts are passed to TransactionRowBinding in the order
                // they are looked up here.
                val image1 = ViewBindings.findChildViewById<ImageView>(view, 2131362315)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362315))
                val image2 = ViewBindings.findChildViewById<ImageView>(view, 2131362327)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362327))
                val image3 = ViewBindings.findChildViewById<ImageView>(view, 2131362328)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362328))
                val image4 = ViewBindings.findChildViewById<ImageView>(view, 2131362439)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362439))
                val text1 = ViewBindings.findChildViewById<TextView>(view, 2131363136)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363136))
                val text2 = ViewBindings.findChildViewById<TextView>(view, 2131363184)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363184))
                val text3 = ViewBindings.findChildViewById<TextView>(view, 2131363186)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363186))
                val text4 = ViewBindings.findChildViewById<TextView>(view, 2131363188)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363188))
                // detailsView is cast to ConstraintLayout for TransactionDetailsBinding, so the
                // included details layout must have a root of that type.
                val detailsView = ViewBindings.findChildViewById<View>(view, 2131363234)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363234))
                // The details block is an included layout, so its children are looked up inside it
                val detailView1 = ViewBindings.findChildViewById<View>(detailsView, 2131363300)
                    ?: throw NullPointerException("Missing required view with ID: " + detailsView.resources.getResourceName(2131363300))
                val detailView2 = ViewBindings.findChildViewById<View>(detailsView, 2131363301)
                    ?: throw NullPointerException("Missing required view with ID: " + detailsView.resources.getResourceName(2131363301))
                val detailView3 = ViewBindings.findChildViewById<View>(detailsView, 2131363302)
                    ?: throw NullPointerException("Missing required view with ID: " + detailsView.resources.getResourceName(2131363302))
                val detailView4 = ViewBindings.findChildViewById<View>(detailsView, 2131363303)
                    ?: throw NullPointerException("Missing required view with ID: " + detailsView.resources.getResourceName(2131363303))
                val detailView5 = ViewBindings.findChildViewById<View>(detailsView, 2131363304)
                    ?: throw NullPointerException("Missing required view with ID: " + detailsView.resources.getResourceName(2131363304))
                // All five detail children go into this binding, which then becomes a single
                // argument of the row binding.
                val details = TransactionDetailsBinding(
                    detailsView as ConstraintLayout, detailView1, detailView2, detailView3, detailView4, detailView5
                )
                val tickerText = ViewBindings.findChildViewById<TextViewChainTextAndTikerWithEllipsize>(view, 2131363326)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363326))
                TransactionRowHolder(
                    TransactionRowBinding(
                        view as ConstraintLayout, image1, image2, image3, image4,
                        text1, text2, text3, text4, details, tickerText
                    ),
                    listener
                )
            }
            // Code 11 needs a single LockedBalanceButton, and the LockedBalanceViewHolder wraps
            // the ConstraintLayout root together with that button.
            11 -> {
                val view = parent.inflaterFor().inflate(2131558757, parent, false)
                val button = ViewBindings.findChildViewById<LockedBalanceButton>(view, 2131361887)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361887))
                LockedBalanceViewHolder(
                    LockedBalanceBinding(view as ConstraintLayout, button), listener
                )
            }
            // Code 2 builds a placeholder from three included parts. The icon and text parts go
            // through their bind methods, while the footer binding is built directly from its
            // root, which must be a ConstraintLayout.
            2 -> {
                val view = parent.inflaterFor().inflate(2131558763, parent, false)
                val iconView = ViewBindings.findChildViewById<View>(view, 2131362049)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362049))
                val icon = PlaceholderIconBinding.bind(iconView)
                val textView = ViewBindings.findChildViewById<View>(view, 2131362058)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362058))
                val text = PlaceholderTextBinding.bind(textView)
                val footerView = ViewBindings.findChildViewById<View>(view, 2131362059)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362059))
                val footer = PlaceholderFooterBinding(footerView as ConstraintLayout)
                PlaceholderViewHolder(
                    PlaceholderBinding(view as ConstraintLayout, icon, text, footer), listener
                )
            }
            // Code 1 builds an AnimatedCardViewHolder from two texts and one further view.
            1 -> {
                val view = parent.inflaterFor().inflate(2131558756, parent, false)
                val text1 = ViewBindings.findChildViewById<TextView>(view, 2131362865)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362865))
                val text2 = ViewBindings.findChildViewById<TextView>(view, 2131363154)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363154))
                val extraView = ViewBindings.findChildViewById<View>(view, 2131363293)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363293))
                AnimatedCardViewHolder(
                    AnimatedCardBinding(view as ConstraintLayout, text1, text2, extraView), listener
                )
            }
            // Code 4 pairs one image with one text. ImageTextBinding takes the root as its last
            // argument, unlike the other bindings here.
            4 -> {
                val view = parent.inflaterFor().inflate(2131558753, parent, false)
                val image = ViewBindings.findChildViewById<ImageView>(view, 2131362317)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362317))
                val text = ViewBindings.findChildViewById<TextView>(view, 2131362866)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362866))
                IconRowViewHolder(
                    ImageTextBinding(image, text, view as ConstraintLayout), listener
                )
            }
            // Code 10 keeps one TextView and checks a second only for presence; its root must be a
            // FrameLayout.
            10 -> {
                val view = parent.inflaterFor().inflate(2131558755, parent, false)
                val text = ViewBindings.findChildViewById<TextView>(view, 2131362914)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362914))
                ViewBindings.findChildViewById<TextView>(view, 2131363154)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363154))
                // Unlike the other holders, this one receives only the listener's
                // onDetectedAssetsClick as a bound method reference, not the whole listener.
                CounterViewHolder(
                    FrameTextBinding2(view as FrameLayout, text),
                    listener::onDetectedAssetsClick
                )
            }
            // Code 9 wraps a FrameLayout root and one image in an ActionRowViewHolder; a second
            // image is checked only for presence.
            9 -> {
                val view = parent.inflaterFor().inflate(2131558754, parent, false)
                val image = ViewBindings.findChildViewById<ImageView>(view, 2131363214)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363214))
                ViewBindings.findChildViewById<ImageView>(view, 2131363222)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363222))
                ActionRowViewHolder(
                    FrameImageBinding(view as FrameLayout, image), listener
                )
            }
            -1 -> {
                // Code -1 has no required children. If inflate returned null, this check throws
                // NullPointerException with the message rootView before the cast is reached.
                val view: View? = parent.inflaterFor().inflate(2131558784, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // EmptyViewHolder is the only holder built here without the listener.
                EmptyViewHolder(
                    view as FrameLayout
                )
            }
            else -> throw IllegalAccessError("its wrong door")
        }
    }

    /**
     * RecyclerView calls this before it puts the holder into its recycled pool, and the call is
     * passed on to the holder's onRecycle.
     */
    final override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // This is the same cast as in onBindViewHolder, so a holder that is not a BaseViewHolder
        // would also fail here.
        holder as BaseViewHolder
        holder.onRecycle()
    }
}
