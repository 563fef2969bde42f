/*
 * Dagger factory choosing by id what get() builds on each call: id 0 a Gateway, id 1 a
 * ChangellyRepository, any other id a Helper; the stored argument must have the type the chosen
 * branch casts it to.
 */
package app.di.providers3;

import api.Client;

import checks.NullChecks;

import provider.repository.ChangellyRepository;

import gateways.Gateway;

import helpers.Helper;

import dagger.internal.Factory;

import mapping.Mapper;

import modules.CoreModule;

import parsing.Builder;
import parsing.Parser;

public final class CompositeProviderB implements Factory {
    public final int id;
    public final Object arg;

    public CompositeProviderB(Object arg, int id) {
        this.id = id;
        this.arg = arg;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                {
                    ((NullChecks) arg).getClass();
                    return new Gateway();
                }
            case 1:
                {
                    // Only the Client comes from the nested factory; the mapper, parser and
                    // builder are created here for each repository, so no two repositories built
                    // by this factory share them.
                    Client client = (Client) ((Factory) arg).get();
                    Mapper mapper = new Mapper();
                    Parser parser = new Parser();
                    Builder builder = new Builder();
                    return new ChangellyRepository(client, mapper, parser, builder);
                }
            default:
                {
                    ((CoreModule) arg).getClass();
                    return new Helper();
                }
        }
    }
}
