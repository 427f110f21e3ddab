/*
 * Shows matches as a horizontal, snapping carousel of square tiles inside a column controller.
 * createView sets up the RecyclerView with an adapter, edge spacing and a LinearSnapHelper, then
 * calls trackView to load data. trackView finds this view's section, may first run its reload
 * event, and then runs the section query asynchronously. The loaded rows replace the matches list
 * on the UI thread, a starting tile is picked if the current one is out of range, and the adapter
 * gets the new list. Scrolling reports the snapped tile through updateTopPosition, which sends a
 * local broadcast when that tile changes.
 */
package app.tiles;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import app.compass.CompassButtonBar;
import app.controller.AutoColumnController;
import app.data.BackgroundWorker;
import app.data.DatabaseCache;
import app.data.FavoritesDatabase;
import app.data.Persistence;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.framework.ViewFramework;
import app.image.ImageLoader;
import app.ui.FavorableConfig;
import app.ui.UiUtils;
import app.match.view.SkewImageView;

/**
 * Keeps the loaded rows, the snapped position and the RecyclerView as shared state for the
 * adapter, the scroll listener and the refresh callbacks.
 */
public class TopMatchSection extends AutoColumnController
{
   /**
    * Log tag for every Logger call in this class, also exposed through getLogTag.
    */
   public static final String TAG = "r0";

   /**
    * A refresh replaces this list as a whole rather than changing it, and after setMatches the
    * adapter holds the same list object.
    */
   public List<NestedDataMap> matches = new ArrayList<NestedDataMap>();
   public RecyclerView recyclerView;
   /**
    * Starts at -1, meaning no tile is selected yet; the refresh treats any value outside the
    * list's range as unset and picks a new position.
    */
   public int topPosition = -1;
   public int tileSize = 100;
   /**
    * Starts with zero spacing, so no padding is added until spacing is changed.
    */
   public final SpacingDecoration spacingDecoration = new SpacingDecoration(0);
   /**
    * Used by the scroll listener to find the tile that the list has settled on.
    */
   public final LinearSnapHelper snapHelper;


   /**
    * Marks content as available at construction, before any query has delivered rows.
    */
   public TopMatchSection(Context context, LayoutInflater inflater)
   {
      super(context, inflater);
      snapHelper = new LinearSnapHelper();
      setContentAvailable(true);
   }

   /**
    * Pads only the outer edges of the strip: spacing goes left of the first item and right of the
    * last, and nothing goes between tiles. For example, with spacing 16 and three items, item 0
    * gets left 16 and item 2 gets right 16. A single item gets both.
    */
   public static class SpacingDecoration extends RecyclerView.ItemDecoration
   {
      public int spacing;

      public SpacingDecoration(int spacing)
      {
         this.spacing = spacing;
      }

