package app.state

/** Sends values into a presenter's properties (Presenter's send and its other names). */
typealias Emitters = presentation.Presenter
