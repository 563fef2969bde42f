// Stands in for the TON library's empty cell (the minified xt.LoaderFunction): the body of a raw
// message that carries no payload. One instance, equal only to itself; it prints as the library
// prints an empty cell.
package xt

object LoaderFunction {
    override fun toString(): String = "x{}"
}
