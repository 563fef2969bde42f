package uimodel

/** A selector's model (title, the line under it, rows) under the name the wallets selector uses. */
typealias SelectorUiModel = app.brarenia.model.BrareNiaUiModel
