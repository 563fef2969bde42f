/*
 * Accepts any throwable and does nothing with it.
 */
package app.sync2

import func.ThrowingConsumer

class ThrowableConsumer : ThrowingConsumer<Throwable> {
  override fun accept(throwable: Throwable) {
  }
}
