package pm

import presentation.PresenterProperty

/** A presenter's command to its view (see [PresenterProperty]). */
typealias Command<T> = PresenterProperty<T>
