/*
 * Wraps a layout whose root ConstraintLayout includes one SocialNetworkConsentBinding, exposed as
 * toolbar, and feeds three variables into it: the image callback as its presenter, the title as
 * consent text and the subtitle as link text. Each setter sets its own bit in mDirtyFlags.
 * executeBindings forwards only the changed values and then runs the child's bindings.
 * Invalidation, pending-binding checks and the lifecycle owner are passed on to toolbar as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import de.callemex.MeinKlub.R;

public class ActivateSocialBinding extends ItemTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The root in slot 0 holds one included layout, placed in slot 1; slots 2 to 6 are views
        // found by id, giving seven slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[]{"activate_social_element"},
                new int[]{1},
                new int[]{R.layout.activate_social_element});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inner_container, 2);
        sViewsWithIds.put(R.id.placeholder_icon, 3);
        sViewsWithIds.put(R.id.instagram_icon, 4);
        sViewsWithIds.put(R.id.placeholder_header_line, 5);
        sViewsWithIds.put(R.id.inner_container_2, 6);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivateSocialBinding(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivateSocialBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The child binding comes from slot 1; the other parent arguments are the views from slots
        // 2, 6, 4, 5 and 3 in that order.
        super(bindingComponent, root, 1, (SocialNetworkConsentBinding) bindings[1],
            (View) bindings[2], (View) bindings[6],
            (AppCompatImageView) bindings[4],
            (View) bindings[5], (View) bindings[3]);
        setContainedBinding(this.toolbar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 lies in all three masks of executeBindings, so the first pass sends every
            // value to the child.
            mDirtyFlags = 0x10L;
        }
        // The child is invalidated too, so its own views are redrawn and not only the values
        // passed into it.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child alone also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setImage(@Nullable ArticleClickCallback image) {
        this.mImage = image;
        synchronized (this) {
            // Bit layout: 0x2 image, 0x4 subtitle, 0x8 title, 0x10 full refresh; 0x1 comes from
            // onSocialChange.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, meaning the variable is not part of this layout.
        if (13 == variableId) {
            setImage((ArticleClickCallback) variable);
        } else if (65 == variableId) {
            setSubtitle((String) variable);
        } else if (42 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed slot, matching the local field count of 1.
        switch (localFieldId) {
            case 0:
                return onSocialChange((SocialNetworkConsentBinding) object,
                    fieldId);
        }
        return false;
    }

    public final boolean onSocialChange(SocialNetworkConsentBinding Social, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleClickCallback image = mImage;
        String subtitle = mSubtitle;
        String title = mTitle;

        // After setTitle alone dirtyFlags is 0x8; only 0x18 matches, so only setConsentText runs
        // and the presenter and link text stay as they were.
        if ((dirtyFlags & 0x12L) != 0) {
            this.toolbar.setPresenter(image);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.toolbar.setConsentText(title);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.toolbar.setLinkText(subtitle);
        }
        // Runs the child's bindings right away, so the values just set reach its views in this
        // same pass.
        executeBindingsOn(toolbar);
    }

    // bits of the variables and observed fields changed since the last binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
