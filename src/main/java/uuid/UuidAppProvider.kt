package uuid

import java.util.UUID

/**
 * The id of this run of the application process: a new one each time the process starts, so a
 * saved state from an earlier process can be told apart.
 */
class UuidAppProvider {
    private val uuid: String = UUID.randomUUID().toString()

    fun provide(): String = uuid
}
