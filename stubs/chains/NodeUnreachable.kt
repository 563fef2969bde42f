@file:JvmName("NodeUnreachable")

package chains

import asset.Network

/** The error of a stand-in's call that needs [chain]'s node. */
fun nodeUnreachable(chain: Network): Throwable =
    java.io.IOException("The ${chain.name} node can't be reached from this build")

/** Throws [nodeUnreachable] of [chain], for a Java stand-in (whose members can't declare the IOException). */
fun failUnreachable(chain: Network): Nothing = throw nodeUnreachable(chain)
