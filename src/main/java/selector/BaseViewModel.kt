package selector

/** The selectors' base under the name the market-coin selector uses. */
typealias BaseViewModel<T> = selectorpm.SelectorPm<T>
