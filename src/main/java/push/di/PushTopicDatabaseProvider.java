/*
 * Supplies the PushTopicDatabase. It fetches the Application from its provider and has the stored
 * PushModule build the database, throwing if null comes back. TopicRepositoryProvider takes a
 * database of this type to obtain the PushTopicDao.
 */
package push.di;

import android.app.Application;

import de.callemex.android.push.topic.PushTopicDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushTopicDatabaseProvider implements Factory<PushTopicDatabase> {
  private final PushModule module;
  private final javax.inject.Provider<Application> appProvider;

  public PushTopicDatabaseProvider(PushModule module, javax.inject.Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public PushTopicDatabase get() {
    return providePushTopicDatabase(module, appProvider.get());
  }

  public static PushTopicDatabase providePushTopicDatabase(PushModule module, Application app) {
    return Preconditions.checkNotNull(module.providePushTopicDatabase(app));
  }
}
