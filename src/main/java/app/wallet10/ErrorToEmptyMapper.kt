package app.wallet10

import func.ThrowingFunction

/**
 * Ошибка в поток не прокидывается: вместо неё отдаётся пустой список.
 */
val ErrorToEmptyMapper = ThrowingFunction<Throwable, Any> { emptyList<Any>() }
