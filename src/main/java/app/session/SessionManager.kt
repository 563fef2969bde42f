package app.session

/** The connected account's session, under the name the bottom navigation gets it by. */
typealias SessionManager = SessionStore
