/*
 * Shows a news feed whose header is a scoreboard and, for a favorites magazine with no content, a
 * web view in place of the scoreboard list. The constructor wires scoreboard height changes to a
 * feed re-layout, and createView puts the inflated scoreboard in as the adapter's header and looks
 * up the web view. The fallback applies only when the scope is Favorites and a url is set, so
 * setScoreboardMode and loadUrl must run before createView or setContentAvailable for it to take
 * effect. Refresh keys and view tracking are passed on to both the feed and the scoreboard.
 */
package app.tiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.controller.UrlTarget;
import app.compass.CompassButtonBar;
import app.data.FavoritesDatabase;
import app.data.Persistence.RowCallback;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.ui.UiUtils;

public class MagazineController extends NewsController implements UrlTarget
{
	/**
	 * Rendered as the list adapter's header; its magazineType decides whether the web view
	 * fallback can apply.
	 */
	public final ScoreboardController  scoreboard;
	public WebView                     webView;
	public String                      url;

	public MagazineController( Context context, LayoutInflater layoutInflater )
	{
		super( context, layoutInflater, false );
		// The anonymous subclass posts to the UI thread because notifying the adapter and
		// requesting layout are view operations.
		scoreboard = new ScoreboardController( context, layoutInflater )
		{
			public void onHeightChanged()
			{
				super.onHeightChanged();

				// always re-measure the scoreboard once done so that the height of the feed is correct
				UiUtils.runOnUiThread( new Runnable()
				{
					public void run()
					{
						if( adapter != null )
						{
							adapter.notifyDataSetChanged();
						}

						// Copied to a local so the null check and the requestLayout call use the
						// same reference.
						RecyclerView list = recyclerView;
						if( list != null )
						{
							list.requestLayout();
						}
					}

				} );
			};
		};
	}

	public void setContentAvailable( boolean contentAvailable )
	{
		// All four conditions must hold; in every other case the parent handles content
		// availability as usual.
		if(webView != null && scoreboard.magazineType == ScoreboardController.MagazineScope.Favorites && !contentAvailable && url != null)
		{
			// a favorites magazine without content shows the web view instead of the scoreboard
			showWebView();
		}
		else
		{
			super.setContentAvailable( contentAvailable );
		}
	}

	@Override
	public void loadUrl( String newUrl )
	{
		// Only stores the url; it is loaded later, when showWebView runs.
		url = newUrl;
	}

	public void release()
	{
		super.release();
		scoreboard.release();
	}

	public View createView( CompassButtonBar buttonBar )
	{
		View view = super.createView( buttonBar );
		((NewsListAdapter)adapter).headerView =
			scoreboard.attachView( inflater.inflate( UiUtils.getLayoutId( context, "content_scoreboard" ), (ViewGroup)view, false ), buttonBar );
		webView = (WebView)UiUtils.findViewByName( view, "webview" );
		if(webView != null)
		{
			// Same test as in setContentAvailable, repeated here because that call may have come
			// before the web view existed.
			if(!isContentAvailable() && scoreboard.magazineType == ScoreboardController.MagazineScope.Favorites && url != null)
			{
				showWebView();
			}
		}
		return( view );
	}

	public void setScoreboardMode( ScoreboardController.MagazineScope magazineType )
	{
		useGlobalItems = (magazineType == ScoreboardController.MagazineScope.Favorites);
		scoreboard.magazineType = magazineType;
	}

	public final void showWebView()
	{
		// Needs webView, url and the scoreboard's recyclerView to be set before it is called.
		scoreboard.recyclerView.setVisibility( View.GONE );
		webView.loadUrl( url );
		webView.setVisibility( View.VISIBLE );

		// if any favorites exist, switch back to the scoreboard version
		FavoritesDatabase.getInstance(context).queryFavorites( new RowCallback() {
			public void onRow(int position, NestedDataMap map) {
				webView.setVisibility(View.GONE);
				scoreboard.recyclerView.setVisibility(View.VISIBLE);
			}
		} );

		// Calls the parent directly so the override above does not route back into showWebView.
		super.setContentAvailable( true );
	}

	/**
	 * Combines the refresh keys of this magazine and of its scoreboard into a single array
	 */
	public String[] collectRefreshKeys( Context applicationContext )
	{
		List<String> intents = new ArrayList<String>();

		// Add the current magazine refresh keys
		String [] current = super.collectRefreshKeys( applicationContext );
		// Null or empty arrays are skipped; e.g. parent {"a"} and scoreboard {"b","c"} give
		// {"a","b","c"}, with duplicates kept.
		if(current != null && current.length > 0)
		{
			intents.addAll( Arrays.asList( current ) );
		}

		// Add the scoreboard refresh keys
		String [] scoreboard = this.scoreboard.collectRefreshKeys( applicationContext );
		if(scoreboard != null && scoreboard.length > 0)
		{
			intents.addAll( Arrays.asList( scoreboard ) );
		}

		return( intents.toArray( new String[ 0 ] ) );
	}


	public void trackView()
	{
		super.trackView();
		// Rebinds the scoreboard to the current item after the parent's tracking.
		scoreboard.bindItem(getItem());
		Logger.verbose( "MagazineController", "refresh in MagazinController called!" );
	}
}
