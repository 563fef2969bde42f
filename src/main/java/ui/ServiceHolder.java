/*
 * Immutable holder that keeps one ResourcesRepository in a public final field.
 */
package ui;

import resources.ResourcesRepository;

public final class ServiceHolder {
    public final ResourcesRepository service;

    public ServiceHolder(ResourcesRepository resourcesRepository) {
        this.service = resourcesRepository;
    }
}
