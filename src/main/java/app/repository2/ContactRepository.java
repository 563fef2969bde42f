package app.repository2;

import sources.SingleSource;

/**
 * Adds or removes a contact identified by a single string.
 */
public interface ContactRepository {
    SingleSource addContact(String str);

    SingleSource removeContact(String str);
}
