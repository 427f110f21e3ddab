/*
 * Shows a match's two lineups as a two-column list of team headers or logos, players, bench and
 * coaches and, when the pitch is enabled, as jersey cells placed on a coloured field. trackView
 * resets the adapter and runs an asynchronous tactic query whose rows are sorted into home and
 * away lineup, bench and coach fields. On the UI thread it then rebuilds the pitch cells from the
 * lineup rows, empties those lists and refreshes the list. Each cell keeps a base position that
 * CellLayouter copies, merges into fewer rows, spreads within rows and turns into pixels, after
 * which animatePositions flies newly placed cells in from the side. Layout runs again when the
 * field changes size or a configuration-change broadcast arrives; createView sets the field and
 * layouter that these pitch paths read.
 */
package app.tiles;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.compass.CompassButtonBar;
import app.controller.AutoColumnController;
import app.controller.ItemListAdapter;
import app.data.DatabaseCache;
import app.data.Persistence;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.framework.ViewFramework;
import app.image.ImageLoader;
import app.match.view.JerseyView;
import app.ui.BroadcastReceiverRegistry;
import app.ui.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The constructor sets the inherited adapter to a LineupAdapter, and the methods below cast it
 * back on each use.
 */
public class LineupController extends AutoColumnController {

    /**
     * Created in createView together with field when the pitch is shown; it reads the field's size
     * and children to place the jersey cells.
     */
    public CellLayouter cellLayouter;
    /**
     * The pitch container holding the JerseyView cells; it is null when the pitch is hidden, and
     * several paths below check it before touching cells.
     */
    public ViewGroup field;
    /**
     * When true, trackView queries match:tactic directly, the refresh keys include match:tactic,
     * and cell animations take up to five seconds; when false a section query is tried first and
     * the animations finish at once.
     */
    public boolean tacticsShown = true;
    /**
     * Team name labels shown with the pitch and hidden without it; they are filled in createView
     * and again in trackView.
     */
    public TextView homeLabel;
    public TextView awayLabel;

