/*
 * Serves app widget, ticker, imprint, menu, content and DaltaTix data by combining a remote store
 * with an in-memory cache store, both created lazily from the factory on first use. Rx-based calls
 * subscribe on the IO scheduler and most deliver on the Android main thread. Suspend variants
 * await one of these Flowables on the main dispatcher and turn any non-Success result into a
 * Failure. Content lookups first fetch API information, then pick a cache-first fetch, a fresh
 * remote fetch or a stage load. Remote content, DaltaTix and valid menu results are written back
 * into the memory store for later cache hits.
 */
package app.content3

import apiinfo.ApiInfoRepository
import repository.ContentRepository
import model.ArticleData
import model.HeadlineTickerData
import model.NewsTickerData
import model.StageData
import model.TeaserModel
import app.article.Article
import app.article2.ArticleContent
import app.assets.AssetsClient
import app.content2.Subscribable
import app.dispatch.DispatcherProvider
import app.stage2.AnnouncementItem
import app.stage2.Stage
import app.daltatix.DaltaTixData
import app.location.WeatherSource
import app.region.RegionRepository
import selector.ChannelList
import app.util2.Failure
import app.util2.FlowableAwaiter
import app.util2.ResultWrapper
import app.util2.Success
import de.callemex.android.data.remote.DaltaTixDataEntity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.withContext
import schedulers.SchedulerProvider
import menu.MenuData
import logging.Logger

