/*
 * Lists today's matches, scoped to a topic or a sport, as tiles in a grid. refresh asks the
 * background worker to run the event requests for the scope, then queries the cache; result-list
 * tiles that are not prematch are expanded into one merged map per match-info row, and
 * filterEntries rebuilds the shared items and sections before the adapter receives the list on the
 * UI thread. A live-only toggle narrows acceptsMatch to live matches and triggers a new refresh. A
 * broadcast receiver, registered once from release, redraws the list when an added or updated
 * match belongs to one already seen.
 */
package app.tiles;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.compass.CompassButtonBar;
import app.controller.TodayTileAdapter;
import app.data.BackgroundWorker;
import app.data.DatabaseCache;
import app.data.Persistence.Job2;
import app.data.Persistence.RowCallback;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.ui.MapUtils;
import app.ui.UiUtils;

public class TodayController extends TodayTileAdapter
{
	public enum TodayMode
	{
		Topic,
		Sport
	}

	public TodayMode           mode;
	/**
	 * Guards the receiver so it is registered only once.
	 */
	public boolean             registered;
	public boolean             showLiveOnly    = false;
	public ToggleButton        showLiveButton  = null;
	public View                headerArea;

	public final BroadcastReceiver receiver    = new BroadcastReceiver()
	{
		@Override
		public void onReceive( Context context, Intent intent )
		{
			// The extra is read as a list of maps; the action decides which key holds the match
			// id.
			Serializable da = intent.getSerializableExtra( "entries" );
			refreshOnMatchEvent( intent.getAction(), da );
		}

	};

	public TodayController( Context context, LayoutInflater layoutInflater, TodayMode mode )
	{
		// The mode picks the query key handed to the parent.
		super( context, layoutInflater, mode == TodayMode.Topic ? "match:today:topic" : "match:today:sport" );
		this.mode = mode;
		this.adapter = new TileAdapter( layoutInflater, UiUtils.getLayoutId( context, "content_today_tile" ), false );
		setContentAvailable(true);
	}

	/**
	 * Rebuilds the shared items under this object's lock; non-prematch result-list tiles become
	 * one merged map per match-info row (none if the query returns nothing), and every other entry
	 * is kept as is.
	 */
	public List<NestedDataMap> filterEntries( List<NestedDataMap> entries )
	{
		boolean hasLive = false;

		synchronized( this )
		{
			if( entries != null )
			{
				synchronized(this)
				{
					items.clear();

					for( final NestedDataMap ee: entries )
					{
						if( "live".equals( ee.get( "match:status" ) ))
						{
							hasLive = true;
						}

						if( "resultlist".equals( ee.get( "sport:tile_type" ) ) &&
							!"prematch".equals( ee.get( "match:status" ) ))
						{
							DatabaseCache.getInstance( context ).querySync( "match:info:list",
								ee, new RowCallback()
								{
									public void onRow( int position, NestedDataMap bb )
									{
										NestedDataMap merged = MapUtils.mergeMaps( bb, ee );
										items.add( merged );
									}

								}, null );
						}
						else
						{
							items.add( ee );
						}
					}
				}
			}

			// Runs even when entries is null, so sections are rebuilt from the previous items.
			buildSections();
		}

		// Clears live-only when nothing is live; e.g. with the toggle on and the last live match
		// ended, the flag drops and the button is unchecked below.
		if( showLiveOnly && !hasLive )
		{
			showLiveOnly = false;
		}

		final boolean hasLiveFinal = hasLive;

		// make sure we update the live button based on whether or not we have anything live here...
		UiUtils.runOnUiThread( new Runnable()
		{
			@Override
			public void run()
			{
				if( showLiveButton != null )
				{
					showLiveButton.setEnabled( hasLiveFinal );
					if( showLiveButton.isChecked() != showLiveOnly )
					{
						showLiveButton.setChecked( showLiveOnly );
					}
				}

				if(headerArea != null)
				{
					headerArea.setVisibility( hasLiveFinal ? View.VISIBLE : View.GONE );
				}
			}

		} );

		List<NestedDataMap> contents = ((TileAdapter)adapter).buildItems();

		// With no entries this returns a list of size 1 holding an empty map.
		if( contents.size() == 0 )
		{
			// if there are no items in the list, force one
			contents.add( new NestedDataMap() );
		}

		return( contents );
	}

