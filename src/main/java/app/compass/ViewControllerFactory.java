/*
 * Maps a view name or a database view id to a screen controller and prepares it for display.
 * createController turns a name into a controller, first through optional LayoutWrapper settings
 * and then through a fixed table of names. createView resolves a view id with resolveViewId, loads
 * the view's data from DatabaseCache, and either opens an external browser or builds the
 * controller, feeds it a URL, binds the merged data and applies its onload arguments. The caller's
 * params map is changed in place along the way, so keys such as view:urn and view:id written here
 * are visible to the caller afterwards.
 */
package app.compass;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import app.controller.ControllerView;
import app.controller.PlainConfigurableVC;
import app.controller.UrlTarget;
import app.controller.WebController;
import app.data.DatabaseCache;
import app.data.Persistence;
import app.framework.Logger;
import app.tiles.ActionWidget;
import app.tiles.AutoScrollTile;
import app.tiles.BreadcrumbTile;
import app.tiles.CalendarController;
import app.tiles.CalendarViewController;
import app.tiles.CompetitionGridController;
import app.tiles.ContainerWidget;
import app.tiles.DynamicNewsController;
import app.tiles.ImageGridView;
import app.tiles.ImageSlideshowController;
import app.tiles.LineupController;
import app.tiles.LiveTickerScreen;
import app.tiles.MagazineController;
import app.tiles.MatchGridController;
import app.tiles.MatchListScreen;
import app.tiles.MatchPlanController;
import app.tiles.OverviewTileAdapter;
import app.tiles.MatchResultController;
import app.tiles.MenuGridController;
import app.tiles.NewsController;
import app.tiles.NewsMagazineController;
import app.tiles.PlainNewsController;
import app.tiles.ProfileView;
import app.tiles.ProfileWidget;
import app.tiles.RankingTile;
import app.tiles.ResultsFeed;
import app.tiles.ScoreboardController;
import app.tiles.SearchView;
import app.tiles.SeasonPickerPage;
import app.tiles.SeasonTileController;
import app.tiles.StandingsController;
import app.tiles.StandingsPage;
import app.tiles.StatisticsController;
import app.tiles.StatsComparisonView;
import app.tiles.TacticalSheet;
import app.tiles.TeamListController;
import app.tiles.TeamOverviewScreen;
import app.tiles.TeamsScreen;
import app.tiles.TileSectionAdapter;
import app.tiles.TodayController;
import app.tiles.TopMatchSection;
import app.tiles.VideosController;
import app.ui.MapUtils;
import app.ui.UiUtils;
import app.data2.NestedDataMap;

import de.tellavel.sport.framework.UI.vc.DatePickerViewController;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds only static methods and two result holders, so no instance is needed.
 */
