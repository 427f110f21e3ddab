package app.binding;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.solmelor.SolmeLorRepository;
import apiinfo.ApiInfoRepository;
import repository.ContentRepository;
import app.util2.SharedPreferencesWrapper;
import network2.NetworkManager;

public final class TileBindingFactory implements Provider<SolmeLorRepository> {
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
