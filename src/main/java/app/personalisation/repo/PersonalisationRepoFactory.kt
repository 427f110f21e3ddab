/*
 * Builds a StageRepository backed by PersonalisationRepo. It gets the personalisation database
 * from the application, so callers supply only the content repository and dispatchers.
 */
package app.personalisation.repo

import repository.ContentRepository
import android.app.Application
import app.dispatch.DispatcherProvider
import app.stage.StageRepository
import de.callemex.android.personalisation.db.PersonalisationDatabase

class PersonalisationRepoFactory() {
  fun createRepository(
    application: Application,
    contentRepository: ContentRepository,
    dispatcherProvider: DispatcherProvider
  ): StageRepository =
      PersonalisationRepo(contentRepository, dispatcherProvider, PersonalisationDatabase.getDatabase(application))
}
