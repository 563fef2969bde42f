package app.util.functional

/** What [ProviderFactory] hands out: a new instance on every call. It holds no state. */
class ProvidedInstance
