package app.model

/** A type of model whose values a descriptor describes. */
interface ModelType
