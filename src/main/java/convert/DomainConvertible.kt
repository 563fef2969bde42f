package convert

/** A stored or received model that can turn itself into the app's domain model. */
interface DomainConvertible {
    fun toDomain(): Any?
}