    /**
     * showPitch is stored on the adapter, and the rest of the class reads it from there.
     */
    public LineupController(Context context, LayoutInflater inflater, boolean showPitch) {
        super(context, inflater);

        this.adapter = new LineupAdapter(inflater);
        ((LineupAdapter)adapter).showPitch = showPitch;

        setContentAvailable(true);

        // Only the pitch has cells that need placing again after a configuration change, so the
        // receiver is registered just in that case, for the custom action string below.
        if (((LineupAdapter)adapter).showPitch) {
            // the player cells are reset on a configuration change
            BroadcastReceiverRegistry.register(
                    context,
                    new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            Logger.debug(
                                    "LineupController",
                                    "player cells will vanish due to configuration change!"
                            );

                            // field and cellLayouter are assigned together in createView, so a
                            // non-null field comes with a layouter. recalculate(true) lays the
                            // cells out again even when the field size equals the last one
                            // recorded.
                            if (field != null) {
                                // reset the cell positions
                                for (int idx = 0; idx < field.getChildCount(); idx++) {
                                    View child = field.getChildAt(idx);
                                    if (child instanceof JerseyView) {
                                        ((JerseyView) child).moveToGrid(0, 0);
                                    }
                                }

                                // recalculate static positions
                                cellLayouter.recalculate(true);
                            }
                        }
                    },
                    new IntentFilter("BROADCAST_CONFIGURATION_CHANGED")
            );
        }
    }

    /**
     * Inflates the lineup layout, sets up the pitch when enabled and fills the team labels from
     * the current model. The field's layout listener reads the cellLayouter field when it fires,
     * not when it is added.
     */
    @Override
    public View createView(CompassButtonBar compassButtonBar) {
        View view = inflateView(UiUtils.getLayoutId(context, "content_lineup"), "grid", compassButtonBar);
        // Two columns: even adapter positions are the home side, odd ones the away side.
        applyColumnCount(2);

        // Only a ViewGroup named field is used as the pitch; its visibility follows showPitch.
        View fieldView = UiUtils.findViewByName(getView(), "field");
        if (fieldView instanceof ViewGroup) {
            fieldView.setVisibility(((LineupAdapter)adapter).showPitch ? View.VISIBLE : View.GONE);
            if (((LineupAdapter)adapter).showPitch) {
                field = (ViewGroup) fieldView;
                // Without a model there is no competition to look up, so the field keeps the
                // background from its layout.
                String colour = model == null ? null : (String)UiUtils.getCompetitionMeta(
                        context,
                        model.getLongValue("competition:id"),
                        "colour"
                );
                if (colour != null) {
                    // The competition colour may come with or without a leading hash, so one is
                    // added before Color.parseColor; for example ffcc00 becomes #ffcc00.
                    if (!colour.startsWith("#")) colour = "#" + colour;
                    field.setBackgroundColor(Color.parseColor(colour));
                }
                field.addOnLayoutChangeListener(
                        new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                int width = right - left;
                                int height = bottom - top;
                                // Only a real size change triggers layout, so a layout pass that
                                // keeps the same width and height leaves the cells where they are;
                                // recalculate(false) also does nothing if the size matches the
                                // last one it laid out.
                                if (width != oldRight - oldLeft || height != oldBottom - oldTop) {
                                    Logger.debug(
                                            "LineupController",
                                            "player cells will be calculated due to size change " + width + "/" + height
                                    );

                                    // recalculate returns how many cells it placed; zero means
                                    // nothing moved, so there is nothing to animate.
                                    if (cellLayouter.recalculate(false) > 0) {
                                        animatePositions();
                                    }
                                }
                            }
                        }
                );

                cellLayouter = new CellLayouter(context, field);
            } else {
                // With the pitch hidden there is no container and no layouter; the pitch paths
                // check field or showPitch before using them.
                field = null;
                cellLayouter = null;
            }
        }

        // The labels get the names from the model here and are set again in trackView once the
        // adapter holds the team names.
        homeLabel = (TextView)UiUtils.findViewByName(getView(), "labelHome");
        UiUtils.setText(homeLabel, model == null ? null : model.getStringValue("team:name:home"));
        if (homeLabel != null) {
            homeLabel.setVisibility(((LineupAdapter)adapter).showPitch ? View.VISIBLE : View.GONE);
        }
        awayLabel = (TextView)UiUtils.findViewByName(getView(), "labelAway");
        UiUtils.setText(awayLabel, model == null ? null : model.getStringValue("team:name:away"));
        if (awayLabel != null) {
            awayLabel.setVisibility(((LineupAdapter)adapter).showPitch ? View.VISIBLE : View.GONE);
        }

        return view;
    }

    /**
     * Adds the keys expanded from match:tactic to whatever the parent returns when tactics are
     * shown; otherwise the parent's keys are returned unchanged.
     */
    @Override
    public String[] collectRefreshKeys(Context context) {
        String[] keys = super.collectRefreshKeys(context);

        if (tacticsShown) {
            List<String> all = new ArrayList<>();
            // The parent may return null, in which case only the tactic keys are returned.
            if (keys != null) Collections.addAll(all, keys);
            Collections.addAll(all, expandObjectTypes(new String[]{"match:tactic"}));
            return all.toArray(new String[0]);
        }

        return keys;
    }

    /**
     * Reapplies the field colour and, when the model names a home team, reloads all lineup data.
     * The row callback sorts the query rows into the adapter's lists, and the Job2 posts the pitch
     * rebuild and the list refresh to the UI thread.
     */
    @Override
    public void trackView() {
        super.trackView();

        // The same colour handling as in createView, here guarded by field because the pitch may
        // be hidden.
        final String colour = model == null ? null : (String)UiUtils.getCompetitionMeta(
                context,
                model.getLongValue("competition:id"),
                "colour"
        );
        if (colour != null && field != null) {
            String localColour = colour;
            if (!localColour.startsWith("#")) localColour = "#" + localColour;
            field.setBackgroundColor(Color.parseColor(localColour));
        }

        // Without a home team id nothing is reset or queried, so the adapter keeps its previous
        // lists and names.
        Long homeTeam = model == null ? null : model.getLongValue("team:id:home");
        // reset empties all four lists and sets both coaches to the unknown text before the new
        // ids and names are copied, so rows from an earlier load do not remain.
        if (homeTeam != null) {
            ((LineupAdapter)adapter).reset();
            ((LineupAdapter)adapter).homeTeamId = model.getLongValue("team:id:home");
            ((LineupAdapter)adapter).awayTeamId = model.getLongValue("team:id:away");
            ((LineupAdapter)adapter).homeTeamName = model.getStringValue("team:name:home");
            ((LineupAdapter)adapter).awayTeamName = model.getStringValue("team:name:away");

            UiUtils.setText(homeLabel, ((LineupAdapter) adapter).homeTeamName);
            UiUtils.setText(awayLabel, ((LineupAdapter) adapter).awayTeamName);

            // With tactics shown the standard match:tactic query is used; otherwise the cache
            // looks up a section query for this view id and view name, and match:tactic is still
            // used if that lookup gives null.
            String viewName = tacticsShown ? null : DatabaseCache
                    .getInstance(context)
                    .getSectionQuery(model.getLongValue("view:id"), getViewName());

            DatabaseCache.getInstance(context).queryAsync(
                    viewName == null ? "match:tactic" : viewName,
                    model,
                    new Persistence.RowCallback() {
                        @Override
                        public void onRow(int index, NestedDataMap row) {
                            // Rows without a team id are dropped. Any team id other than the home
                            // one counts as away, so awayTeamId is not compared here.
                            Long team = row.getLongValue("team:id");
                            if (team != null) {
                                boolean isHome = team.equals(homeTeam);
                                String lineupType = row.getStringValue("match_event:kind");
                                // Rows with a kind go to the bench or lineup lists, and other
                                // kinds are ignored. Rows without a kind are checked for role id
                                // 5, marked as coach, and set that side's coach name and id; with
                                // several such rows the last one wins.
                                if (lineupType != null) {
                                    if (lineupType.equals("bench")) {
                                        if (isHome) {
                                            ((LineupAdapter) adapter).homeBench.add(row);
                                        } else {
                                            ((LineupAdapter) adapter).awayBench.add(row);
                                        }
                                    } else if (lineupType.equals("lineup")) {
                                        if (isHome) {
                                            ((LineupAdapter) adapter).homeLineup.add(row);
                                        } else {
                                            ((LineupAdapter) adapter).awayLineup.add(row);
                                        }
                                    }
                                } else {
                                    Long role = row.getLongValue("role:id");
                                    if (role != null && role == 5 /*coach*/) {
                                        if (isHome) {
                                            ((LineupAdapter) adapter).homeCoach = row.getStringValue("person:name");
                                            ((LineupAdapter) adapter).homeCoachId = row.getLongValue("person:id");
                                        } else {
                                            ((LineupAdapter) adapter).awayCoach = row.getStringValue("person:name");
                                            ((LineupAdapter) adapter).awayCoachId = row.getLongValue("person:id");
                                        }
                                    }
                                }
                            }
                        }
                    },
                    new Persistence.Job2() {
                        @Override
                        public void run() {
                            // The pitch views are changed on the UI thread, and the adapter lists
                            // are read and cleared there too.
                            UiUtils.runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // On the pitch path the lineup lists are emptied once
                                            // their cells are built, so the list then shows only
                                            // the bench and coaches, and getRowCount has no lineup
                                            // rows and no gap row.
                                            if (((LineupAdapter) adapter).showPitch) {
                                                if (field != null) {
                                                    // clear the pitch
                                                    List<JerseyView> cellsToRemove = new ArrayList<>();
                                                    // JerseyView children are collected first and
                                                    // removed afterwards, because removing while walking
                                                    // the indices would shift later children down and
                                                    // skip some. Other children of the field stay in
                                                    // place.
                                                    for (int idx = 0; idx < field.getChildCount(); idx++) {
                                                        View child = field.getChildAt(idx);
                                                        if (child instanceof JerseyView) {
                                                            cellsToRemove.add((JerseyView) child);
                                                        }
                                                    }
                                                    for (JerseyView cellToRemove : cellsToRemove) {
                                                        field.removeView(cellToRemove);
                                                    }

                                                    // add the cells again
                                                    for (int idx = 0; idx < ((LineupAdapter) adapter).homeLineup.size(); idx++) {
                                                        // Each lineup row becomes one cell; its index in the
                                                        // list picks a fallback slot when the row has no
                                                        // tactic position.
                                                        bindPlayer(
                                                                true,
                                                                idx,
                                                                ((LineupAdapter) adapter).homeLineup.get(idx)
                                                        );
                                                    }

                                                    for (int idx = 0; idx < ((LineupAdapter) adapter).awayLineup.size(); idx++) {
                                                        bindPlayer(
                                                                false,
                                                                idx,
                                                                ((LineupAdapter) adapter).awayLineup.get(idx)
                                                        );
                                                    }

                                                    // force is true because the field may have the same
                                                    // size as the last layout while its cells are new;
                                                    // the returned count of placed cells decides whether
                                                    // to animate.
                                                    if (cellLayouter.recalculate(true) > 0) {
                                                        animatePositions();
                                                    }

                                                }
                                                ((LineupAdapter) adapter).homeLineup.clear();
                                                ((LineupAdapter) adapter).awayLineup.clear();
                                            }

                                            ((LineupAdapter) adapter).notifyDataSetChanged();
                                        }
                                    }
                            );
                        }
                    }
            );
        }
    }

    /**
     * Turns one lineup row into a pitch cell: it reads event markers from tactic:match_event,
     * works out a position from 0 to 1 within the side, and passes everything to addPlayerCell.
     */
    public final void bindPlayer(boolean isHome, int idx, NestedDataMap row) {
        String event = row.getStringValue("tactic:match_event");
        Bitmap image = null;
        Bitmap star = null;
        boolean substituted = false;

        if (event != null) {
            // The event string is a list of tokens split by semicolons, each with three
            // comma-separated fields; tokens with another field count are skipped. For example
            // card,yellow,23;goal,own-goal,40 gives the yellow card image and the own goal star,
            // and a later token of the same kind replaces an earlier image.
            String[] tokens = event.split(";");
            for (String tokenStr : tokens) {
                String[] values = tokenStr.split(",");
                if (values.length == 3) {
                    if ("goal".equals(values[0])) {
                        star = BitmapFactory.decodeResource(
                                context.getResources(),
                                UiUtils.getMipmapId(context, "own-goal".equals(values[1]) ? "own_goal" : "goal")
                        );
                    } else if ("card".equals(values[0])) {
                        switch (values[1]) {
                            case "red":
                                image = BitmapFactory.decodeResource(
                                        context.getResources(),
                                        UiUtils.getMipmapId(context, "red")
                                );
                                break;
                            case "yellow":
                                image = BitmapFactory.decodeResource(
                                        context.getResources(),
                                        UiUtils.getMipmapId(context, "yellow")
                                );
                                break;
                            case "yellow-red":
                                image = BitmapFactory.decodeResource(
                                        context.getResources(),
                                        UiUtils.getMipmapId(context, "yellow_red")
                                );
                                break;
                            default:
                                Logger.warn("LineupController", "got unknown card '" + values[1] + "'");
                                break;
                        }
                    } else if ("substitute-out".equals(values[1])) {
                        // A token whose first field is neither goal nor card marks the cell only
                        // when its second field is substitute-out; substitute-in leaves the flag
                        // false.
                        substituted = true;
                    }
                }
            }
        }

        // Positions may be stored as Long or Double; getDoubleValue returns null for anything
        // else, which selects the fallback slots below.
        Double positionX = getDoubleValue(row, "tactic:xpos");
        Double positionY = getDoubleValue(row, "tactic:ypos");

        // Fallback x by list index: index 0 is centred at 0.5, indices 1 to 4 take 0, 0.3333,
        // 0.6666 and 0.9999, and from index 5 on the values cycle through 0.1666, 0.4999 and
        // 0.8332; for example index 7 gives 0.1666 + 2 * 0.3333 = 0.8332.
        if (positionX == null) {
            if (idx == 0) {
                positionX = 0.5;
            } else if (idx > 4) {
                positionX = 0.1666 + (idx - 5) % 3 * 0.3333;
            } else {
                positionX = (idx - 1) % 4 * 0.3333d;
            }
        } else {
            // A stored x is stretched from the 0.05 to 0.95 band to 0 to 1: 0.05 gives 0, 0.5
            // stays 0.5 and 0.95 gives 1.
            positionX = (positionX - 0.05) / 0.9;
        }

        // Fallback y: index 0 sits at 0, and indices 1 to 4 step from 0.33 by 0.0825, giving 0.33,
        // 0.4125, 0.495 and 0.5775.
        if (positionY == null) {
            if (idx == 0) {
                positionY = 0d;
            } else if (idx > 4) {
                // From index 5 on y starts at 0.66 and grows by 0.11 per index because the
                // division is by a float, so index 8 gives 0.33 * 3 = 0.99 and later indices pass
                // 1.
                positionY = 0.33 * (2 + (idx - 5) / 3.0f);
            } else {
                positionY = 0.33 * (1 + (idx - 1) / 4.0f);
            }
        } else {
            // A stored y is stretched from the 0.05 to 0.90 band to 0 to 1; for example 0.475
            // gives 0.425 / 0.85 = 0.5.
            positionY = (positionY - 0.05) / (0.90 - 0.05);
        }

        // The values are still in the side's own 0 to 1 frame; addPlayerCell folds them into one
        // half of the pitch.
        addPlayerCell(
                isHome,
                row.getLongValue("person:id"),
                row.getLongValue("team_person:shirtnumber"),
                row.getStringValue("person:shortname"),
                positionX.floatValue(),
                positionY.floatValue(),
                substituted,
                image,
                star
        );
    }

    /**
     * Inflates one jersey cell into the field, stores its side and base position, fills in its
     * markers, name and number, and makes a tap send a show event for the person.
     */
    public final void addPlayerCell(
            boolean isHome,
            Long personId,
            Long shirtNumber,
            String name,
            float x,
            float y,
            boolean substituted,
            Bitmap card,
            Bitmap goal
    ) {
        // Inflating with field as parent but without attaching gives the cell the field's layout
        // params; the cell is added explicitly at the end.
        JerseyView view = (JerseyView) inflater.inflate(
                UiUtils.getLayoutId(context, "lineup_player_cell"),
                field,
                false
        );

        view.home = isHome;
        view.lastUpdate = personId;
        view.pivotX = x;
        // The base y is folded into the side's half: home keeps y / 2 in 0 to 0.5, and away
        // mirrors it to 1 - y / 2 in 0.5 to 1. For y 0.4 home gets 0.2 and away 0.8, so both cells
        // at y 0 end up at the opposite ends 0 and 1.
        view.pivotY = isHome ? y / 2 : 1 - y / 2;

        view.setCard(card);
        view.setGoal(goal);
        view.setPlayerName(name);
        // A missing shirt number shows as a question mark.
        view.setNumber(inflater.getContext(), shirtNumber == null ? "?" : "" + shirtNumber);
        view.setWasSubstituted(substituted);

        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewFramework.sendShowEvent(context, "person", personId);
                    }
                }
        );

        field.addView(view);
    }

    /**
     * Animates cells not yet animated from a start point beside the middle line to where layout
     * has just put them: each cell's current X and Y are read as the target before moveTo puts it
     * at the start, and X and Y animators bring it back.
     */
    public final void animatePositions() {
        final int width = field.getWidth();
        final int height = field.getHeight();

        Logger.debug(
                "LineupController",
                "animating positions for size " + width + "/" + height
        );

        // Before the field has a size there is nowhere to animate to, so nothing happens and the
        // cells keep their flag unset for a later call.
        if (width > 0 && height > 0) {
            // With tactics shown, cells arrive within five seconds and their markers fade in over
            // one; otherwise all times are zero, so the cells jump straight to their places.
            int maxDelay = tacticsShown ? 5000 : 0;
            final int fadeDuration = tacticsShown ? 1000 : 0;
            int minDuration = tacticsShown ? 1000 : 0;
            List<Animator> animations = new ArrayList<>();
            for (int idx = 0; idx < field.getChildCount(); idx++) {
                View child = field.getChildAt(idx);
                if (child instanceof JerseyView) {
                    JerseyView cell = (JerseyView) child;
                    // Cells whose substituted field is already true are skipped; the field is set
                    // true here, so a cell animated once is not animated again by later calls.
                    if (!cell.substituted) {
                        cell.substituted = true;
                        float newX = cell.getX();
                        float newY = cell.getY();
                        // moveTo places the cell at the start point, given as fractions of the
                        // field with its width and height: x -0.2, and y 0.45 for home or 0.55 for
                        // away, just either side of the middle.
                        cell.moveTo(
                                width,
                                height,
                                -0.2f,
                                cell.home ? 0.45f : 0.55f
                        );

                        // The markers and the name are hidden during the flight and faded back in
                        // when the y animator ends; any of these children may be missing from the
                        // cell layout.
                        final View goal = UiUtils.findViewByName(cell, "goal");
                        final View card = UiUtils.findViewByName(cell, "card");
                        final View nameView = UiUtils.findViewByName(cell, "name");
                        final View substituted = UiUtils.findViewByName(cell, "substituted");
                        if (goal != null) goal.setAlpha(0);
                        if (card != null) card.setAlpha(0);
                        if (nameView != null) nameView.setAlpha(0);
                        if (substituted != null) substituted.setAlpha(0);

                        // Cells farther from the middle travel longer, but all arrive together at
                        // maxDelay because the start delay is maxDelay - duration. With tactics
                        // shown, scaleY 0 gives 0.5 * 2 * 4000 + 1000 = 5000 ms with no delay,
                        // scaleY 0.25 gives 3000 ms after 2000 ms, and scaleY 0.5 gives 1000 ms
                        // after 4000 ms.
                        int duration = (int) (Math.abs(0.5 - cell.scaleY) * 2.0 * (maxDelay - minDuration)) + minDuration;
                        ObjectAnimator xAnimation = ObjectAnimator.ofFloat(cell, "X", newX);
                        xAnimation.setDuration(duration);
                        xAnimation.setStartDelay(maxDelay - duration);
                        animations.add(xAnimation);
                        ObjectAnimator yAnimation = ObjectAnimator.ofFloat(cell, "Y", newY);
                        yAnimation.setDuration(duration);
                        yAnimation.setStartDelay(maxDelay - duration);
                        // Only the y animator carries the fade listener, since x and y share
                        // duration and delay and end together.
                        yAnimation.addListener(
                                new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (goal != null) goal.animate().setDuration(fadeDuration).alpha(1);
                                        if (card != null) card.animate().setDuration(fadeDuration).alpha(1);
                                        if (nameView != null) nameView.animate().setDuration(fadeDuration).alpha(1);
                                        if (substituted != null) substituted.animate().setDuration(fadeDuration).alpha(1);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {
                                    }
                                }
                        );
                        animations.add(yAnimation);
                    }
                }
            }
            // One set plays all cells at once. While it runs, touching the field ends it, which
            // jumps every animator to its end value and so also starts the fades; the touch
            // handler returns false so the touch still reaches the field's normal handling.
            if (animations.size() > 0) {
                final AnimatorSet set = new AnimatorSet();
                set.playTogether(animations);
                set.addListener(
                        new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                field.setOnTouchListener(
                                        new View.OnTouchListener() {
                                            @SuppressLint("ClickableViewAccessibility")
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                set.end();
                                                return false;
                                            }
                                        }
                                );
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The touch listener is only wanted while the animation runs.
                                field.setOnTouchListener(null);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        }
                );
                set.start();
            }
        }
    }
    /**
     * Reads a number that may be stored as Long or Double; anything else, including a missing key
     * or an Integer, gives null.
     */
    public final Double getDoubleValue(NestedDataMap row, String key) {
        Object value = row.get(key);
        if (value != null) {
            if (value instanceof Long) return (double)((Long)value).longValue();
            else if (value instanceof Double) return (Double)value;
        }
        return null;
    }

    /**
     * Backs the two-column list. Positions come in pairs, even for home on the left and odd for
     * away on the right, and the rows run from the team header or logos through the lineup rows, a
     * gap row and the bench rows to the coach headline and the coach names.
     */
    public static class LineupAdapter extends ItemListAdapter {

        /**
         * With the pitch shown, the first row shows logos instead of names, and the lineup players
         * are shown on the pitch instead of in the list.
         */
        public boolean showPitch;

        public String homeTeamName;
        public String awayTeamName;
        public Long homeTeamId;
        public Long awayTeamId;

        /**
         * Coaches hold the unknown-coach text after reset and are set from rows with role id 5.
         */
        public String homeCoach;
        public String awayCoach;
        public Long homeCoachId;
        public Long awayCoachId;

        public List<NestedDataMap> homeBench = new ArrayList<>();
        public List<NestedDataMap> awayBench = new ArrayList<>();
        /**
         * The lineup lists are emptied once the pitch cells are built when the pitch is shown, so
         * lineup rows reach the list only when it is hidden.
         */
        public List<NestedDataMap> homeLineup = new ArrayList<>();
        public List<NestedDataMap> awayLineup = new ArrayList<>();

        public LineupAdapter(LayoutInflater inflater) {
            super(inflater, 0);
        }

        /**
         * Counts the pair rows between the header and the coach rows: the longer lineup, one gap
         * row if any lineup exists, then the longer bench. With 11 and 11 starters and 7 and 9 on
         * the bench that is 11 + 1 + 9 = 21; with empty lineups it is just the longer bench.
         */
        public final int getRowCount() {
            int rowCount = Math.max(homeLineup.size(), awayLineup.size());
            rowCount += rowCount > 0 ? 1 : 0;
            rowCount += Math.max(homeBench.size(), awayBench.size());
            return rowCount;
        }

        /**
         * Empties all lists and clears ids and names; coaches get the localized unknown text, so a
         * match without coach rows still shows something.
         */
        public void reset() {
            homeBench.clear();
            awayBench.clear();
            homeLineup.clear();
            awayLineup.clear();
            homeCoach = awayCoach = UiUtils.getString(context, "Coach.Unknown");
            homeCoachId = awayCoachId = null;
            homeTeamId = awayTeamId = null;
            homeTeamName = awayTeamName = null;
        }

        @Override
        public int getItemCount() {
            // Three rows are added to getRowCount: the header, the coach headline and the coach
            // names, each with two cells. For 21 rows that is (2 + 21 + 1) * 2 = 48 items.
            return (2 + getRowCount() + 1) * 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Pair index: positions 0 and 1 are row 0, 2 and 3 row 1, and so on. With 21 player
            // rows, row 22 is the coach headline (type 3) and row 23 the coach names (type 4).
            int rowCount = position / 2;
            if (rowCount == 0) {
                return 0; // team header
            } else if (rowCount == 1 + getRowCount()) {
                return 3; // coach headline
            } else if (rowCount == 2 + getRowCount()) {
                return 4; // coach names
            }

            // Player rows use type 1 on the home side and 2 on the away side, which picks the left
            // or right layout in onCreateViewHolder.
            return (position % 2 == 0) ? 1 : 2;
        }

        /**
         * Binds by holder class, with the side taken from the position's parity. Holders are
         * reused for other positions, so each branch sets its background and texts again.
         */
        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            boolean home = (position % 2 == 0);
            // All three holder classes extend GapHolder, so this shows the gap on the matching
            // side.
            if (holder instanceof GapHolder) {
                ((GapHolder)holder).bindSide(home);
            }

            if (holder instanceof HeaderHolder) {
                Drawable background2 = UiUtils.getDrawableByName(context, "background_gras2");
                Drawable background = null;
                // The coach headline gets the grass background and a fixed Coach title.
                if (HeaderHolder.isHeadline((HeaderHolder) holder)) {
                    background = background2;
                    UiUtils.setText(HeaderHolder.getTitle((HeaderHolder) holder), UiUtils.getString(context, "Coach"));
                } else if (position < 2) {
                    // Positions 0 and 1 are the team headers when there is no pitch; tapping one
                    // opens the team when its id is known.
                    background = null;
                    UiUtils.setText(HeaderHolder.getTitle((HeaderHolder) holder), home ? homeTeamName : awayTeamName);
                    if ((home && homeTeamId != null) || (!home && awayTeamId != null)) {
                        final Long teamId = home ? homeTeamId : awayTeamId;
                        holder.itemView.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ViewFramework.sendShowEvent(context, "team", teamId);
                                    }
                                }
                        );
                    }
                } else {
                    // The remaining headers form the coach names row; tapping one opens the coach
                    // when an id was found.
                    background = background2;
                    UiUtils.setText(HeaderHolder.getTitle((HeaderHolder) holder), home ? homeCoach : awayCoach);
                    if ((home && homeCoachId != null) || (!home && awayCoachId != null)) {
                        final Long coachId = home ? homeCoachId : awayCoachId;
                        holder.itemView.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ViewFramework.sendShowEvent(context, "person", coachId);
                                    }
                                }
                        );
                    }
                }
                holder.itemView.setBackground(background);
            } else if (holder instanceof LogoHolder) {
                holder.itemView.setBackground(UiUtils.getDrawableByName(context, "background_gras2"));
                // The logo view may be missing from the layout; a null team id shows the stock
                // no-logo image and adds no tap action.
                if (LogoHolder.getLogo((LogoHolder) holder) != null) {
                    Long teamId = home ? homeTeamId : awayTeamId;
                    if (teamId == null) {
                        LogoHolder.getLogo((LogoHolder) holder).setImageBitmap(
                                BitmapFactory.decodeResource(
                                        context.getResources(),
                                        UiUtils.getMipmapId(context, "no_logo_small")
                                )
                        );
                    } else {
                        // The loader delivers the bitmap through the callback, which falls back to
                        // the no-logo image when it gets null.
                        ImageLoader.getInstance(context).loadLogoByName(
                                LogoHolder.getLogo((LogoHolder) holder),
                                "team",
                                teamId,
                                ImageLoader.ImageSize.SMALL,
                                new ImageLoader.BitmapCallback() {
                                    @Override
                                    public void onBitmap(long key, ImageLoader.ImageSize size, String name, Bitmap bitmap) {
                                        LogoHolder.getLogo((LogoHolder) holder).setImageBitmap(
                                                bitmap == null ? BitmapFactory.decodeResource(
                                                        context.getResources(),
                                                        UiUtils.getMipmapId(context, "no_logo_small")
                                                ) : bitmap
                                        );
                                    }
                                }
                        );

                        final Long finalTeamId = teamId;
                        holder.itemView.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ViewFramework.sendShowEvent(context, "team", finalTeamId);
                                    }
                                }
                        );
                    }
                }
            } else if (holder instanceof PlayerHolder) {
                final NestedDataMap row;
                // (position - 2) / 2 is the row index below the header; for example position 5 is
                // index 1 on the away side. Indices below the longer lineup are lineup rows, and
                // the shorter side gets an empty cell there.
                if ((position - 2) / 2 < Math.max(homeLineup.size(), awayLineup.size())) {
                    // lineup row
                    ((PlayerHolder)holder).itemView.setBackground(null);
                    row = home ?
                            (homeLineup.size() <= (position - 2) / 2 ? null : homeLineup.get((position - 2) / 2)) :
                            (awayLineup.size() <= (position - 2) / 2 ? null : awayLineup.get((position - 2) / 2));
                } else {
                    // bench row
                    int idx = (position - 2) / 2 - Math.max(homeLineup.size(), awayLineup.size());
                    // Without the pitch, the first row after the lineups is the gap row that
                    // getRowCount counts, so it stays empty and bench indices shift down by one:
                    // with 11 starters, position 24 is the gap and position 26 is bench entry 0.
                    // With the pitch the lineups are empty and the bench starts at index 0.
                    if (idx == 0 && !showPitch) {
                        ((PlayerHolder)holder).itemView.setBackground(null);
                        row = null;
                    } else {
                        ((PlayerHolder) holder).itemView.setBackground(UiUtils.getDrawableByName(context, "background_gras2"));
                        if (!showPitch) idx--;
                        row = home ?
                                (homeBench.size() <= idx ? null : homeBench.get(idx)) :
                                (awayBench.size() <= idx ? null : awayBench.get(idx));
                    }
                }

                // The holder may have shown another row, so the minute, the icon and both layout
                // listeners from that bind are cleared first.
                UiUtils.setText(((PlayerHolder)holder).minute, null);
                ((PlayerHolder)holder).card.setImageBitmap(null);
                ((PlayerHolder)holder).number.removeOnLayoutChangeListener(((PlayerHolder)holder).numberListener);
                ((PlayerHolder)holder).itemView.removeOnLayoutChangeListener(((PlayerHolder)holder).nameListener);

                // Empty cells hide their content and lose the tap action.
                if (row == null) {
                    holder.itemView.setOnClickListener(null);
                    ((PlayerHolder)holder).substituted.setVisibility(View.INVISIBLE);
                    ((PlayerHolder)holder).number.setVisibility(View.INVISIBLE);
                    ((PlayerHolder)holder).name.setVisibility(View.INVISIBLE);
                } else {
                    final Long personId = row.getLongValue("person:id");
                    ((PlayerHolder)holder).substituted.setVisibility(View.INVISIBLE);
                    ((PlayerHolder)holder).number.setVisibility(View.VISIBLE);
                    // The shirt number is shown as text from whatever type it is stored as, or as
                    // a question mark when missing.
                    Object number = row.get("team_person:shirtnumber");
                    UiUtils.setText(((PlayerHolder)holder).number, number == null ? "?" : number.toString());
                    Integer color = UiUtils.getColorId(
                            context,
                            home ? "back_shirt_home" : "back_shirt_away"
                    );
                    // A zero or missing colour id leaves the number's background as it was.
                    if (color != null && color != 0) {
                        final PaintDrawable backgroundDrawable = new PaintDrawable(context.getResources().getColor(color));
                        ((PlayerHolder)holder).number.setBackground(backgroundDrawable);
                        // Half the width as corner radius makes the badge round; before layout the
                        // width can still be 0, so the listener sets the radius again whenever the
                        // number view is laid out.
                        backgroundDrawable.setCornerRadius(((PlayerHolder)holder).number.getWidth() / 2f);
                        ((PlayerHolder)holder).number.addOnLayoutChangeListener(((PlayerHolder)holder).numberListener =
                                new View.OnLayoutChangeListener() {
                                    @Override
                                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                        backgroundDrawable.setCornerRadius((right - left) / 2f);
                                    }
                                }
                        );
                    }
                    final String fullName = row.getStringValue("person:name");
                    final String shortName = row.getStringValue("person:shortname");
                    // The full name is set at once so there is text before the first layout; after
                    // that, rows wider than 250 dp show the full name and narrower ones the short
                    // name, which is also used when no full name is stored.
                    UiUtils.setText(((PlayerHolder)holder).name, fullName);
                    ((PlayerHolder)holder).name.setVisibility(View.VISIBLE);
                    ((PlayerHolder)holder).itemView.addOnLayoutChangeListener(((PlayerHolder)holder).nameListener =
                            new View.OnLayoutChangeListener() {
                                @Override
                                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                    if (UiUtils.pxToDp(context, right - left) > 250) {
                                        UiUtils.setText(((PlayerHolder) holder).name, fullName == null ? shortName : fullName);
                                    } else {
                                        UiUtils.setText(((PlayerHolder) holder).name, fullName == null ? shortName : shortName);
                                    }
                                }
                            }
                    );

                    // Same token format as in bindPlayer, but here goal and card icons share the
                    // one card view, so a later token replaces an earlier icon. A token with
                    // substitute-in or substitute-out as its second field and 62 as its third
                    // shows the up or down arrow and 62'.
                    String event = row.getStringValue("tactic:match_event");
                    if (event != null) {
                        String[] tokens = event.split(";");
                        for (String tokenStr : tokens) {
                            String[] values = tokenStr.split(",");
                            if (values.length == 3) {
                                if ("goal".equals(values[0])) {
                                    ((PlayerHolder) holder).card.setImageBitmap(
                                            BitmapFactory.decodeResource(
                                                    context.getResources(),
                                                    UiUtils.getMipmapId(context, "own-goal".equals(values[1]) ? "own_goal" : "goal")
                                            )
                                    );
                                } else if ("card".equals(values[0])) {
                                    switch (values[1]) {
                                        case "yellow":
                                            ((PlayerHolder) holder).card.setImageBitmap(
                                                    BitmapFactory.decodeResource(
                                                            context.getResources(),
                                                            UiUtils.getMipmapId(context, "yellow")
                                                    )
                                            );
                                            break;
                                        case "yellow-red":
                                            ((PlayerHolder) holder).card.setImageBitmap(
                                                    BitmapFactory.decodeResource(
                                                            context.getResources(),
                                                            UiUtils.getMipmapId(context, "yellow_red")
                                                    )
                                            );
                                            break;
                                        case "red":
                                            ((PlayerHolder) holder).card.setImageBitmap(
                                                    BitmapFactory.decodeResource(
                                                            context.getResources(),
                                                            UiUtils.getMipmapId(context, "red")
                                                    )
                                            );
                                            break;
                                        default:
                                            Logger.warn("LineupController", "got unknown card '" + values[1] + "'");
                                            break;
                                    }
                                } else if ("substitute-in".equals(values[1]) || "substitute-out".equals(values[1])) {
                                    boolean substituteIn = "substitute-in".equals(values[1]);
                                    ((PlayerHolder) holder).substituted.setVisibility(View.VISIBLE);
                                    UiUtils.setText(((PlayerHolder) holder).minute, values[2] + "'");
                                    // The arrow and the minute both take the in or out colour; a
                                    // missing colour leaves that text colour unchanged.
                                    Integer substColor = UiUtils.getColorValue(
                                            context,
                                            substituteIn ? "back_SubstIn" : "back_SubstOut"
                                    );
                                    if (substColor != null) {
                                        ((PlayerHolder) holder).substituted.setTextColor(substColor);
                                    }
                                    substColor = UiUtils.getColorValue(
                                            context,
                                            substituteIn ? "back_SubstIn" : "back_SubstOut"
                                    );
                                    if (substColor != null) {
                                        ((PlayerHolder) holder).minute.setTextColor(substColor);
                                    }
                                    UiUtils.setText(
                                            ((PlayerHolder) holder).substituted,
                                            UiUtils.getString(context, substituteIn ? "Arrow.Up" : "Arrow.Down")
                                    );
                                }
                            }
                        }
                    }

                    holder.itemView.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ViewFramework.sendShowEvent(context, "person", personId);
                                }
                            }
                    );
                }
            }
        }

        /**
         * Type 0 is a logo row with the pitch and a team-name header without it; 1, 2 and any
         * other type give player rows, with only 1 using the left layout; 3 is the coach headline
         * and 4 the coach names on the text layout. Views are inflated without a parent, so layout
         * params on their XML root are not applied.
         */
        @SuppressLint("InflateParams")
        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    if (showPitch) {
                        return new LogoHolder(inflater.inflate(UiUtils.getLayoutId(context, "lineup_logo"), null));
                    } else {
                        return new HeaderHolder(inflater.inflate(UiUtils.getLayoutId(context, "lineup_headline"), null), false);
                    }

                case 1:
                case 2:
                default:
                    return new PlayerHolder(inflater.inflate(UiUtils.getLayoutId(context, viewType == 1 ? "lineup_player_left" : "lineup_player_right"), null));
                case 3:
                    return new HeaderHolder(inflater.inflate(UiUtils.getLayoutId(context, "lineup_headline"), null), true);
                case 4:
                    return new HeaderHolder(inflater.inflate(UiUtils.getLayoutId(context, "lineup_text"), null), false);
            }
        }

        /**
         * Holds a player row's views; the two listeners are kept so the next bind can remove the
         * ones it added.
         */
        public static class PlayerHolder extends GapHolder {
            public final TextView substituted;
            public final ImageView card;
            public final TextView number;
            public final TextView name;
            public final TextView minute;
            private View.OnLayoutChangeListener numberListener;
            private View.OnLayoutChangeListener nameListener;

            public PlayerHolder(View itemView) {
                super(itemView);

                this.substituted = (TextView)UiUtils.findViewByName(itemView, "substituted");
                this.card = (ImageView)UiUtils.findViewByName(itemView, "card");
                this.number = (TextView)UiUtils.findViewByName(itemView, "number");
                this.name = (TextView)UiUtils.findViewByName(itemView, "name");
                this.minute = (TextView)UiUtils.findViewByName(itemView, "minute");
            }
        }

        /**
         * Logo row used in pitch mode; the logo view may be absent from the layout.
         */
        public static class LogoHolder extends GapHolder {
            public final ImageView logo;

            public LogoHolder(View itemView) {
                super(itemView);

                this.logo = (ImageView)UiUtils.findViewByName(itemView, "logo");
            }

            public static ImageView getLogo(LogoHolder holder) {
                return holder.logo;
            }
        }

        /**
         * headline marks the coach headline, which gets a fixed title; other headers show team or
         * coach names.
         */
        public static class HeaderHolder extends GapHolder {
            public final boolean headline;
            public final TextView title;

            public HeaderHolder(View itemView, boolean headline) {
                super(itemView);

                this.headline = headline;
                this.title = (TextView)UiUtils.findViewByName(itemView, "title");
            }

            public static boolean isHeadline(HeaderHolder holder) {
                return holder.headline;
            }

            public static TextView getTitle(HeaderHolder holder) {
                return holder.title;
            }

            /**
             * Besides the gaps, home titles align to the start and away titles to the end.
             */
            @Override
            public void bindSide(boolean home) {
                super.bindSide(home);
                if (title != null) title.setTextAlignment(home ? View.TEXT_ALIGNMENT_VIEW_START : View.TEXT_ALIGNMENT_TEXT_END);
            }
        }

        public static class GapHolder extends ItemHolder {
            public final View leftGap;
            public final View rightGap;

            public GapHolder(View itemView) {
                super(itemView);

                this.leftGap = UiUtils.findViewByName(itemView, "leftGap");
                this.rightGap = UiUtils.findViewByName(itemView, "rightGap");
            }

            /**
             * Home shows the left gap and hides the right one; away does the reverse. Either view
             * may be absent.
             */
            public void bindSide(boolean home) {
                if (leftGap != null) leftGap.setVisibility(home ? View.VISIBLE : View.GONE);
                if (rightGap != null) rightGap.setVisibility(home ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Places the jersey cells on the field one side at a time: rows are merged when cells of
     * different rows overlap, then cells that overlap within a row are spread. Cells hold their
     * working position in scaleX and scaleY from 0 to 1, home in 0 to 0.5 and away in 0.5 to 1.
     */
    public static class CellLayouter {

        public final ViewGroup container;
        /**
         * Overlap boxes use the large jersey size as width and the small one as height.
         */
        public final int cellWidth;
        public final int cellHeight;

        /**
         * Size of the last layout, so an unforced recalculate for the same size does nothing.
         */
        public int lastWidth;
        public int lastHeight;

        public CellLayouter(Context context, ViewGroup container) {
            this.container = container;
            this.cellWidth = JerseyView.getLargeSizePx(context);
            this.cellHeight = JerseyView.getSmallSizePx(context);
        }

        /**
         * Returns how many cells were placed on both sides, or 0 when there is no container, the
         * field has no size yet, or the size equals the last layout and force is false; for
         * example a second unforced call at 1080 x 1200 after one at that size returns 0.
         */
        public int recalculate(boolean force) {
            int animatedCount = 0;
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();

                Logger.verbose(
                        "LineupController",
                        "shall recalculate cells for " + width + "/" + height
                );

                if (width > 0 && height > 0) {
                    if (force || width != lastWidth || height != lastHeight) {
                        lastWidth = width;
                        lastHeight = height;

                        animatedCount += layoutSide(true, width, height);
                        animatedCount += layoutSide(false, width, height);
                    }
                }
            }
            return animatedCount;
        }

        /**
         * Lays out one side and returns its cell count. Copying pivot into scale first restarts
         * from the base positions each time, so row merges and spacing from an earlier size do not
         * pile up.
         */
        public final int layoutSide(boolean isHome, int width, int height) {
            List<JerseyView> cells = new ArrayList<>();
            for (int idx = 0; idx < container.getChildCount(); idx++) {
                View child = container.getChildAt(idx);
                if (child instanceof JerseyView) {
                    JerseyView cell = (JerseyView)child;
                    if (cell.home == isHome) {
                        cell.scaleX = cell.pivotX;
                        cell.scaleY = cell.pivotY;
                        cells.add(cell);
                    }
                }
            }

            Map<Integer, List<JerseyView>> byRow = groupByRow(cells);

            // Only cells in different rows are compared here, and one overlap is enough to trigger
            // merging; overlaps inside a row are left to the spacing pass below.
            boolean collision = false;
            for (JerseyView cell : cells) {
                if (!collision) {
                    Rect rectCell = getCellRect(cell, width, height);
                    for (JerseyView other : cells) {
                        if (cell.scaleY != other.scaleY && cell.home == other.home) {
                            Rect rectOther = getCellRect(other, width, height);
                            if (Rect.intersects(rectCell, rectOther)) {
                                collision = true;
                                break;
                            }
                        }
                    }
                }
            }

            // The target row count is half the field height divided by the cell height, at least
            // 5: a 1200 px field with 100 px cells allows 6 rows, while an 800 px one would allow
            // 4 and so gets 5.
            if (collision) {
                // merge lines to get fewer rows
                reduceLines(isHome, byRow, Math.max(5, height / 2 / cellHeight));
            }

            // optimize horizontal positions
            Map<Integer, List<JerseyView>> groups = groupByRow(cells);
            // Rows are grouped again because reduceLines changed scaleY. Any row with two
            // overlapping cells is respaced as a whole, and spaceCells also sorts the row's list
            // in place.
            for (List<JerseyView> lineCells : groups.values()) {
                for (int idxCell = 0; idxCell < lineCells.size() - 1; idxCell++) {
                    Rect rectCell = getCellRect(lineCells.get(idxCell), width, height);
                    for (int idxOther = idxCell + 1; idxOther < lineCells.size(); idxOther++) {
                        if (Rect.intersects(rectCell, getCellRect(lineCells.get(idxOther), width, height))) {
                            spaceCells(lineCells, width);
                            break;
                        }
                    }
                }
            }

            // moveToGrid turns the working position into pixels for this field size.
            for (JerseyView cell : cells) {
                cell.moveToGrid(width, height);
            }
            return cells.size();
        }

        /**
         * Groups cells by a key measuring distance from the side's own end in steps of 1/200. Home
         * scaleY 0.2 gives 40, and away scaleY 0.8 gives 160, mirrored to 40, so matching rows on
         * both sides get equal keys; values that round to the same step share a row.
         */
        public final Map<Integer, List<JerseyView>> groupByRow(List<JerseyView> cells) {
            Map<Integer, List<JerseyView>> result = new HashMap<>();
            for (JerseyView cell : cells) {
                int key = (int) Math.round(cell.scaleY * 200.0);
                if (!cell.home) {
                    key = 200 - key;
                }

                List<JerseyView> linedUpCells = result.get(key);
                if (linedUpCells == null) linedUpCells = new ArrayList<>();
                linedUpCells.add(cell);
                result.put(key, linedUpCells);
            }
            return result;
        }

        /**
         * Merges rows until at most targetRowCount remain or no row can be merged, then spaces the
         * remaining rows evenly. The map's lists are changed in place and the cells' scaleY is
         * rewritten.
         */
        public final void reduceLines(boolean isHome, Map<Integer, List<JerseyView>> groupedByRow, int targetRowCount) {
            // reduce the number of lines
            List<Integer> lines = new ArrayList<>(groupedByRow.keySet());
            // Ascending keys run from the side's end toward the middle.
            Collections.sort(
                    lines,
                    new Comparator<Integer>() {
                        @Override
                        public int compare(Integer i1, Integer i2) {
                            return i1.compareTo(i2);
                        }
                    }
            );
            int rowCount = lines.size();

            while (targetRowCount < rowCount) {
                Logger.debug(
                        "LineupController",
                        "home:" + isHome + " - we have to reduce the number of lines by " + (rowCount - targetRowCount)
                );

                // the first and the last line are kept
                int idx0 = -1;
                // Only inner rows with at most two cells can be merged, and the cheapest is chosen
                // by cell count times the gap to the next row. With keys 0, 33, 41, 50 and 66
                // holding 4 cells at 33, 1 at 41 and 2 at 50, row 33 is skipped, 41 scores 1 * 9 =
                // 9 and 50 scores 2 * 16 = 32, so row 41 merges into row 50. Ties go to the later
                // row.
                int score0 = -1;
                for (int i = 1; i < rowCount - 1; i++) {
                    Integer key = lines.get(i);
                    List<JerseyView> linedUpCells = groupedByRow.get(key);
                    if (linedUpCells == null || linedUpCells.size() > 2) continue;

                    Integer nextKey = lines.get(i + 1);
                    int score = linedUpCells.size() * (nextKey - key);
                    if (score >= 0 && (score <= score0 || score0 < 0)) {
                        idx0 = i;
                        score0 = score;
                    }
                }

                // When no row qualifies the loop stops, even if more rows than the target remain.
                if (idx0 > 0) {
                    List<JerseyView> delete = groupedByRow.get(lines.get(idx0));
                    // The merged cells join the next row toward the middle; their scaleY is set
                    // with that row's below.
                    List<JerseyView> insert = groupedByRow.get(lines.get(idx0 + 1));
                    if (insert != null) {
                        if (delete != null) {
                            insert.addAll(delete);
                        }
                        groupedByRow.put(lines.get(idx0 + 1), insert);
                    }
                    // Removing the key shifts the later keys down one place, and rowCount is
                    // lowered to match the list.
                    lines.remove(idx0);
                    rowCount--;
                } else {
                    break;
                }
            }

            // set nice Y positions per line
            float percent = 0;
            // Rows get evenly spaced positions from the side's end, stepping by 0.49 / (rows - 1).
            // With 4 rows home gets 0, 0.163, 0.327 and 0.49 and away 1, 0.837, 0.673 and 0.51, so
            // the last row stays just short of the middle; a single row stays at the end and the
            // step is never divided by zero.
            for (int key : lines) {
                List<JerseyView> collapsedLines = groupedByRow.get(key);
                if (collapsedLines != null) {
                    for (JerseyView collapsedCell : collapsedLines) {
                        collapsedCell.scaleY = collapsedCell.home ? percent : (1 - percent);
                    }
                }
                if (rowCount > 1) {
                    percent += 0.49 / (rowCount - 1);
                }
            }
        }

        /**
         * Sorts a row by x and places its cells one cell width apart, centred on 0.5. The spacing
         * is one cell width in the units toPoint uses: for a 1080 px field and 120 px cells it is
         * 120 / 960 = 0.125, so three cells sit at 0.375, 0.5 and 0.625.
         */
        public final void spaceCells(List<JerseyView> cells, int width) {
            // sort the array by X
            Collections.sort(
                    cells,
                    new Comparator<JerseyView>() {
                        @Override
                        public int compare(JerseyView c1, JerseyView c2) {
                            return Float.compare(c1.scaleX, c2.scaleX);
                        }
                    }
            );

            // assign a fixed +spacing per cell
            float spacing = cellWidth / (float)(width - cellWidth);
            float x = (float)(0.5 - ((cells.size() - 1) * spacing / 2f));
            Iterator<JerseyView> iterator = cells.iterator();
            while (iterator.hasNext()) {
                JerseyView cell = iterator.next();
                cell.scaleX = x;
                x += spacing;
            }
        }

        /**
         * A box of the cell size centred on the cell's pixel point, used for the overlap tests.
         */
        public final Rect getCellRect(JerseyView cell, int width, int height) {
            Point pos = getCellPoint(cell, width, height);
            return new Rect(
                    pos.x - cellWidth / 2,
                    pos.y - cellHeight / 2,
                    pos.x + cellWidth / 2,
                    pos.y + cellHeight / 2
            );
        }

        /**
         * Home x is mirrored, so a home x of 0.2 lands at 0.8 of the usable width, while away x is
         * used as is.
         */
        public final Point getCellPoint(JerseyView cell, int width, int height) {
            return toPoint((float) (cell.home ? (1 - cell.scaleX) : cell.scaleX), cell.scaleY, width, height);
        }

        /**
         * x maps to cellWidth / 2 + x * (width - cellWidth), keeping the cell inside the field for
         * x from 0 to 1. y maps over height - 2 * cellHeight and adds half a cell below 0.5 or one
         * and a half from 0.5 on, leaving an extra cell height between the halves: with height
         * 1200 and cellHeight 100, y 0 gives 50, 0.49 gives 540, 0.51 gives 660 and 1 gives 1150.
         */
        public final Point toPoint(double x, double y, int width, int height) {
            return new Point(
                    cellWidth / 2 + (int)(x * (width - cellWidth)),
                    (int)((y >= 0.5 ? 3 * (cellHeight / 2) : cellHeight / 2) + y * (height - 2 * cellHeight))
            );
        }
    }
}
