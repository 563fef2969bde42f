/*
 * Defines an Expression node with one operand x, serialized as "unary_succ". It prints as a
 * unary_succ block holding field x, renders toString through Printing, and compares and hashes by
 * x alone.
 */
package expression

import core.Printer
import core.Printing
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("unary_succ")
class UnarySucc(val x: Expression) : Expression() {
    override fun print(printer: Printer): Printer {
        printer.begin("unary_succ")
        printer.field(x, "x")
        Printer.end(printer)
        return printer
    }

    /**
     * Equality uses only x, consistent with hashCode, so two nodes with equal operands are
     * interchangeable as keys.
     */
    override fun equals(other: Any?) = other is UnarySucc && x == other.x

    override fun hashCode(): Int = x.hashCode()

    override fun toString(): String = Printing.render(this).toString()
}