public class ViewControllerFactory {
    /**
     * Returns null for a null urn and for the empty urn when the LayoutWrapper lookup gives no
     * match; any other unknown urn still gets a PlainConfigurableVC, so callers get a controller
     * for nearly every name.
     */
    @SuppressWarnings({"ConstantConditions"})
    public static ControllerView createController(Context con, LayoutInflater inflater, String urn) {
        if (urn == null) {
            return null;
        }

        // Stays null only when the static table matches the empty case; every other branch assigns
        // a controller.
        ControllerView view = null;

        // 1. read viewController type and layout from the LayoutWrapper settings
        if (!urn.isEmpty() && UiUtils.isTrueValue(UiUtils.getString(con, "LayoutWrapper"))) {
            // Both settings are keyed by the raw urn, before any "widget." prefix is stripped; the
            // first names the controller type and the second the layout the controller is built
            // with.
            String viewController = UiUtils.getString(con, "LayoutWrapper." + urn);
            String newUrn = UiUtils.getString(con, "LayoutWrapper.LAYOUT." + urn);     // new urn
            Logger.verbose("ViewControllerFactory", "starting viewController with type " + viewController + " and layout " + newUrn + " for urn " + urn);

            // A missing type setting becomes the empty string so the switch cannot throw on null
            // and falls to default.
            switch (viewController != null? viewController : "") {
                case "gameplan":
                    return new ResultsFeed(newUrn, con, inflater);
                case "header":
                    return new MatchWidget(newUrn, con, inflater);
                case "matchoccurances":
                    return new MatchGridController(newUrn, con, inflater);
                case "slideshow":
                    return new ImageSlideshowController(newUrn, con, inflater);
                case "news":
                    return new DynamicNewsController(newUrn, con, inflater);
                case "news.single":
                    // Unlike the other cases this ignores the configured layout and builds the
                    // single-item news controller, the same as the static "news.single" entry.
                    return new NewsController(con, inflater, true);
                case "stats":
                    return new StatisticsController(newUrn, con, inflater);
                case "standings":
                    return new StandingsPage(newUrn, con, inflater);
                case "transfers":
                    return new SeasonTileController(newUrn, con, inflater);
                case "squad":
                    return new TileSectionAdapter(newUrn, con, inflater);
                case "menu":
                    return new MenuGridController(newUrn, con, inflater);
                case "month":
                    return new CalendarViewController(newUrn, con, inflater);
                case "team.overview":
                    return new TeamOverviewScreen(newUrn, con, inflater);
                case "breadcrumb":
                    return new BreadcrumbTile(newUrn, con, inflater);
                case "calendar":
                    return new SeasonPickerPage(newUrn, con, inflater);
                case "match.overview":
                    return new OverviewTileAdapter(newUrn, con, inflater);
                case "match.tactical":
                    return new TacticalSheet(newUrn, con, inflater);
                case "career":
                    return new TeamListController(newUrn, con, inflater);
                case "person":
                    return new ProfileView(newUrn, con, inflater);
                case "datepicker":
                    return new DatePickerViewController(newUrn, con, inflater);
                case "dualad.vertical":
                    return new AutoScrollTile(newUrn, con, inflater);
                case "search":
                    return new SearchView(newUrn, con, inflater);
                case "avsb":
                    return new StatsComparisonView(newUrn, con, inflater);
                case "liveticker":
                    return new LiveTickerScreen(newUrn, con, inflater);
                default: {
                    // No return here, so an unknown or missing type falls through to the static
                    // table below with the original urn.
                    Logger.info("ViewControllerFactory", "invalid settings for urn " + urn + ": type=" + viewController + ", new urn=" + newUrn);
                }
            }

        }

        // 2. create static view controllers
        if (urn.startsWith("widget.")) {
            // Strips the 7-character prefix so "widget.menu" is matched as "menu"; only the static
            // table sees the shortened name.
            urn = urn.substring(7);
        }

        // The urn is known non-null here because null returned at the top.
        switch (urn) {
            case "newscontent":
            case "news":
            case "newscontent.match":
            case "news.single":
                // One controller covers four names; only "news.single" passes true.
                view = new NewsController(con, inflater, urn.equals("news.single"));
                break;
            case "newslist":
            case "person.newslist":
                view = new PlainNewsController(con, inflater, null);
                break;
            case "gameplancontent":
                view = new MatchPlanController("content_grid_withpicker", con, inflater, false);
                break;
            case "gameplandate.extended":
                view = new ResultsFeed("content_gameplan", con, inflater);
                break;
            case "gameplandate.list":
                view = new MatchListScreen(con, inflater, null, false);
                break;
            case "team.gameplan":
            case "competition.gameplan":
                // Same controller as "gameplancontent" but with true and both selectors turned off
                // after construction.
                view = new MatchPlanController("content_grid_withpicker", con, inflater, true);
                ((MatchPlanController) view).roundSelectorEnabled = false;
                ((MatchPlanController) view).seasonSelectorEnabled = false;
                break;
            case "competition.table":
                view = new StandingsController("content_grid_withpicker", con, inflater, false);
                ((StandingsController) view).roundSelectorEnabled = false;
                ((StandingsController) view).seasonSelectorEnabled = false;
                break;
            case "rankingcontent":
            case "rankingcontent.nopicker":
                // For "rankingcontent.nopicker" the suffix test below turns the season selector
                // off; plain "rankingcontent" keeps it.
                view = new StandingsController("content_grid_withpicker", con, inflater, false);
                if (urn.endsWith(".nopicker")) {
                    ((StandingsController) view).seasonSelectorEnabled = false;
                }
                break;
            case "team.matchbar.newslist":
            case "competition.matchbar.newslist":
                view = new NewsMagazineController(con, inflater);
                break;
            case "livetickercontent":
                view = new LiveTickerScreen("content_ticker", con, inflater);
                break;
            case "match.liveticker":
                // Same as "livetickercontent" except liveOnly is cleared.
                view = new LiveTickerScreen("content_ticker", con, inflater);
                ((LiveTickerScreen) view).liveOnly = false;
                break;
            case "gameplantoday.sport":
                view = new TodayController(con, inflater, TodayController.TodayMode.Sport);
                break;
            case "gameplantoday.topic":
                view = new TodayController(con, inflater, TodayController.TodayMode.Topic);
                break;
            case "calendar":
                view = new DatePickerViewController("content_datepicker", con, inflater);
                break;
            case "imagecontent":
                view = new ImageGridView(con, inflater);
                break;
            case "videocontent":
                view = new VideosController(con, inflater);
                break;
            case "webview.full":
            case "webview":
                view = new WebController(con, inflater);
                ((WebController) view).showAppBarOnRotate = urn.endsWith(".full");
                break;
            case "resultcontent":
            case "resultcontent.f1race":
                view = new MatchResultController(con, inflater);
                // "resultcontent" keeps the controller's default mode; only the ".f1race" variant
                // changes it.
                if (urn.endsWith(".f1race")) {
                    ((MatchResultController) view).mode = MatchResultController.SportMode.F1Race;
                }
                break;
            case "match.tactical":
                // Passes true like "tacticalcontent" but then hides tactics.
                view = new LineupController(con, inflater, true);
                ((LineupController) view).tacticsShown = false;
                break;
            case "tacticalcontent":
            case "lineupcontent":
                view = new LineupController(con, inflater, urn.equals("tacticalcontent"));
                break;
            case "squad":
            case "team.squad":
            case "teamsquadcontent":
            case "team.overview":
                view = new ProfileWidget(con, inflater, ProfileWidget.ProfileType.Squad);
                break;
            case "personprofilecontent":
                view = new ProfileWidget(con, inflater, ProfileWidget.ProfileType.Player);
                break;
            case "teamprofilecontent":
                view = new ProfileWidget(con, inflater, ProfileWidget.ProfileType.Team);
                break;
            case "topmatch":
                view = new TopMatchSection(con, inflater);
                break;
            case "calendercontent":
            case "calendercontent.motor":
            case "calendercontent.cyclist":
            case "calendercontent.winter":
                view = new CalendarController(con, inflater);
                // The plain "calendercontent" name matches none of the suffixes and keeps the
                // controller's default sport type.
                if (urn.endsWith(".motor")) {
                    ((CalendarController) view).sportType = CalendarController.SportType.Motor;
                } else if (urn.endsWith(".cyclist")) {
                    ((CalendarController) view).sportType = CalendarController.SportType.Cyclist;
                } else if (urn.endsWith(".winter")) {
                    ((CalendarController) view).sportType = CalendarController.SportType.Winter;
                }
                break;
            case "rankingcontent.topic":
                view = new RankingTile(con, inflater);
                break;
            case "rankingcontent.match":
            case "rankingcontent.match.nopicker":
                // The match variant passes true; "rankingcontent.match.nopicker" also turns the
                // season selector off.
                view = new StandingsController("content_grid_withpicker", con, inflater, true);
                if (urn.endsWith(".nopicker")) {
                    ((StandingsController) view).seasonSelectorEnabled = false;
                }
                break;
            case "search":
                view = new SearchView("content_search", con, inflater);
                break;
            case "adcall.odds":
            case "dualad.vertical":
                view = new AutoScrollTile("content_dualad_vertical", con, inflater);
                break;
            case "scoreboard":
                view = new MatchWidget("content_header", con, inflater);
                break;
            case "competitionlist":
                view = new CompetitionGridController(con, inflater);
                break;
            case "menu":
                view = new MenuGridController("content_menu", con, inflater);
                break;
            case "bet.fallback":
            case "adcall.fallback":
                view = new ActionWidget("content_bet_fallback", con, inflater);
                break;
            case "adcall.test":
                view = new ContainerWidget("content_bet_container", con, inflater);
                break;
            case "":
                // no controller for an empty urn
                break;
            case "breadcrumb":
                view = new BreadcrumbTile("header_breadcrumb", con, inflater);
                break;
            case "transfers":
                view = new ProfileWidget(con, inflater, ProfileWidget.ProfileType.Squad);
                break;
            case "teamcontent":
                view = new TeamsScreen(con, inflater);
                break;
            default:
                // Prefix matches run only for names the exact cases missed; for example
                // "stats.team" gets a StatisticsController and "avbstats.team" a
                // StatsComparisonView.
                if (urn.startsWith("avbstats.")) {
                    view = new StatsComparisonView(null, con, inflater);
                } else if (urn.startsWith("stats.")) {
                    view = new StatisticsController("content_statistic", con, inflater);
                } else if (urn.startsWith("magazin")) {
                    // topic, competition, team, person
                    view = new MagazineController(con, inflater);
                    // The scope comes from the suffix, so "magazin.team" gets the Team scope; a
                    // magazin name with none of these suffixes keeps the controller's default.
                    if (urn.endsWith(".competition")) {
                        ((MagazineController) view).setScoreboardMode(ScoreboardController.MagazineScope.Competition);
                    } else if (urn.endsWith(".sport")) {
                        ((MagazineController) view).setScoreboardMode(ScoreboardController.MagazineScope.Sport);
                    } else if (urn.endsWith(".team")) {
                        ((MagazineController) view).setScoreboardMode(ScoreboardController.MagazineScope.Team);
                    } else if (urn.endsWith(".person")) {
                        ((MagazineController) view).setScoreboardMode(ScoreboardController.MagazineScope.Person);
                    } else if (urn.endsWith(".topic")) {
                        ((MagazineController) view).setScoreboardMode(ScoreboardController.MagazineScope.Topic);
                    } else if (urn.endsWith(".favorites")) {
                        ((MagazineController) view).setScoreboardMode(ScoreboardController.MagazineScope.Favorites);
                    }
                } else {
                    // Fallback for any unmatched name, so a warning is logged but a controller is
                    // still returned.
                    view = new PlainConfigurableVC(con, inflater);
                    Logger.warn("ViewControllerFactory", "View with urn " + urn + " not implemented yet.");
                }
        }

        // Controllers from the static table get no layout urn from settings; each one uses its
        // fixed layout name or none.
        return view;
    }

