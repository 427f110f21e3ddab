/*
 * Binds one live-match row. Each setter for link, header callback or match item stores its value,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears that mask
 * and copies match fields into seven text and image views. A ClickHandler built in the constructor
 * routes taps on the root layout to _internalCallbackOnClick, which passes the tapped view and the
 * current link to the header callback. Every read or write of the mask synchronizes on the
 * binding, so a setter and a running rebind never see a half-updated mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.daltatix.DaltaTixMatch;
import app.daltatix.DaltaTixMatchItem;
import app.stage2.StageClickCallback;
import app.ui.image.ImageBindings;
import click.ClickHandler;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.link.Link;

public class LiveMatchItemBinding extends DaltaTixMatchLiveBinding implements ClickHandler.ClickListener {

    /**
     * No included layouts and no id-only views, so mapBindings finds every view through its
     * binding tag.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 link, 0x2 header, 0x4 live match, 0x8 invalidate-all; 0x10 and 0x20 exist only in
     * the local copy inside executeBindings. The constructor's invalidateAll overwrites the
     * initial -1 with 0x8.
     */
    public long mDirtyFlags = -1;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    // listener
    @Nullable
    public final View.OnClickListener mCallback5;

    /**
     * mapBindings fills an array of 8 slots from the tagged views under root; index 0 is the root
     * layout and 1 to 7 are the row's views, which the next constructor casts in its own order.
     */
    public LiveMatchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public LiveMatchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (SimpleDraweeView) bindings[7]
            , (TextView) bindings[3]
            , (SimpleDraweeView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags after mapping keeps the layout's binding placeholder tags from
        // remaining on the views.
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.scoreText.setTag(null);
        this.imageView.setTag(null);
        this.statusText.setTag(null);
        this.logoView.setTag(null);
        this.infoText.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback5 = new ClickHandler(this, 1);
        // Sets mask 0x8; because the data block tests 0xc, which includes 0x8, the first rebind
        // both attaches the click listener and fills every view, with null values when no match is
        // set yet.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 79, 13 and 149 are the binding ids for link, header and liveMatch, matching the ids
        // the setters notify; any other id returns false so the caller knows the variable does not
        // belong to this layout.
        if (79 == variableId) {
            setLink((Link) variable);
        }
        else if (13 == variableId) {
            setHeader((StageClickCallback) variable);
        }
        else if (149 == variableId) {
            setLiveMatch((DaltaTixMatchItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLink(@Nullable Link Link) {
        // Only the click handler reads mLink, and executeBindings never tests bit 0x1, so a new
        // link takes effect on the next tap without changing any view.
        this.mLink = Link;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setHeader(@Nullable StageClickCallback Header) {
        // As with the link, bit 0x2 is not tested in executeBindings; the new header is read only
        // when the row is tapped.
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setLiveMatch(@Nullable DaltaTixMatchItem LiveMatch) {
        // Bit 0x4 falls inside the 0xc mask, so a new match item refreshes all seven views on the
        // next rebind.
        this.mLiveMatch = LiveMatch;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observable fields (local field count 0), so no field change
        // can call for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so a change that arrives during binding sets
        // fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DaltaTixMatchItem liveMatch = mLiveMatch;
        int scoreVisibility = 0;
        String minuteText = null;
        String score = null;
        String firstHalfScore = null;
        String homeTeam = null;
        String summary = null;
        String startTime = null;
        String awayTeam = null;

        // Runs when the match item changed or everything was invalidated; a null item or null
        // match leaves every string null and the finished flag false.
        if ((dirtyFlags & 0xcL) != 0) {
            DaltaTixMatch liveMatchMatch = null;
            DaltaTixMatch liveMatchLivePush = null;
            if (liveMatch != null) {
                liveMatchMatch = liveMatch.getMatch();
                liveMatchLivePush = liveMatch.getMatch();
            }
            String liveMatchMatchLeague = null;
            String liveMatchMatchVenue = null;
            boolean liveMatchMatchFinished = false;
            if (liveMatchMatch != null) {
                liveMatchMatchLeague = liveMatchMatch.getLeague();
                liveMatchMatchVenue = liveMatchMatch.getVenue();
                liveMatchMatchFinished = liveMatchMatch.isFinished();
                score = liveMatchMatch.getScore();
                homeTeam = liveMatchMatch.getHomeTeam();
                summary = liveMatchMatch.getSummary();
            }
            // Records in the local copy which branch of the finished test was taken: 0x20 for
            // finished, 0x10 otherwise.
            if ((dirtyFlags & 0xcL) != 0) {
                if (liveMatchMatchFinished) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if (liveMatchLivePush != null) {
                startTime = liveMatchLivePush.getStartTime();
                awayTeam = liveMatchLivePush.getAwayTeam();
            }
            // Builds the title and first-half texts from string resources, using the league and
            // the venue as format arguments.
            minuteText = this.titleText.getResources().getString(R.string.sport_live_match_current_minute, liveMatchMatchLeague);
            firstHalfScore = this.scoreText.getResources().getString(R.string.sport_live_match_score_first_half, liveMatchMatchVenue);
            // the first-half score is only shown once the match flag is set
            if (!liveMatchMatchFinished) {
                // scoreVisibility starts at 0, which is View.VISIBLE, so only the unfinished case
                // needs assigning.
                scoreVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on invalidate-all, because mCallback5 is final and never changes after
            // construction.
            this.mboundView0.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.titleText.setText(minuteText);
            this.subtitleText.setText(score);
            this.scoreText.setText(firstHalfScore);
            this.scoreText.setVisibility(scoreVisibility);
            ImageBindings.setSmallImageUrl(this.imageView, startTime);
            this.statusText.setText(homeTeam);
            ImageBindings.setSmallImageUrl(this.logoView, awayTeam);
            this.infoText.setText(summary);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads the fields at tap time, so the link and header set most recently are used; with no
        // header the tap does nothing. sourceId is not checked because this binding creates a
        // single ClickHandler, with id 1.
        Link link = mLink;
        StageClickCallback header = mHeader;
        if (header != null) {
            header.onTeaserClick(callbackArg_0, link);
        }
    }
}
