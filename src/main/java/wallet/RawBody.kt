/*
 * Holds a fixed LoaderFunction body and a null stateInit, compares both field by field and prints
 * them.
 */
package wallet

import xt.LoaderFunction

class RawBody {
    private val body: LoaderFunction = LoaderFunction
    private val stateInit: Any? = null

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is RawBody) return false

        if (body != o.body) return false;
        if (stateInit != o.stateInit) return false;

        return true
    }

    override fun hashCode(): Int {
        // A constant 0 stays consistent with equals, since both fields are fixed for every
        // instance.
        return 0
    }

    override fun toString(): String {
        return "Raw(" +
                "body=$body, " +
                "stateInit=null" +
                ")";
    }
}
