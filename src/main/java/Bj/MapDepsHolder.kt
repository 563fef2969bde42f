package Bj

import Ae.DepsDelegate
import io.noone.atm_map.ui.map.di.MapComponentDeps

/** Holds the map module's dependencies. */
object MapDepsHolder {
    /**
     * Storage and access rules for this value come from DepsDelegate, not this object.
     */
    var deps: MapComponentDeps by DepsDelegate()
}
