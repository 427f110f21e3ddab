/*
 * Binds a match card. A MatchViewState fills the two team names, the logos, the scores and a
 * status line, a headline string sets the background colour of the divider and the bar, and a
 * StageClickCallback receives clicks on the root. Each setter stores its value, ORs in a dirty bit
 * (0x1 headline, 0x2 teamInfo, 0x4 matchModel, 0x8 full rebind) and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * the bits cover. teamInfo is read only when a click arrives, so setting it alone refreshes no
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.stage2.StageClickCallback;
import app.solmelor.MatchViewState;
import app.ui.image.ImageBindings;
import app.ui2.BindingAdapters;

import click.ClickHandler;

import com.facebook.drawee.view.SimpleDraweeView;

public class ArticleCardBinding extends MatchLiveBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;

    public ArticleCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a ten-slot array in which slot 0 is the root ConstraintLayout and
        // slots 1 to 9 are the views handed to the superclass below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ArticleCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order; the null entries leave those
        // superclass view arguments empty for this layout.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[7]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[9]
            , (SimpleDraweeView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[8]
            , null
            , null
            , null
            , (View) bindings[1]
            , null
            , (View) bindings[2]
            , null
            , (AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Tags are cleared once mapBindings has used them to find the views.
        this.mboundView0.setTag(null);
        this.awayLogo.setTag(null);
        this.homeScore.setTag(null);
        this.awayName.setTag(null);
        this.homeLogo.setTag(null);
        this.awayScore.setTag(null);
        this.homeName.setTag(null);
        this.homeDivider.setTag(null);
        this.homeBar.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Sets only 0x8, which every mask in executeBindings includes, so the first pass binds
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Unknown ids return false so the caller can tell that the variable does not belong to
        // this layout; a value of the wrong type fails the cast with ClassCastException.
        if (14 == variableId) {
            setHeadline((String) variable);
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
        this.mTeamInfo = TeamInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The id passed to notifyPropertyChanged is the same one that setVariable maps to this
        // setter.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setHeadline(@Nullable String Headline) {
        this.mHeadline = Headline;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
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
            // Copying and zeroing under the lock means a setter running during the pass sets fresh
            // bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String headline = mHeadline;
        MatchViewState matchModel = mMatchModel;
        String firstTitle = null;
        String statusDetail = null;
        String status = null;
        String secondTitle = null;
        String thirdTitle = null;
        String secondImageUrl = null;
        String firstImageUrl = null;
        String fourthTitle = null;

        // With a null matchModel all eight strings stay null, so the views below are cleared
        // rather than skipped. Example: after setMatchModel alone the flags are 0x4; 0x4 & 0xc is
        // non-zero, so the getters run, while 0x4 & 0x9 is zero, so the colours are left
        // untouched.
        if ((dirtyFlags & 0xcL) != 0 && matchModel != null) {
            firstTitle = matchModel.getCompetition();
            statusDetail = matchModel.getTitle();
            status = matchModel.getLiveLine();
            secondTitle = matchModel.getHomeTeam();
            thirdTitle = matchModel.getMinuteLine();
            secondImageUrl = matchModel.getVenue();
            firstImageUrl = matchModel.getScore();
            fourthTitle = matchModel.getAwayTeam();
        }
        if ((dirtyFlags & 0x8L) != 0) {

                this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // Per the getters above, the score becomes the home logo URL and the venue the
                // away logo URL, the competition and the home team fill the two name views, and
                // the minute line and the away team fill the two score views.
                ImageBindings.setSmallImageUrl(this.homeLogo, firstImageUrl);
                this.homeName.setText(firstTitle);
                this.awayName.setText(secondTitle);
                ImageBindings.setSmallImageUrl(this.awayLogo, secondImageUrl);
                this.homeScore.setText(thirdTitle);
                this.awayScore.setText(fourthTitle);
                // The status view is built from the live line and the title together.
                BindingAdapters.bindHyphenatedText(this.statusText, status, statusDetail);
        }
        // 0x9 is headline (0x1) or a full rebind (0x8). The same headline colours the divider and the bar.
        if ((dirtyFlags & 0x9L) != 0) {

                BindingAdapters.bindBackgroundColor(this.homeDivider, headline);
                BindingAdapters.bindBackgroundColor(this.homeBar, headline);
        }
    }

    /**
     * Both fields are copied to locals first, so a setter on another thread cannot null them
     * between the check and the call. The callback fires only when teamInfo and matchModel are
     * both non-null and otherwise the click is ignored; sourceId is not consulted.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // teamInfo != null
        boolean teamInfoJavaLangObjectNull = false;
        // teamInfo
        StageClickCallback teamInfo = mTeamInfo;
        // matchModel
        MatchViewState matchModel = mMatchModel;
        // matchModel != null
        boolean matchModelJavaLangObjectNull = false;



        teamInfoJavaLangObjectNull = (teamInfo) != (null);
        if (teamInfoJavaLangObjectNull) {

            matchModelJavaLangObjectNull = (matchModel) != (null);
            if (matchModelJavaLangObjectNull) {




                teamInfo.onTeaserClick(callbackArg_0, matchModel.getLink());
            }
        }
    }
    // dirty flag: bit mask of bindings that need to be re-evaluated
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
