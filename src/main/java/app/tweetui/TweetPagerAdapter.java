/*
 * Pager adapter over an append-only list of media entities. instantiateItem builds a new
 * DismissableImageView for each page on demand, and destroyItem removes it when the pager drops
 * the page. addTweets appends entities and refreshes the pager. Each page gets the shared
 * swipe-to-dismiss callback, and the entity's mediaUrlHttps is passed to Picasso together with the
 * view.
 */
package app.tweetui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import com.twitter.sdk.android.core.models.MediaEntity;
import tweetview.DismissableImageView;
import tweetview.SwipeDismissListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one dismissable image per MediaEntity. The page views are used as their own page keys, so
 * isViewFromObject compares by identity.
 */
public class TweetPagerAdapter extends PagerAdapter {

    public final List<MediaEntity> tweets;
    public final Context context;
    public final SwipeDismissListener.Callback dismissListener;

    public TweetPagerAdapter(Context context, SwipeDismissListener.Callback dismissListener) {
        this.tweets = new ArrayList<>();
        this.context = context;
        this.dismissListener = dismissListener;
    }

    public void addTweets(List<MediaEntity> tweets) {
        // Appends without clearing or deduplicating, so adding the same list twice doubles the
        // pages. notifyDataSetChanged lets the pager read the new count.
        this.tweets.addAll(tweets);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return tweets.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is created for every instantiated page. No views are recycled.
        final DismissableImageView view = new DismissableImageView(context);
        view.setSwipeToDismissCallback(dismissListener);
        container.addView(view);

        // position must be within 0 to getCount() minus 1. Otherwise List.get throws
        // IndexOutOfBoundsException.
        final MediaEntity tweet = tweets.get(position);
        Picasso.with(context).k(tweet.mediaUrlHttps).k(view);
        // Returning the view itself is what lets isViewFromObject use an identity check.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
