package data

import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay
import common.EventWrapper

/** Where a screen hands on, once, the wallet whose balance the user acts on (a balance alert to create). */
class BalanceUpdates(val subject: Relay<EventWrapper<Any>> = PublishRelay.create())
