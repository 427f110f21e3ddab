package push.di;

import android.app.Application;

import de.callemex.android.push.topic.PushTopicDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushTopicDatabaseProvider implements Factory<PushTopicDatabase> {
  /**
   * Asks the module to build the topic database for the given application.
   */
  public static PushTopicDatabase providePushTopicDatabase(PushModule module, Application app) {
    return Preconditions.checkNotNull(module.providePushTopicDatabase(app));
  }
}
