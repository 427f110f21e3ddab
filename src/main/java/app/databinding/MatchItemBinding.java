/*
 * Binds a match row, a ConstraintLayout with two images, six text views and two divider views, to
 * a MatchViewState, a title string and a StageClickCallback. None of these are observed (zero
 * local fields), so views change only when a setter marks a bit in dirtyFlags and executeBindings
 * runs. The view model feeds the texts and image URLs, the title string sets the background colour
 * of both dividers, and the callback receives the view model's link when the row is clicked.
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

import app.solmelor.MatchViewState;
import app.stage2.StageClickCallback;
import app.ui.image.ImageBindings;
import app.ui2.BindingAdapters;
import click.ClickHandler;
import de.callemex.MeinKlub.R;

public class MatchItemBinding extends SolmeLorMatchFinishedBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The vs view carries an id rather than a binding tag, so this entry is how mapBindings
        // places it in slot 10; that is also why it gets no setTag(null) below.
        viewIdMap.put(R.id.mein_verein_match_vs, 10);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final View.OnClickListener clickListener;
    // Each set bit marks a variable whose views need rebinding.
    public long dirtyFlags = -1;

    public MatchItemBinding(
        @Nullable DataBindingComponent component,
        @NonNull View root) {
        // Eleven slots: 0 the root, 1 and 2 the dividers, 3 to 7 text views, 8 and 9 images and 10
        // the id-mapped view.
        this(component, root, mapBindings(component, root, 11, includedLayouts, viewIdMap));
    }

    public MatchItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(
            component,
            root,
            /* localFieldCount */ 0,
            (SimpleDraweeView) bindings[9],
            (AppCompatTextView) bindings[3],
            (AppCompatTextView) bindings[7],
            (SimpleDraweeView) bindings[8],
            (AppCompatTextView) bindings[6],
            (AppCompatTextView) bindings[5],
            (AppCompatTextView) bindings[4],
            (AppCompatTextView) bindings[10],
            (View) bindings[1],
            (View) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.photoView.setTag(null);
        this.nameText.setTag(null);
        this.scoreText.setTag(null);
        this.logoView.setTag(null);
        this.timeText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is registered, so no property change is routed here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setMatchTitle((String) variable);
        }
        else if (13 == variableId) {
            setMatchState((StageClickCallback) variable);
        }
        else if (149 == variableId) {
            setMatchViewModel((MatchViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMatchTitle(@Nullable String MatchTitle) {
        this.matchTitle = MatchTitle;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setMatchState(@Nullable StageClickCallback MatchState) {
        this.matchState = MatchState;
        synchronized (this) {
            // 0x2 sits outside every mask in executeBindings, so a new callback triggers no view
            // update and is only read on click.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setMatchViewModel(@Nullable MatchViewState MatchViewModel) {
        this.matchViewModel = MatchViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String matchTitle = this.matchTitle;
        MatchViewState matchViewModel = this.matchViewModel;
        String scoreViewModelLine = null;
        String scoreTitle = null;
        String scoreHome = null;
        String scoreViewModelVenue = null;
        String scoreCompetition = null;
        String scoreMinute = null;
        String scoreViewModelScore = null;

        // 0xc covers the view model bit and full invalidation; with a null view model every text
        // and image URL below is set to null.
        if ((dirtyFlags & 0xcL) != 0) {
            if (matchViewModel != null) {
                scoreViewModelLine = matchViewModel.getAwayTeam();
                scoreTitle = matchViewModel.getTitle();
                scoreHome = matchViewModel.getHomeTeam();
                scoreViewModelScore = matchViewModel.getScore();
                scoreCompetition = matchViewModel.getCompetition();
                scoreViewModelVenue = matchViewModel.getVenue();
                scoreMinute = matchViewModel.getMinuteLine();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Venue and score strings go to photoView and logoView as image URLs, the away team to
            // scoreText, the home team to dateText, the minute line to timeText and the
            // competition to statusText.
            ImageBindings.setSmallImageUrl(this.photoView, scoreViewModelVenue);
            this.nameText.setText(scoreTitle);
            this.scoreText.setText(scoreViewModelLine);
            ImageBindings.setSmallImageUrl(this.logoView, scoreViewModelScore);
            this.timeText.setText(scoreMinute);
            this.dateText.setText(scoreHome);
            this.statusText.setText(scoreCompetition);
        }
        // Example: setMatchTitle alone leaves 0x1, which matches 0x9 but not 0xc, so only the two
        // divider colours are reapplied.
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.bindBackgroundColor(this.topDivider, matchTitle);
            BindingAdapters.bindBackgroundColor(this.bottomDivider, matchTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        StageClickCallback matchState = this.matchState;
        MatchViewState matchViewModel = this.matchViewModel;
        boolean matchStateNotNull = (matchState) != (null);
        boolean matchViewModelNotNull = (matchViewModel) != (null);
        // Both the callback and the view model must be non-null, otherwise the click is ignored;
        // sourceId is not used.
        if (matchStateNotNull && matchViewModelNotNull) {
            matchState.onTeaserClick(view, matchViewModel.getLink());
        }
    }
}
