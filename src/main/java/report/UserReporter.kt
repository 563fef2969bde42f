package report

/** Reports the errors a screen could not handle: the app's crash reporter under the name the presenters use. */
typealias UserReporter = crash.CrashReporter
