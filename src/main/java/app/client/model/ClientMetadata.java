/*
 * Contract exposing a name and a map from string keys to untyped property values.
 */
package app.client.model;

import java.util.Map;

public interface ClientMetadata {
    String getName();

    Map<String, Object> getProperties();
}
