/*
 * Binds a rubric header: BindingAdapters.bindRubricHeader fills a RubricHeaderView inside a
 * LinearLayout root from three variables, a StageViewModel2 rubric, a StageClickCallback and an
 * expanded flag. Each setter stores its value, sets its own dirty bit and requests a rebind. Only
 * the rubric is registered for change events, in slot 0, and its notifications reach
 * onChangeRubric through onFieldChange. executeBindings takes and clears the bits under the lock
 * and then makes one adapter call whenever any bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui2.BindingAdapters;

public class RubricHeaderBinding3 extends RubricHeaderBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray sparseIntArray = null;
    // views
    @NonNull
    public final android.widget.LinearLayout rubricLayout;

    public RubricHeaderBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, sparseIntArray));
    }
    public RubricHeaderBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (de.callemex.android.app.stage.view.RubricHeaderView) bindings[1]);
        this.rubricLayout = (android.widget.LinearLayout) bindings[0];
        this.rubricLayout.setTag(null);
        this.headerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full rebind bit, and it lies inside the 0xf mask that
                // executeBindings checks.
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
        // The integers are the data binding variable ids for stage, rubric and expanded; an
        // unknown id returns false, which tells the caller nothing was set.
        if (13 == variableId) {
            setStage((app.stage2.StageClickCallback) variable);
        }
        else if (149 == variableId) {
            setRubric((app.stage2.StageViewModel2) variable);
        }
        else if (89 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStage(@Nullable app.stage2.StageClickCallback Stage) {
        this.mStage = Stage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setRubric(@Nullable app.stage2.StageViewModel2 Rubric) {
        updateRegistration(0, Rubric);
        this.mRubric = Rubric;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }
    @Override
    public void setExpanded(@Nullable java.lang.Boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    public final boolean onChangeRubric(app.stage2.StageViewModel2 Rubric, int fieldId) {
        // Only a whole-object change (field id 0) marks the rubric dirty; any other property id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRubric((app.stage2.StageViewModel2) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.stage2.StageClickCallback stage = mStage;
        app.stage2.StageViewModel2 rubric = mRubric;
        java.lang.Boolean expanded = mExpanded;
        boolean expandedBoolean = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // safeUnbox turns a null expanded value into false, so the adapter always gets a
            // primitive boolean.
            expandedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(expanded);
        }
        // The mask 0xf covers all four bits, so changing any single variable, for example only
        // expanded (0x4), still reruns the adapter with all three current values.
        if ((dirtyFlags & 0xfL) != 0) {
            BindingAdapters.bindRubricHeader(this.headerView,
                    rubric, stage, expandedBoolean);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rubric
        flag 1 (0x2L): Stage
        flag 2 (0x4L): expanded
        flag 3 (0x8L): null
    flag mapping end*/
}
