package resources

import android.content.Context

/**
 * Reads the app's strings and colours from the Context's resources, so presenters need no
 * Context of their own.
 */
open class ResourcesRepository(private val context: Context) {

    open fun getString(resId: Int): String = context.resources.getString(resId)

    open fun getColor(resId: Int): Int = context.resources.getColor(resId, context.theme)
}
