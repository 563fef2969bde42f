/*
 * Only stores a nine-argument function, and this class itself never invokes it.
 */
package app.rx.combine

class FunctionHolder(val function: (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)
