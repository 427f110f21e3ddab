/*
 * Supplies SolmeLorRepository instances in the shape of a Dagger factory. The constructor stores a
 * module object and five dependency providers. Each get() call pulls a value from every provider
 * and passes them to the static provide method, which delegates construction to the module's
 * createRepository. Whether instances are shared or rebuilt is decided entirely by the providers
 * passed in.
 */
package app.binding;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.solmelor.SolmeLorRepository;
import apiinfo.ApiInfoRepository;
import repository.ContentRepository;
import app.util2.SharedPreferencesWrapper;
import network2.NetworkManager;

public final class TileBindingFactory implements Provider<SolmeLorRepository> {
    private final SolmeLorRepositoryFactory module;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<SharedPreferencesWrapper> preferencesWrapperProvider;
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<ApiInfoRepository> apiInfoRepositoryProvider;
    private final Provider<ContentRepository> contentRepositoryProvider;

    /**
     * Only stores the references. No provider is called here, so dependencies are resolved on each
     * get() rather than at construction.
     */
    public TileBindingFactory(SolmeLorRepositoryFactory module, Provider<NetworkManager> networkManagerProvider,
                              Provider<SharedPreferencesWrapper> preferencesWrapperProvider, Provider<com.google.gson.Gson> gsonProvider,
                              Provider<ApiInfoRepository> apiInfoRepositoryProvider, Provider<ContentRepository> contentRepositoryProvider) {
        this.module = module;
        this.networkManagerProvider = networkManagerProvider;
        this.preferencesWrapperProvider = preferencesWrapperProvider;
        this.gsonProvider = gsonProvider;
        this.apiInfoRepositoryProvider = apiInfoRepositoryProvider;
        this.contentRepositoryProvider = contentRepositoryProvider;
    }

    /**
     * Resolves the five providers on every call, so any scoping must come from the providers
     * themselves. If a provider fails, the call aborts before createRepository runs.
     */
    @Override
    public SolmeLorRepository get() {
        return provide(module, networkManagerProvider.get(), preferencesWrapperProvider.get(), gsonProvider.get(),
                apiInfoRepositoryProvider.get(), contentRepositoryProvider.get());
    }

    /**
     * Builds the repository through the given factory, passing the arguments in createRepository's
     * order, and hands the result to Preconditions.checkNotNullFromProvides before returning it.
     */
    public static SolmeLorRepository provide(SolmeLorRepositoryFactory factory,
                                 NetworkManager networkManager, SharedPreferencesWrapper preferencesWrapper,
                                 com.google.gson.Gson gson, ApiInfoRepository apiInfoRepository, ContentRepository contentRepository) {
        return Preconditions.checkNotNullFromProvides(factory.createRepository(networkManager,
                preferencesWrapper, gson, apiInfoRepository, contentRepository));
    }
}
