// Stand-in for the recommendation SDK's widget view: a plain frame that holds the organic-click
// listener it is given; the SDK's content never arrives here, so no click is ever reported.
package tracking;

import android.content.Context;
import android.widget.FrameLayout;

public class ImpressionTracker extends FrameLayout {

    public interface OrganicClickCallback {
        void onOrganicClick(String clickUrl);
    }

    private OrganicClickCallback organicClickListener;

    public ImpressionTracker(Context context) {
        super(context);
    }

    public static void init(Context context) {
    }

    public void setOrganicClickListener(OrganicClickCallback listener) {
        this.organicClickListener = listener;
    }
}
