/*
 * Binds a match item's text and image fields, a title and a teaser click callback onto a match
 * card whose views are held by the base binding. Setters record dirty bits and request a rebind,
 * and executeBindings writes only the view groups whose bits are set. Nothing is observed, so
 * values change only through the setters or setVariable. The card-wide click listener is attached
 * on a full rebind and reads the current teaser model and match item when a click happens.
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
import app.ui.image.ImageBindings;
import app.ui2.BindingAdapters;
import app.stage2.StageClickCallback;
import app.solmelor.MatchViewState;

public class InstagramContentBinding extends SolmeLorMatchUpcomingBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    public static final SparseIntArray viewIds = null;

    /**
     * Bit 0x1 is the title, 0x2 the teaser model, 0x4 the match item and 0x8 a full rebind; the
     * constructor's invalidateAll replaces the all-ones start value with 0x8.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Created in the constructor from this binding and the id 1, and set on the root only in a
     * pass where the 0x8 bit is set.
     */
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public InstagramContentBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // There are 8 bound views: index 0 is the root layout, and indices 1 to 7 are the card's
        // child views handed to the base constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDED_LAYOUTS, viewIds));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void _internalCallbackOnClick(final int viewId, final View view) {
        // Both values are read at click time, not at bind time, so a model or item set after the
        // last pass is still used.
        StageClickCallback teaserModel = this.mTeaserModel;
        boolean teaserModelNotNull = false;
        MatchViewState data = this.mMatchItem;
        boolean dataNotNull = false;

        // The item is checked only when the model is present, and a click with either one missing
        // does nothing; for example, with a model set and a null item, dataNotNull stays false and
        // no call is made.
        teaserModelNotNull = (teaserModel) != (null);
            if (teaserModelNotNull) {
                dataNotNull = (data) != (null);
            }
        if (dataNotNull) {
            teaserModel.onTeaserClick(view, data.getLink());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setTeaserModel(@Nullable final StageClickCallback teaserModel) {
        this.mTeaserModel = teaserModel;
        synchronized (this) {
            // 0x2 is in none of the masks in executeBindings because the teaser model is only read
            // in the click callback, but the rebind request still runs a pass.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setTitle(@Nullable final String title) {
        this.mTitle = title;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String title = this.mTitle;
        MatchViewState data = this.mMatchItem;
        // 0x9 means title or full, and 0xc means match item or full; for example, after setTitle
        // alone the mask is 0x1, so only the divider and separator are rebound and the match views
        // keep their values.
        long titleFlags = dirtyFlags & 0x9L;
        long dataFlags = dirtyFlags & 0xcL;
        String dataVenue;
        String dataTitle;
        String dataScore;
        String dataHomeTeam;
        String dataDateLine;
        String dataCompetition;

        // A null item still rebinds the match views, setting their texts and image URLs to null.
        if (dataFlags != 0L && data != null) {
            dataTitle = data.getTitle();
            dataDateLine = data.getDateLine();
            dataHomeTeam = data.getHomeTeam();
            dataScore = data.getScore();
            dataCompetition = data.getCompetition();
            dataVenue = data.getVenue();
        } else {
            dataTitle = null;
            dataVenue = null;
            dataDateLine = null;
            dataHomeTeam = null;
            dataScore = null;
            dataCompetition = null;
        }
        // Only a full rebind attaches the listener, and no later pass removes it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.root.setOnClickListener(this.clickListener);
        }
        if (dataFlags != 0L) {
            ImageBindings.setImageUrl(this.logoView, dataVenue);
            this.dateView.setText(dataTitle);
            this.timeView.setText(dataDateLine);
            ImageBindings.setImageUrl(this.teamLogoView, dataScore);
            // Competition and home team both go to the team name view through a single adapter
            // call.
            BindingAdapters.bindHyphenatedText(this.teamNameView, dataCompetition, dataHomeTeam);
        }
        if (titleFlags != 0L) {
            // The same title string is passed to the background adapter for both the divider and
            // the separator.
            BindingAdapters.bindBackgroundColor(this.divider, title);
            BindingAdapters.bindBackgroundColor(this.separator, title);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMatchItem(@Nullable final MatchViewState matchItem) {
        this.mMatchItem = matchItem;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(149);
        super.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
            return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigned rather than ORed, so pending title or item bits are replaced, but 0x8
                // is part of every mask above and the next pass rebinds everything anyway.
                this.dirtyFlags = 0x8L;
        }
        requestRebind();
        }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {

            // With zero observed fields there is no registration to report, so every notification
            // returns false.
            return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Ids 14, 13 and 149 are the property ids that each setter announces; any other id returns
        // false.
        if (14 == variableId) {
            setTitle((String) variable);
        } else
        if (13 == variableId) {
            setTeaserModel((StageClickCallback) variable);
        } else
        if (149 == variableId) {
            setMatchItem((MatchViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Default Binding Class
     *
     * @param bindingComponent The instance of this component to add bindings to the BindingLayout
     * @param root The root View of this BindingLayout
     * @param bindings The array of all elements that require binding
     */
    public InstagramContentBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 0 is the number of observed fields; bound views 1 to 7 are passed in the order the
        // base constructor expects.
        super(bindingComponent, root, 0, (SimpleDraweeView) bindings[6], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[7], (SimpleDraweeView) bindings[5], (AppCompatTextView) bindings[4], (android.view.View) bindings[1], (android.view.View) bindings[2]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.logoView.setTag(null);
        this.dateView.setTag(null);
        this.timeView.setTag(null);
        this.teamLogoView.setTag(null);
        this.teamNameView.setTag(null);
        this.divider.setTag(null);
        this.separator.setTag(null);
        setRootTag(root);
        // Created here once per binding; the first full pass attaches it to the root.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

}
