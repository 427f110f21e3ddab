/*
 * Binds a social placeholder card: a constraint-layout root with an image view, several
 * placeholder views found by id, and an included consent layout held as badge. Each setter stores
 * its value, marks one dirty bit and requests a rebind. executeBindings then forwards title,
 * subtitle and click callback to the consent binding and the drawable to the image view. It runs
 * the consent binding's own pass last.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import de.callemex.MeinKlub.R;

public class SocialPlaceholderBinding extends ImageOverlayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // The consent layout is included directly under the root (view 0) and goes into slot 2.
        includes.setIncludes(0, new String[] {"activate_social_element"}, new int[] {2}, new int[] {R.layout.activate_social_element});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.inner_container, 3);
        viewIdMap.put(R.id.placeholder_icon, 4);
        viewIdMap.put(R.id.placeholder_header_line, 5);
        viewIdMap.put(R.id.placeholder_second_header_line, 6);
        viewIdMap.put(R.id.placeholder_info_first_line, 7);
        viewIdMap.put(R.id.placeholder_info_second_line, 8);
        viewIdMap.put(R.id.placeholder_info_third_line, 9);
    }

    /**
     * Bit map: 1 badge changed, 2 subtitle, 4 item, 8 image, 0x10 title, and 0x20 full
     * invalidation, which every mask in executeBindings includes.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout constraintRoot;

    public SocialPlaceholderBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }

    public SocialPlaceholderBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots are passed in the order 2, 3, 5, 4, 7, 8, 9, 6, 1, so a layout change means
        // checking that order against the parent constructor. The consent binding is then
        // registered as a child.
        super(bindingComponent, root, 1, (SocialNetworkConsentBinding) bindings[2],

                (android.view.View) bindings[3],

                (android.view.View) bindings[5],

                (android.view.View) bindings[4],

                (android.view.View) bindings[7],

                (android.view.View) bindings[8],

                (android.view.View) bindings[9],

                (android.view.View) bindings[6],
                (ImageView) bindings[1]

        );

        setContainedBinding(this.badge);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.imageView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x20 is needed, because every mask in executeBindings contains it.
            mDirtyFlags = 32L;
        }

        this.badge.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (this.badge.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {

        boolean variableSet = true;
        // Ids match those the setters pass to notifyPropertyChanged, and an unknown id returns
        // false. A non-null value of the wrong type fails its cast with ClassCastException.
        if (65 == variableId) {
            setSubtitle((String) variable);
        } else if (13 == variableId) {
            setItem((ArticleClickCallback) variable);
        } else if (107 == variableId) {
            setImage((Drawable) variable);
        } else if (42 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeBadge(final SocialNetworkConsentBinding Badge, final int BadgeId) {

        if (BadgeId == 0) {

            synchronized (this) {

                this.mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {

        switch (localFieldId) {
            case 0:
                return onChangeBadge((SocialNetworkConsentBinding) object, (int) fieldId);
        }

        return false;
    }

    @Override
    public void setSubtitle(@Nullable final String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {

            this.mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(65);

        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable final ArticleClickCallback Item) {
        this.mItem = Item;
        synchronized (this) {

            this.mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(13);

        super.requestRebind();
    }

    @Override
    public void setImage(@Nullable final Drawable Image) {
        this.mImage = Image;
        synchronized (this) {

            this.mDirtyFlags |= 8L;
        }

        notifyPropertyChanged(107);

        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable final String Title) {
        this.mTitle = Title;
        synchronized (this) {

            this.mDirtyFlags |= 0x10L;
        }

        notifyPropertyChanged(42);

        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.badge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared under the same lock the setters use, so a change
            // made during this pass survives for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        java.lang.String subtitle = this.mSubtitle;
        ArticleClickCallback item = this.mItem;
        android.graphics.drawable.Drawable image = this.mImage;
        java.lang.String title = this.mTitle;

        // Example: after only setTitle, dirtyFlags is 0x10, so only titleLongImage is true and
        // only the consent text is rewritten. After invalidateAll (0x20), all four updates run.
        final boolean subtitleBoolean = (dirtyFlags & 0x22L) != 0;
        final boolean itemLongImage = (dirtyFlags & 0x28L) != 0;
        final boolean titleLongImage = (dirtyFlags & 0x30L) != 0;

        // The click callback goes to the consent binding as its presenter; the title becomes its
        // consent text and the subtitle its link text.
        if ((dirtyFlags & 0x24L) != 0) {

            this.badge.setPresenter(item);
        }

        if (titleLongImage) {

            this.badge.setConsentText(title);
        }

        if (subtitleBoolean) {

            this.badge.setLinkText(subtitle);
        }

        if (itemLongImage) {

            // A null image clears the drawable on the image view.
            ImageViewBindingAdapter.setImageDrawable(this.imageView, image);
        }

        executeBindingsOn(badge);
    }

}
