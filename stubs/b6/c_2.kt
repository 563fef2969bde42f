// Stands in for the minified library type b6.c_2: a holder of the saved-state listener [a].
package b6

class c_2(@JvmField val a: d6.a_2)
