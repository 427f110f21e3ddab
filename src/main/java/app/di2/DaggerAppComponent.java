/*
 * Builds the object graph from a single AppModule. The Builder demands a non-null module, then
 * initialize wires the factory providers. The ObjectMapper, Configuration2 and Client are each
 * created once and cached through DoubleCheck, while Context and ClientFactory are produced anew
 * per request. The accessors hand out the ClientFactory provider or the cached configuration.
 */
package app.di2;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import ads.Configuration2;
import app.banner.BannerKeywords;
import client.Client;
import client.ClientCreator;
import client.ClientFactory;
import client.ClientFactoryCreator;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    public Provider<Client> clientProvider;
    public Provider<Context> contextProvider;
    public Provider<Configuration2> configurationProvider;
    public Provider<ClientFactory> clientFactoryProvider;
    public Provider<ObjectMapper> objectMapperProvider;

    public DaggerAppComponent(AppModule appModuleParam) {

      initialize(appModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each create call receives provider fields assigned above it, so moving a line
     * would hand a still-null field to a factory.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final AppModule appModuleParam) {
        this.contextProvider = ContextFactory.create(appModuleParam);
        this.objectMapperProvider = DoubleCheck.provider(ObjectMapperFactory.create(appModuleParam));
        this.configurationProvider = DoubleCheck.provider(ConfigurationFactory.create(appModuleParam, objectMapperProvider));
        this.clientProvider = DoubleCheck.provider(ClientCreator.create(contextProvider, configurationProvider));
        this.clientFactoryProvider = ClientFactoryCreator.create(clientProvider, configurationProvider);
    }

    @Override
    public Provider<ClientFactory> getClientFactoryProvider() {
        return clientFactoryProvider;
    }

    /**
     * Builds a fresh BannerKeywords on every call instead of drawing one from the graph.
     */
    @Override
    public BannerKeywords getClient() {
        return new BannerKeywords();
    }

    @Override
    public Configuration2 getConfiguration() {
        return configurationProvider.get();
    }

    public static final class Builder {
        public AppModule appModule;

        public Builder() {
        }

        public Builder appModule(AppModule appModuleParam) {

            this.appModule = Preconditions.checkNotNull(appModuleParam);
            return this;
        }

        public AppComponent build() {
            // Throws if appModule(...) was never called, so a component never exists without its
            // module.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new DaggerAppComponent(appModule);
        }
    }
}
