/*
 * Binds an embedded tweet area to a TwitterViewModel. The load state decides whether the content
 * container, tweet view or a failure status line shows. An included placeholder binding (stub) is
 * shown or hidden by the model's getConsentState flag. Setters and observable callbacks OR bits
 * into dirtyFlags, and executeBindings snapshots them and writes only the views whose masks match.
 * It then runs the stub's own bindings. Five observation slots track the tweet field, load-state
 * field, stub, consent flag and the model itself.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.article.view.TweetWrapperView;
import de.callemex.android.core.social.twitter.TwitterViewModel;
import social.twitter.OEmbedTweet;
import viewmodel.LoadState;

public class TweetPlaceholderBinding extends ArticleTweetBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(6);
        // The root at index 0 includes placeholder_social_element, whose binding fills slot 4; the
        // progress bar is found by the platform progress id in slot 5, six slots in all.
        sIncludes.setIncludes(0, new String[]{"placeholder_social_element"}, new int[]{4}, new int[]{R.layout.placeholder_social_element});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(android.R.id.progress, 5);
    }

    // views
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final FrameLayout placeholderFrame;
    // each bit marks a variable or observed property whose views need rebinding
    public long dirtyFlags;

    public TweetPlaceholderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public TweetPlaceholderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes five observation slots; bindings[4] becomes the stub, [3] the status text, [2]
        // the tweet view and [5] a progress bar.
        super(bindingComponent, root, 5
                , (ImageOverlayBinding) bindings[4]
                , (ProgressBar) bindings[5]
                , (TextView) bindings[3]
                , (TweetWrapperView) bindings[2]
        );
        // -1 is replaced by 0x40 in invalidateAll. 0x40 belongs to every mask executeBindings
        // tests, so the first pass writes every view and the stub's fixed texts.
        this.dirtyFlags = -1;
        this.placeholderFrame = (FrameLayout) bindings[0];
        this.placeholderFrame.setTag(null);
        this.contentContainer = (LinearLayout) bindings[1];
        this.contentContainer.setTag(null);
        // Registers the stub as a contained binding before any rebind is requested.
        setContainedBinding(this.stub);
        this.status.setTag(null);
        this.tweetView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x20 is tested only in the 0x60 mask, so the callback only reaches the stub's item;
     * setVariable routes id 13 here.
     */
    @Override
    public void setInfo(@Nullable ArticleClickCallback info) {
        this.info = info;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Slot 4 observes the new model first. Bit 0x10 lies in every model-derived mask (0x51, 0x52,
     * 0x5a, 0x58), so replacing the model recomputes tweet, load-state and consent results.
     */
    @Override
    public void setTwitterModel(@Nullable TwitterViewModel twitterModel) {
        updateRegistration(4, twitterModel);
        this.twitterModel = twitterModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    /**
     * The flags are copied and zeroed under the lock, so changes during the pass queue up for the
     * next one. If only 0x20 is dirty, as after setInfo alone, the outer block is skipped and only
     * the stub's item is set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ArticleClickCallback info = this.info;
        TwitterViewModel twitterModel = this.twitterModel;
        Drawable placeholderFrameDrawable = null;
        OEmbedTweet tweetContent;
        ObservableField<LoadState> twitterModelLoadState;
        LoadState loadState;
        boolean loadStateFailedOffline;
        boolean loadStateLoaded;
        boolean loadStateFailedOnline;
        int contentContainerVisibility;
        String statusText;
        int tweetViewVisibility;
        boolean notLoading;
        int stubVisibility;
        // all dirty flags
        if ((dirtyFlags & 0x5bL) != 0L) {
            // Tweet content depends on the model (0x10) or the tweet field (0x1). Slot 0 is
            // re-pointed at the current field, so edits to it call onChangeTweet.
            if ((dirtyFlags & 0x51L) != 0L) {
                ObservableField<OEmbedTweet> twitterModelTweet;
                if (twitterModel != null) {
                    twitterModelTweet = twitterModel.getTweet();
                } else {
                    twitterModelTweet = null;
                }
                updateRegistration(0, twitterModelTweet);
                if (twitterModelTweet != null) {
                    tweetContent = twitterModelTweet.get();
                } else {
                    tweetContent = null;
                }
            } else {
                tweetContent = null;
            }
            // Slot 1 follows the current load-state field. A null model or field gives a null
            // state, which matches none of the four constants: content container and tweet view
            // are hidden, and the tweet_na text is chosen.
            long loadStateFlags = dirtyFlags & 0x52L;
            if (loadStateFlags != 0L) {
                if (twitterModel != null) {
                    twitterModelLoadState = twitterModel.getLoadState();
                } else {
                    twitterModelLoadState = null;
                }
                updateRegistration(1, twitterModelLoadState);
                if (twitterModelLoadState != null) {
                    loadState = twitterModelLoadState.get();
                } else {
                    loadState = null;
                }
                boolean loadStateLoading = loadState == LoadState.LOADING;
                loadStateFailedOffline = loadState == LoadState.FAILED_OFFLINE;
                loadStateLoaded = loadState == LoadState.LOADED;
                loadStateFailedOnline = loadState == LoadState.FAILED_ONLINE;
                if (loadStateFlags != 0L) {
                    dirtyFlags |= loadStateLoading ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x52L) != 0L) {
                    dirtyFlags |= loadStateFailedOffline ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x52L) != 0L) {
                    if (loadStateLoaded) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x52L) != 0L) {
                    dirtyFlags |= loadStateFailedOnline ? 0x100000L : 0x80000L;
                }
                // Example: LOADING shows contentContainer and hides tweetView, while LOADED does
                // the reverse.
                contentContainerVisibility = loadStateLoading ? View.VISIBLE : View.GONE;
                // The text is chosen before the failed flags are merged below, so FAILED_ONLINE
                // still gets tweet_na while its status line turns visible.
                statusText = this.status.getResources().getString(loadStateFailedOffline ? R.string.tweet_na_offline : R.string.tweet_na);
                tweetViewVisibility = loadStateLoaded ? View.VISIBLE : View.GONE;
            } else {
                statusText = null;
                loadState = null;
                twitterModelLoadState = null;
                contentContainerVisibility = 0;
                loadStateFailedOnline = false;
                tweetViewVisibility = 0;
                loadStateFailedOffline = false;
                loadStateLoaded = false;
            }
            // The flag from getConsentState, held in loading, is re-registered in slot 3; a null
            // model or field counts as false.
            if ((dirtyFlags & 0x5aL) != 0L) {
                ObservableBoolean twitterModelLoading;
                if (twitterModel != null) {
                    twitterModelLoading = twitterModel.getConsentState();
                } else {
                    twitterModelLoading = null;
                }
                updateRegistration(3, twitterModelLoading);
                boolean loading;
                if (twitterModelLoading != null) {
                    loading = twitterModelLoading.get();
                } else {
                    loading = false;
                }
                if ((dirtyFlags & 0x58L) != 0L) {
                    dirtyFlags |= loading ? 0x10000L : 0x8000L;
                }
                notLoading = !loading;
                if ((dirtyFlags & 0x5aL) != 0L) {
                    if (notLoading) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // The stub is GONE only when loading is true and 0x58 was dirty, otherwise
                // VISIBLE; a consent change to true therefore hides it.
                stubVisibility = (dirtyFlags & 0x58L) != 0L && loading ? View.GONE : View.VISIBLE;
            } else {
                stubVisibility = 0;
                notLoading = false;
            }
        } else {
            tweetContent = null;
            statusText = null;
            loadState = null;
            twitterModelLoadState = null;
            stubVisibility = 0;
            notLoading = false;
            contentContainerVisibility = 0;
            loadStateFailedOnline = false;
            tweetViewVisibility = 0;
            loadStateFailedOffline = false;
            loadStateLoaded = false;
        }
        // 0x80 is set just above when loading is true. The load state is read again so
        // loadStateLoaded reflects the model even when the 0x52 block did not run this pass.
        if ((dirtyFlags & 0x80L) != 0L) {
            if (twitterModel != null) {
                twitterModelLoadState = twitterModel.getLoadState();
            }
            updateRegistration(1, twitterModelLoadState);
            if ((twitterModelLoadState != null ? twitterModelLoadState.get() : loadState) == LoadState.LOADED) {
                loadStateLoaded = true;
            } else {
                loadStateLoaded = false;
            }
            if ((dirtyFlags & 0x52L) != 0L) {
                dirtyFlags |= loadStateLoaded ? 0x400000L : 0x200000L;
            }
        }
        long statusFlags = dirtyFlags & 0x52L;
        int statusVisibility;
        if (statusFlags != 0L) {
            // from here on the flag stands for any failed state, offline or online
            if (loadStateFailedOnline) {
                loadStateFailedOffline = true;
            }
            if (statusFlags != 0L) {
                dirtyFlags |= loadStateFailedOffline ? 0x40000L : 0x20000L;
            }
            // Example: FAILED_OFFLINE or FAILED_ONLINE shows the status line, while LOADING,
            // LOADED or null hides it.
            statusVisibility = loadStateFailedOffline ? View.VISIBLE : View.GONE;
        } else {
            statusVisibility = 0;
        }
        // Overwriting loadStateLoaded here does not change tweetView, whose visibility was fixed
        // earlier in the pass.
        long frameFlags = dirtyFlags & 0x5aL;
        if (frameFlags != 0L) {
            // the border is drawn only while loading and not yet loaded
            if (notLoading) {
                loadStateLoaded = true;
            }
            if (frameFlags != 0L) {
                dirtyFlags |= loadStateLoaded ? 0x400L : 0x200L;
            }
            if (!loadStateLoaded) {
                placeholderFrameDrawable = AppCompatResources.getDrawable(placeholderFrame.getContext(), R.drawable.border_rounded_corner);
            }
        }
        // A null drawable clears a border set in an earlier pass.
        if ((dirtyFlags & 0x5aL) != 0) {
            // api target 23
            this.placeholderFrame.setForeground(placeholderFrameDrawable);
        }
        // All load-state results are written together, so a change to the load-state field alone
        // (0x2) refreshes container, status text, status visibility and tweet view.
        if ((dirtyFlags & 0x52L) != 0) {
            this.contentContainer.setVisibility(contentContainerVisibility);
            TextViewBindingAdapter.setText(this.status, statusText);
            this.status.setVisibility(statusVisibility);
            this.tweetView.setVisibility(tweetViewVisibility);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            this.stub.getRoot().setVisibility(stubVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.stub.setItem(info);
        }
        // Only 0x40, from invalidateAll, fills the stub's fixed title, subtitle and icon from
        // resources.
        if ((dirtyFlags & 0x40L) != 0) {
            this.stub.setTitle(getRoot().getResources().getString(R.string.tweet_placeholder_information_headline));
            this.stub.setSubtitle(getRoot().getResources().getString(R.string.tweet_placeholder_information_message));
            this.stub.setImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_twitter_blue));
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.tweetView.setTweet(tweetContent);
        }
        // Runs after this binding has pushed its values into the stub, so the stub applies them in
        // the same pass.
        executeBindingsOn(stub);
    }

    /**
     * Also reports pending work in the stub, so a dirty stub alone keeps this binding pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (stub.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x40 rather than OR-ing it, and invalidates the stub as well, so both rebind fully.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        stub.invalidateAll();
        requestRebind();
    }

    public final boolean onChangePlaceholder(ImageOverlayBinding placeholder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * A change reported by the model itself (id 0) sets 0x10, the same bit setTwitterModel uses,
     * so all model-derived values are recomputed.
     */
    public final boolean onChangeTwitterViewModel(TwitterViewModel instance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x1 is read only by the tweet-content mask 0x51 among the view blocks.
     */
    public final boolean onChangeTweet(ObservableField<OEmbedTweet> tweet, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x2 reaches the load-state mask 0x52 and the frame mask 0x5a.
     */
    public final boolean onChangeLoadState(ObservableField<LoadState> loadState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x8 reaches the stub-visibility mask 0x58 and the frame mask 0x5a.
     */
    public final boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slots map as follows: 0 tweet field, 1 load-state field, 2 stub, 3 consent flag, 4 model.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTweet((ObservableField<OEmbedTweet>) object, fieldId);
            case 1:
                return onChangeLoadState((ObservableField<LoadState>) object, fieldId);
            case 2:
                return onChangePlaceholder((ImageOverlayBinding) object, fieldId);
            case 3:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeTwitterViewModel((TwitterViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Forwards the owner to the stub so the included layout observes with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.stub.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only ids 13 and 149 are accepted; any other id returns false without changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setInfo((ArticleClickCallback) variable);
        } else if (149 == variableId) {
            setTwitterModel((TwitterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
