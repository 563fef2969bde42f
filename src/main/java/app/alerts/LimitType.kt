package app.alerts

/** The kind of a daily limit; DailyLimit.Type under the name the send configuration uses. */
typealias LimitType = DailyLimit.Type
