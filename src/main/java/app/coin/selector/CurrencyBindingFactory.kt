/*
 * Inflates the coin_selector layout for CoinInputAdapter's view type 2. It collects six views from
 * the root: image, network_icon, guideline, title, chains and the actions section. It then checks
 * four children inside the actions section. Root-level failures are tracked by missingId and
 * resolved through root's resources. Failures inside the actions section use their own variable
 * and are resolved through actionsView.
 */
package app.coin.selector

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.coin.selector.databinding.ActionsBinding
import app.coin.selector.databinding.BrareNiaBinding
import io.noone.androidwallet.R
import app.ui.viewbinding.ViewBindingUtils
import io.noone.ui_components.ui.TextViewChainTextAndTikerWithEllipsize

/**
 * Builds BrareNiaBinding by looking up each required child in order. The first one not found
 * is named in a NullPointerException.
 */
internal object CurrencyBindingFactory : (LayoutInflater, ViewGroup?, Boolean) -> BrareNiaBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): BrareNiaBinding {
        // The root is inflated detached, so inflate returns the layout root and attaching happens
        // only on request.
        val root = inflater.inflate(R.layout.coin_selector, parent, false)
        if (attachToParent) {
            // When attachToParent is true and parent is null, the !! throws here.
            parent!!.addView(root)
        }
        // Id reported in the exception when a required view is missing
        var missingId = R.id.image
        val image = ViewBindingUtils.findChildViewById(R.id.image, root) as ImageView?
        if (image != null) {
            missingId = R.id.network_icon
            val networkIcon = ViewBindingUtils.findChildViewById(R.id.network_icon, root) as ImageView?
            if (networkIcon != null) {
                missingId = R.id.guideline
                // The nullable cast turns a missing view into null. A view of another type at this
                // id throws ClassCastException instead of the missing-view message.
                val guideline = ViewBindingUtils.findChildViewById(R.id.guideline, root) as ImageView?
                if (guideline != null) {
                    missingId = R.id.title
                    val title = ViewBindingUtils.findChildViewById(R.id.title, root) as TextViewChainTextAndTikerWithEllipsize?
                    if (title != null) {
                        missingId = R.id.chains
                        val chains = ViewBindingUtils.findChildViewById(R.id.chains, root) as TextView?
                        if (chains != null) {
                            missingId = R.id.actions
                            // The actions section is fetched untyped and cast only when the
                            // binding is built. Its four children are searched for within it, not
                            // within root.
                            val actionsView = ViewBindingUtils.findChildViewById(R.id.actions, root)
                            if (actionsView != null) {
                                // This variable is advanced before each of the four actions-child
                                // checks, mirroring how missingId works for root-level views.
                                var actionsMissingId = 2131362345
                                if ((ViewBindingUtils.findChildViewById(2131362345, actionsView) as ImageView?) != null) {
                                    actionsMissingId = 2131362354
                                    if ((ViewBindingUtils.findChildViewById(2131362354, actionsView) as ImageView?) != null) {
                                        actionsMissingId = 2131362922
                                        if (ViewBindingUtils.findChildViewById(2131362922, actionsView) != null) {
                                            actionsMissingId = 2131362925
                                            if (ViewBindingUtils.findChildViewById(2131362925, actionsView) != null) {
                                                // This is reached only after all ten lookups
                                                // succeed. The ConstraintLayout casts throw
                                                // ClassCastException if the root or the actions
                                                // section uses another layout type.
                                                return BrareNiaBinding(
                                                    root as ConstraintLayout,
                                                    image,
                                                    networkIcon,
                                                    guideline,
                                                    title,
                                                    chains,
                                                    ActionsBinding(actionsView as ConstraintLayout)
                                                )
                                            }
                                        }
                                    }
                                }
                                // This names the first missing child of the actions section.
                                val resourceName = actionsView.resources.getResourceName(actionsMissingId)
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                            }
                        }
                    }
                }
            }
        }
        // This covers every root-level failure. For example, if image and network_icon exist but
        // guideline does not, missingId holds R.id.guideline.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
