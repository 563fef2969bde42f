package app.market.networkselector

import io.reactivex.rxjava3.functions.Consumer as ThrowingConsumer

// Errors of the selection stream are ignored.
object ErrorConsumer
	: ThrowingConsumer<Throwable>
{
	
	// Stateless object, so one instance serves every subscription.
	override fun accept(t: Throwable) = Unit
	
}
