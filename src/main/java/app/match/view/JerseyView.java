/*
 * Places a jersey tile on a grid and fills in its child views. Each child is looked up by name
 * inside this view, and setters that find no matching image or marker view do nothing. `moveTo`
 * turns a column and row into a pixel position measured from the `originX`/`originY` cell. The
 * number badge is drawn as a circle coloured for the home or away side.
 */
package app.match.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.PaintDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.UiUtils;

import java.util.List;

public class JerseyView extends FrameLayout {

    /**
     * Grid cell that maps to pixel position 0,0; moveTo subtracts it from the column and row
     * before scaling.
     */
    public int originX;
    public int originY;
    public float pivotX;
    public float pivotY;
    /**
     * Pixels per grid column and row, used by `moveToGrid`.
     */
    public float scaleX;
    public float scaleY;
    /**
     * Nullable: while null, `setNumber` sets the text but leaves the badge background unchanged.
     */
    public Boolean home;
    public boolean substituted;
    public long lastUpdate;

    protected JerseyView(Context context) {
        super(context);
    }

    public static int getSmallSizePx(Context context) {
        // Converts 56 dp to pixels and truncates, e.g. 56 × 2.0 density gives 112 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, context.getResources().getDisplayMetrics());
    }

    public static int getLargeSizePx(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, context.getResources().getDisplayMetrics());
    }

    public void moveToGrid(int col, int row) {

        moveTo(col, row, scaleX, scaleY);
    }

    public void moveTo(int col, int row, float scaleX, float scaleY) {

        // Example: col 5, originX 2, scaleX 40 gives x = 40 × 3 = 120 px.
        setX(scaleX * (col - originX));
        setY(scaleY * (row - originY));
    }

    public void setNumber(Context context, String number) {

        // Child views are looked up by name inside this view only.
        TextView tv = (TextView) UiUtils.findViewByName(this, "number");

        UiUtils.setText(tv, number);

        if (tv != null && home != null) {

            String colorName = home ? "back_shirt_home" : "back_shirt_away";

            Integer color = UiUtils.getColorId(context, colorName);

            // A null or zero id means no colour was found, so the badge background is left
            // unchanged.
            if (color != null && color != 0) {

                PaintDrawable circle = new PaintDrawable(context.getResources().getColor(color));
                // A radius of half the width makes the badge round when it is as tall as it is
                // wide.
                circle.setCornerRadius(tv.getLayoutParams().width / 2.f);

                tv.setBackground(circle);
            }
        }
    }

    public void setCard(Bitmap img) {

        ImageView iv = (ImageView) UiUtils.findViewByName(this, "card");

        if (iv != null) {

            iv.setImageBitmap(img);
        }
    }

    public void setGoal(Bitmap img) {

        ImageView iv = (ImageView) UiUtils.findViewByName(this, "goal");

        if (iv != null) {

            iv.setImageBitmap(img);
        }
    }

    public void setGoals(List<Bitmap> goals) {

        if (goals != null) {

            for (int i = 0; i < goals.size(); i++) {

                // Goal views are named "goal", "goal2", "goal3" and so on, so i = 1 maps to
                // "goal2"; bitmaps without a matching view are skipped.
                ImageView iv = (ImageView) UiUtils.findViewByName(this, "goal" + (i == 0 ? "" : i + 1));

                if (iv != null) {

                    iv.setImageBitmap(goals.get(i));
                }
            }
        }
    }

    public void setPlayerName(String playerName) {

        TextView tv = (TextView) UiUtils.findViewByName(this, "name");

        UiUtils.setText(tv, playerName);
    }

    public void setWasSubstituted(boolean wasSubstituted) {

        View iv = UiUtils.findViewByName(this, "substituted");

        if (iv != null) {

            // INVISIBLE hides the marker but keeps its space, so the layout does not shift.
            iv.setVisibility(wasSubstituted ? VISIBLE : INVISIBLE);
        }
    }
}
