/*
 * Sealed set of actions: one carries a URL string, the other an EmailTypeEntity.
 */
package about

import entity.EmailTypeEntity

sealed class AboutAction {
    class UrlAction(val url: String) : AboutAction()
    class EmailAction(val emailTypeEntity: EmailTypeEntity) : AboutAction()
}
