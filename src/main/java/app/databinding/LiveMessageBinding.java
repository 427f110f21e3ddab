/*
 * Binds one gallery-style message made of several parts. The root includes an upper and a lower
 * info block, the gallery container includes a photo footer binding, and five text views show
 * title, subtitle, time, source and caption. Two observables are tracked: the items model as local
 * field 1, and the view model it returns from getViewModel as local field 2. Each property change
 * on them sets one bit in mDirtyFlags. executeBindings copies those bits and reads only what
 * changed. It computes visibilities from emptiness, writes the text views, feeds the nested
 * bindings and then runs them. Presenter and handler are plain values that only mark bits.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import app.article3.TeaserData;
import app.article3.TeaserViewModel;
import app.content4.ModelElementViewModel;
import app.gallery.ImageViewCallbacks;

import de.callemex.MeinKlub.R;

import java.util.Date;

public class LiveMessageBinding extends LiveMessageImageGalleryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @Nullable
    public final TextInfoBinding upperInfo;
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final SpannableTextBinding lowerInfo;
    @NonNull
    public final LinearLayout galleryContainer;
    // length is 10
    static {
        // There are ten slots. The root at slot 0 embeds the upper and lower info layouts at 7 and
        // 9. The gallery container at slot 1 embeds the thumbnail layout at 8. Slots 2 to 6 are
        // tagged text views.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"live_message_upper_info", "live_message_lower_info"},
            new int[] {7, 9},
            new int[] {R.layout.live_message_upper_info,
                R.layout.live_message_lower_info});
        sIncludes.setIncludes(1, 
            new String[] {"image_gallery_thumbnail_image"},
            new int[] {8},
            new int[] {R.layout.image_gallery_thumbnail_image});
        sViewsWithIds = null;
    }

    public LiveMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public LiveMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches local field ids 0 to 2 handled in onFieldChange. Slots 2 to 6 and slot 8
        // go to the parent type, which exposes them as the text views and the footer used below.
        super(bindingComponent, root, 3
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (PhotoTeaserBinding) bindings[8]
            , (TextView) bindings[6]
            );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.timeView.setTag(null);
        this.sourceView.setTag(null);
        setContainedBinding(this.footer);
        this.captionView.setTag(null);
        this.upperInfo = (TextInfoBinding) bindings[7];
        setContainedBinding(this.upperInfo);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lowerInfo = (SpannableTextBinding) bindings[9];
        setContainedBinding(this.lowerInfo);
        this.galleryContainer = (LinearLayout) bindings[1];
        this.galleryContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10000 remains. Every mask in executeBindings includes it, so the next
                // pass recomputes all values and visibilities.
                mDirtyFlags = 0x10000L;
        }
        upperInfo.invalidateAll();
        footer.invalidateAll();
        lowerInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (upperInfo.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (lowerInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller learns this layout has no such variable.
        if (58 == variableId) {
            setPresenter((ImageViewCallbacks) variable);
        }
        else if (81 == variableId) {
            setItems((ModelElementViewModel<TeaserData, TeaserViewModel>) variable);
        }
        else if (13 == variableId) {
            setHandler((ArticleClickCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        upperInfo.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
        lowerInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPresenter(@Nullable ImageViewCallbacks Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x8 is read only by the 0x10008 mask, which passes the presenter to the footer.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setItems(@Nullable ModelElementViewModel<TeaserData, TeaserViewModel> Items) {
        // Registering as local field 1 routes the new model's property changes to onChangeData.
        // Bit 0x2 is in every items and view-model mask, so a new model refreshes all derived
        // values, including re-reading and re-registering its view model.
        updateRegistration(1, Items);
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable ArticleClickCallback Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x10 sends the handler to the footer and to both info blocks through the 0x10010
            // mask.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 1 is the items model and local field 2 is its view model. Unknown ids return
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((PhotoTeaserBinding) object, fieldId);
            case 1 :
                return onChangeData((ModelElementViewModel<TeaserData, TeaserViewModel>) object, fieldId);
            case 2 :
                return onChangeDetails((TeaserViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeUser(PhotoTeaserBinding User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeData(ModelElementViewModel<TeaserData, TeaserViewModel> Data, int fieldId) {
        // Most ids set one bit for one items property; for example, 19 sets 0x20, which refreshes
        // only the date. The exception is fieldId 149, which sets 0x4, the same bit as a whole
        // view-model change. The next pass then fetches the view model again and moves the field-2
        // registration to it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 19) {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            else if (fieldId == 43) {
                    synchronized(this) {
                        mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                else if (fieldId == 125) {
                        synchronized(this) {
                            mDirtyFlags |= 0x80L;
                        }
                        return true;
                    }
                    else if (fieldId == 149) {
                            synchronized(this) {
                                mDirtyFlags |= 0x4L;
                            }
                            return true;
                        }
                        else if (fieldId == 23) {
                                synchronized(this) {
                                    mDirtyFlags |= 0x100L;
                                }
                                return true;
                            }
                            else if (fieldId == 36) {
                                    synchronized(this) {
                                        mDirtyFlags |= 0x200L;
                                    }
                                    return true;
                                }
        return false;
    }
    public final boolean onChangeDetails(TeaserViewModel Details, int fieldId) {
        // Each view-model property sets a bit that its own view's mask checks: 73 sets 0x400
        // (source), 44 sets 0x800 (time), 11 sets 0x1000 (title), 30 sets 0x2000 (subtitle text),
        // 49 sets 0x4000 (caption tag) and 108 sets 0x8000 (caption text). The title bit also
        // appears in the subtitle-visibility mask 0x13006.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 73) {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            else if (fieldId == 44) {
                    synchronized(this) {
                        mDirtyFlags |= 0x800L;
                    }
                    return true;
                }
                else if (fieldId == 11) {
                        synchronized(this) {
                            mDirtyFlags |= 0x1000L;
                        }
                        return true;
                    }
                    else if (fieldId == 30) {
                            synchronized(this) {
                                mDirtyFlags |= 0x2000L;
                            }
                            return true;
                        }
                        else if (fieldId == 49) {
                                synchronized(this) {
                                    mDirtyFlags |= 0x4000L;
                                }
                                return true;
                            }
                            else if (fieldId == 108) {
                                    synchronized(this) {
                                        mDirtyFlags |= 0x8000L;
                                    }
                                    return true;
                                }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets setters that run during this pass mark bits
            // for the next one.
            mDirtyFlags = 0;
        }
        SpannableStringBuilder SpannedSummary = null;
        Date DateData = null;
        String Summary = null;
        String Title = null;
        SpannableStringBuilder SpannedHeadline = null;
        String DetailsTitle = null;
        boolean DetailsTitleEmpty = false;
        int DetailsTitleVisibility = 0;
        boolean DetailsTitleNotEmpty = false;
        String Subtitle = null;
        boolean SubtitleEmpty = false;
        // SubtitleHidden starts true, so an empty subtitle stays hidden whatever the title holds.
        boolean SubtitleHidden = true;
        int SubtitleVisibility = 0;
        String PhotoCredit = null;
        int PhotoCreditVisibility = 0;
        String ImageSource = null;
        int VISIBLESourceView = 0;
        String Caption = null;
        int CaptionVisibility = 0;
        int Position = 0;
        ImageViewCallbacks mPresenter = this.mPresenter;
        TeaserViewModel mDetails = null;
        ModelElementViewModel<TeaserData, TeaserViewModel> mItems = this.mItems;
        ArticleClickCallback mHandler = this.mHandler;

        // 0x1ffe6 covers every bit except the footer bit 0x1, the presenter bit 0x8 and the
        // handler bit 0x10. Those three changes need nothing from the models.
        if ((dirtyFlags & 0x1ffe6L) != 0) {


            if (((dirtyFlags & 0x10202L) != 0)) {

                    if (mItems != null) {
                        SpannedHeadline = mItems.getSpannedText();
                    }
            }
            if (((dirtyFlags & 0x10042L) != 0)) {

                    if (mItems != null) {
                        Summary = mItems.getSummary();
                    }
            }
            if (((dirtyFlags & 0x10082L) != 0)) {

                    if (mItems != null) {
                        SpannedSummary = mItems.getSpannedSummary();
                    }
            }
            // 0x1fc06 gathers the view-model bits 0x400 to 0x8000 together with 0x2, 0x4 and
            // 0x10000. Every later use of mDetails sits behind a mask that is a subset of this
            // one, so it is never used without being fetched here. Re-registering local field 2
            // keeps property callbacks tied to whichever view model the items model now returns.
            if (((dirtyFlags & 0x1fc06L) != 0)) {

                    if (mItems != null) {
                        mDetails = mItems.getViewModel();
                    }
                    updateRegistration(2, mDetails);


                    if (((dirtyFlags & 0x11006L) != 0)) {

                            if (mDetails != null) {
                                DetailsTitle = mDetails.getTitle();
                            }

                            // A null or empty title hides the title view with GONE, so it takes no
                            // space. The bit set next records which branch was taken, but only in
                            // the local copy; mDirtyFlags is not touched.
                            DetailsTitleEmpty = TextUtils.isEmpty(DetailsTitle);
                        if((dirtyFlags & 0x11006L) != 0) {
                            if(DetailsTitleEmpty) {
                                    dirtyFlags |= 0x4000000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000000L;
                            }
                        }

                            DetailsTitleVisibility = DetailsTitleEmpty ? View.GONE : View.VISIBLE;
                    }

                    if (((dirtyFlags & 0x10406L) != 0)) {

                            if (mDetails != null) {
                                ImageSource = mDetails.getText();
                            }

                            boolean ImageSourceEmptyValue = TextUtils.isEmpty(ImageSource);
                        if((dirtyFlags & 0x10406L) != 0) {
                            if(ImageSourceEmptyValue) {
                                    dirtyFlags |= 0x40000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                            }
                        }

                            VISIBLESourceView = ImageSourceEmptyValue ? View.GONE : View.VISIBLE;
                    }

                    if (((dirtyFlags & 0x10806L) != 0)) {

                            if (mDetails != null) {
                                PhotoCredit = mDetails.getFirstImageUrl();
                            }

                            // The time view shows the string from getFirstImageUrl and is hidden
                            // when that string is empty.
                            boolean PhotoCreditEmpty = TextUtils.isEmpty(PhotoCredit);
                        if((dirtyFlags & 0x10806L) != 0) {
                            if(PhotoCreditEmpty) {
                                    dirtyFlags |= 0x1000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800000L;
                            }
                        }

                            PhotoCreditVisibility = PhotoCreditEmpty ? View.GONE : View.VISIBLE;
                    }

                    if (((dirtyFlags & 0x18006L) != 0)) {

                            if (mDetails != null) {
                                Caption = mDetails.getCaption();
                            }

                            boolean EmptyImageCaption = TextUtils.isEmpty(Caption);
                        if((dirtyFlags & 0x18006L) != 0) {
                            if(EmptyImageCaption) {
                                    dirtyFlags |= 0x10000000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000000L;
                            }
                        }

                            CaptionVisibility = EmptyImageCaption ? View.GONE : View.VISIBLE;
                    }

                    if (((dirtyFlags & 0x13006L) != 0)) {

                            if (mDetails != null) {
                                Subtitle = mDetails.getLinkLabel();
                            }

                            // Here the branch bit matters. A non-empty subtitle sets 0x200000, and
                            // that bit makes the block further down read the title so the
                            // subtitle's visibility can depend on it.
                            SubtitleEmpty = TextUtils.isEmpty(Subtitle);
                        if((dirtyFlags & 0x13006L) != 0) {
                            if(SubtitleEmpty) {
                                    dirtyFlags |= 0x400000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000L;
                            }
                        }
                    }
                    if ((dirtyFlags & 0x14006L) != 0) {
                        if (mDetails != null) {
                                Position = mDetails.getElementId();
                        }
                    }
            }
            if (((dirtyFlags & 0x10022L) != 0)) {

                    if (mItems != null) {
                        DateData = mItems.getDate();
                    }
            }
            if (((dirtyFlags & 0x10102L) != 0)) {

                    if (mItems != null) {
                        Title = mItems.getText();
                    }
            }
        }
        // This bit is set only when the subtitle has text. The title is read again because this
        // pass may have skipped it: a change to the link label alone sets 0x2000, which the
        // 0x11006 title mask does not include. Example: with dirty = 0x2000, subtitle "More" and
        // title "", DetailsTitleNotEmpty is false and the subtitle becomes VISIBLE. With title
        // "Goal" it becomes GONE.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (mDetails != null) {
                DetailsTitle = mDetails.getTitle();
            }
            DetailsTitleEmpty = TextUtils.isEmpty(DetailsTitle);
            if((dirtyFlags & 0x11006L) != 0) {
                if(DetailsTitleEmpty) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            DetailsTitleNotEmpty = !DetailsTitleEmpty;
        }
        // Mask 0x13006 includes both the title bit 0x1000 and the link-label bit 0x2000, because
        // visibility depends on both. The subtitle text itself only uses 0x12006.
        if ((dirtyFlags & 0x13006L) != 0) {
            // The subtitle is shown only when it has text and the title has none.
            if (!SubtitleEmpty) {
                SubtitleHidden = DetailsTitleNotEmpty;
            }
            if(SubtitleHidden) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }

            SubtitleVisibility = SubtitleHidden ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x11006L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text is unchanged, and a
            // null title clears the view.
            TextViewBindingAdapter.setText(this.titleView, DetailsTitle);
            this.titleView.setVisibility(DetailsTitleVisibility);
        }
        if ((dirtyFlags & 0x12006L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, Subtitle);
        }
        if ((dirtyFlags & 0x13006L) != 0) {

            this.subtitleView.setVisibility(SubtitleVisibility);
        }
        if ((dirtyFlags & 0x10806L) != 0) {

            TextViewBindingAdapter.setText(this.timeView, PhotoCredit);
            this.timeView.setVisibility(PhotoCreditVisibility);
        }
        if ((dirtyFlags & 0x10406L) != 0) {

            TextViewBindingAdapter.setText(this.sourceView, ImageSource);
            this.sourceView.setVisibility(VISIBLESourceView);
        }
        if ((dirtyFlags & 0x10008L) != 0) {

            this.footer.setImageCallback(mPresenter);
        }
        if ((dirtyFlags & 0x10010L) != 0) {

            this.footer.setItemViewModel(mHandler);
            this.upperInfo.setItemData(mHandler);
            this.lowerInfo.setPresenter(mHandler);
        }
        // The footer receives the whole view model. Only a new items model, a new view model or a
        // full invalidation sends it again.
        if ((dirtyFlags & 0x10006L) != 0) {

            this.footer.setPhotoItem(mDetails);
        }
        if ((dirtyFlags & 0x14006L) != 0) {

            // The element id is boxed into the caption view's tag, replacing the null tag set in
            // the constructor. A null view model leaves Position at 0.
            this.captionView.setTag(Integer.valueOf(Position));
        }
        if ((dirtyFlags & 0x18006L) != 0) {

            TextViewBindingAdapter.setText(this.captionView, Caption);
            this.captionView.setVisibility(CaptionVisibility);
        }
        if ((dirtyFlags & 0x10022L) != 0) {

            // The upper and lower blocks are fed from the items model, each property under its own
            // bit. For example, 0x10022 sends the date after fieldId 19.
            this.upperInfo.setDate(DateData);
        }
        if ((dirtyFlags & 0x10042L) != 0) {

            this.upperInfo.setText(Summary);
        }
        if ((dirtyFlags & 0x10082L) != 0) {

            this.upperInfo.setSpannedText(SpannedSummary);
        }
        if ((dirtyFlags & 0x10102L) != 0) {

            this.lowerInfo.setLabel(Title);
        }
        if ((dirtyFlags & 0x10202L) != 0) {

            this.lowerInfo.setText(SpannedHeadline);
        }
        // Nested bindings run last so they apply the values set above in this same pass.
        executeBindingsOn(upperInfo);
        executeBindingsOn(footer);
        executeBindingsOn(lowerInfo);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows this to 0x10000 before
     * any pass runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
