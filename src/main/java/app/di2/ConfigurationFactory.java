/*
 * Adapts AppModule's configuration method to a Provider. get() takes an ObjectMapper from the
 * injected provider and passes it, with the module, to the static provideConfiguration. That
 * method throws with the given message if the module returns null.
 */
package app.di2;

import com.fasterxml.jackson.databind.ObjectMapper;

import ads.Configuration2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the {@link Configuration2} from the {@link AppModule}.
 */
public final class ConfigurationFactory implements Factory<Configuration2> {
  public final AppModule module;
  public final Provider<ObjectMapper> objectMapperProvider;

  public ConfigurationFactory(AppModule module, Provider<ObjectMapper> objectMapperProvider) {

    this.module = module;
    this.objectMapperProvider = objectMapperProvider;
  }

  public static ConfigurationFactory create(AppModule module, Provider<ObjectMapper> objectMapperProvider) {

    return new ConfigurationFactory(module, objectMapperProvider);
  }

  public static Configuration2 provideConfiguration(AppModule instance, ObjectMapper objectMapper) {

    return Preconditions.checkNotNull(
        instance.provideConfiguration(objectMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Configuration2 get() {

    // The mapper provider is asked on every call; caching comes only from wrapping this factory,
    // as DaggerAppComponent does with DoubleCheck.
    return provideConfiguration(module, objectMapperProvider.get());
  }
}
