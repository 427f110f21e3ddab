// Stand-in for the sport-data provider's embeddable topic widget (its SDK is served by no registry).
// It keeps the live-data url the stage hands it; no widget renderer is present, so createView gives
// no view and the live-score box shows without the widget.
package tellavel

import android.view.LayoutInflater
import android.view.View
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Tellavel @Inject constructor() {

    var url: String? = null
        private set

    fun setUrl(url: String?) {
        this.url = url
    }

    fun createView(inflater: LayoutInflater, topicId: Int, feedUrl: String): View? = null
}
