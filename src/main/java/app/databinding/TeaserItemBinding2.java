/*
 * Binds a teaser row to a ContentItemViewModel (stage), an image callback (article) and a click
 * callback (teaserInfo), filling thumbnail, image visibility, headline, subtitle, tags and
 * container visibility. Setters and property callbacks only OR bits into dirtyFlags and request a
 * rebind. executeBindings later snapshots the bits and touches just the views whose masks
 * intersect them. Slot 2 observes the stage, slot 0 its image model and slot 1 that image's
 * secondary style, with onFieldChange routing each slot to its onChange method.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import app.article.ArticleClickCallback;
import app.ui2.BindingAdapters;
import click.ClickHandler;
import app.article4.ContentItemViewModel;
import de.callemex.MeinKlub.R;
import app.gallery.ImageStyleBinding;
import app.gallery.ImageViewCallbacks;
import app.ui.image.ImageBindings;
import app.link2.OnTextLinkListener;

public class TeaserItemBinding2 extends ArticleInfoElementTeaserBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The content container is found by view id and lands in slot 6 of the seven-entry array
        // that the second constructor unpacks.
        sViewsWithIds.put(R.id.teaser_content_container, 6);
    }

    @Nullable
    public final View.OnClickListener clickListener;
    // each bit marks a variable or observed property whose views need rebinding
    public long dirtyFlags;

    public TeaserItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public TeaserItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (AppCompatImageView) bindings[3]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[6]
                , (SimpleDraweeView) bindings[2]
                , (FrameLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        // -1 sets every bit, but invalidateAll below replaces it with 0x4000. Every mask
        // executeBindings tests contains 0x4000, so the first pass refreshes all views and
        // attaches the click listener.
        this.dirtyFlags = -1;
        // Tags are cleared here; executeBindings later stores the stage position as the tag of
        // topRow, headline and subtitle.
        this.image.setTag(null);
        this.topRow.setTag(null);
        this.thumbnail.setTag(null);
        this.container.setTag(null);
        this.headline.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        // Runs after clickListener is assigned, so the 0x4000 pass it requests has a listener to
        // put on topRow.
        invalidateAll();
    }

    /**
     * sourceId is ignored. If teaserInfo or stage is null the click does nothing; otherwise the
     * clicked view and the stage's author and link go to onTextLinkAction.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        final OnTextLinkListener teaserInfo = this.teaserInfo;
        final ContentItemViewModel stage = this.stage;
        // teaserInfo != null
        boolean teaserInfoJavaLangObjectNull = false;
        // stage != null
        boolean stageJavaLangObjectNull = false;

        teaserInfoJavaLangObjectNull = (teaserInfo) != (null);
        stageJavaLangObjectNull = (stage) != (null);

        if (teaserInfoJavaLangObjectNull && stageJavaLangObjectNull) {
            teaserInfo.onTextLinkAction(callbackArg_0, stage.getAuthor(), stage.getLink());
        }
    }

    /**
     * Marks bit 0x10 under the lock, notifies property 13 and requests a rebind; setVariable
     * routes id 13 here.
     */
    @Override
    public void setTeaserInfo(@Nullable ArticleClickCallback teaserInfo) {
        this.teaserInfo = teaserInfo;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Registers the stage in slot 2 before storing it, so its changes reach onChangeItem. Bit 0x4
     * lies in every view mask except the listener-only 0x4000 mask, so a new stage refreshes
     * texts, tags and image settings.
     */
    @Override
    public void setStage(@Nullable ContentItemViewModel stage) {
        updateRegistration(2, stage);
        this.stage = stage;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    /**
     * Works on a copy of the flags taken and zeroed under the lock, so a setter firing during the
     * pass sets fresh bits for the next pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ImageViewCallbacks article = this.article;
        ContentItemViewModel stage = this.stage;
        String stageSummary = null;
        float aspectRatio = 0.0F;
        int stagePosition;
        int artImgPadding;
        int subtitleVisibility;
        String label;
        String stageSection;
        int headlineVisibility;
        int containerVisibility;
        boolean stageVideoAvailable;
        int artImgSpan;
        // all dirty flags
        if ((dirtyFlags & 0x7fefL) != 0L) {
            // Bit 0x400 comes only from stage field 49, so a change of that field alone rewrites
            // just the three position tags.
            if ((dirtyFlags & 0x4404L) != 0L && stage != null) {
                stagePosition = stage.getImageTag();
            } else {
                stagePosition = 0;
            }
            // 0x43ef is the union of the container (0x4027), aspect-ratio (0x4207) and size
            // (0x41cf) masks, so the image model is fetched whenever any of them is dirty.
            if ((dirtyFlags & 0x43efL) != 0L) {
                app.gallery.ContentItemViewModel stageImageInfo;
                if (stage != null) {
                    stageImageInfo = stage.getImage();
                } else {
                    stageImageInfo = null;
                }
                // Slot 0 is re-pointed at the image model just read on every pass, because the
                // stage may now return a different object; its changes then arrive in
                // onChangeState.
                updateRegistration(0, stageImageInfo);
                ImageStyleBinding artImgStyle;
                if (stageImageInfo != null) {
                    artImgStyle = stageImageInfo.getSecondaryStyleModel();
                } else {
                    artImgStyle = null;
                }
                updateRegistration(1, artImgStyle);
                long containerFlags = dirtyFlags & 0x4027L;
                if (containerFlags != 0L) {
                    boolean hasValidStyle;
                    // A null style counts as invalid, so the container stays GONE until a style
                    // reports a valid one.
                    if (artImgStyle != null) {
                        hasValidStyle = artImgStyle.getHasValidStyle();
                    } else {
                        hasValidStyle = false;
                    }
                    if (containerFlags != 0L) {
                        dirtyFlags |= hasValidStyle ? 0x10000L : 0x8000L;
                    }
                    if (!hasValidStyle) {
                        containerVisibility = View.GONE;
                    } else {
                        containerVisibility = View.VISIBLE;
                    }
                } else {
                    containerVisibility = 0;
                }
                // With no style, aspectRatio keeps 0.0F and that zero is still passed to
                // setAspectRatio.
                if ((dirtyFlags & 0x4207L) != 0L && artImgStyle != null) {
                    aspectRatio = artImgStyle.getAspectRatio();
                }
                if ((dirtyFlags & 0x41cfL) != 0L && artImgStyle != null) {
                    label = artImgStyle.getLabel();
                    artImgSpan = artImgStyle.getSpan();
                    artImgPadding = artImgStyle.getPadding();
                } else {
                    label = null;
                    artImgPadding = 0;
                    artImgSpan = 0;
                }
            } else {
                label = null;
                artImgPadding = 0;
                containerVisibility = 0;
                artImgSpan = 0;
            }
            // The headline follows the stage (0x4) and field 73 (0x1000). A null or "" section
            // hides it, while "Sport" shows it.
            long headlineFlags = dirtyFlags & 0x5004L;
            if (headlineFlags != 0L) {
                if (stage != null) {
                    stageSection = stage.getSection();
                } else {
                    stageSection = null;
                }
                boolean sectionEmpty = TextUtils.isEmpty(stageSection);
                if (headlineFlags != 0L) {
                    dirtyFlags |= sectionEmpty ? 0x100000L : 0x80000L;
                }
                if (sectionEmpty) {
                    headlineVisibility = View.GONE;
                } else {
                    headlineVisibility = View.VISIBLE;
                }
            } else {
                stageSection = null;
                headlineVisibility = 0;
            }
            // stageSummary starts as null, so with no stage TextUtils.isEmpty is true and the
            // subtitle becomes GONE.
            long subtitleFlags = dirtyFlags & 0x6004L;
            if (subtitleFlags != 0L) {
                if (stage != null) {
                    stageSummary = stage.getSummary();
                }
                boolean summaryEmpty = TextUtils.isEmpty(stageSummary);
                if (subtitleFlags != 0L) {
                    dirtyFlags |= summaryEmpty ? 0x40000L : 0x20000L;
                }
                if (summaryEmpty) {
                    subtitleVisibility = View.GONE;
                } else {
                    subtitleVisibility = View.VISIBLE;
                }
            } else {
                subtitleVisibility = 0;
            }
            if ((dirtyFlags & 0x4804L) != 0L && stage != null) {
                stageVideoAvailable = stage.getVideoAvailable();
            } else {
                stageVideoAvailable = false;
            }
        } else {
            // Reached only when no bit of 0x7fef is set. Every view mask below lies inside 0x7fef,
            // so no view block runs and these defaults never reach a view.
            label = null;
            stageSection = null;
            stageSummary = null;
            artImgSpan = 0;
            stagePosition = 0;
            artImgPadding = 0;
            aspectRatio = 0.0F;
            stageVideoAvailable = false;
            containerVisibility = 0;
            headlineVisibility = 0;
            subtitleVisibility = 0;
        }
        if ((dirtyFlags & 0x4804L) != 0) {
            BindingAdapters.bindVisibility(this.image, stageVideoAvailable);
        }
        // Only 0x4000, from invalidateAll, attaches the click listener; a new stage does not
        // reattach it.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.topRow.setOnClickListener(this.clickListener);
        }
        // One integer tags all three views: a stage returning 3 from getImageTag tags each with 3,
        // and no stage tags them with 0.
        if ((dirtyFlags & 0x4404L) != 0) {
            this.topRow.setTag(stagePosition);
            this.headline.setTag(stagePosition);
            this.subtitle.setTag(stagePosition);
        }
        if ((dirtyFlags & 0x4207L) != 0) {
            this.thumbnail.setAspectRatio(aspectRatio);
        }
        if ((dirtyFlags & 0x41cfL) != 0) {
            // Label, padding, span and the article callback are applied in one call, so a change
            // to any of them reapplies all four.
            ImageBindings.setImageSizeWithCallback(this.thumbnail, label, artImgPadding, artImgSpan, article);
        }
        if ((dirtyFlags & 0x4027L) != 0) {
            this.container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x5004L) != 0) {
            TextViewBindingAdapter.setText(this.headline, stageSection);
            this.headline.setVisibility(headlineVisibility);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, stageSummary);
            this.subtitle.setVisibility(subtitleVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x4000 instead of OR-ing; other pending bits can be dropped because 0x4000 alone
     * selects every view block.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Maps stage property ids to bits: 0 to 0x4, 49 to 0x400 (tags), 50 to 0x1 (image blocks), 94
     * to 0x800 (image visibility), 73 to 0x1000 (headline) and 136 to 0x2000 (subtitle). Any other
     * id returns false.
     */
    public final boolean onChangeItem(ContentItemViewModel stage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 136) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * For the image model, id 0 sets 0x1 and id 75 sets 0x2; both bits fall inside all three
     * image-derived masks.
     */
    public final boolean onChangeState(app.gallery.ContentItemViewModel state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 75) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Style ids narrow the refresh: 143 (0x20) reaches only container visibility, 4 (0x200) only
     * the aspect ratio, and 45, 141 and 152 only the size call. Id 0 sets 0x2, which reaches all
     * three.
     */
    public final boolean onChangeMeta(ImageStyleBinding meta, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 143) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 141) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 152) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Among the view masks, bit 0x8 appears only in 0x41cf, so a new callback reapplies just the
     * size call; setVariable routes id 10 here.
     */
    public void setPresenter(@Nullable ImageViewCallbacks article) {
        this.article = article;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Slot numbers match the updateRegistration calls: 0 image model, 1 style, 2 stage.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeState((app.gallery.ContentItemViewModel) object, fieldId);
            case 1:
                return onChangeMeta((ImageStyleBinding) object, fieldId);
            case 2:
                return onChangeItem((ContentItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Ids other than 10, 13 and 149 return false and change nothing; a value of the wrong type
     * fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setPresenter((ImageViewCallbacks) variable);
        } else if (13 == variableId) {
            setTeaserInfo((ArticleClickCallback) variable);
        } else if (149 == variableId) {
            setStage((ContentItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
