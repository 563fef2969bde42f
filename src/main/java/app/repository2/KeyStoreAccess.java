package app.repository2;

import tasks.StreamResult;

/**
 * Both operations take two string arguments and return stream results.
 */
public interface KeyStoreAccess {
    StreamResult deleteKey(String str, String str2);

    StreamResult storeKey(String str, String str2);
}
