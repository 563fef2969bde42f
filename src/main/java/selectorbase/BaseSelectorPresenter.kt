package selectorbase

/** The selectors' base under the name the wallet-asset selector uses. */
typealias BaseSelectorPresenter<T> = selectorpm.SelectorPm<T>
