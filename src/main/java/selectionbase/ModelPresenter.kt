package selectionbase

/** The selectors' base under the name the balance lists use. */
typealias ModelPresenter<T> = selectorpm.SelectorPm<T>
