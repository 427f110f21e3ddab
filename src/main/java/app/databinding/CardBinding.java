/*
 * Binds a match teaser card. A title string tints two line views, and a match view state fills the
 * logos and texts. A click on the root forwards to a click callback together with the match link.
 * Each setter stores its variable, sets its dirty bit under the lock and requests a rebind;
 * executeBindings later snapshots and clears those bits and updates only the views whose mask is
 * hit. The callback variable drives no view and is read only when a click arrives.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.callemex.MeinKlub.R;

@SuppressWarnings("unchecked")
public class CardBinding extends MatchUpcomingTodayBinding implements click.ClickHandler.ClickListener {

    /**
     * Both tables are null, so mapBindings resolves the views without any include table or id
     * lookup.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public CardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are mapped, and the other constructor reads indexes 0 to 7 from them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public CardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed here; the null arguments leave
        // those superclass view fields empty for this layout.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , null
            , null
            , null
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each mapped view has its tag cleared once it is located, and setRootTag then marks the
        // root as belonging to this binding.
        this.rootLayout.setTag(null);
        this.bottomLogo.setTag(null);
        this.departure.setTag(null);
        this.logo.setTag(null);
        this.opponent.setTag(null);
        this.topLine.setTag(null);
        this.verticalLine.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        // A single handler with source id 1 serves the only clickable view, so the click callback
        // ignores sourceId.
        clickListener = new click.ClickHandler(this, 1);
        // The field initializer set every bit, but invalidateAll narrows them to the single
        // full-bind bit 0x8 before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x8 is part of every mask in executeBindings (0x9,
                // 0xc, 0x8), so that bit alone forces every view to rebind.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 14, 13 and 149 select the title, the callback and the match model; any other id
        // returns false, so the caller learns the variable was not accepted.
        boolean variableSet = true;
        if (14 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setClubModel((app.stage2.StageClickCallback) variable);
        }
        else if (149 == variableId) {
            setMatchModel((app.solmelor.MatchViewState) variable);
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
                // Bit 0x1 reaches only the title mask 0x9, so a new title recolours the two lines
                // without touching the match views.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setClubModel(@Nullable app.stage2.StageClickCallback ClubModel) {
        this.mClubModel = ClubModel;
        synchronized(this) {
                // Bit 0x2 appears in no mask in executeBindings; the callback is used only at
                // click time.
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setMatchModel(@Nullable app.solmelor.MatchViewState MatchModel) {
        this.mMatchModel = MatchModel;
        synchronized(this) {
                // Example: setMatchModel sets 0x4. Since 0x4 & 0xc is nonzero, the logos and texts
                // rebind; since 0x4 & 0x9 is zero, the line colours stay as they are.
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (local field count 0), so there is never a field change to
        // handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during binding marks its
        // work for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        app.solmelor.MatchViewState matchModel = mMatchModel;
        long titleFlags = dirtyFlags & 0x9L;
        long matchFlags = dirtyFlags & 0xcL;

        String description;
        String score;
        String venue;
        String timeLine;
        String awayLogoUrl;
        String homeLogoUrl;

        // When the match bits are set but the model is null, every value stays null and those
        // nulls are still handed to the adapters below.
        if (matchFlags != 0 && matchModel != null) {
            // The getters pair with the views as written: getScore feeds the bottom logo, getVenue
            // the top logo, getTitle the departure text, and getCompetition with getHomeTeam the
            // info text.
            description = matchModel.getTitle();
            score = matchModel.getHomeTeam();
            venue = matchModel.getCompetition();
            timeLine = matchModel.getTimeLine();
            awayLogoUrl = matchModel.getVenue();
            homeLogoUrl = matchModel.getScore();
        } else {
            description = null;
            homeLogoUrl = null;
            score = null;
            venue = null;
            timeLine = null;
            awayLogoUrl = null;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object never changes, so it is attached only on a full bind (bit 0x8).
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if (matchFlags != 0) {
            app.ui.image.ImageBindings.setSmallImageUrl(this.bottomLogo, homeLogoUrl);
            this.departure.setText(description);
            app.ui.image.ImageBindings.setSmallImageUrl(this.logo, awayLogoUrl);
            // The opponent view joins a fixed string resource with the timeline text.
            app.ui2.BindingAdapters.bindHyphenatedText(this.opponent, this.opponent.getResources().getString(R.string.mein_verein_match_today), timeLine);
            app.ui2.BindingAdapters.bindHyphenatedText(this.infoText, venue, score);
        }
        if (titleFlags != 0) {
            // The same title string drives the background colour of both line views.
            app.ui2.BindingAdapters.bindBackgroundColor(this.topLine, title);
            app.ui2.BindingAdapters.bindBackgroundColor(this.verticalLine, title);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clubModel
        app.stage2.StageClickCallback clubModel = mClubModel;
        // matchModel != null
        boolean matchModelJavaLangObjectNull = false;
        // matchModel
        app.solmelor.MatchViewState matchModel = mMatchModel;
        // matchModel.link
        de.callemex.android.core.link.Link matchModelLink = null;
        // (clubModel) != (null)
        boolean clubModelJavaLangObjectNull = false;



        // Both the callback and the match model must be non-null; otherwise the click is dropped
        // without any effect.
        clubModelJavaLangObjectNull = (clubModel) != (null);
        if (clubModelJavaLangObjectNull) {


            matchModelJavaLangObjectNull = (matchModel) != (null);
            if (matchModelJavaLangObjectNull) {


                // The fields are read at click time, so the current callback and model are used
                // rather than those from the last bind.
                matchModelLink = matchModel.getLink();

                clubModel.onTeaserClick(callbackArg_0, matchModelLink);
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): clubModel
        flag 2 (0x4L): matchModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
