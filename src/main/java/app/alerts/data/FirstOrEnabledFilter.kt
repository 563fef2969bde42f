/*
 * One class fills two roles. As a Function it returns the first list item and fails on an empty
 * list. As a Predicate it lets through only ResourceState values that are loaded.
 */
package app.alerts.data

import common.ResourceState
import app.list.ListItem

class FirstOrEnabledFilter : io.reactivex.rxjava3.functions.Predicate<ResourceState<*>>, io.reactivex.rxjava3.functions.Function<List<ListItem>, ListItem> {

    override fun apply(p1: List<ListItem>): ListItem {
        return p1.first()
    }

    override fun test(linkData: ResourceState<*>): Boolean {
        return linkData.isLoaded
    }

    companion object {
        val firstItem = FirstOrEnabledFilter()
        val loadedFilter = FirstOrEnabledFilter()
    }
}
