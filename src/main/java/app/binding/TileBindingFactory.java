package app.binding;

import app.inject.Provider;
import app.inject.Providers;
import app.solmelor.SolmeLorRepository;
import app.repository.ApiInfoRepository;
import repository.ContentRepository;
import app.util2.SharedPreferencesWrapper;
import network2.NetworkManager;

public final class TileBindingFactory implements Provider<SolmeLorRepository> {
    /**
     * Builds the repository through the given factory, passing the arguments in createRepository's
     * order, and hands the result to Providers.requireProvided before returning it.
     */
    public static SolmeLorRepository provide(SolmeLorRepositoryFactory factory,
                                 NetworkManager networkManager, SharedPreferencesWrapper preferencesWrapper,
                                 com.google.gson.f gson, ApiInfoRepository apiInfoRepository, ContentRepository contentRepository) {
        return Providers.requireProvided(factory.createRepository(networkManager,
                preferencesWrapper, gson, apiInfoRepository, contentRepository));
    }
}
