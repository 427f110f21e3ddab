/*
 * Binds a live message's content model to a content view and to two included layouts: an upper
 * info binding and a lower spannable-text binding. Setters and observer callbacks only OR bits
 * into dirtyFlags. executeBindings snapshots those bits, reads from the message content just the
 * properties whose bits are set, forwards them into the included bindings, then flushes both. The
 * message content is observed in slot 0 and its nested view model in slot 1, so changes to either
 * feed the same flag set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;

public class LiveMessageBinding2 extends LiveMessageInfoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;

    static {
        // Both includes sit inside the view in slot 0, and their bindings land in slots 3 and 4 of
        // a six-slot array.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(0,
            new String[] {"live_message_upper_info","live_message_lower_info"},
            new int[] {3,4},
            new int[] {R.layout.live_message_upper_info,
                R.layout.live_message_lower_info});
        viewIdMap = new android.util.SparseIntArray();
        // The headline view is located by id rather than by binding tag and is stored in slot 5.
        viewIdMap.put(R.id.info_element_headline, 5);
    }
    // views
    @Nullable
    public final app.databinding.TextInfoBinding upperInfo;
    @NonNull
    public final android.widget.LinearLayout upperLayout;
    @Nullable
    public final app.databinding.SpannableTextBinding lowerInfo;
    @NonNull
    public final android.widget.LinearLayout lowerLayout;
    /**
     * Bits: 0x1 message content, 0x2 nested view model, 0x8 item, 0x10 to 0x100 one per message
     * property, 0x200 rebind everything. No code here sets 0x4.
     */
    public long dirtyFlags = -1L;

    public LiveMessageBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    public LiveMessageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the message content and 1 for its view model. Slot 5 is the
        // headline and slot 2 the content view.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (de.callemex.android.app.article.view.InfoElementContentView) bindings[2]
            );
        this.contentView.setTag(null);
        this.upperInfo = (app.databinding.TextInfoBinding) bindings[3];
        // Both included bindings are registered as children so their rebinds route through this
        // binding.
        setContainedBinding(this.upperInfo);
        this.upperLayout = (android.widget.LinearLayout) bindings[0];
        this.upperLayout.setTag(null);
        this.lowerInfo = (app.databinding.SpannableTextBinding) bindings[4];
        setContainedBinding(this.lowerInfo);
        this.lowerLayout = (android.widget.LinearLayout) bindings[1];
        this.lowerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is in every mask used in executeBindings, so the next pass rewrites all
                // views. The included bindings are invalidated separately because they keep their
                // own flags.
                dirtyFlags = 0x200L;
        }
        upperInfo.invalidateAll();
        lowerInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (upperInfo.hasPendingBindings()) {
            return true;
        }
        if (lowerInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows the variable was not consumed.
        if (81 == variableId) {
            setMessageContent((app.content4.ModelElementViewModel<content2.ContentSource,content2.ServerContentList>) variable);
        }
        else if (58 == variableId) {
            setViewState((app.gallery.ImageViewCallbacks) variable);
        }
        else if (13 == variableId) {
            setItem((app.article.ArticleClickCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessageContent(@Nullable app.content4.ModelElementViewModel<content2.ContentSource,content2.ServerContentList> item) {
        // Moves the slot-0 observer to the new content. Bit 0x1 is in every property mask, so all
        // of its values are read again.
        updateRegistration(0, item);
        this.mMessageContent = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable app.article.ArticleClickCallback item) {
        // Bit 0x8 reaches the content view (mask 0x20b) and the item setters of both included
        // layouts (mask 0x208).
        this.mItem = item;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setViewState(@Nullable app.gallery.ImageViewCallbacks ViewState) {
        // Only stores the value: no flag is set, no rebind is requested, and executeBindings never
        // reads mPresenter.
        this.mPresenter = ViewState;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        upperInfo.setLifecycleOwner(lifecycleOwner);
        lowerInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the framework the change needs a rebind. Slot 0 is the content set
        // in setMessageContent, and slot 1 is its view model registered during executeBindings.
        switch (localFieldId) {
            case 0 :
                return onInfoDataChanged((app.content4.ModelElementViewModel<content2.ContentSource,content2.ServerContentList>) object, fieldId);
            case 1 :
                return onInfoValueChanged((content2.ServerContentList) object, fieldId);
        }
        return false;
    }
    /**
     * Each field id sets the one bit whose mask reads the matching getter. 19 sets 0x10 for the
     * date (mask 0x211), 43 sets 0x20 for the summary (0x221), 125 sets 0x40 for the spanned
     * summary (0x241), 23 sets 0x80 for the text (0x281), 36 sets 0x100 for the spanned text
     * (0x301), and 149 sets 0x2 for the view model (0x20b). Field 0 sets 0x1, which re-reads
     * everything.
     */
    public final boolean onInfoDataChanged(app.content4.ModelElementViewModel<content2.ContentSource,content2.ServerContentList> Info, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onInfoValueChanged(content2.ServerContentList ViewModel, int fieldId) {
        // A field-0 change of the nested view model sets 0x2, which reruns bindInfoElement with
        // the same object.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes during this pass set new bits and schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.content4.ModelElementViewModel<content2.ContentSource,content2.ServerContentList> messageContent = mMessageContent;
        java.lang.String messageContentSummary = null;
        java.lang.String messageContentText = null;
        app.article.ArticleClickCallback item = mItem;
        android.text.SpannableStringBuilder messageContentSpannedText = null;
        content2.ServerContentList messageContentViewModel = null;
        java.util.Date messageContentDate = null;
        android.text.SpannableStringBuilder messageContentSpannedSummary = null;

        // 0x3fb is every bit except 0x4, so any change to the content, the view model, the item or
        // a property enters this block.
        if ((dirtyFlags & 0x3fbL) != 0) {


            // Example: a change reported as field 23 leaves only 0x80 set. Of these reads, only
            // getText runs, and only lowerInfo.setLabel is called.
            if ((dirtyFlags & 0x281L) != 0) {
                if (messageContent != null) {
                    // read messageContent.text
                    messageContentText = messageContent.getText();
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                if (messageContent != null) {
                    // read messageContent.summary
                    messageContentSummary = messageContent.getSummary();
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                if (messageContent != null) {
                    // read messageContent.date
                    messageContentDate = messageContent.getDate();
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (messageContent != null) {
                    // read messageContent.spannedText
                    messageContentSpannedText = messageContent.getSpannedText();
                }
            }
            if ((dirtyFlags & 0x20bL) != 0) {
                if (messageContent != null) {
                    // read messageContent.viewModel
                    messageContentViewModel = messageContent.getViewModel();
                }
                // Keeps slot 1 on the content's current view model; a null content or a null view
                // model leaves that slot with nothing to observe.
                updateRegistration(1, messageContentViewModel);
            }
            if ((dirtyFlags & 0x241L) != 0) {
                if (messageContent != null) {
                    // read messageContent.spannedSummary
                    messageContentSpannedSummary = messageContent.getSpannedSummary();
                }
            }
        }
        if ((dirtyFlags & 0x20bL) != 0) {

            // Runs when the content, its view model or the item changes, so the content view
            // always gets the current pair.
            app.feed.adapter.ImageBinder.bindInfoElement(this.contentView, messageContentViewModel, item);
        }
        if ((dirtyFlags & 0x208L) != 0) {

                // The same item is given to both included layouts, as upperInfo's item data and as
                // lowerInfo's presenter.
                this.upperInfo.setItemData(item);
                this.lowerInfo.setPresenter(item);
        }
        if ((dirtyFlags & 0x211L) != 0) {

                this.upperInfo.setDate(messageContentDate);
        }
        if ((dirtyFlags & 0x221L) != 0) {

                this.upperInfo.setText(messageContentSummary);
        }
        if ((dirtyFlags & 0x241L) != 0) {

                this.upperInfo.setSpannedText(messageContentSpannedSummary);
        }
        if ((dirtyFlags & 0x281L) != 0) {

                this.lowerInfo.setLabel(messageContentText);
        }
        if ((dirtyFlags & 0x301L) != 0) {

                this.lowerInfo.setText(messageContentSpannedText);
        }
        // Flushes both included bindings now so their new values show in this same pass.
        executeBindingsOn(upperInfo);
        executeBindingsOn(lowerInfo);
    }
}
