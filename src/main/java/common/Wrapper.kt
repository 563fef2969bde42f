package common

/** A value carried through a stream that cannot carry it bare (e.g. a possibly null one). */
class Wrapper<T>(val value: T)
