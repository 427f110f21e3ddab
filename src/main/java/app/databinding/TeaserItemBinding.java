/*
 * Binds a match teaser row. Texts and images come from a MatchViewState, the background colours of
 * two views come from a title string, and a click on the root forwards the match link to a
 * StageClickCallback. Setters only mark bits in mDirtyFlags and request a rebind, and
 * executeBindings applies the views whose bits are set. The click path reads the current callback
 * and match at click time in _internalCallbackOnClick. No observables are registered, so
 * onFieldChange never requests work.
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

import app.solmelor.MatchViewState;
import app.stage2.StageClickCallback;
import app.ui.image.ImageBindings;
import app.ui2.BindingAdapters;

import com.facebook.drawee.view.SimpleDraweeView;

public class TeaserItemBinding extends SolmeLorMatchUpcomingBinding implements app.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final View.OnClickListener clickListener;
    // length is 8
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TeaserItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no included layouts, so mapBindings returns eight slots of tagged views, with
        // slot 0 as the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public TeaserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[6]
            , (SimpleDraweeView) bindings[4]
            , (AppCompatTextView) bindings[7]
            , (View) bindings[1]
            , (View) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoView.setTag(null);
        this.dateView.setTag(null);
        this.timeView.setTag(null);
        this.teamLogoView.setTag(null);
        this.teamNameView.setTag(null);
        this.vs.setTag(null);
        this.underline.setTag(null);
        setRootTag(root);
        // The listener carries source id 1 and calls back into _internalCallbackOnClick.
        clickListener = new app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask in executeBindings, so the next pass sets all
                // views and attaches the click listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setTeaserModel((StageClickCallback) variable);
        }
        else if (149 == variableId) {
            setMatchItem((MatchViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setTeaserModel(@Nullable StageClickCallback TeaserModel) {
        this.mTeaserModel = TeaserModel;
        synchronized(this) {
            // No mask in executeBindings includes bit 0x2. The callback is never pushed into a
            // view; it is read from mTeaserModel when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setMatchItem(@Nullable MatchViewState MatchItem) {
        this.mMatchItem = MatchItem;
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
        java.lang.String Title = this.mTitle;
        java.lang.String VenueMatchItem = null;
        java.lang.String TitleMatchItem = null;
        java.lang.String DateLineMatchItem = null;
        MatchViewState mMatchItem = this.mMatchItem;
        java.lang.String ScoreMatchItem = null;
        java.lang.String HomeTeamMatchItem = null;
        java.lang.String CompetitionMatchItem = null;

        // 0xc is the match bit 0x4 plus the invalidate bit 0x8. A null match leaves all six
        // strings null, which clears the texts and passes null URLs to the images.
        if ((dirtyFlags & 0xcL) != 0) {


            if (mMatchItem != null) {
                TitleMatchItem = mMatchItem.getTitle();
                DateLineMatchItem = mMatchItem.getDateLine();
                ScoreMatchItem = mMatchItem.getScore();
                HomeTeamMatchItem = mMatchItem.getHomeTeam();
                CompetitionMatchItem = mMatchItem.getCompetition();
                VenueMatchItem = mMatchItem.getVenue();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only a full invalidation attaches the listener, since the same listener instance
            // serves for the whole life of this binding.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The two image views get URLs through ImageBindings from the venue and score values.
            // The text views get the title and the date line, and bindHyphenatedText combines the
            // competition and home team for the team name view.
            ImageBindings.setSmallImageUrl(this.logoView, VenueMatchItem);
            this.dateView.setText(TitleMatchItem);
            this.timeView.setText(DateLineMatchItem);
            ImageBindings.setSmallImageUrl(this.teamLogoView, ScoreMatchItem);
            BindingAdapters.bindHyphenatedText(this.teamNameView, CompetitionMatchItem, HomeTeamMatchItem);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // 0x9 is the title bit plus invalidation. The same title string sets the background of
            // both views.
            BindingAdapters.bindBackgroundColor(this.vs, Title);
            BindingAdapters.bindBackgroundColor(this.underline, Title);
        }
    }
    /**
     * The callback fires only when both the callback and the match are non-null, passing the
     * clicked view and the match link. Otherwise the click does nothing. sourceId is never checked
     * because this binding creates just one listener.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        StageClickCallback TeaserModel = mTeaserModel;
        // TeaserModel != null
        boolean TeaserModelJavaLangObjectNull = false;
        // MatchItem != null
        boolean MatchItemJavaLangObjectNull = false;
        MatchViewState MatchItem = mMatchItem;



        TeaserModelJavaLangObjectNull = (TeaserModel) != (null);
        MatchItemJavaLangObjectNull = (MatchItem) != (null);
        if (TeaserModelJavaLangObjectNull) {



            if (MatchItemJavaLangObjectNull) {

                TeaserModel.onTeaserClick(callbackArg_0, MatchItem.getLink());
            }
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows this to 0x8 before any
     * pass runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
