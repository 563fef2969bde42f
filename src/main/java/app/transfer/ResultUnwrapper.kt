/*
 * Unwraps an EventWrapper to the AdaWallet it holds; the call throws if the wrapper has no value.
 */
package app.transfer

import com.example.cardano.domain.entity.AdaWallet
import func.ThrowingFunction
import common.EventWrapper

object ResultUnwrapper : ThrowingFunction<Any, Any> {
    override fun apply(obj: Any): Any {
        val wrapper = obj as EventWrapper<AdaWallet>
        val wallet: AdaWallet = wrapper.value!!
        return wallet as AdaWallet
    }
}
