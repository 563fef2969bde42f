package providers

/** A component's provider, whatever it provides. */
typealias InstanceProvider = javax.inject.Provider<*>
