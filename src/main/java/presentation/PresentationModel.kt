package presentation

/** The presenter under the name the presentation-model fragments use for it. */
typealias PresentationModel = Presenter
