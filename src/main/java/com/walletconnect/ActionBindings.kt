package com.walletconnect

import io.reactivex.rxjava3.functions.Consumer

/** Sends a view's choice into its presenter's selection; the choice may be null where the selection takes "none". */
object ActionBindings {
    @JvmStatic
    fun <T> set(target: Consumer<in T>, value: T) = target.accept(value)
}