      @Override public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                           @NonNull RecyclerView.State state)
      {
         int index = parent.getChildAdapterPosition(view);
         outRect.left = index == 0 ? spacing : 0;

         outRect.right = 0;
         RecyclerView.Adapter adapter = parent.getAdapter();
         // The adapter may be absent, and in that case no right padding is added.
         if (adapter != null && (index == (adapter.getItemCount() - 1)))
         {
            outRect.right = spacing;
         }
         outRect.bottom = 0;
         outRect.top = 0;
      }
   }

   /**
    * If the layout has no view named "grid", the RecyclerView setup is skipped, but trackView
    * still runs and the view is returned.
    */
   @Override public View createView(CompassButtonBar compassButtonBar)
   {
      View view = super.inflateView(UiUtils.getLayoutId(context, "plain_grid"), compassButtonBar);

      recyclerView = (RecyclerView) UiUtils.findViewByName(view, "grid");

      if (recyclerView != null)
      {
         // Not fixed size because onBindViewHolder sets each tile's width and height itself.
         recyclerView.setHasFixedSize(false);
         recyclerView.setItemAnimator(new DefaultItemAnimator());

         recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
         recyclerView.setAdapter(new TopMatchAdapter(inflater, recyclerView));
         recyclerView.addItemDecoration(spacingDecoration);
         snapHelper.attachToRecyclerView(recyclerView);

         // On every scroll step this reads the adapter position of the view the snap helper would
         // settle on. updateTopPosition ignores repeats, so a broadcast goes out only when the
         // snapped tile changes.
         recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
         {
            @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
               super.onScrolled(recyclerView, dx, dy);

               RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
               if (layoutManager != null)
               {
                  View snapView = snapHelper.findSnapView(layoutManager);
                  if (snapView != null)
                  {
                     int position = layoutManager.getPosition(snapView);
                     updateTopPosition(position);
                  }
               }
            }
         });
      }

      // Loads data after recyclerView is assigned, so the completion callback can find the
      // adapter.
      trackView();

      return view;
   }

   /**
    * Picks the first tile whose status is "live". Otherwise it picks the tile whose start time is
    * closest to now, in the past or the future. If nothing qualifies or the list is empty, it
    * returns 0. For example, at 12:00 with starts at 10:00 and 13:00, the distances are 2h and 1h,
    * so index 1 wins. On equal distances the earlier index stays, because the comparison is
    * strict. A tile that throws is logged and skipped, and the loop goes on.
    */
   public final int nearestMatchPosition()
   {
      int pos = 0;
      Long closestDistance = null;

      for (int i = 0; i < matches.size(); i++)
      {
         try
         {
            NestedDataMap tile = (NestedDataMap) matches.get(i);

            // if it is LIVE, return it directly
            if ("live".equals(tile.get("match:status")))
            {
               pos = i;
               // A live tile wins even when an earlier tile was already chosen as closest, because
               // the break replaces pos and stops the scan.
               break;
            }

            String start = tile.getStringValue("match:start");
            if (start != null)
            {
               Date eventStart = UiUtils.newDateTimeFormat().parse(start);
               if (eventStart != null)
               {
                  // Absolute difference in milliseconds, so past and upcoming matches are compared
                  // the same way.
                  long currentDistance = Math.abs((eventStart.getTime() - new Date().getTime()));
                  if (closestDistance == null || closestDistance > currentDistance)
                  {
                     pos = i;
                     closestDistance = currentDistance;
                  }
               }
            }
         }
         catch (Exception e)
         {
            // could not parse date
            // unable to determine matching distance
            Logger.fatalWithCause(TAG, "got exception", e);
         }
      }

      return pos;
   }

   /**
    * Stores the new position right away on the calling thread and posts the broadcast to the UI
    * thread. Receivers can read the value back through getTopPosition.
    */
   public final void updateTopPosition(int position)
   {
      if (position != topPosition)
      {
         topPosition = position;

         UiUtils.runOnUiThread(new Runnable()
         {
            @Override public void run()
            {
               Intent intent = new Intent("BROADCAST_TOPMATCH_UPDATED");
               LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
         });
      }
   }

   /**
    * Looks up each child view by name when the holder is created. A layout without one of these
    * names leaves that field null.
    */
   public static class TopMatchViewHolder extends RecyclerView.ViewHolder
   {
      public ImageView backgroundImage;
      public ImageView logo;
      public ImageView competitionLogo;
      public ImageView liveImage;
      public ImageButton favButton;
      public ImageView homeLogo;
      public ImageView awayLogo;
      public TextView line1;
      public TextView line2;
      public View pager;
      public TextView pagerText;

      public TopMatchViewHolder(View root)
      {
         super(root);
         backgroundImage = (ImageView) UiUtils.findViewByName(root, "background");
         logo = (ImageView) UiUtils.findViewByName(root, "logo");
         competitionLogo = (ImageView) UiUtils.findViewByName(root, "competitionLogo");
         liveImage = (ImageView) UiUtils.findViewByName(root, "liveImage");
         favButton = (ImageButton) UiUtils.findViewByName(root, "favButton");
         homeLogo = (ImageView) UiUtils.findViewByName(root, "logoHome");
         awayLogo = (ImageView) UiUtils.findViewByName(root, "logoAway");
         line1 = (TextView) UiUtils.findViewByName(root, "line1");
         line2 = (TextView) UiUtils.findViewByName(root, "line2");
         pager = UiUtils.findViewByName(root, "pager");
         pagerText = (TextView) UiUtils.findViewByName(root, "pagerText");
      }
   }

   /**
    * Non-static so it can reach the section's context, shared matches list and recyclerView. It
    * has no rows, and getItemCount returns 0, until setMatches is called.
    */
   public class TopMatchAdapter extends RecyclerView.Adapter<TopMatchViewHolder>
   {
      public List<NestedDataMap> matches;
      /**
       * Within the adapter this field, not the section's tileSize, sets each tile's width and
       * height in onBindViewHolder.
       */
      public int tileSize = 100;
      public LayoutInflater inflater;
      public ViewGroup parent;

      public TopMatchAdapter(LayoutInflater inflater, ViewGroup parent)
      {
         this.inflater = inflater;
         this.parent = parent;
      }

      /**
       * Rebinds every item, because the whole list may have changed.
       */
      public void setMatches(List<NestedDataMap> matches)
      {
         this.matches = matches;
         notifyDataSetChanged();
      }

      @Override
      @NonNull
      public TopMatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                   int viewType)
      {
         LayoutInflater myInflater = LayoutInflater.from(this.inflater.getContext());

         // Uses the RecyclerView from the constructor as the parent for layout params, without
         // attaching the view, instead of the parent argument.
         View view = myInflater.inflate(UiUtils.getLayoutId(layoutContext(TopMatchSection.this), "topmatch_tile"), this.parent, false);

         return new TopMatchViewHolder(view);
      }

      @Override
      public void onBindViewHolder(@NonNull TopMatchViewHolder holder, final int position)
      {
         // Positions beyond the adapter's list leave the holder as it is.
         if (matches != null && position < matches.size())
         {
            final NestedDataMap tile = matches.get(position);
            Long competitionRef = tile.getLongValue("competition:id");

            if (holder.logo != null)
            {
               if (competitionRef == null)
               {
                  holder.logo.setImageBitmap(null);
               }
               else
               {
                  // The logo loads asynchronously, and the callback sets whatever bitmap arrives
                  // on this holder's logo view.
                  ImageLoader.getInstance(inflater.getContext()).loadLogoByName(holder.logo, "competition", competitionRef, ImageLoader.ImageSize.LARGE, new ImageLoader.BitmapCallback()
                  {
                     @Override public void onBitmap(long versionReference, ImageLoader.ImageSize imageSize, String type, Bitmap bitmap)
                     {
                        holder.logo.setImageBitmap(bitmap);
                     }
                  });
               }
            }

            if (holder.backgroundImage != null)
            {
               String bgImage = tile.getStringValue("competition:background_image");
               if (bgImage == null)
               {
                  holder.backgroundImage.setBackground(null);
               }
               else
               {
                  UiUtils.loadImage(inflater.getContext(), bgImage, holder.backgroundImage);
               }
            }

            // Team and competition logos load only for tiles with a match id. Home is skewed by
            // 0.2, away by -0.2, and the competition logo gets no skew.
            final Long matchId = tile.getLongValue("match:id");
            if (matchId != null)
            {
               loadImageWith(TopMatchSection.this, "team", tile.getLongValue("team:id:home"), ImageLoader.ImageSize.LARGE, holder.homeLogo, 0.2f);

               loadImageWith(TopMatchSection.this, "team", tile.getLongValue("team:id:away"), ImageLoader.ImageSize.LARGE, holder.awayLogo, -0.2f);

               loadImageWith(TopMatchSection.this, "competition", tile.getLongValue("competition:id"), ImageLoader.ImageSize.MEDIUM, holder.competitionLogo, null);
            }

            if (holder.favButton != null)
            {
               final String description = tile.describeMatch();
               final boolean isFavorite = FavoritesDatabase.getInstance(contextForFavorites(TopMatchSection.this)).isFavorite("match", matchId);
               // The icon shows the favourite state read at bind time: fav_on if the match is
               // stored, fav_off if not.
               holder.favButton.setImageBitmap(BitmapFactory.decodeResource(resourcesContext(TopMatchSection.this).getResources(), UiUtils.getMipmapId(iconContext(TopMatchSection.this), (isFavorite ? "fav_on" : "fav_off"))));
               holder.favButton.setOnClickListener(new View.OnClickListener()
               {
                  // Toggles the favourite against the current database state, not the state read
                  // at bind time. It then rebinds this position so the icon is redrawn.
                  @Override public void onClick(View v)
                  {
                     if (matchId != null)
                     {
                        FavoritesDatabase favoritesDatabase = FavoritesDatabase.getInstance(favoriteClickContext(TopMatchSection.this));
                        if (favoritesDatabase.isFavorite("match", matchId))
                        {
                           Logger.verbose(TAG, "removing favorites match#" + matchId);
                           favoritesDatabase.removeFavorite("match", matchId);
                        }
                        else
                        {
                           Logger.verbose(TAG, "adding favorites match#" + matchId);
                           // Stores the description read from the tile when it was bound.
                           favoritesDatabase.createFavorite("match", matchId, description, 0, null);
                        }

                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null)
                        {
                           adapter.notifyItemChanged(position);
                        }
                     }
                  }
               });
            }

            if (holder.pager != null)
            {
               if (holder.pagerText != null)
               {
                  // Sent on every bind and based on the section's list, which is the same object
                  // the adapter holds after a refresh.
                  String broadcastType = TopMatchSection.this.matches.size() > 1 ? "BROADCAST_TOPMATCH_MANY" : "BROADCAST_TOPMATCH_NOT_MANY";
                  LocalBroadcastManager.getInstance(broadcastContext(TopMatchSection.this)).sendBroadcast(new Intent(broadcastType));

                  if (TopMatchSection.this.matches.size() > 1)
                  {
                     // Builds a dot indicator: a filled circle for this tile and hollow circles
                     // for the others, joined by spaces. For example, three matches at position 1
                     // give "○ ● ○".
                     StringBuilder s = new StringBuilder();
                     for (int i = 0; i < TopMatchSection.this.matches.size(); i++)
                     {
                        if (i > 0)
                        {
                           s.append(" ");
                        }
                        s.append(i == position ? "\u25CF" : "\u25CB");
                     }
                     UiUtils.setText(holder.pagerText, s.toString());
                  }
               }
               // INVISIBLE rather than GONE, so a single tile keeps the pager's space in the
               // layout.
               holder.pager.setVisibility(TopMatchSection.this.matches.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            }

            UiUtils.setText(holder.line1, tile.getStringValue("round:name"));

            String line2 = null;
            String status = tile.getStringValue("match:status");
            // Prematch tiles show weekday and time in the default locale. Other tiles show the
            // result, and live ones also get a suffix. For example, result "2:1" at minute 67
            // gives "2:1 - 67. LIVE". With no minute it gives "2:1 - LIVE". With no result and no
            // minute it gives " - LIVE", which is trimmed below to "- LIVE".
            if ("prematch".equals(status))
            {
               Date start = UiUtils.parseDate(tile.getStringValue("match:start"));
               if (start != null)
               {
                  line2 = new SimpleDateFormat("EEEE HH:mm", Locale.getDefault()).format(start);
               }
            }
            else
            {
               line2 = tile.getStringValue("match:result");
               if ("live".equals(status))
               {
                  if (line2 == null)
                  {
                     line2 = "";
                  }
                  Object minutes = tile.get("match:current_minute");
                  // A String, Long or Integer minute is added with a trailing dot. Any other type,
                  // including a missing value, gives the plain LIVE suffix.
                  if (minutes instanceof String)
                  {
                     line2 = line2 + " - " + minutes + ". LIVE";
                  }
                  else if (minutes instanceof Long || minutes instanceof Integer)
                  {
                     line2 = line2 + " - " + minutes + ". LIVE";
                  }
                  else
                  {
                     line2 = line2 + " - LIVE";
                  }
               }
            }
            // The trim removes the leading space left when a live match has no result.
            UiUtils.setText(holder.line2, line2 != null ? line2.trim() : null);

            if (holder.favButton != null)
            {
               holder.favButton.setVisibility(FavorableConfig.isFavorable("match", tile) ? View.VISIBLE : View.INVISIBLE);
            }

            // Tapping anywhere on the tile asks the framework to show this match, passing the id
            // read at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
               @Override public void onClick(View v)
               {
                  Logger.verbose(TAG, "shall display match with id " + matchId);
                  ViewFramework.sendShowEvent(navigationContext(TopMatchSection.this), "match", matchId);
               }
            });

            // Width and height both use the adapter's tileSize, so tiles are square, 100 by
            // default.
            holder.itemView.getLayoutParams().width = tileSize;
            holder.itemView.getLayoutParams().height = tileSize;

            holder.itemView.invalidate();
         }
      }

      @Override public int getItemCount()
      {
         return (matches == null) ? 0 : matches.size();
      }
   }

   /**
    * Static wrapper that forwards to the section's loadImage.
    */
   public static void loadImageWith(TopMatchSection topMatchSection, String mediaType, Long mediaId,
                                    ImageLoader.ImageSize imageSize, ImageView target, Float skewValue)
   {
      topMatchSection.loadImage(mediaType, mediaId, imageSize, target, skewValue);
   }

   /**
    * A null key clears the view. Otherwise the logo loads asynchronously, and the bitmap is skewed
    * only when a skew is given and the view is a SkewImageView. In every other case it is set as
    * plain.
    */
   public final void loadImage(String type, Long key, ImageLoader.ImageSize imageSize, ImageView imageView, Float skew)
   {
      if (imageView != null)
      {
         if (key == null)
         {
            imageView.setImageBitmap(null);
         }
         else
         {
            ImageLoader.getInstance(this.context).loadLogoByName(imageView, type, key, imageSize, new ImageLoader.BitmapCallback()
            {
               @Override public void onBitmap(long versionReference, ImageLoader.ImageSize imageSize, String type, Bitmap bitmap)
               {
                  if (skew != null && imageView instanceof SkewImageView)
                  {
                     ((SkewImageView) imageView).setSkewedBitmap(bitmap, skew);
                  }
                  else
                  {
                     imageView.setImageBitmap(bitmap);
                  }
               }
            });
         }
      }
   }

   /**
    * Returns the section's context. The other static context accessors below do the same and
    * differ only in name.
    */
   public static Context contextForFavorites(TopMatchSection topMatchSection)
   {
      return topMatchSection.context;
   }

   public static Context resourcesContext(TopMatchSection topMatchSection)
   {
      return topMatchSection.context;
   }

   public static Context iconContext(TopMatchSection topMatchSection)
   {
      return topMatchSection.context;
   }

   public static Context favoriteClickContext(TopMatchSection topMatchSection)
   {
      return topMatchSection.context;
   }

   public static Context broadcastContext(TopMatchSection topMatchSection)
   {
      return topMatchSection.context;
   }

   public static Context navigationContext(TopMatchSection topMatchSection)
   {
      return topMatchSection.context;
   }

   /**
    * Loads the section's rows into the carousel. If the view section has a reload event, that
    * event runs first and the query runs after it finishes; otherwise the query runs at once.
    */
   @Override
   public void trackView()
   {
      super.trackView();

      final Context context = this.context;
      // The section is found by the model's view id and this view's name. With no section, nothing
      // is loaded.
      DatabaseCache.ViewSection viewSection = DatabaseCache.getInstance(context).getViewSection(model.getLongValue("view:id"), getViewName());
      if (viewSection != null)
      {
         Runnable refresh = new Runnable()
         {
            @Override public void run()
            {
               Logger.verbose(TAG, "refreshing will execute query " + viewSection.query);
               String query = viewSection.query;
               // A null or empty query leaves the current list and adapter unchanged.
               if (query != null && query.length() > 0)
               {
                  // Rows are appended to a fresh list by the row callback as the query delivers
                  // them. That list replaces the section's list on the UI thread once the
                  // completion job runs.
                  final List<NestedDataMap> loaded = new ArrayList<NestedDataMap>();

                  DatabaseCache.getInstance(context).queryAsync(viewSection.query, model, new Persistence.RowCallback()
                  {
                     @Override public void onRow(int rowIndex, NestedDataMap row)
                     {
                        if (row != null)
                        {
                           loaded.add(row);
                        }
                     }
                  }, new Persistence.Job2()
                  {
                     @Override
                     public void run()
                     {
                        UiUtils.runOnUiThread(new Runnable()
                        {
                           @Override public void run()
                           {
                              matches = loaded;

                              // A holder object is used because the flag is set here and read
                              // inside the nested runnable below.
                              AtomicBoolean refreshed = new AtomicBoolean(false);

                              // Keeps the user's tile when it still fits the new list, and
                              // otherwise resets to nearestMatchPosition. For example, a
                              // topPosition of 4 with a new list of 3 rows is reset.
                              if (topPosition < 0 || topPosition >= matches.size())
                              {
                                 updateTopPosition(nearestMatchPosition());
                                 refreshed.set(true);
                              }

                              // The adapter is the TopMatchAdapter set in createView. If
                              // createView found no grid, both recyclerView and the adapter are
                              // null and only the list is replaced.
                              TopMatchAdapter adapter = recyclerView == null ? null : (TopMatchAdapter) recyclerView.getAdapter();

                              Logger.verbose(TAG, "will update adapter " + adapter + " with " + matches.size() + " entries");

                              if (adapter != null)
                              {
                                 TopMatchAdapter adapter1 = adapter;
                                 // The adapter update and the scroll run in a further UI-thread
                                 // runnable posted after the position check.
                                 UiUtils.runOnUiThread(new Runnable()
                                 {
                                    @Override public void run()
                                    {
                                       // The adapter receives the section's own list object, not a copy.
                                       // The next refresh fills a new list, so this one is left as it is.
                                       adapter1.setMatches(matches);
                                       recyclerView.requestLayout();

                                       if (refreshed.get())
                                       {
                                          // Scrolls only when the position was reset, so a refresh
                                          // that keeps the current tile does not move the list.
                                          recyclerView.scrollToPosition(topPosition);
                                       }
                                    }
                                 });
                              }
                           }
                        });
                     }
                  });
               }

            }
         };

         if (viewSection.onreload != null && !viewSection.onreload.isEmpty())
         {
            BackgroundWorker.getInstance(context).performEvent(viewSection.onreload, model, new Runnable()
            {
               @Override public void run()
               {
                  refresh.run();
               }
            });
         }
         else
         {
            refresh.run();
         }
      }
   }

   public static String getLogTag()
   {
      return TAG;
   }

   /**
    * Returns the section's own list object with a raw type.
    */
   public static List getMatches(TopMatchSection topMatchSection)
   {
      return topMatchSection.matches;
   }

   public static NestedDataMap getQuery(TopMatchSection topMatchSection)
   {
      return topMatchSection.model;
   }

   public static int getTopPosition(TopMatchSection topMatchSection)
   {
      return topMatchSection.topPosition;
   }

   /**
    * Goes through updateTopPosition, so a change also sends the update broadcast.
    */
   public static void setTopPosition(TopMatchSection topMatchSection, int position)
   {
      topMatchSection.updateTopPosition(position);
   }

   /**
    * Same result as nearestMatchPosition on the current list.
    */
   public static int getDefaultPosition(TopMatchSection topMatchSection)
   {
      return topMatchSection.nearestMatchPosition();
   }

   public static RecyclerView getRecyclerView(TopMatchSection topMatchSection)
   {
      return topMatchSection.recyclerView;
   }

   public static Context broadcastSenderContext(TopMatchSection topMatchSection)
   {
      return topMatchSection.context;
   }

   public static Context layoutContext(TopMatchSection topMatchSection)
   {
      return topMatchSection.context;
   }

   /**
    * Returns the snap helper created in the constructor, which createView attaches to the list.
    */
   public static LinearSnapHelper getSnapHelper(TopMatchSection topMatchSection)
   {
      return topMatchSection.snapHelper;
   }
}
