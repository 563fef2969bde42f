package app.repository2;

import java.util.List;

import sources.SessionSource;

/**
 * Builds a session source from two strings and a raw, untyped list.
 */
public interface SessionRequestFactory {
    SessionSource createSession(String str, String str2, List list);
}
