/*
 * Binding that drives a SolmeLorView from three inputs: a header view model, a click callback and
 * a boxed visibility flag. It observes the header (local 0) and the ObservableField returned by
 * the header's getTitleField (local 1). Setters and change callbacks only set dirty bits and
 * request a rebind, and executeBindings re-reads every input whenever any bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import de.callemex.android.app.widget.solmeLor.SolmeLorView;
import app.gallery.ImageContent;
import app.solmelor.SolmeLorHeaderViewModel;
import app.stage2.StageClickCallback;
import app.ui2.BindingAdapters;

/**
 * Binding for a single SolmeLorView. Every input reaches the view through one adapter call.
 */
public class SolmeLorBindingImpl extends WidgetSolmeLorBinding  {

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
    public final SolmeLorView solmeLorView;
    // variables
    public long dirtyFlags = -1L;

    public SolmeLorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public SolmeLorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] boundClasses) {
        // The 2 counts the two observed locals, the header and its title field; no other views are
        // passed up.
        super(bindingComponent, root, 2
        );
        // Slot 0 of the mapped array is the root itself, which is the SolmeLorView.
        this.solmeLorView = (SolmeLorView) boundClasses[0];
        this.solmeLorView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 marks a full rebind and falls within the 0x1F mask used in executeBindings.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Maps generated variable ids 13, 149 and 89 to their setters and returns false for any
        // other id.
        switch (variableId) {
            case 13:
                setTeamModel((StageClickCallback) variable);
                break;
            case 149:
                setHeader((SolmeLorHeaderViewModel) variable);
                break;
            case 89:
                setVisible((Boolean) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((SolmeLorHeaderViewModel) object, fieldId);
            case 1:
                return onFieldChanged((ObservableField<ImageContent.ImageStyle>) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(SolmeLorHeaderViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Any change on the title field sets 0x2, which falls within 0x1F, so the adapter runs again
     * with the new style.
     */
    public final boolean onFieldChanged(ObservableField<ImageContent.ImageStyle> model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHeader(@Nullable SolmeLorHeaderViewModel Header) {
        // Moves observation to the new header; a null header drops the old observer.
        updateRegistration(0, Header);
        this.mHeader = Header;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }
    @Override
    public void setTeamModel(@Nullable StageClickCallback TeamModel) {
        this.mTeam = TeamModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable Boolean Visible) {
        // Kept boxed; executeBindings unboxes it with safeUnbox, so null becomes false.
        this.mVisible = Visible;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock keeps changes made during this pass for the next
            // one.
            this.dirtyFlags = 0;
        }
        StageClickCallback teamModel = mTeam;
        SolmeLorHeaderViewModel header = mHeader;
        Boolean visible = mVisible;
        boolean visibleValue = false;
        ObservableField<ImageContent.ImageStyle> model = null;
        ImageContent.ImageStyle modelTitleValue = null;
        // 0x1F covers all five bits, so any change re-reads every input. For example, setVisible
        // alone sets 0x8 and still passes the current title style and callback.
        long joinVar1 = dirtyFlags & 0x1FL;
        if (joinVar1 != 0) {


            if (header != null) {
                // read header.getTitleField()
                model = header.getTitleField();
            }
            // Registers the current title field, or clears the old one when the header or its
            // field is null, so that later title changes set 0x2.
            updateRegistration(1, model);

            // read ViewDataBinding.safeUnbox(visible)
            visibleValue = ViewDataBinding.safeUnbox(visible);
            // With no header or field, a null title style is passed to the adapter.
            if (model != null){
                modelTitleValue = model.get();
            }
        }
        if (joinVar1 != 0) {
            BindingAdapters.bindSolmeLor(this.solmeLorView, modelTitleValue, teamModel, header, visibleValue);
        }
    }

}