    /**
     * Returns a ViewResult whose controller is null when no view id resolves, when the view has no
     * controller name, or when no controller matches; returns null itself only after handing off
     * to an external browser.
     */
    public static ViewResult createView(Context con, LayoutInflater inflater, String urn, NestedDataMap params) {
        Logger.debug("ViewControllerFactory", "getViewFor " + urn + ", with parameter " + params);

        // When params is given, query is the same map, so view:urn and a looked-up view:id are
        // written into the caller's map.
        NestedDataMap query = params != null? params : new NestedDataMap();

        if (urn != null && !urn.isEmpty()) {
            // An empty or null urn leaves any view:urn already in params untouched.
            query.put("view:urn", urn);
        }

        ViewIdLookup vi = resolveViewId(con, query);
        Long viewId = vi.viewId;
        NestedDataMap attributes = vi.attributes;
        NestedDataMap viewDict;

        ControllerView vc = null;
        // Ids of zero or below are treated like a missing id, and the caller's params become the
        // result data.
        if (viewId != null && viewId > 0) {
            String viewName;
            // This id skips the view:full query; the controller name comes from params' view:name
            // or defaults to "news.single".
            if (vi.viewId == 9999) {
                // news detail
                viewName = params == null? "news.single" : params.getStringValueOr("view:name", "news.single");
                if (params != null) {
                    // Forces the onload argument to "news.single" and view id -1, so applyArgs
                    // below receives ["news.single"]; with null params there is no data to bind or
                    // apply.
                    params.put("view:onload", "news.single");
                    params.put("compass:id", -1L);
                }
                viewDict = params;
            } else {
                // The anonymous callback cannot assign a local variable, so the row is passed out
                // through this holder.
                AtomicReference<NestedDataMap> result = new AtomicReference<>();
                Logger.debug("ViewControllerFactory", "call query view:full for " + attributes);
                DatabaseCache cache = DatabaseCache.getInstance(con);
                // The result is read right after the call, which relies on querySync delivering
                // its rows before returning; if several rows arrive, the last non-null one wins.
                cache.querySync("view:full", attributes, new Persistence.RowCallback() {
                    @Override
                    public void onRow(int rowidx, NestedDataMap data) {
                        Logger.debug("ViewControllerFactory", "view:full returned " + data);
                        if (data != null) {
                            result.set(data);
                        }
                    }
                }, null);

                viewDict = result.get();
                // view:controller names the controller, not view:urn; that value is fed back into
                // the attributes instead.
                viewName = viewDict == null? null : viewDict.getStringValue("view:controller");
                String url = viewDict == null? null : viewDict.getStringValue("view:urn");
                // Overwrites view:urn in the attributes passed to bindItem, so the bound data
                // carries the urn stored for the view rather than the one requested.
                if (url != null && !url.isEmpty()) {
                    // new urn from attributes
                    attributes.put("view:urn", url);
                }

                Logger.debug("ViewControllerFactory", "call query view:full finished. viewName=" + viewName + ", urn=" + url + ", dict=" + viewDict);
            }

            if (viewName != null) {
                // This view type opens the external browser and creates no controller.
                if (viewName.equals("browserview")) {
                    // launch external browser
                    try {
                        Uri uri = Uri.parse(viewDict.getStringValue("view:url"));
                        Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
                        // Needed because the context may not be an activity, and starting an
                        // activity from such a context requires a new task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        con.startActivity(intent);
                        Logger.debug("ViewControllerFactory", "did open " + uri + " in external browser");
                    } catch (Exception e) {
                        // Any failure, including a missing view:url, is logged rather than thrown,
                        // and the method still returns null.
                        Logger.fatalWithCause("ViewControllerFactory", "can't open external browser with dict " + viewDict, e);
                    }
                    return null;
                }


                // The view's controller name is run through the same name mapping, so
                // LayoutWrapper settings can override it.
                vc = createController(con, inflater, viewName);
                if (vc instanceof UrlTarget) {
                    String url = viewDict == null? null : viewDict.getStringValue("view:url");
                    String params_str = viewDict == null? null : viewDict.getStringValue("view:url_parameter");
                    if (url != null) {
                        // Parameters named in view:url_parameter are filled from the caller's
                        // params, not from the view data; without a view:url nothing is loaded.
                        url = MapUtils.replaceUrlParameters(url, params_str, params);
                        ((UrlTarget) vc).loadUrl(url);
                    }
                }
            } else {
                Logger.warn("ViewControllerFactory", "View " + viewId + " has no \"urn\"");
            }

            if (vc != null) {
                // The controller is bound to the resolved attributes merged with the view data
                // before the onload arguments are applied.
                vc.bindItem(MapUtils.mergeMaps(attributes, viewDict));
                String args = viewDict == null? null : viewDict.getStringValue("view:onload");
                if (args != null && !args.isEmpty()) {
                    // A comma-separated value such as "a,b" becomes ["a","b"]; a missing or empty
                    // value passes null, so applyArgs is called exactly once either way.
                    vc.applyArgs(args.split(","));
                } else {
                    vc.applyArgs(null);
                }
            } else {
                Long viewType = viewDict == null? null : viewDict.getLongValue("view:type");
                // Views whose view:type is 1 are expected to lack a controller and are not logged.
                if (viewType == null || viewType != 1) {
                    Logger.warn("ViewControllerFactory", "No controller found for view " + viewId + ", View data: " + viewDict);
                }
            }
        } else {
            // Without a valid id no database query runs and no controller is made; the result
            // carries the caller's params as its data.
            viewDict = params;
        }

        Logger.debug("ViewControllerFactory", "getViewFor(" + urn + ", " + params + ") returns " + vc + ", " + viewDict);

        // Returned even when the controller is null, so callers must check it.
        return new ViewResult(vc, viewDict);
    }

