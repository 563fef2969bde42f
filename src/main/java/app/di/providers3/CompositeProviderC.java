/*
 * Dagger factory returning, per id, a new Reader (0), Processor (1), ItemsStringsSource (2) or,
 * for any other id, Service2, each built on every get() call from one stored argument whose type
 * must match the branch.
 */
package app.di.providers3;

import base.ProcessorModule;

import checks.NullChecks;

import brarenia.ModuleComponent;

import gateways.Reader;

import helpers.Service2;

import dagger.internal.Factory;

import modules.CoreModule;

import processing.Processor;

import resources.ResourcesRepository;

import app.ui.transactions.ItemsStringsSource;

public final class CompositeProviderC implements Factory {
    public final int id;
    public final Object arg;

    public CompositeProviderC(Object arg, int id) {
        this.id = id;
        this.arg = arg;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                {
                    ((NullChecks) arg).getClass();
                    return new Reader();
                }
            case 1:
                {
                    ((ProcessorModule) arg).getClass();
                    return new Processor();
                }
            case 2:
                {
                    // The holder's resourcesModule is asked for its repository on each call, so
                    // the strings source is built over whatever repository that module returns at
                    // that moment.
                    ResourcesRepository resourcesRepository = ((ModuleComponent.ResourcesHolder) arg).resourcesModule.repository();
                    return new ItemsStringsSource(resourcesRepository);
                }
            default:
                {
                    ((CoreModule) arg).getClass();
                    return new Service2();
                }
        }
    }
}
