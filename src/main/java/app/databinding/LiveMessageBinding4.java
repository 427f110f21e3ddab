/*
 * Binds a live message built from a root linear layout with an upper info include, a frame holding
 * a quotation box include, and a lower info include. The quotation view model is the main input.
 * setQuotation registers it under local id 0, and its property changes map to one dirty bit per
 * property, while its nested TickerTextViewModel is registered under id 1. executeBindings
 * snapshots and clears the bits and reads only the quotation properties whose bits are set. It
 * pushes them into the three child bindings and then executes those children. The lead item goes
 * to both info children.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import app.content4.ModelElementViewModel;
import app.tickerview.TickerTextSource;
import app.tickerview.TickerTextViewModel;
import app.gallery.ImageViewCallbacks;
import de.callemex.MeinKlub.R;

import java.util.Date;

public class LiveMessageBinding4 extends LiveMessageQuotationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);

    @Nullable
    public static final SparseIntArray viewIdMap = null;

    static {
        // The root (index 0) includes upper info at array index 2 and lower info at index 4.
        includedLayouts.setIncludes(0,
                new String[]{"live_message_upper_info", "live_message_lower_info"}, new int[]{2, 4}, new int[]{R.layout.live_message_upper_info, R.layout.live_message_lower_info});

        // Index 1, the frame layout, includes the quotation box at array index 3.
        includedLayouts.setIncludes(1,
                new String[]{"quotation_box"}, new int[]{3}, new int[]{R.layout.quotation_box});
    }

    // views
    @Nullable
    public final TextInfoBinding upperInfoBinding;
    @Nullable
    public final ImageTeaserBaseBinding quotationBoxBinding;
    @NonNull
    public final LinearLayout contentLayout;
    @Nullable
    public final SpannableTextBinding lowerInfoBinding;
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Bits: 0x1 quotation, 0x2 its nested view model, 0x4 lead item, 0x10 date, 0x20 summary, 0x40
     * spanned summary, 0x80 text, 0x100 spanned text, 0x200 full rebind.
     */
    public long dirtyFlags = -1;

    public LiveMessageBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    public LiveMessageBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for the quotation and 1 for its nested ticker text view
        // model.
        super(bindingComponent, root, 2);

        this.upperInfoBinding = (TextInfoBinding) bindings[2];
        setContainedBinding(this.upperInfoBinding);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.lowerInfoBinding = (SpannableTextBinding) bindings[4];
        setContainedBinding(this.lowerInfoBinding);
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.quotationBoxBinding = (ImageTeaserBaseBinding) bindings[3];
        setContainedBinding(this.quotationBoxBinding);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask in executeBindings, so the next pass reads and pushes
            // every value.
            this.dirtyFlags = 0x200L;
        }
        // The children are invalidated as well, so they also rewrite their own views.
        upperInfoBinding.invalidateAll();
        quotationBoxBinding.invalidateAll();
        lowerInfoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts here, because executeBindings runs all three.
        if (upperInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (quotationBoxBinding.hasPendingBindings()) {
            return true;
        }
        if (lowerInfoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 81 routes to setQuotation, 13 to setLeadItem and 10 to setCallbacks; any
        // other id returns false.
        if (81 == variableId) {
            setQuotation((ModelElementViewModel<TickerTextSource, TickerTextViewModel>) variable);
        } else if (13 == variableId) {
            setLeadItem((ArticleClickCallback) variable);
        } else if (10 == variableId) {
            setCallbacks((ImageViewCallbacks) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setQuotation(@Nullable ModelElementViewModel<TickerTextSource, TickerTextViewModel> quotation) {
        // Registering before storing makes later property changes of this object arrive at
        // onItemChange under id 0.
        updateRegistration(0, quotation);
        this.mQuotation = quotation;
        synchronized (this) {
            // 0x1 is in every quotation mask (0x221, 0x281, 0x241, 0x301, 0x203, 0x211), so a new
            // quotation causes every property to be read again.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setLeadItem(@Nullable ArticleClickCallback leadItem) {
        this.mLeadItem = leadItem;
        synchronized (this) {
            // 0x4 is only part of 0x204, so only the two info children's lead item setters run.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setCallbacks(@Nullable ImageViewCallbacks callbacks) {
        this.mViewModel = callbacks;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.upperInfoBinding.setLifecycleOwner(lifecycleOwner);
        this.quotationBoxBinding.setLifecycleOwner(lifecycleOwner);
        this.lowerInfoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChange((ModelElementViewModel<TickerTextSource, TickerTextViewModel>) object, fieldId);
            case 1:
                return onDetailChange((TickerTextViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onItemChange(ModelElementViewModel<TickerTextSource, TickerTextViewModel> Item, int fieldId) {
        // Each property id sets the bit of the child setter that uses it: 19 the date (0x10, mask
        // 0x211), 43 the summary (0x20), 125 the spanned summary (0x40), 23 the text (0x80), 36
        // the spanned text (0x100) and 149 the nested view model (0x2). Id 0 sets 0x1, the bit
        // that makes every property be read again.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 19: {
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 43: {
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 125: {
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 149: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 23: {
                synchronized (this) {
                    this.dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 36: {
                synchronized (this) {
                    this.dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onDetailChange(TickerTextViewModel Detail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // A change of the nested view model reuses bit 0x2, so the quotation box's
                    // teaser is set again.
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock, so a change reported during this pass sets a bit for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ModelElementViewModel<TickerTextSource, TickerTextViewModel> quotation = this.mQuotation;
        ArticleClickCallback leadItem = this.mLeadItem;
        String androidxDatabindingObservableFieldStringGetSummary = null;
        String androidxDatabindingObservableFieldStringGetText = null;
        SpannableStringBuilder androidxDatabindingObservableFieldSpannableStringBuilderGetSpannedSummary = null;
        SpannableStringBuilder androidxDatabindingObservableFieldSpannableStringBuilderGetSpannedText = null;
        TickerTextViewModel androidCoreContentPresentationTickerTickerTextViewModel = null;
        Date androidxDatabindingObservableFieldDateGetDate = null;

        // 0x3f3 is every quotation-derived bit plus the full rebind; a lead item change alone
        // (0x4) skips all reads.
        if ((dirtyFlags & 0x3f3L) != 0) {

            if ((dirtyFlags & 0x221L) != 0) {
                // With a null quotation each value stays null, and the children receive null.
                if (quotation != null) {
                    // read quotation.summary
                    androidxDatabindingObservableFieldStringGetSummary = quotation.getSummary();
                }
            }

            if ((dirtyFlags & 0x281L) != 0) {
                if (quotation != null) {
                    // read quotation.text
                    androidxDatabindingObservableFieldStringGetText = quotation.getText();
                }
            }

            if ((dirtyFlags & 0x241L) != 0) {
                if (quotation != null) {
                    // read quotation.spannedSummary
                    androidxDatabindingObservableFieldSpannableStringBuilderGetSpannedSummary = quotation.getSpannedSummary();
                }
            }

            if ((dirtyFlags & 0x301L) != 0) {
                if (quotation != null) {
                    // read quotation.spannedText
                    androidxDatabindingObservableFieldSpannableStringBuilderGetSpannedText = quotation.getSpannedText();
                }
            }

            if ((dirtyFlags & 0x203L) != 0) {
                if (quotation != null) {
                    // read quotation.viewModel
                    androidCoreContentPresentationTickerTickerTextViewModel = quotation.getViewModel();
                }
                // Re-registering keeps id 1 on whichever nested view model the quotation now
                // holds, or null when there is none.
                updateRegistration(1, androidCoreContentPresentationTickerTickerTextViewModel);
            }

            if ((dirtyFlags & 0x211L) != 0) {
                if (quotation != null) {
                    // read quotation.date
                    androidxDatabindingObservableFieldDateGetDate = quotation.getDate();
                }
            }
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // The same lead item is given to the upper info as item data and to the lower info as
            // presenter.
            this.upperInfoBinding.setItemData(leadItem);
            this.lowerInfoBinding.setPresenter(leadItem);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            this.upperInfoBinding.setDate(androidxDatabindingObservableFieldDateGetDate);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            // The summary becomes the upper info's text, while the quotation's own text goes to
            // the lower info's label below.
            this.upperInfoBinding.setText(androidxDatabindingObservableFieldStringGetSummary);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            this.upperInfoBinding.setSpannedText(androidxDatabindingObservableFieldSpannableStringBuilderGetSpannedSummary);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.lowerInfoBinding.setLabel(androidxDatabindingObservableFieldStringGetText);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.lowerInfoBinding.setText(androidxDatabindingObservableFieldSpannableStringBuilderGetSpannedText);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            this.quotationBoxBinding.setTeaser(androidCoreContentPresentationTickerTickerTextViewModel);
        }
        // The children run only after all setters, so they show the new values in this same pass.
        executeBindingsOn(upperInfoBinding);
        executeBindingsOn(quotationBoxBinding);
        executeBindingsOn(lowerInfoBinding);
    }
}
