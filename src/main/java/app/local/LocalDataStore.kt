/*
 * Contract for persisting download items: save, list all, remove one or several, delete
 * everything, and observe a single item as a Flowable.
 */
package app.local

import app.download.state.DownloadItem
import io.reactivex.Flowable
import io.reactivex.Single

interface LocalDataStore {

    fun save(dataObject: DownloadItem)

    fun getAll(): Single<List<DownloadItem>>

    fun remove(dataObject: DownloadItem) : Single<Boolean>

    fun removeAll(dataList: List<DownloadItem>): Single<Boolean>

    fun deleteAll(): Single<Boolean>

    fun observe(dataObject: DownloadItem): Flowable<DownloadItem>
}
