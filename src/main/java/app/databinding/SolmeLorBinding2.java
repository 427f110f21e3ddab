/*
 * Fills a match layout from a MatchViewState. It copies eight string properties into two image
 * views and six text views, tints two bar views from the headline string, and installs a click
 * listener on the root. The headline, team info and match model setters store their value, set
 * bits 0x1, 0x2 and 0x4, and request a rebind, while the 0x8 bit set by invalidateAll is what
 * installs the listener. Clicks come in through ClickHandler in _internalCallbackOnClick, which
 * reads the current team info and match model at the moment of the click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui2.BindingAdapters;
import click.ClickHandler;
import de.callemex.MeinKlub.R;
import app.ui.image.ImageBindings;
import app.solmelor.MatchViewState;
import app.stage2.StageClickCallback;

public class SolmeLorBinding2 extends MatchLiveBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views 11 to 13 have IDs but no binding expressions, so mapBindings finds them by ID;
        // together with the tagged views they make the 14 slots passed in below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mein_verein_padding_left2, 11);
        sViewsWithIds.put(R.id.mein_verein_padding_right2, 12);
        sViewsWithIds.put(R.id.mein_verein_match_vs, 13);
    }
    public long mDirtyFlags = -1L;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SolmeLorBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public SolmeLorBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed. onFieldChange therefore returns false,
        // and changes inside a MatchViewState only show after setMatchModel is called again.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[12]
            , null
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.homeLogo.setTag(null);
        this.homeScore.setTag(null);
        this.homeName.setTag(null);
        this.awayLogo.setTag(null);
        this.awayScore.setTag(null);
        this.awayName.setTag(null);
        this.halftimeText.setTag(null);
        this.statusText.setTag(null);
        this.homeBar.setTag(null);
        this.awayBar.setTag(null);
        setRootTag(root);
        // The ID 1 comes back as sourceId on a click. The listener is created before
        // invalidateAll, so it already exists when the first executeBindings attaches it.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that attaches the click listener, and it also lies in the
                // 0xc and 0x9 masks, so a full refresh redraws every view.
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
            if (14 == variableId) {
                setHeadline((java.lang.String) variable);
            }
            else if (13 == variableId) {
                setTeamInfo((StageClickCallback) variable);
            }
            else if (149 == variableId) {
                setMatchModel((MatchViewState) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setTeamInfo(@Nullable StageClickCallback TeamInfo) {
        // Team info is read only when a click happens, so its bit 0x2 is not in any mask in
        // executeBindings and the rebind it requests changes no view.
        this.mTeamInfo = TeamInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setHeadline(@Nullable java.lang.String Headline) {
        this.mHeadline = Headline;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Replacing the match model sets 0x4, which passes the 0xc test, so all eight properties are
     * re-read; a null model writes null into every text and image binding.
     */
    @Override
    public void setMatchModel(@Nullable MatchViewState MatchModel) {
        this.mMatchModel = MatchModel;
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
        final java.lang.String headline = mHeadline;
        java.lang.String matchModelTitle = null;
        java.lang.String matchModelHomeTeam = null;
        java.lang.String matchModelCompetition = null;
        java.lang.String matchModelScoreLine = null;
        final MatchViewState matchModel = mMatchModel;
        java.lang.String matchModelScore = null;
        java.lang.String matchModelVenue = null;
        java.lang.String matchModelMinuteLine = null;
        java.lang.String matchModelLiveLine = null;

        // All eight properties are read in one block because their views share the 0xc mask; with
        // a null model they all stay null.
        if ((dirtyFlags & 0xcL) != 0) {

                if (matchModel != null) {
                    // read matchModel.title
                    matchModelTitle = matchModel.getTitle();
                    // read matchModel.homeTeam
                    matchModelHomeTeam = matchModel.getHomeTeam();
                    // read matchModel.competition
                    matchModelCompetition = matchModel.getCompetition();
                    // read matchModel.scoreLine
                    matchModelScoreLine = matchModel.getScoreLine();
                    // read matchModel.liveLine
                    matchModelLiveLine = matchModel.getLiveLine();
                    // read matchModel.score
                    matchModelScore = matchModel.getScore();
                    // read matchModel.venue
                    matchModelVenue = matchModel.getVenue();
                    // read matchModel.minuteLine
                    matchModelMinuteLine = matchModel.getMinuteLine();
                }
        }
        // Example: after invalidateAll, dirtyFlags is 0x8, and 0x8 passes the 0x8, 0xc and 0x9
        // tests, so the listener, the match views and the bars are all set in the first pass. A
        // later setHeadline on its own gives 0x1, which passes only the 0x9 test.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Both image views get their string properties through ImageBindings.bindImageUri
            // rather than a setter on the view.
            ImageBindings.bindImageUri(this.homeLogo, matchModelVenue);
            this.homeScore.setText(matchModelTitle);
            this.homeName.setText(matchModelScoreLine);
            ImageBindings.bindImageUri(this.awayLogo, matchModelScore);
            this.awayScore.setText(matchModelMinuteLine);
            this.awayName.setText(matchModelLiveLine);
            this.halftimeText.setText(matchModelHomeTeam);
            this.statusText.setText(matchModelCompetition);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Both bars are colored from the same headline string through
            // BindingAdapters.bindBackgroundColor, so they are always updated together.
            BindingAdapters.bindBackgroundColor(this.homeBar, headline);
            BindingAdapters.bindBackgroundColor(this.awayBar, headline);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        StageClickCallback teamInfo = mTeamInfo;
        MatchViewState matchModel = mMatchModel;
        boolean teamInfoJavaLangObjectNull = false;
        boolean matchModelJavaLangObjectNull = false;

        // These booleans are true when the value is non-null; the click does nothing unless both
        // team info and match model are set.
        teamInfoJavaLangObjectNull = (teamInfo) != (null);
        matchModelJavaLangObjectNull = (matchModel) != (null);
        if (teamInfoJavaLangObjectNull) {
            if (matchModelJavaLangObjectNull) {
                // The link is read at click time, so it reflects the current model even though
                // changes inside the model are not observed.
                teamInfo.onTeaserClick(callbackArg_0, matchModel.getLink());
            }
        }
    }
}
