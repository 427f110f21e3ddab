/*
 * Shows an announcement text in a running text view and sends clicks on it to a link click
 * listener. The teaser view model is observed as local field 1 and its announcement
 * ObservableField as local field 0. A new model, a model change or a new text value therefore
 * marks the text dirty. executeBindings reads the announcement again, re-registers the field it
 * got and sets the text, while the click listener is attached only on a full refresh. The link is
 * read from the model only when a click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.link2.OnLinkClickListener;
import app.stage2.AnnouncementViewModel;
import click.ClickHandler;
import de.callemex.android.app.view.RunningText;
import de.callemex.android.core.link.Link;

public class RunningTextBinding extends BreakingNewsBinding implements ClickHandler.ClickListener {

    /**
     * Array of all sub-views referenced by this Binding class. Includes <include> tags.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Array of all View and <include> tags with an ID that has been assigned.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }

    /**
     * Flags for dirty states.
     * Unique to this specific data binding. A value of -1 indicates all parts of the component are dirty.
     */
    public long dirtyFlags = -1L;

    /**
     * View of this data binding.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * Click listener for this element.
     */
    @Nullable
    public final View.OnClickListener clickListener;

    /**
     * Instantiates a new instance of RunningTextBinding.
     *
     * @param bindingComponent The components that can provide binding for this and the included
     *                         layouts.
     * @param view             The root view for this instance.
     */
    public RunningTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count 2 covers index 0, the root LinearLayout, and index 1, the running text view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewIdMap));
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
            // 0x8 is the full-refresh bit. It is included in mask 0xb for the text and is the only
            // bit that attaches the click listener.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the updateRegistration calls: 0 for the announcement field and
        // 1 for the view model.
        switch (localFieldId) {
            case 0:
                return onTextChange((ObservableField<String>) object, fieldId);
            case 1:
                return onViewModelChange((AnnouncementViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Fires when the ObservableField's value is set; bit 0x1 makes the next pass read the new
     * string.
     */
    public final boolean onTextChange(ObservableField<String> text, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Uses the same bit 0x2 as setTeaser, so any change on the model reads its announcement field
     * again.
     */
    public final boolean onViewModelChange(AnnouncementViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setNewsItem((OnLinkClickListener) variable);
        } else if (149 == variableId) {
            setTeaser((app.stage2.AnnouncementViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNewsItem(@Nullable OnLinkClickListener newsItem) {
        // Bit 0x4 is in no mask of executeBindings; the new listener takes effect on the next
        // click with no view update.
        this.newsItem = newsItem;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setTeaser(@Nullable AnnouncementViewModel viewModel) {
        // Registering before assigning moves observation from the old model to the new one as
        // local field 1.
        updateRegistration(1, viewModel);
        this.mTeaser = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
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
        AnnouncementViewModel viewModel = this.mTeaser;
        ObservableField<String> viewModelAnnouncement = null;
        String textAnnouncement = null;

        // 0xb = 0x8 | 0x2 | 0x1, so the text is read again on a full refresh, on a new or changed
        // model, or on a changed announcement value.
        if ((dirtyFlags & 0xbL) != 0) {

            if (viewModel != null) {
                // read viewModel.announcement
                viewModelAnnouncement = viewModel.getAnnouncement();
            }
            // This runs even when the model or its field is null. A null unregisters the old
            // field, and a different field object replaces the previous registration; without this
            // step, edits to a field the model had swapped in would go unnoticed.
            updateRegistration(0, viewModelAnnouncement);

            if (viewModelAnnouncement != null) {
                // read viewModel.announcement.text
                textAnnouncement = viewModelAnnouncement.get();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.runningText.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // A null model or null field leaves textAnnouncement null, and that null is passed on
            // as is.
            TextViewBindingAdapter.setText(this.runningText, textAnnouncement);
        }
    }

    public RunningTextBinding(DataBindingComponent bindingComponents, final View view, final Object[] bindings) {
        // Local field count 2 matches the two observed objects, the announcement field and the
        // view model.
        super(bindingComponents, view, 2
                , (RunningText) bindings[1]
        );
        this.runningText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.setRootTag(view);
        // Id 1 comes back as viewId on a click; the callback does not use it.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Click listener to pass event to presenter.
     *
     * @param viewId Id of the View to get the click event.
     * @param view   View to perform the click event on.
     */
    @Override
    public final void _internalCallbackOnClick(int viewId, View view) {
        // The listener, the model and its link field must all be non-null, otherwise the click is
        // ignored. The link's current value, which may itself be null, is handed to onLinkClick.
        final OnLinkClickListener newsItem = this.newsItem;
        final boolean newsItemJavaLangObjectNull = (newsItem) != (null);
        final AnnouncementViewModel viewModel = this.mTeaser;
        final boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (newsItemJavaLangObjectNull && viewModelJavaLangObjectNull) {

            final ObservableField<Link> viewModelLink = viewModel.getLink();
            final boolean viewModelLinkJavaLangObjectNull = (viewModelLink) != (null);
            if (viewModelLinkJavaLangObjectNull) {
                newsItem.onLinkClick(view, viewModelLink.get());
            }

        }
    }
}
