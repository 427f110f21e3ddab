/*
 * Declares the app's content lookups in two styles. Rx Flowable or Single streams serve observed
 * content, and suspend functions return a ResultWrapper for one-off fetches. Callers that omit
 * useMemoryCache get true.
 */
package repository

import model.ArticleData
import model.HeadlineTickerData
import model.NewsTickerData
import model.StageData
import model.TeaserModel
import app.article.Article
import app.content2.Subscribable
import app.stage2.AnnouncementItem
import app.stage2.Stage
import app.daltatix.DaltaTixData
import selector.ChannelList
import app.util2.ResultWrapper
import io.reactivex.Flowable
import io.reactivex.Single
import menu.MenuData

/**
 * The app's content: stages, articles, tickers, menus and single items by id. Without
 * useMemoryCache the memory cache is used.
 */
interface ContentRepository {

	fun appWidget(): Flowable<ChannelList>

	suspend fun privacy(): ResultWrapper<Article?>

	fun ticker(): Flowable<Stage>

	suspend fun imprint(): ResultWrapper<Article?>

	suspend fun breakingNews(): ResultWrapper<AnnouncementItem?>

	/**
	 * Takes the same Int id and cache flag as byId, but returns a stream instead of a single
	 * wrapped result.
	 */
	fun contentById(id: Int, useMemoryCache: Boolean = true): Flowable<Subscribable>

	suspend fun byId(id: Int, useMemoryCache: Boolean = true): ResultWrapper<Subscribable>

	/**
	 * Unlike the other suspend lookups, this returns MenuData directly rather than inside a
	 * ResultWrapper.
	 */
	suspend fun menuOld(): MenuData

	fun headlines(): Flowable<Stage>

	/**
	 * excludeSectionIds defaults to empty, so nothing is excluded unless ids are given; the
	 * wrapped StageData may be null.
	 */
	suspend fun stage(
		id: String,
		excludeSectionIds: List<String> = emptyList(),
		useMemoryCache: Boolean = true
	): ResultWrapper<StageData?>

	suspend fun teaser(id: String, useMemoryCache: Boolean = true): ResultWrapper<TeaserModel>

	fun daltaTix(url: String): Single<DaltaTixData>

	/**
	 * page and firstElemDate may be null; headlineTicker takes the same three parameters.
	 */
	suspend fun newsTicker(size: Long, page: Long?, firstElemDate: String?): ResultWrapper<NewsTickerData>

	suspend fun headlineTicker(size: Long, page: Long?, firstElemDate: String?): ResultWrapper<HeadlineTickerData>

	suspend fun article(id: String, useMemoryCache: Boolean = true): ResultWrapper<ArticleData?>
}
