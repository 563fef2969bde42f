package app.mnemonic

/** The app's dependency graph, as the settings screens name it. */
typealias AppComponentImpl = app.wallet6.AppComponent
