package app.ui.views

/** Looks up the child views of an inflated layout by id: the tree's view finder. */
typealias ChildViews = views.ViewFinder
