/*
 * Binds a live-message tweet item made of an upper info include, a placeholder header, a lower
 * include, a tweet view, a loading row and a failure text. Two variables drive it: contentData and
 * tweetViewModel. The wrapper, its inner TwitterViewModel, and that model's load-state,
 * skip-placeholder and tweet observables are registered as local fields 4, 5, 0, 1 and 2. Each
 * change only sets bits in mDirtyFlags. executeBindings then snapshots those bits and reads only
 * the values whose masks are hit. From them it derives the visibilities, the failure text and the
 * border, pushes the results to the views and the three child bindings, and runs the children
 * last.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import app.content4.ModelElementViewModel;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.article.view.TweetWrapperView;
import de.callemex.android.core.social.twitter.TwitterViewModel;
import social.SocialElement;
import social.twitter.OEmbedTweet;
import viewmodel.LoadState;

import java.util.Date;

public class TweetLiveMessageBinding extends TweetMessageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are nine binding slots. The include parent in slot 0 (the root) holds
        // live_message_upper_info in slot 5 and live_message_lower_info in slot 7. The include
        // parent in slot 1 (borderLayout) holds placeholder_social_element in slot 6. The view
        // with android.R.id.progress goes to slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[] {"live_message_upper_info", "live_message_lower_info"},
                new int[] {5, 7},
                new int[] {R.layout.live_message_upper_info,
                        R.layout.live_message_lower_info});
        sIncludes.setIncludes(1,
                new String[] {"placeholder_social_element"},
                new int[] {6},
                new int[] {R.layout.placeholder_social_element});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(android.R.id.progress, 8);
    }
    /**
     * Bits 0x1 through 0x800 each mark one changed input: 0x1 load state, 0x2 skip-placeholder
     * flag, 0x4 tweet, 0x8 local field 3, 0x10 whole wrapper, 0x20 inner view model, 0x40
     * contentData, 0x80 date, 0x100 summary, 0x200 spanned summary, 0x400 label text and 0x800
     * spanned text. Bit 0x1000 means everything. Higher bits are only set on the local copy inside
     * executeBindings.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final TextInfoBinding upperInfoBinding;
    @Nullable
    public final SpannableTextBinding placeholderBinding;
    @NonNull
    public final FrameLayout borderLayout;
    @NonNull
    public final LinearLayout statusLayout;

    public TweetLiveMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public TweetLiveMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields are declared for the observables dispatched in onFieldChange. The
        // superclass keeps the placeholder_social_element include from slot 6, the progress bar
        // from slot 8, the failure text from slot 4 and the tweet view from slot 3.
        super(bindingComponent, root, 6
                , (ImageOverlayBinding) bindings[6]
                , (ProgressBar) bindings[8]
                , (TextView) bindings[4]
                , (TweetWrapperView) bindings[3]
                );
        this.upperInfoBinding = (TextInfoBinding) bindings[5];
        setContainedBinding(this.upperInfoBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.placeholderBinding = (SpannableTextBinding) bindings[7];
        setContainedBinding(this.placeholderBinding);
        this.borderLayout = (FrameLayout) bindings[1];
        this.borderLayout.setTag(null);
        this.statusLayout = (LinearLayout) bindings[2];
        this.statusLayout.setTag(null);
        setContainedBinding(this.header);
        this.text.setTag(null);
        this.tweetView.setTag(null);
        setRootTag(root);
        // This runs last because invalidateAll dereferences the three child bindings, which must
        // be assigned first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1000 is part of every mask in executeBindings, so the next pass recomputes
                // and re-applies every view. That includes the header texts and image, which are
                // set only on this bit.
                mDirtyFlags = 0x1000L;
        }
        // The children are invalidated as well, so they also redo every view on their next pass.
        upperInfoBinding.invalidateAll();
        header.invalidateAll();
        placeholderBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work also counts as pending here, because executeBindings runs the
        // children.
        if (upperInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (placeholderBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 81 are accepted, and any other id returns false. A value that is not a
        // ModelElementViewModel fails the cast, but its type arguments are not checked.
        if (13 == variableId) {
            setContentData((ArticleClickCallback) variable);
        }
        else if (81 == variableId) {
            setTweetViewModel((ModelElementViewModel<SocialElement, TwitterViewModel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentData(@Nullable ArticleClickCallback ContentData) {
        this.contentData = ContentData;
        synchronized(this) {
            // contentData is not observed, so only 0x40 is set. Because 0x40 lies outside mask
            // 0x1fb7, executeBindings skips every model read and only hands contentData to the
            // three children.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setTweetViewModel(@Nullable ModelElementViewModel<SocialElement, TwitterViewModel> TweetViewModel) {
        // Registering under local id 4 first detaches the previous wrapper and routes the new
        // wrapper's property changes to onViewModelChange. Passing null only detaches.
        updateRegistration(4, TweetViewModel);
        this.tweetViewModel = TweetViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        upperInfoBinding.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        placeholderBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. Returning true reports
        // that a dirty bit was set, and the library then requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onStateChange((ObservableField<LoadState>) object, fieldId);
            case 1 :
                return onFlagChange((ObservableBoolean) object, fieldId);
            case 2 :
                return onAuthorChange((ObservableField<OEmbedTweet>) object, fieldId);
            case 3 :
                return onLayoutChange((ImageOverlayBinding) object, fieldId);
            case 4 :
                return onViewModelChange((ModelElementViewModel<SocialElement, TwitterViewModel>) object, fieldId);
            case 5 :
                return onTweetChange((TwitterViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(ModelElementViewModel<SocialElement, TwitterViewModel> ViewModel, int fieldId) {
        // fieldId 0 stands for all properties and marks the whole wrapper. Each other id marks
        // only the value read under that bit's masks; for example, 19 sets 0x80, which only mask
        // 0x1090 (the date) tests.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onStateChange(ObservableField<LoadState> State, int fieldId) {
        // Only a whole-value change counts here. ObservableField and ObservableBoolean report a
        // set with fieldId 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFlagChange(ObservableBoolean Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onAuthorChange(ObservableField<OEmbedTweet> Author, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLayoutChange(ImageOverlayBinding Layout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTweetChange(TwitterViewModel Tweet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock. A change that arrives during
            // this pass sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleClickCallback contentData = this.contentData;
        ModelElementViewModel<SocialElement, TwitterViewModel> tweetViewModel = this.tweetViewModel;
        Drawable borderForeground = null;
        SpannableStringBuilder tweetViewModelSpannedText;
        String tweetViewModelSummaryText;
        SpannableStringBuilder tweetViewModelSpannedSummaryText;
        TwitterViewModel tweetViewModelViewModel;
        LoadState tweetViewModelState;
        boolean stateFailedOnline;
        int loadingVisibility;
        boolean notSkipPlaceholder;
        int headerVisibility;
        String tweetViewModelLabel;
        // first FAILED_OFFLINE, later also FAILED_ONLINE
        boolean stateFailed;
        int tweetVisibility;
        String failedText;
        Date tweetViewModelDate;
        ObservableField<LoadState> tweetViewModelStateField;
        OEmbedTweet tweet;
        // first LOADED, later also a shown placeholder
        boolean loadedOrNotSkipped;

        // Mask 0x1fb7 covers every input bit except 0x8 and 0x40. When only contentData changed,
        // nothing from the view model is read, everything below falls to its defaults, and the
        // later masks skip those views as well.
        if ((dirtyFlags & 0x1fb7L) != 0) {
            // Each wrapper value is read only if its own bit, the whole-wrapper bit 0x10 or 0x1000
            // is set. Otherwise it stays null, and the same mask skips its setter below.
            tweetViewModelSpannedText = (dirtyFlags & 0x1810L) != 0 && tweetViewModel != null ? tweetViewModel.getSpannedText() : null;
            tweetViewModelSummaryText = (dirtyFlags & 0x1110L) != 0 && tweetViewModel != null ? tweetViewModel.getSummary() : null;
            tweetViewModelSpannedSummaryText = (dirtyFlags & 0x1210L) != 0 && tweetViewModel != null ? tweetViewModel.getSpannedSummary() : null;
            if ((dirtyFlags & 0x1037L) != 0) {
                if (tweetViewModel != null) {
                    // read tweetViewModel.viewModel
                    tweetViewModelViewModel = tweetViewModel.getViewModel();
                } else {
                    tweetViewModelViewModel = null;
                }
                // Re-registering slot 5 whenever the inner model is read means a swapped
                // TwitterViewModel gets observed and the old one is released.
                updateRegistration(5, tweetViewModelViewModel);
                // Example: only the load state fired, so dirtyFlags is 0x1. This matches 0x1037
                // and 0x1031, so the state is re-read. It also matches 0x1033, so the
                // skip-placeholder flag is re-read for the border. It does not match 0x1034, so
                // the tweet is left alone.
                long stateDirtyFlags = dirtyFlags & 0x1031L;
                if (stateDirtyFlags != 0) {
                    if (tweetViewModelViewModel != null) {
                        // read tweetViewModel.viewModel.state
                        tweetViewModelStateField = tweetViewModelViewModel.getLoadState();
                    } else {
                        tweetViewModelStateField = null;
                    }
                    // The state field is re-registered in case the inner model returned a
                    // different instance.
                    updateRegistration(0, tweetViewModelStateField);
                    if (tweetViewModelStateField != null) {
                        tweetViewModelState = tweetViewModelStateField.get();
                    } else {
                        tweetViewModelState = null;
                    }
                    // Here stateFailed covers FAILED_OFFLINE only, and the failure text below is
                    // chosen from it.
                    stateFailed = tweetViewModelState == LoadState.FAILED_OFFLINE;
                    loadedOrNotSkipped = tweetViewModelState == LoadState.LOADED;
                    stateFailedOnline = tweetViewModelState == LoadState.FAILED_ONLINE;
                    boolean stateLoading = tweetViewModelState == LoadState.LOADING;
                    if (stateDirtyFlags != 0) {
                        dirtyFlags |= stateFailed ? 0x400000L : 0x200000L;
                    }
                    if ((dirtyFlags & 0x1031L) != 0) {
                        if (loadedOrNotSkipped) {
                            dirtyFlags |= 0x100000L;
                        } else {
                            dirtyFlags |= 0x80000L;
                        }
                    }
                    if ((dirtyFlags & 0x1031L) != 0) {
                        dirtyFlags |= stateFailedOnline ? 0x10000L : 0x8000L;
                    }
                    if ((dirtyFlags & 0x1031L) != 0) {
                        dirtyFlags |= stateLoading ? 0x10000000L : 0x8000000L;
                    }
                    if (stateFailed) {
                        failedText = text.getResources().getString(R.string.tweet_na_offline);
                    } else {
                        failedText = text.getResources().getString(R.string.tweet_na);
                    }
                    // The values 0 and 8 are View.VISIBLE and View.GONE. The tweet shows only when
                    // LOADED and the loading row only when LOADING, so a null state hides both.
                    tweetVisibility = loadedOrNotSkipped ? 0 : 8;
                    loadingVisibility = stateLoading ? 0 : 8;
                } else {
                    // These are defaults for a pass in which the state is not dirty. The failure
                    // text and the visibilities are written only under mask 0x1031, so they are
                    // not applied. The border value is corrected further down.
                    failedText = null;
                    tweetViewModelStateField = null;
                    tweetViewModelState = null;
                    tweetVisibility = 0;
                    loadingVisibility = 0;
                    stateFailed = false;
                    loadedOrNotSkipped = false;
                    stateFailedOnline = false;
                }
                if ((dirtyFlags & 0x1033L) != 0) {
                    ObservableBoolean skipPlaceholderField;
                    if (tweetViewModelViewModel != null) {
                        // read tweetViewModel.viewModel.skipPlaceholder
                        skipPlaceholderField = tweetViewModelViewModel.getConsentState();
                    } else {
                        skipPlaceholderField = null;
                    }
                    updateRegistration(1, skipPlaceholderField);
                    boolean skipPlaceholder;
                    if (skipPlaceholderField != null) {
                        skipPlaceholder = skipPlaceholderField.get();
                    } else {
                        // A missing flag object counts as not skipping, so the header stays shown.
                        skipPlaceholder = false;
                    }
                    if ((dirtyFlags & 0x1032L) != 0) {
                        dirtyFlags |= skipPlaceholder ? 0x40000L : 0x20000L;
                    }
                    notSkipPlaceholder = !skipPlaceholder;
                    if ((dirtyFlags & 0x1033L) != 0) {
                        // Bit 0x2000 means the placeholder is skipped. The block after this
                        // section uses it to read the load state even when the state itself is not
                        // dirty.
                        if (notSkipPlaceholder) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                    // The header include is hidden only when the placeholder is skipped.
                    if ((dirtyFlags & 0x1032L) != 0 && skipPlaceholder) {
                        headerVisibility = 8;
                    } else {
                        headerVisibility = 0;
                    }
                } else {
                    headerVisibility = 0;
                    notSkipPlaceholder = false;
                }
                if ((dirtyFlags & 0x1034L) != 0) {
                    ObservableField<OEmbedTweet> tweetField;
                    if (tweetViewModelViewModel != null) {
                        // read tweetViewModel.viewModel.tweet
                        tweetField = tweetViewModelViewModel.getTweet();
                    } else {
                        tweetField = null;
                    }
                    // Slot 2 follows the current tweet field, so a new tweet value marks bit 0x4.
                    updateRegistration(2, tweetField);
                    if (tweetField != null) {
                        tweet = tweetField.get();
                    } else {
                        tweet = null;
                    }
                } else {
                    tweet = null;
                }
            } else {
                tweet = null;
                tweetViewModelStateField = null;
                tweetViewModelViewModel = null;
                tweetViewModelState = null;
                failedText = null;
                headerVisibility = 0;
                loadingVisibility = 0;
                stateFailed = false;
                loadedOrNotSkipped = false;
                stateFailedOnline = false;
                tweetVisibility = 0;
                notSkipPlaceholder = false;
            }
            // The date and label follow the same rule as the three reads above: each is read only
            // if its own bit, 0x10 or 0x1000 is set.
            tweetViewModelDate = (dirtyFlags & 0x1090L) != 0 && tweetViewModel != null ? tweetViewModel.getDate() : null;
            tweetViewModelLabel = (dirtyFlags & 0x1410L) != 0 && tweetViewModel != null ? tweetViewModel.getText() : null;
        } else {
            tweet = null;
            tweetViewModelLabel = null;
            tweetViewModelSpannedText = null;
            tweetViewModelSummaryText = null;
            tweetViewModelSpannedSummaryText = null;
            failedText = null;
            tweetViewModelDate = null;
            tweetViewModelViewModel = null;
            tweetViewModelState = null;
            tweetViewModelStateField = null;
            headerVisibility = 0;
            loadingVisibility = 0;
            tweetVisibility = 0;
            stateFailedOnline = false;
            stateFailed = false;
            loadedOrNotSkipped = false;
            notSkipPlaceholder = false;
        }
        // set above when the placeholder is skipped: the border then depends on the load state
        if ((dirtyFlags & 0x2000L) != 0) {
            // Example: only the flag changed, to true (dirtyFlags 0x2). The state branch was
            // skipped and left loadedOrNotSkipped false, so without this read the border would be
            // drawn even for a LOADED tweet.
            if (tweetViewModelViewModel != null) {
                tweetViewModelStateField = tweetViewModelViewModel.getLoadState();
            }
            updateRegistration(0, tweetViewModelStateField);
            // With no field available, the state read earlier is compared instead, which is null
            // when that branch was skipped.
            loadedOrNotSkipped = (tweetViewModelStateField != null ? tweetViewModelStateField.get() : tweetViewModelState) == LoadState.LOADED;
            if ((dirtyFlags & 0x1031L) != 0) {
                if (loadedOrNotSkipped) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        }
        // Example: FAILED_ONLINE leaves stateFailed false above and is folded in here, so the text
        // becomes visible with tweet_na. FAILED_OFFLINE shows tweet_na_offline, and any other
        // state hides the text.
        long textDirtyFlags = dirtyFlags & 0x1031L;
        int textVisibility;
        if (textDirtyFlags != 0) {
            if (stateFailedOnline) {
                stateFailed = true;
            }
            if (textDirtyFlags != 0) {
                dirtyFlags |= stateFailed ? 0x1000000L : 0x800000L;
            }
            textVisibility = stateFailed ? 0 : 8;
        } else {
            textVisibility = 0;
        }
        long borderDirtyFlags = dirtyFlags & 0x1033L;
        if (borderDirtyFlags != 0) {
            // A shown placeholder counts as no border. The rounded border is therefore drawn only
            // when the placeholder is skipped and the tweet is not LOADED, for example when it is
            // skipped while LOADING.
            if (notSkipPlaceholder) {
                loadedOrNotSkipped = true;
            }
            if (borderDirtyFlags != 0) {
                dirtyFlags |= loadedOrNotSkipped ? 0x4000000L : 0x2000000L;
            }
            if (!loadedOrNotSkipped) {
                borderForeground = AppCompatResources.getDrawable(borderLayout.getContext(), R.drawable.border_rounded_corner);
            }
        }
        // contentData goes to all three children whenever it changes or 0x1000 is set.
        if ((dirtyFlags & 0x1040L) != 0) {
            this.upperInfoBinding.setItemData(contentData);
            this.placeholderBinding.setPresenter(contentData);
            this.header.setItem(contentData);
        }
        if ((dirtyFlags & 0x1090L) != 0) {
            this.upperInfoBinding.setDate(tweetViewModelDate);
        }
        if ((dirtyFlags & 0x1110L) != 0) {
            this.upperInfoBinding.setText(tweetViewModelSummaryText);
        }
        if ((dirtyFlags & 0x1210L) != 0) {
            this.upperInfoBinding.setSpannedText(tweetViewModelSpannedSummaryText);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            this.placeholderBinding.setLabel(tweetViewModelLabel);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            this.placeholderBinding.setText(tweetViewModelSpannedText);
        }
        if ((dirtyFlags & 0x1033L) != 0) {
            // A null foreground removes the border.
            this.borderLayout.setForeground(borderForeground);
        }
        if ((dirtyFlags & 0x1031L) != 0) {
            this.statusLayout.setVisibility(loadingVisibility);
            TextViewBindingAdapter.setText(this.text, failedText);
            this.text.setVisibility(textVisibility);
            this.tweetView.setVisibility(tweetVisibility);
        }
        if ((dirtyFlags & 0x1032L) != 0) {
            this.header.getRoot().setVisibility(headerVisibility);
        }
        // The header title, subtitle and Twitter image are fixed resources, so they are set only
        // on a full invalidation.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.header.setTitle(getRoot().getResources().getString(R.string.tweet_placeholder_information_headline));
            this.header.setSubtitle(getRoot().getResources().getString(R.string.tweet_placeholder_information_message));
            this.header.setImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_twitter_blue));
        }
        if ((dirtyFlags & 0x1034L) != 0) {
            // This runs when the tweet, the inner model, the wrapper or 0x1000 changed, and the
            // tweet passed may be null.
            this.tweetView.setTweet(tweet);
        }
        // The children run after their inputs were set above, so those values reach their views in
        // this same pass.
        executeBindingsOn(upperInfoBinding);
        executeBindingsOn(header);
        executeBindingsOn(placeholderBinding);
    }
}