    /**
     * Pairs the created controller with the view data used to build it, which is the view:full
     * row, or params for the news detail id or when no id resolves.
     */
    static public class ViewResult {
        public ControllerView controller;
        public NestedDataMap attributes;            // view:full results

        public ViewResult(ControllerView controller, NestedDataMap attributes) {
            this.controller = controller;
            this.attributes = attributes;
        }
    }

    /**
     * Result of resolveViewId; viewId is null when no positive id could be found, and attributes
     * is the same map that was passed in, or a new one if that was null.
     */
    static public class ViewIdLookup {
        public Long viewId;                 // local view id to access all view data
        public NestedDataMap attributes;         // updated with resolved ids

        public ViewIdLookup(Long viewId, NestedDataMap attributes) {
            this.viewId = viewId;
            this.attributes = attributes;
        }
    }

    /**
     * Never returns null. An existing Long view:id is used as it is; otherwise the urn lookup may
     * fill it in, and a string id is parsed as a last resort.
     */
    @NonNull
    public static ViewIdLookup resolveViewId(Context con, NestedDataMap params) {
        if (params == null) {
            // A fresh map lets the urn query and later lookups run without null checks, though it
            // holds no urn to match.
            params = new NestedDataMap();
        }

        if (params.getLongValue("view:id") == null) {
            // get & use view:id
            final NestedDataMap finalParams = params;
            DatabaseCache cache = DatabaseCache.getInstance(con);
            // Looks up the view by the keys in params, usually view:urn, and writes any id it
            // finds back into that same map.
            cache.querySync("view:urn", params, new Persistence.RowCallback() {
                @Override
                public void onRow(int rowidx, NestedDataMap data) {
                    // A row without a numeric view:id leaves the map unchanged, so a later row can
                    // still supply one.
                    Long viewId = data == null? null : data.getLongValue("view:id");
                    if (viewId != null) {
                        finalParams.put("view:id", viewId);
                    }
                }
            }, null);
        }

        Long viewId = params.getLongValue("view:id");
        // A zero or negative id does not count and falls through to the string check.
        if (viewId != null && viewId > 0) {
            return new ViewIdLookup(viewId, params);
        }

        // Handles an id stored as text, such as "42", which then resolves to 42.
        String idString = params.getStringValue("view:id");
        if (idString != null && !idString.isEmpty()) {
            try {
                viewId = Long.parseLong(idString);
                // A parsed value such as "0" or "-5" is not accepted and ends in a null id.
                if (viewId > 0) {
                    return new ViewIdLookup(viewId, params);
                }
            } catch (Exception ex) {
                // Text such as "abc" makes parseLong throw, and the method goes on to return a
                // null id.
                Logger.warn("ViewControllerFactory", "can't parse viewId from " + idString);
            }
        }

        // The attributes are still returned so callers keep any keys added during the lookup.
        return new ViewIdLookup(null, params);
    }
}
