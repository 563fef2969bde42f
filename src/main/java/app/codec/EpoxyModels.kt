package app.codec

import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyModel

/**
 * The model at position with the ones just before and after it (null at either end), as
 * (current, previous, next).
 */
fun EpoxyControllerAdapter.modelsAround(position: Int): Triple<EpoxyModel<*>, EpoxyModel<*>?, EpoxyModel<*>?> {
    val previous = if (position > 0) getModelAtPosition(position - 1) else null
    val next = if (position + 1 < itemCount) getModelAtPosition(position + 1) else null
    return Triple(getModelAtPosition(position), previous, next)
}
