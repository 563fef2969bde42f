package app.callback

/** A mapping callback that takes and gives untyped values. */
interface Mapper : (Any?) -> Any?
