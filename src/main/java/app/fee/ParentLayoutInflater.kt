/*
 * Returns a LayoutInflater from the parent's context, so inflated rows use the parent's theme.
 */
package app.fee

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda

object ParentLayoutInflater : Lambda<LayoutInflater>(1), Function1<ViewGroup, LayoutInflater> {
    override operator fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
