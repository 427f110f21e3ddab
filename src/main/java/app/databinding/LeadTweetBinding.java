/*
 * Binds a tweet lead element: a tweet view, a progress layout, an error text view and an included
 * placeholder whose root is hidden once a consent flag is true. setViewModel and setLeadItem store
 * their values, set dirty bits and request a rebind. Observables registered through
 * updateRegistration report back through onFieldChange, which sets one bit per local field id.
 * executeBindings snapshots and clears dirtyFlags, then re-reads the Twitter view model, its load
 * state, tweet and consent flag only where bits changed. From these it derives visibilities, an
 * error string and a border drawable, pushes them to the views, and runs the placeholder binding
 * last.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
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
import social.twitter.OEmbedTweet;
import viewmodel.LoadState;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.article.view.LeadElementLayout;
import de.callemex.android.app.article.view.TweetWrapperView;
import de.callemex.android.core.social.twitter.TwitterLeadElementViewModel;
import de.callemex.android.core.social.twitter.TwitterViewModel;

public class LeadTweetBinding extends TweetLeadElementBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Root include slot: the placeholder_social_element layout's binding goes to array index
        // 4, which the constructor casts to ImageOverlayBinding.
        includedLayouts.setIncludes(0,
                new String[]{"placeholder_social_element"}, new int[]{4}, new int[]{R.layout.placeholder_social_element});
        viewIdMap = new SparseIntArray();
        // The view with the framework progress id is stored at array index 5 and passed to the
        // superclass as the ProgressBar.
        viewIdMap.put(android.R.id.progress, 5);
    }

    // views
    @NonNull
    public final LeadElementLayout leadElementLayout;
    @NonNull
    public final LeadElementLayout leadElementLayoutAlt;

    /**
     * Bits: 0x1 load state field, 0x2 placeholder binding, 0x4 tweet field, 0x8 consent flag, 0x10
     * lead element view model, 0x20 Twitter view model, 0x40 lead item, 0x80 full rebind. Starts
     * all set until the constructor's invalidateAll narrows it to 0x80.
     */
    public long dirtyFlags = -1;

    public LeadTweetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    public LeadTweetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local observable slots, ids 0 to 5, matching the cases of onFieldChange.
        super(bindingComponent, root, 6,
                (TweetWrapperView) bindings[2],
                (ImageOverlayBinding) bindings[4],
                (ProgressBar) bindings[5],
                (TextView) bindings[3]);

        // The tags that mapBindings used to locate these views are cleared once the views are
        // captured.
        this.tweetView.setTag(null);
        this.leadElementLayout = (LeadElementLayout) bindings[0];
        this.leadElementLayout.setTag(null);
        this.leadElementLayoutAlt = (LeadElementLayout) bindings[1];
        this.leadElementLayoutAlt.setTag(null);
        setContainedBinding(this.contentBinding);
        this.textView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every view-update mask in executeBindings, so the next pass rewrites
            // every view, including the static placeholder texts.
            this.dirtyFlags = 0x80L;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the placeholder binding counts here, because executeBindings runs it.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 13 routes to setLeadItem and 149 to setViewModel; any other id returns
        // false, so the caller learns that it was not accepted.
        if (13 == variableId) {
            setLeadItem((ArticleClickCallback) variable);
        } else if (149 == variableId) {
            setViewModel((TwitterLeadElementViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLeadItem(@Nullable ArticleClickCallback leadItem) {
        this.leadItem = leadItem;
        synchronized (this) {
            // 0x40 is only part of the 0xc0 mask, so only the placeholder's item is rebound.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TwitterLeadElementViewModel viewModel) {
        // Registering under local id 4 makes changes of the view model object arrive at
        // onLeadElementChange, which sets the same 0x10 bit.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is in every view-model mask (0xbd, 0xb1, 0xb4, 0xb9, 0xb8), so a new view model
            // causes every derived value to be read again.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the id used when registering: 0 load state field, 1 placeholder
        // binding, 2 tweet field, 3 consent flag, 4 lead element view model, 5 Twitter view model.
        switch (localFieldId) {
            case 0:
                return onLoadStateChange((ObservableField<LoadState>) object, fieldId);
            case 1:
                return onPlaceholderChange((ImageOverlayBinding) object, fieldId);
            case 2:
                return onRateLevelChange((ObservableField<OEmbedTweet>) object, fieldId);
            case 3:
                return onBlockedFlagForPlaceholder((ObservableBoolean) object, fieldId);
            case 4:
                return onLeadElementChange((TwitterLeadElementViewModel) object, fieldId);
            case 5:
                return onTwitterViewModelChange((TwitterViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onPlaceholderChange(ImageOverlayBinding ImageOverlay, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onLeadElementChange(TwitterLeadElementViewModel LeadElement, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onTwitterViewModelChange(TwitterViewModel TwitterViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onLoadStateChange(ObservableField<LoadState> TwitterViewModelLoadState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reacts to the consent flag registered under id 3; 0x8 belongs both to the 0xb8 placeholder
     * mask and to the 0xb9 border mask.
     */
    public final boolean onBlockedFlagForPlaceholder(ObservableBoolean flag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reacts to the tweet field registered under id 2; 0x4 triggers only the 0xb4 tweet update.
     */
    public final boolean onRateLevelChange(ObservableField<OEmbedTweet> TwitterViewModelTweet, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change reported during binding
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ArticleClickCallback leadItem = this.leadItem;
        TwitterLeadElementViewModel viewModel = this.viewModel;
        // 1 while no border is drawn around the lead element
        int hideBorder = 1;
        Drawable foreground = null;
        TwitterViewModel twitterViewModel;
        ObservableField<LoadState> loadStateField;
        LoadState loadState;
        int isLoaded;
        int isFailedOffline;
        int isFailedOnline;
        int tweetVisibility;
        int progressVisibility;
        String errorText;
        OEmbedTweet tweet;
        int placeholderVisibility;
        boolean placeholderShown;
        // 0xbd covers every bit that can change a value read from the view model; when only the
        // lead item bit 0x40 is set, all of these reads are skipped.
        if ((dirtyFlags & 0xbdL) != 0L) {
            if (viewModel != null) {
                twitterViewModel = viewModel.getTwitterViewModel();
            } else {
                twitterViewModel = null;
            }
            // Re-registering under id 5 makes a replaced Twitter view model the one that is
            // watched; a null view model passes null here.
            updateRegistration(5, twitterViewModel);
            // 0xb1 means the load state, the lead element view model, the Twitter view model or a
            // full rebind changed.
            long loadStateDirty = dirtyFlags & 0xb1L;
            if (loadStateDirty != 0L) {
                if (twitterViewModel != null) {
                    loadStateField = twitterViewModel.getLoadState();
                } else {
                    loadStateField = null;
                }
                updateRegistration(0, loadStateField);
                if (loadStateField != null) {
                    loadState = loadStateField.get();
                } else {
                    loadState = null;
                }
                // A null load state leaves all four flags at 0, so the tweet, the progress layout
                // and the error text all end up GONE.
                isLoaded = loadState == LoadState.LOADED ? 1 : 0;
                int isLoading = loadState == LoadState.LOADING ? 1 : 0;
                isFailedOffline = loadState == LoadState.FAILED_OFFLINE ? 1 : 0;
                isFailedOnline = loadState == LoadState.FAILED_ONLINE ? 1 : 0;
                if (loadStateDirty != 0L) {
                    if (isLoaded != 0) {
                        // These higher bits go only into the local copy, and of all of them only
                        // 0x40000 is tested later in this method.
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xb1L) != 0L) {
                    dirtyFlags |= isLoading != 0 ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0xb1L) != 0L) {
                    dirtyFlags |= isFailedOffline != 0 ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0xb1L) != 0L) {
                    dirtyFlags |= isFailedOnline != 0 ? 0x200000L : 0x100000L;
                }
                tweetVisibility = isLoaded != 0 ? View.VISIBLE : View.GONE;
                progressVisibility = isLoading != 0 ? View.VISIBLE : View.GONE;
                // The offline string is chosen only for FAILED_OFFLINE; every other state, null
                // and FAILED_ONLINE included, gets tweet_na.
                errorText = textView.getResources().getString(isFailedOffline != 0 ? R.string.tweet_na_offline : R.string.tweet_na);
            } else {
                // With the load state clean, these defaults never reach the views, because the
                // 0xb1 update block below is skipped too.
                loadStateField = null;
                loadState = null;
                errorText = null;
                isFailedOnline = 0;
                tweetVisibility = 0;
                progressVisibility = 0;
                isFailedOffline = 0;
                isLoaded = 0;
            }

            if ((dirtyFlags & 0xb4L) != 0L) {
                ObservableField<OEmbedTweet> tweetField;
                if (twitterViewModel != null) {
                    tweetField = twitterViewModel.getTweet();
                } else {
                    tweetField = null;
                }
                // Registered under id 2, so a new tweet value sets 0x4 and only the tweet view is
                // updated.
                updateRegistration(2, tweetField);
                if (tweetField != null) {
                    tweet = tweetField.get();
                } else {
                    tweet = null;
                }
            } else {
                tweet = null;
            }

            if ((dirtyFlags & 0xb9L) != 0L) {
                ObservableBoolean placeholderHiddenField;
                if (twitterViewModel != null) {
                    // True in this flag hides the placeholder and lets the border depend on the
                    // load state.
                    placeholderHiddenField = twitterViewModel.getConsentState();
                } else {
                    placeholderHiddenField = null;
                }
                updateRegistration(3, placeholderHiddenField);
                boolean placeholderHidden;
                if (placeholderHiddenField != null) {
                    placeholderHidden = placeholderHiddenField.get();
                } else {
                    // A missing flag counts as not hidden, so the placeholder stays visible.
                    placeholderHidden = false;
                }
                if ((dirtyFlags & 0xb8L) != 0L) {
                    dirtyFlags |= placeholderHidden ? 0x200L : 0x100L;
                }
                // Example: with 0x8 dirty and the flag true, the placeholder becomes GONE; with
                // the flag false it is VISIBLE.
                placeholderVisibility = (dirtyFlags & 0xb8L) != 0L && placeholderHidden ? View.GONE : View.VISIBLE;
                placeholderShown = !placeholderHidden;
                if ((dirtyFlags & 0xb9L) != 0L) {
                    if (placeholderShown) {
                        // 0x40000, set when the placeholder is hidden, tells the border step below
                        // to consult the load state.
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                placeholderShown = false;
                placeholderVisibility = 0;
            }
        } else {
            // Nothing that the view model feeds is dirty, and every mask below except 0xc0 and
            // 0x80 is a subset of 0xbd, so these values go unused.
            twitterViewModel = null;
            loadStateField = null;
            loadState = null;
            tweet = null;
            errorText = null;
            isFailedOnline = 0;
            tweetVisibility = 0;
            placeholderShown = false;
            placeholderVisibility = 0;
            progressVisibility = 0;
            isFailedOffline = 0;
            isLoaded = 0;
        }

        int errorVisibility;
        if ((dirtyFlags & 0x40000L) != 0L) {
            // the border depends on the load state while the placeholder is hidden
            if (twitterViewModel != null) {
                // This matters when only the consent flag changed: the load-state block above was
                // skipped and isLoaded is still 0, so it is read again here.
                loadStateField = twitterViewModel.getLoadState();
            }
            errorVisibility = View.VISIBLE;
            // Keeps id 0 registered to the current load state field, so later state changes still
            // set 0x1.
            updateRegistration(0, loadStateField);
            if ((loadStateField != null ? loadStateField.get() : loadState) == LoadState.LOADED) {
                isLoaded = 1;
            } else {
                isLoaded = 0;
            }
            if ((dirtyFlags & 0xb1L) != 0L) {
                dirtyFlags |= isLoaded != 0 ? 0x800L : 0x400L;
            }
        } else {
            // Used only inside the 0xb1 block below, which always recomputes it first.
            errorVisibility = View.VISIBLE;
        }

        long loadStateDirty = dirtyFlags & 0xb1L;
        if (loadStateDirty != 0L) {
            // either failure state shows the error text
            if (isFailedOnline != 0) {
                // This merge comes after errorText was built, so the text still tells offline
                // apart from other failures while both failures show it.
                isFailedOffline = 1;
            }
            if (loadStateDirty != 0L) {
                dirtyFlags |= isFailedOffline != 0 ? 0x20000L : 0x10000L;
            }
            errorVisibility = isFailedOffline != 0 ? View.VISIBLE : View.GONE;
        }

        // 0xb9 means the consent flag or the load state, or one of their owners, changed.
        long borderDirty = dirtyFlags & 0xb9L;
        if (borderDirty != 0L) {
            if (!placeholderShown) {
                // Example: placeholder hidden and state LOADING gives isLoaded 0, so hideBorder is
                // 0 and the rounded border is set; LOADED gives 1 and a null foreground; a shown
                // placeholder keeps 1.
                hideBorder = isLoaded;
            }
            if (borderDirty != 0L) {
                dirtyFlags |= hideBorder != 0 ? 0x800000L : 0x400000L;
            }
            if (hideBorder == 0) {
                foreground = AppCompatResources.getDrawable(leadElementLayout.getContext(), R.drawable.border_rounded_corner);
            }
        }

        if ((dirtyFlags & 0xb1L) != 0L) {
            this.tweetView.setVisibility(tweetVisibility);
            this.leadElementLayoutAlt.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(this.textView, errorText);
            this.textView.setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 0xb4L) != 0L) {
            this.tweetView.setTweet(tweet);
        }
        // View.setForeground exists only from API 23, so on older builds no border is applied.
        if ((dirtyFlags & 0xb9L) != 0L && getBuildSdkInt() >= 23) {
            this.leadElementLayout.setForeground(foreground);
        }
        if ((dirtyFlags & 0xb8L) != 0L) {
            // contentBinding's root is the included placeholder layout.
            this.contentBinding.getRoot().setVisibility(placeholderVisibility);
        }
        // 0xc0 means the lead item changed or a full rebind is due.
        if ((dirtyFlags & 0xc0L) != 0L) {
            this.contentBinding.setItem(leadItem);
        }
        // The placeholder texts and icon are fixed, so they are set only on a full rebind such as
        // the first pass after construction.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.contentBinding.setTitle(getRoot().getResources().getString(R.string.tweet_placeholder_information_headline));
            this.contentBinding.setSubtitle(getRoot().getResources().getString(R.string.tweet_placeholder_information_message));
            this.contentBinding.setImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_twitter_blue));
        }
        // The placeholder binding runs after receiving its new values, so it shows them in this
        // same pass.
        executeBindingsOn(contentBinding);
    }
}
