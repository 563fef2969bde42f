package factory

/** A factory of one binding of the object graph: Dagger's Factory under the name the graph code uses. */
typealias DependencyFactory<T> = dagger.internal.Factory<T>
