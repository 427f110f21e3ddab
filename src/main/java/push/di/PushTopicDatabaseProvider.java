package push.di;

import android.app.Application;

import de.callemex.android.push.topic.PushTopicDatabase;

import factory.Factory;
import factory.Providers;

public final class PushTopicDatabaseProvider implements Factory<PushTopicDatabase> {
  /**
   * Asks the module to build the topic database for the given application.
   */
  public static PushTopicDatabase providePushTopicDatabase(PushModule module, Application app) {
    return Providers.checkNotNull(module.providePushTopicDatabase(app));
  }
}
