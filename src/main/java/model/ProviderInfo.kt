package model

/** A buy provider: its [id] (the provider code) and the address of its terms of use, when it has any. */
data class ProviderInfo(val id: String, val termsOfUse: String?)
