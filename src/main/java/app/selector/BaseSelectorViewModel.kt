package app.selector

/** The selectors' base under the name the asset selector uses. */
typealias BaseSelectorViewModel<T> = selectorpm.SelectorPm<T>
