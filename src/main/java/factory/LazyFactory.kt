package factory

/** Builds values on first use; the send module gives each send amount presenter its own (which calls none yet). */
class LazyFactory
