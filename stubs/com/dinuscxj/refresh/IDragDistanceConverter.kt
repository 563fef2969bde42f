// Stand-in for com.dinuscxj.refresh.IDragDistanceConverter (no registry serves the library): turns the finger's
// drag distance into the distance the content moves, given the distance at which a release starts a refresh.
package com.dinuscxj.refresh

fun interface IDragDistanceConverter {
    fun convert(scrollDistance: Float, refreshDistance: Float): Float
}