	public void onRoundSelected( NestedDataMap item )
	{
	}

	public void release()
	{
		super.release();

		// Subscribes to added matches and to added or updated match results; the flag keeps
		// repeated release calls from registering again.
		if( !registered )
		{
			registerObserver( receiver, new String[]{
				BackgroundWorker.addedAction( "match" ),
				BackgroundWorker.addedAction( "match_result" ),
				BackgroundWorker.updatedAction( "match_result" )
			} );

			registered = true;
		}
	}

	public boolean acceptsMatch( NestedDataMap m )
	{
		// When live-only is off, every match is accepted.
		return( showLiveOnly ? "live".equals( m.get( "match:status" ) ) : true );
	}

	public View createView( CompassButtonBar buttonBar )
	{
		int view = UiUtils.getLayoutId( context, "content_today" );

		View ret;

		ret = super.inflateView( view, "grid", buttonBar );


		headerArea = UiUtils.findViewByName( ret, "headerarea" );

		showLiveButton = (ToggleButton)UiUtils.findViewByName( ret, "showLiveButton" );
		if(showLiveButton != null)
		{
			showLiveButton.setChecked( showLiveOnly );
			showLiveButton.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
				{
					// Storing the flag alone changes nothing shown; trackView runs a full refresh
					// so the filter applies to fresh data.
					showLiveOnly = isChecked;
					trackView();
				}
			} );
		}

		return( ret );
	}

	public final void refresh( boolean bringYouBack )
	{
		final List<NestedDataMap> resultList = new ArrayList<NestedDataMap>();
		Logger.verbose( "TodayController", "calling event" );
		// The event name follows the mode; the runnable runs once the requests finish, then rows
		// are collected into resultList and the Job2 handles the completed list.
		BackgroundWorker.getInstance( context )
			.performEventRequests( mode == TodayMode.Topic ? "topic.today.refresh" : "sport.today.refresh", model, bringYouBack,
				new Runnable()
				{
					public void run()
					{
						Logger.verbose( "TodayController", "event finished performing query!" );

						DatabaseCache.getInstance( context ).queryAsync( query, model,
							new RowCallback()
							{
								public void onRow( int position, NestedDataMap map )
								{
									if( map != null )
									{
										// Result-list rows with prematch status are dropped here,
										// other result-list rows are expanded by match info, and
										// all remaining rows are kept.
										if( "resultlist".equals( map.get( "sport:tile_type" ) ) )
										{
											if( !"prematch".equals( map.get( "match:status" ) ) )
											{
												DatabaseCache.getInstance( TodayController.this.context )
													.querySync( "match:info:list", map, new RowCallback()
													{

														public void onRow( int position, NestedDataMap m )
														{
															NestedDataMap merged = MapUtils.mergeMaps( map, m );
															resultList.add( merged );
														}

													}, null );
											}
										}
										else
										{
											resultList.add( map );
										}
									}
								}

							},
							new Job2()
							{
								public void run()
								{
									// The filtered list is handed to the adapter only on the UI
									// thread, and only if an adapter exists.
									final List<NestedDataMap> list = filterEntries( resultList );

									UiUtils.runOnUiThread( new Runnable()
									{
										public void run()
										{
											if( adapter != null )
											{
												adapter.setItems( list );
											}
										}

									} );
								}

							}
						);
					}

				}
			);
	}


	public final void refreshOnMatchEvent( String action, Serializable extra )
	{
		List<NestedDataMap> matches = (List<NestedDataMap>)extra;
		if( matches == null )
			return;

		for( NestedDataMap map : matches )
		{
			// Actions ending in "match_result" carry the match under "match_id", other actions
			// carry it under "id".
			Long id = map.getLongValue( action.endsWith( "match_result" ) ? "match_id" : "id" );

			if( id != null && seenMatchIds.contains( id ) )
			{
				Logger.debug( "TodayController", "refreshing display because match " + id + " has event " + action );

				UiUtils.runOnUiThread( new Runnable()
				{
					public void run()
					{
						adapter.notifyDataSetChanged();
					}
				} );

				// One redraw per broadcast is enough, so the loop stops at the first seen match.
				break;
			}
		}
	}

	public void trackView()
	{
		// Tracking a view means a refresh without bringYouBack.
		refresh( false );
	}

}
