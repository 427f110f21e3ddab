/*
 * Abstract binding for the stage divider layout that holds one bindable StageParentList and leaves
 * its setter to a concrete subclass; bind attaches to an already inflated root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.stage2.StageParentList;
import de.callemex.MeinKlub.R;

public abstract class StageDividerBinding extends ViewDataBinding {

    @Bindable
    public StageParentList mStageDividerModel;

    public StageDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setStageDividerModel(@Nullable StageParentList StageDividerModel);

    public static StageDividerBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StageDividerBinding bind(@NonNull View root,
                                                            @Nullable Object bindingComponent) {
        // Binds root against R.layout.stage_divider with the given component; the one-argument
        // overload passes DataBindingUtil's default component.
        return (StageDividerBinding) bind(bindingComponent, root, R.layout.stage_divider);
    }
}