class ContentDataRepository(
	private val weatherRepository: WeatherSource,
	private val storeFactory: ContentStoreFactory,
	private val apiInfoRepository: ApiInfoRepository,
	private val myRegionRepository: RegionRepository,
	private val storageClient: AssetsClient,
	private val dispatcherProvider: DispatcherProvider
	): ContentRepository  {

	private val remoteStore by lazy {
		storeFactory.createRemoteStore()
	}

	/**
	 * One cache manager serves content, menu and DaltaTix calls, so clearing DaltaTix entries in
	 * selectContentSource also changes what daltaTix returns afterwards.
	 */
	private val memoryStore by lazy {
		storeFactory.createMemoryStore()
	}

	/**
	 * Built on the same remoteStore instance, so first use of the loader also initializes
	 * remoteStore.
	 */
	private val loader by lazy {
		StageRepository(
			remoteStore,
			storageClient,
			weatherRepository,
			myRegionRepository)
	}

	override fun appWidget(): Flowable<ChannelList> {
		return remoteStore.fetchAppWidget()
			.subscribeOn(SchedulerProvider.io())
			.observeOn(AndroidSchedulers.mainThread())
	}

	override suspend fun privacy(): ResultWrapper<Article?> {
		return remoteStore.privacy()
	}
	override fun ticker(): Flowable<Stage> {
		return remoteStore.fetchTickerStage()
			.subscribeOn(SchedulerProvider.io())
			.observeOn(AndroidSchedulers.mainThread())
	}

	override suspend fun imprint(): ResultWrapper<Article?> =
		withContext(dispatcherProvider.main) {
			// Any result other than Success is replaced by a Failure whose message embeds the
			// received value, so callers only need to check for Success.
			FlowableAwaiter.await(remoteStore.fetchImprint()
				.subscribeOn(SchedulerProvider.io())
				.observeOn(AndroidSchedulers.mainThread())).let {
					when(it) {
						is Success -> it
						else -> Failure(Throwable("Article expected received: $it"))
					}
				}
		}


	override suspend fun breakingNews(): ResultWrapper<AnnouncementItem?> {
		return remoteStore.breakingNews()
	}

	override fun contentById(id: Int, useMemoryCache: Boolean): Flowable<Subscribable> {
		// Every API information emission is flatMapped into a content source, with its
		// ArticleContent used to decide between a stage load and a plain content fetch.
		return apiInfoRepository.getApiInformation(true).toFlowable(BackpressureStrategy.LATEST).flatMap {
			selectContentSource(useMemoryCache, id, it)
		}
	}

	override suspend fun byId(id: Int, useMemoryCache: Boolean): ResultWrapper<Subscribable> =
		withContext(dispatcherProvider.main) {
			FlowableAwaiter.await(contentById(id, useMemoryCache)).let {
					when(it) {
						is Success -> it
						else -> Failure(Throwable("Content expected received: $it"))
					}
				}
		}

	override suspend fun menuOld(): MenuData {
		// A cache hit skips the network; on a miss the remote menu is stored only when isValid()
		// holds, so an invalid menu is still returned but is fetched again on the next call.
		return memoryStore.menu ?: remoteStore.menu().also {
			if (it.isValid()) memoryStore.replaceMenu(it)
		}
	}

	/**
	 * Unlike ticker and appWidget there is no observeOn here, so items arrive on the IO scheduler.
	 */
	override fun headlines(): Flowable<Stage> {
		return remoteStore.fetchHeadlines()
			.subscribeOn(SchedulerProvider.io())
	}

	override suspend fun stage(
		id: String,
		excludeSectionIds: List<String>,
		useMemoryCache: Boolean
	): ResultWrapper<StageData?> {
		return TODO("Remove after Lean integration")
	}

	override suspend fun teaser(id: String, useMemoryCache: Boolean): ResultWrapper<TeaserModel> {
		return TODO("Not yet implemented")
	}

	override fun daltaTix(url: String): Single<DaltaTixData> {
		// The cache check happens when daltaTix is called, not at subscription, so an entry cached
		// after this call does not affect the returned Single.
		val source = if (memoryStore.containsDaltaTix(url)) {
			memoryStore.loadDaltaTix(url)
		} else {
			remoteStore.fetchDaltaTix(url)
				.doOnSuccess { memoryStore.putDaltaTix(it) }
		}
		// Errors from either source become an entry with the same url and an empty list, so
		// subscribers never get onError; this fallback is not cached because doOnSuccess sits
		// before onErrorReturn.
		return source
			.onErrorReturn { error ->
				Logger.e(error, "Failed to load sport live data")
				DaltaTixDataEntity(url, ArrayList())
			}
			.subscribeOn(SchedulerProvider.io())
			.observeOn(AndroidSchedulers.mainThread())
	}

	override suspend fun newsTicker(
		size: Long,
		page: Long?,
		firstElemDate: String?
	): ResultWrapper<NewsTickerData> {
		return TODO("Not yet implemented")
	}

	override suspend fun headlineTicker(
		size: Long,
		page: Long?,
		firstElemDate: String?
	): ResultWrapper<HeadlineTickerData> {
		return TODO("Not yet implemented")
	}

	override suspend fun article(id: String, useMemoryCache: Boolean): ResultWrapper<ArticleData?> {
		return TODO("Remove after Lean integration")
	}

	/**
	 * A hit emits the cached item once; a miss fetches remotely and adds every emitted item to the
	 * memory store.
	 */
	private fun findCachedOrRemote(id: Int): Flowable<Subscribable> {
		val source = memoryStore
			.getContent(id)
			?.let { content ->
				Flowable.just(content)
			}
			?: remoteStore.fetchContent(id)
				.doOnNext { articleContent -> memoryStore.addContent(articleContent) }
		return source.subscribeOn(SchedulerProvider.io())
	}

	/**
	 * Skips the cache lookup but still writes each fetched item into the memory store, so a later
	 * cache-first call for the same id can hit.
	 */
	private fun fetchRemoteById(id: Int): Flowable<Subscribable> {
		return remoteStore.fetchContent(id, false)
			.doOnNext { articleContent -> memoryStore.addContent(articleContent) }
			.subscribeOn(SchedulerProvider.io())
	}

	/**
	 * Example: useMemoryCache false, id 5, sortOrder 5 gives a stage load; id 7 with the same
	 * sortOrder goes to fetchRemoteById. With useMemoryCache true the sortOrder is ignored.
	 */
	private fun selectContentSource(
		useMemoryCache: Boolean, id: Int,
		content: ArticleContent
	): Flowable<out Subscribable> {
		return if (useMemoryCache) {
			findCachedOrRemote(id)
		} else {
			// Bypassing the cache also drops all sport-live entries, so later daltaTix calls
			// fetch again.
			memoryStore.clearDaltaTix()
			if (id == content.sortOrder) {
				loader.loadStage(id).toFlowable()
					.subscribeOn(SchedulerProvider.io())
			} else {
				fetchRemoteById(id)
			}
		}
	}
}
