/*
 * Supplies a ConsentService by reading one value from each of ten injected providers and handing
 * them, together with a ConsentManagerFactory, to provideComponent. The factory is held directly,
 * while every other input is fetched afresh on each get call, so each service is built from
 * whatever the providers return at that moment. create is a static shortcut for the constructor,
 * and provideComponent can be called directly with plain values when no providers are involved.
 */
package consent.sourcepoint;

import android.app.Application;

import app.consent2.ConsentService;
import app.dispatch.ScopeProvider;
import app.errorfactory.ErrorFactory;
import network2.NetworkManager;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ComponentProvider implements Provider<ConsentService> {
   /**
    * Used as is on every get call; unlike the other dependencies, it is not wrapped in a Provider.
    */
   private final ConsentManagerFactory factory;
   private final Provider<Integer> accountIdProvider;
   private final Provider<String> propertyNameProvider;
   private final Provider<Integer> propertyIdProvider;
   private final Provider<String> pmIdProvider;
   private final Provider<String> pmTabProvider;
   private final Provider<Long> timeOutProvider;
   private final Provider<Application> contextProvider;
   private final Provider<NetworkManager> networkManagerProvider;
   private final Provider<ScopeProvider> scopeProviderProvider;
   private final Provider<ErrorFactory> errorFactoryProvider;

   public ComponentProvider(ConsentManagerFactory factory, Provider<Integer> accountIdProvider, Provider<String> propertyNameProvider, Provider<Integer> propertyIdProvider, Provider<String> pmIdProvider, Provider<String> pmTabProvider, Provider<Long> timeOutProvider, Provider<Application> contextProvider, Provider<NetworkManager> networkManagerProvider, Provider<ScopeProvider> scopeProviderProvider, Provider<ErrorFactory> errorFactoryProvider) {
      this.factory = factory;
      this.accountIdProvider = accountIdProvider;
      this.propertyNameProvider = propertyNameProvider;
      this.propertyIdProvider = propertyIdProvider;
      this.pmIdProvider = pmIdProvider;
      this.pmTabProvider = pmTabProvider;
      this.timeOutProvider = timeOutProvider;
      this.contextProvider = contextProvider;
      this.networkManagerProvider = networkManagerProvider;
      this.scopeProviderProvider = scopeProviderProvider;
      this.errorFactoryProvider = errorFactoryProvider;
   }

   @Override
   public ConsentService get() {
      // Providers are called in field order. The Integer and Long results are unboxed into
      // provideComponent's int and long parameters, so a null from accountIdProvider,
      // propertyIdProvider or timeOutProvider throws NullPointerException here.
      return provideComponent(factory, accountIdProvider.get(), propertyNameProvider.get(), propertyIdProvider.get(), pmIdProvider.get(), pmTabProvider.get(), timeOutProvider.get(), contextProvider.get(), networkManagerProvider.get(), scopeProviderProvider.get(), errorFactoryProvider.get());
   }

   /**
    * Takes the same arguments as the constructor, in the same order, and adds nothing else.
    */
   public static ComponentProvider create(ConsentManagerFactory factory, Provider<Integer> accountIdProvider, Provider<String> propertyNameProvider, Provider<Integer> propertyIdProvider, Provider<String> pmIdProvider, Provider<String> pmTabProvider, Provider<Long> timeOutProvider, Provider<Application> contextProvider, Provider<NetworkManager> networkManagerProvider, Provider<ScopeProvider> scopeProviderProvider, Provider<ErrorFactory> errorFactoryProvider) {
      return new ComponentProvider(factory, accountIdProvider, propertyNameProvider, propertyIdProvider, pmIdProvider, pmTabProvider, timeOutProvider, contextProvider, networkManagerProvider, scopeProviderProvider, errorFactoryProvider);
   }

   /**
    * Every argument goes to the factory unchanged and in the same order; the result passes through
    * Preconditions.checkNotNull before it is returned.
    */
   public static ConsentService provideComponent(ConsentManagerFactory factory, int accountId, String propertyName, int propertyId, String pmId, String pmTab, long timeOut, Application context, NetworkManager networkManager, ScopeProvider scopeProvider, ErrorFactory errorFactory) {
      // A null from createConsentManager makes checkNotNull throw rather than letting get return
      // null.
      return Preconditions.checkNotNull(factory.createConsentManager(accountId, propertyName, propertyId, pmId, pmTab, timeOut, context, networkManager, scopeProvider, errorFactory));
   }
}
