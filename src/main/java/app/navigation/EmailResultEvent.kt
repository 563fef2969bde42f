package app.navigation

import android.content.Intent

/** The e-mail intent a settings screen built, for its view to start. */
class EmailResultEvent(val intent: Intent)
