/*
 * Wraps AppModule.provideObjectMapper as a Provider whose get() delegates to the static method,
 * which throws when the module returns null. DaggerAppComponent wraps it in DoubleCheck so the
 * graph shares one mapper.
 */
package app.di2;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the {@link ObjectMapper} from the {@link AppModule}.
 */
public final class ObjectMapperFactory implements Factory<ObjectMapper> {
    public final AppModule module;

    public ObjectMapperFactory(AppModule module) {

        this.module = module;
    }

    public static ObjectMapperFactory create(AppModule module) {

        return new ObjectMapperFactory(module);
    }

    public static ObjectMapper provideObjectMapper(AppModule instance) {

        return Preconditions.checkNotNull(
                instance.provideObjectMapper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Calls the module anew on each get.
     */
    @Override
    public ObjectMapper get() {

        return provideObjectMapper(module);
    }
}
