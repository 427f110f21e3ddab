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
    * Every argument goes to the factory unchanged and in the same order; the result passes through
    * Preconditions.checkNotNull before it is returned.
    */
   public static ConsentService provideComponent(ConsentManagerFactory factory, int accountId, String propertyName, int propertyId, String pmId, String pmTab, long timeOut, Application context, NetworkManager networkManager, ScopeProvider scopeProvider, ErrorFactory errorFactory) {
      return Preconditions.checkNotNull(factory.createConsentManager(accountId, propertyName, propertyId, pmId, pmTab, timeOut, context, networkManager, scopeProvider, errorFactory));
   }
}
