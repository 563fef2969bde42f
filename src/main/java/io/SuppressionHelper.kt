/*
 * Attaches one exception as suppressed onto another by calling Throwable.addSuppressed through a
 * Method found once by reflection. When the lookup finds nothing, the call quietly does nothing.
 */
package io

import java.lang.reflect.Method

/**
 * Adds suppressed exceptions through Throwable.addSuppressed, looked up reflectively.
 */
open class SuppressionHelper {

  open fun addSuppressedReflectively(cause: Throwable, exception: Throwable) {
    // The elvis return makes the call a no-op when SuppressedMethodHolder found no matching
    // method.
    val addSuppressedMethod = SuppressedMethodHolder.addSuppressedMethod ?: return
    try {
      addSuppressedMethod.invoke(cause, exception)
    } catch (@Suppress("SwallowedException") unexpected: Throwable) {
      rethrow(unexpected)
    }
  }

  object SuppressedMethodHolder {
    @JvmField
    val addSuppressedMethod: Method?

    init {
      val throwableMethods: Array<Method> = Throwable::class.java.methods
      var selectedMethod: Method? = null
      for (method: Method in throwableMethods) {
        // Matches on the name and exactly one Throwable parameter, taking the first hit; with no
        // hit the field stays null.
        if ((method.name == "addSuppressed" &&
            (method.parameterTypes.singleOrNull() == Throwable::class.java))) {
          selectedMethod = method
          break
        }
      }
      this.addSuppressedMethod = selectedMethod

      for (method in throwableMethods) {
        if (method.name == "getSuppressed") {
          break
        }
      }
    }
  }
  /**
   * Kotlin has no checked exceptions, so any Throwable can be rethrown as is; the declared return
   * value is never produced.
   */
  private fun rethrow(thrown: Throwable): RuntimeException {
    throw thrown
  }
}
