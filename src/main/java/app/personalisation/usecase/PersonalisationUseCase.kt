/*
 * Use case that emits LocationMetrics from the assets client's weather load. build ignores its
 * Unit parameter, and the base UseCase receives the execution and post-execution threads.
 */
package app.personalisation.usecase

import app.assets.AssetsClient
import app.location.LocationMetrics
import app.usecase2.ExecutionThread
import app.usecase2.PostExecutionThread
import app.usecase2.UseCase
import io.reactivex.Single

class PersonalisationUseCase(
  private val client: AssetsClient,
  executionThread: ExecutionThread,
  postExecutionThread: PostExecutionThread
) : UseCase<LocationMetrics, Unit>(executionThread, postExecutionThread) {

  public override fun build(params: Unit?): Single<LocationMetrics> = client.loadWeather()
}
