package app.swap.model

/** The details of a quoted swap; SwapParamsCombiner takes the current swap state as these. */
data class SwapDetails(
    override val id: String,
) : SwapEntity
