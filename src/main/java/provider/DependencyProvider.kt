package provider

/** A provider of one dependency of the object graph: javax.inject.Provider under the name the graph code uses. */
typealias DependencyProvider<T> = javax.inject.Provider<T>
