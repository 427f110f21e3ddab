/*
 * Binds a match teaser layout: a clickable ConstraintLayout and five views filled from the current
 * DaltaTixMatchItem. Three setters store the link, the team callback and the match, but
 * executeBindings reacts only to the match bit and the full-rebind bit. The link and team are read
 * when the container is clicked and handed to the team callback's onTeaserClick. Nothing is
 * observed, so onFieldChange always returns false.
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

import click.ClickHandler;
import app.daltatix.DaltaTixMatch;
import app.daltatix.DaltaTixMatchItem;
import app.stage2.StageClickCallback;
import app.ui.image.ImageBindings;
import de.callemex.android.core.link.Link;

public class LinkBinding extends DaltaTixMatchFinishedBinding implements ClickHandler.ClickListener {

  @Nullable public static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable public static final SparseIntArray viewIdsMap;
  static {
    includedLayouts = null;
    viewIdsMap = null;
  }

  @NonNull public final ConstraintLayout linkContainer;
  /**
   * Dirty bits: 0x1 link, 0x2 team callback, 0x4 match, 0x8 full rebind. All bits are set until
   * invalidateAll runs in the constructor.
   */
  public long mDirtyFlags = -1L;
  /**
   * The single container listener, created once in the constructor with source id 1, which is the
   * id _internalCallbackOnClick receives for it.
   */
  @Nullable public final View.OnClickListener mCallback1;

  public LinkBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdsMap));
  }

  public LinkBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Six binding slots: slot 0 is the container and the other five go to the superclass
    // constructor. The local field count of 0 means this binding observes nothing.
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (SimpleDraweeView) bindings[5]
        , (TextView) bindings[3]
        , (SimpleDraweeView) bindings[2]
        , (TextView) bindings[1]
        );
    this.linkContainer = (ConstraintLayout) bindings[0];
    this.linkContainer.setTag(null);
    this.titleView.setTag(null);
    this.logoView.setTag(null);
    this.scoreView.setTag(null);
    this.photoView.setTag(null);
    this.statusView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 falls in both the listener mask (0x8) and the match mask (0xc), so a full pass
      // attaches the listener and refreshes every view.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Ids 79, 13 and 149 go to setLink, setTeam and setMatch. Any other id returns false and
      // leaves the state unchanged.
      if (79 == variableId) {
        setLink((Link) variable);
      } else if (13 == variableId) {
        setTeam((StageClickCallback) variable);
      } else if (149 == variableId) {
        setMatch((DaltaTixMatchItem) variable);
      } else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setTeam(@Nullable StageClickCallback teamModel) {
    this.mTeam = teamModel;
    synchronized(this) {
      // Bit 0x2 is in no executeBindings mask, so a new team callback updates no view; it only
      // changes which callback a later click reaches.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setLink(@Nullable Link Link) {
    this.mLink = Link;
    synchronized(this) {
      // Likewise 0x1 matches no mask, so the link is only read at click time.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(79);
    super.requestRebind();
  }
  @Override
  public void setMatch(@Nullable DaltaTixMatchItem matchModel) {
    this.mMatch = matchModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String matchModelMatchAwayTeam = null;
    DaltaTixMatch matchModelMatch = null;
    DaltaTixMatch matchModelMatch1 = null;
    String matchModelMatchHomeTeam = null;
    String matchModelMatchSummary = null;
    String matchModelMatchStartTime = null;
    String matchModelMatchScore = null;
    DaltaTixMatchItem matchModel = this.mMatch;

    // Example: setMatch sets 0x4, and 0x4 & 0xc is nonzero, so the match fields are re-read and
    // the views updated. The listener step, gated by 0x8 alone, is skipped.
    if ((dirtyFlags & 0xcL) != 0) {

        // If the item or its match is null, every string stays null, and the views below are set
        // from null.
        if (matchModel != null) {
                // read matchModel.match
                matchModelMatch = matchModel.getMatch();
                matchModelMatch1 = matchModel.getMatch();
        }

        if (matchModelMatch != null) {
                // read matchModel.match.awayTeam
                matchModelMatchAwayTeam = matchModelMatch.getAwayTeam();
                // read matchModel.match.startTime
                matchModelMatchStartTime = matchModelMatch.getStartTime();
        }
                if (matchModelMatch1 != null) {
                        // read matchModel.match.score
                        matchModelMatchScore = matchModelMatch1.getScore();
                        // read matchModel.match.homeTeam
                        matchModelMatchHomeTeam = matchModelMatch1.getHomeTeam();
                        // read matchModel.match.summary
                        matchModelMatchSummary = matchModelMatch1.getSummary();
                }
    }
    if ((dirtyFlags & 0x8L) != 0) {

            this.linkContainer.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0xcL) != 0) {

            // Pairing as written: titleView gets the score, logoView the start time, scoreView the
            // home team, photoView the away team and statusView the summary.
            this.titleView.setText(matchModelMatchScore);
            ImageBindings.setSmallImageUrl(this.logoView, matchModelMatchStartTime);
            this.scoreView.setText(matchModelMatchHomeTeam);
            ImageBindings.setSmallImageUrl(this.photoView, matchModelMatchAwayTeam);
            this.statusView.setText(matchModelMatchSummary);
    }
  }
  // Listener Stub Implementations

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Link and team are read at click time, so the latest setter values apply. The click is
        // dropped while no team callback is set, but a null link is still passed on.
        Link Link = this.mLink;
        StageClickCallback teamModel = this.mTeam;
        // teamModel != null
        boolean teamModelJavaLangObjectNull = (teamModel) != (null);
        if (teamModelJavaLangObjectNull) {

            teamModel.onTeaserClick(callbackArg_0, Link);
        }
  }
}
