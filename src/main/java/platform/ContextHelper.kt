package platform

import android.content.Context

/** The app's [Context], as KindFactory hands it to what needs one. */
class ContextHelper(val context: Context)
