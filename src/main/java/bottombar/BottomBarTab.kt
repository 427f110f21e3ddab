/*
 * Fixed set of bottom bar tabs, each with its navigation id, label, icon, tracking event and
 * route; their declaration order is the order in which BottomBarItemsImpl emits items, and since
 * no tab passes a route, every route is the empty string.
 */
package bottombar

import de.callemex.MeinKlub.R
import tracking.TrackingEvent2

enum class BottomBarTab(val id: Int, val titleResId: Int, val icon: Int, val trackingEvent: TrackingEvent2?, val route: String = "") {
    HOME(R.id.nav_graph_home, R.string.bottom_bar_label_home, R.drawable.ic_bottombar_home, TrackingEvent2("click", "open", "bottombar", "home")),
    VIDEO(R.id.nav_graph_video, R.string.bottom_bar_label_video, R.drawable.ic_bottombar_video, TrackingEvent2("click", "open", "bottombar", "video")),
    /**
     * SDC has no tracking event, so its item carries a null trackingEvent.
     */
    SDC(R.id.nav_graph_sdc, R.string.bottom_bar_label_sdc, R.drawable.ic_bottombar_sdc, null),
    SPORT_TICKER(R.id.nav_graph_sport_ticker, R.string.bottom_bar_label_sport_ticker, R.drawable.ic_bottombar_news_ticker, TrackingEvent2("click", "open", "bottombar", "ticker")),
    MENU(R.id.nav_graph_menu, R.string.bottom_bar_label_menu, R.drawable.ic_bottombar_more, TrackingEvent2("click", "open", "bottombar", "menu")),;
}
