package listmodels

/** A selector's model (title, the line under it, rows) under the name the balance lists use. */
typealias ListUiModel = app.brarenia.model.BrareNiaUiModel

/** A selector's row of a wallet, asset or token under the name the balance lists use. */
typealias ItemUiModel = app.brarenia.model.BrareNiaItem
