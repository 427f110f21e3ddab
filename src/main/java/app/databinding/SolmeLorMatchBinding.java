/*
 * Binds an upcoming match teaser: team and opponent logos and names, kickoff date and time, and
 * two divider views inside a clickable ConstraintLayout root. setTitle, setClubModel and
 * setMatchModel store their values and set dirty bits. executeBindings loads the logos and texts
 * from the match model, binds both dividers to the title, and attaches the root click listener
 * only on a full rebind. A click goes through a ClickHandler back into _internalCallbackOnClick,
 * which reads the current club and match models and forwards the match link to the club model.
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

import com.facebook.drawee.view.SimpleDraweeView;

import click.ClickHandler;
import app.solmelor.MatchViewState;
import app.stage2.StageClickCallback;
import app.ui.image.ImageBindingAdapters;
import app.ui2.ViewBindingAdapters;
import de.callemex.MeinKlub.R;

public class SolmeLorMatchBinding extends MatchUpcomingTodayBinding implements ClickHandler.ClickListener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here carry no binding tag and are found by id; the mapped values give their
     * slots in the bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout mboundView0;
    @Nullable
    public final View.OnClickListener mCallback9;
    /**
     * Bits: 1 means the title, 2 the club model, 4 the match model, and 8 a full rebind.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.mein_verein_match_vs, 9);
        sViewsWithIds.put(R.id.mein_verein_match_kickoff_today, 10);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both models are read when the click happens, so replacing either of them needs no rebind
        // for clicks to use the new value.
        StageClickCallback clubModel = this.mClubModel;
        MatchViewState matchModel = this.mMatchModel;
        boolean clubModelJavaLangObjectNull = false;
        boolean clubModelJavaLangObjectNull2 = (clubModel != null ? 1 : 0) != 0;
        if ((matchModel != null ? 1 : 0) != 0) {
            clubModelJavaLangObjectNull = true;
        }
        // The click is dropped when either model is null.
        if (clubModelJavaLangObjectNull2 && clubModelJavaLangObjectNull) {
            clubModel.onTeaserClick(callbackArg_0, matchModel.getLink());
        }
    }

    public SolmeLorMatchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the root, 1 to 8 are the tagged views, and 9 and 10 are the two views
        // found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public SolmeLorMatchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero because none of the variables is registered as observable.
        // The last view argument is null, so that superclass field holds no view in this layout.
        super(bindingComponent, root, 0, (SimpleDraweeView) bindings[7], (AppCompatTextView) bindings[3], (SimpleDraweeView) bindings[4], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[9], (View) bindings[1], (View) bindings[2], null);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.teamLogo.setTag(null);
        this.teamName.setTag(null);
        this.opponentLogo.setTag(null);
        this.opponentName.setTag(null);
        this.kickoffDate.setTag(null);
        this.kickoffTime.setTag(null);
        this.matchDivider.setTag(null);
        this.matchDividerBottom.setTag(null);
        setRootTag(root);
        // The id 1 passed here comes back as sourceId in _internalCallbackOnClick, which does not
        // read it.
        this.mCallback9 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone falls inside both masks, 9 and 0xc, and also passes the listener check,
            // so the first pass binds everything.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 13 and 149 go to the club model and the match model respectively; any unknown id
        // returns false.
        if (14 == variableId) {
            setTitle((String) variable);
        } else if (13 == variableId) {
            setClubModel((StageClickCallback) variable);
        } else if (149 == variableId) {
            setMatchModel((MatchViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClubModel(@Nullable StageClickCallback clubModel) {
        this.mClubModel = clubModel;
        synchronized (this) {
            // No view depends on the club model, so bit 2 only schedules a pass; clicks read
            // mClubModel directly.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = this.mTitle;
        MatchViewState matchModel = this.mMatchModel;
        // bit 0: title, bit 2: match model, bit 3: full rebind
        long titleChanged = 9L & dirtyFlags;
        // Mask 9 is title or full rebind, and mask 0xc is match model or full rebind. For example,
        // after only setTitle, dirtyFlags is 1, titleChanged is 1 and matchModelChanged is 0, so
        // only the dividers are rebound.
        long matchModelChanged = 0xcL & dirtyFlags;
        String matchModelOpponentName;
        String matchModelTeamName;
        String matchModelOpponentLogoUrl;
        String matchModelKickoffDate;
        String matchModelKickoffTime;
        String matchModelTeamLogoUrl;
        // With a null match model the views still update, receiving null text and a null image
        // URL.
        if (matchModelChanged != 0L && matchModel != null) {
            matchModelOpponentName = matchModel.getOpponentName();
            matchModelTeamName = matchModel.getTeamName();
            matchModelOpponentLogoUrl = matchModel.getOpponentLogoUrl();
            matchModelKickoffDate = matchModel.getKickoffDate();
            matchModelKickoffTime = matchModel.getKickoffTime();
            matchModelTeamLogoUrl = matchModel.getTeamLogoUrl();
        } else {
            matchModelOpponentName = null;
            matchModelTeamLogoUrl = null;
            matchModelTeamName = null;
            matchModelOpponentLogoUrl = null;
            matchModelKickoffDate = null;
            matchModelKickoffTime = null;
        }
        // The listener is set on each full rebind only, since mCallback9 is final and never
        // changes.
        if ((dirtyFlags & 8L) != 0L) {
            this.mboundView0.setOnClickListener(this.mCallback9);
        }
        if (matchModelChanged != 0L) {
            ImageBindingAdapters.loadImage(this.teamLogo, matchModelTeamLogoUrl);
            this.teamName.setText(matchModelTeamName);
            ImageBindingAdapters.loadImage(this.opponentLogo, matchModelOpponentLogoUrl);
            this.opponentName.setText(matchModelOpponentName);
            this.kickoffDate.setText(matchModelKickoffDate);
            this.kickoffTime.setText(matchModelKickoffTime);
        }
        if (titleChanged != 0L) {
            ViewBindingAdapters.bind(this.matchDivider, title);
            ViewBindingAdapters.bind(this.matchDividerBottom, title);
        }
    }

    @Override
    public void setMatchModel(@Nullable MatchViewState matchModel) {
        this.mMatchModel = matchModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable registrations exist here, so field changes are never handled.
        return false;
    }
}
