package model

/** The provider chosen for a buy, with the terms of use the buy screen links to. */
data class ProviderSelectorDataModel(val provider: ProviderInfo, val termsOfUse: String?)
