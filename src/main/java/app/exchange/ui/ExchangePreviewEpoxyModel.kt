/*
 * Binds an exchange preview row: the title, the description and a pair of coin images. The whole
 * row is dimmed to 40% opacity when the data is disabled. `content` stores the data behind an
 * `onMutation` check, and `equals` and `hashCode` depend only on that data. The row sets no
 * listeners, so `unbind` has nothing to release.
 */
package app.exchange.ui

import android.view.ViewParent
import app.R
import app.databinding.ExchangePreviewBinding
import exchange.ExchangePreviewData
import app.ui.epoxy.EpoxyModelBase
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

internal class ExchangePreviewEpoxyModel : EpoxyModelBase<ExchangePreviewHolder>(
    R.layout.view_exchange_preview
), GeneratedModel<ExchangePreviewHolder> {

    /**
     * Set through `content()`; `bindViews` reads it without checking whether it is initialized.
     */
    lateinit var model: ExchangePreviewData

    // Null-tolerant read of the lateinit model, used by equals/hashCode/toString
    private val modelOrNull: ExchangePreviewData?
        get() = if (this::model.isInitialized) model else null

    override fun bind(holder: ExchangePreviewHolder) = bindViews(holder)

    override fun handlePostBind(
        holder: ExchangePreviewHolder,
        changeType: Int
    ) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed during the bind call.",
            changeType
        )
    }

    override fun handlePreBind(
        viewHolder: EpoxyViewHolder,
        holder: ExchangePreviewHolder,
        changeType: Int
    ) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            changeType
        )
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ExchangePreviewEpoxyModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        // Uses `modelOrNull` so that comparisons do not throw when no content was set.
        if (modelOrNull != other.modelOrNull) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result = super.hashCode() * 28629151
        // The data is the only field here, so no further fields are mixed into the hash.
        return result + (modelOrNull?.hashCode() ?: 0)
    }

    override fun id(id: Long): ExchangePreviewEpoxyModel {
        super.id(id)
        return this
    }

    /**
     * Stores the data in `model`. It is called `content` but fills the same field that `bindViews`
     * reads.
     */
    fun content(content: ExchangePreviewData): ExchangePreviewEpoxyModel {
        onMutation()
        this.model = content
        return this
    }

    /**
     * Nothing to undo: `bindViews` sets only text, images and alpha.
     */
    override fun unbind(holder: ExchangePreviewHolder) {
    }

    override fun createNewHolder(viewParent: ViewParent): ExchangePreviewHolder = ExchangePreviewHolder()

    override fun toString(): String =
        "ExchangePreviewEpoxyModel_{model=" + modelOrNull + "}" + super.toString()

    private fun bindViews(holder: ExchangePreviewHolder) {
        with(holder.binding as ExchangePreviewBinding) {
            title.text = model.title
            description.text = model.description

            // The pair becomes a two-element list in first, second order.
            val coinImages = listOf(
                model.images.first,
                model.images.second
            )
            images.setImages(coinImages, null)

            // Alpha is set in both branches, so a recycled view that was dimmed is restored to 1.0
            // when it shows an enabled row.
            if (model.enabled) {
                title.alpha = 1.0f
                description.alpha = 1.0f
                images.alpha = 1.0f
            } else {
                title.alpha = 0.4f
                description.alpha = 0.4f
                images.alpha = 0.4f
            }
        }
    }

    /**
     * Sets the id to -1 through the base setter directly. Unlike `content`, it does not call
     * `onMutation()`.
     */
    fun resetId() {
        super.id(-1)
    }
}
