/*
 * Shows a horizontal bar of page thumbnails, renders their images asynchronously, and overlays one
 * or two faded "selected" images that mark the current page or spread. setDocument stores the
 * document and the flags taken from the configuration, then builds the page layout. A one-shot
 * global layout listener then calls applyStyle, which rebuilds the child views through
 * rebuildThumbnails and places the overlays through updateSelection. Page changes from the
 * document arrive in onPageChanged, which turns a page index into a selected page and an optional
 * sibling. Touches go through the gesture listener's seekToPosition, which turns an x coordinate
 * into a page, updates the selection locally and then notifies the listener while ignoring the
 * echoed callback. Child views carry their page index, layout item and bitmap as view tags, which
 * onLayout, refreshPage, focus search and loadThumbnail read back.
 */
package app.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.FocusFinder;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.pspdfkit.R;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.cl_2;
import com.pspdfkit.internal.e0;
import com.pspdfkit.internal.kh_2;
import com.pspdfkit.internal.lg_2;
import com.pspdfkit.internal.lh_2;
import com.pspdfkit.internal.mc_2;
import com.pspdfkit.internal.mg_2;
import com.pspdfkit.internal.qc_2;
import com.pspdfkit.internal.s7_2;
import com.pspdfkit.internal.tb_2;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.l_2;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.Size;

import annotations.AnnotationType;

import app.drawing.DrawableProvider;
import app.drawing.MatrixDrawable;

import app.pdf.ui.DocumentListener;
import app.pdf.ui.VisibilityListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import schedulers.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import function.ThrowingFunction;

import style.PlaceholderStyle;

import model.DocumentInfo;
import model.PageBinding;

/**
 * Children are kept in insertion order: the thumbnail views come first (thumbnailCount of them),
 * then the left overlay and, in dual page mode, the right one. onLayout, getPageLeft and
 * getDualPageLeft index children by this order.
 */
public class StaticThumbnailBar extends com.pspdfkit.internal.views.utils.d_2
    implements l_2.a_2, ThumbnailBarControl {
  /**
   * Overlay images for the selected page and its sibling. rebuildThumbnails creates them after the
   * thumbnails, and the right one exists only in dual page mode, so callers check it for null.
   */
  @Nullable public ImageView leftSelectedImage;
  @Nullable public ImageView rightSelectedImage;
  /**
   * Placeholder drawables for the overlays. updateSelection creates them lazily and then reuses
   * them, resetting their bounds to the current page sizes on each update.
   */
  @Nullable public cl_2 leftDrawable;
  @Nullable public cl_2 rightDrawable;

  /**
   * Stroke paint shared by the placeholder drawables and RectOutlineTransform. applyStyle sets its
   * color from the border color setting, so renders started after a color change use the new
   * color.
   */
  public Paint borderPaint;
  /**
   * Copied from thumbnailSettings in applyStyle. thumbnailHeight sets the measured height, the
   * height of every requested bitmap and the touch band in seekToPosition; thumbnailWidth only
   * feeds the width estimate in onMeasure.
   */
  public int thumbnailWidth;
  public int thumbnailHeight;
  /**
   * Pixel sizes from resources. thumbnailPadding is handed to the page layout and added around
   * each overlay slot. contentPadding is the inset at both ends and above and below the thumbnail
   * row.
   */
  public int thumbnailPadding;
  public int contentPadding;
  @Nullable public tb_2 document;

  /**
   * Number of thumbnail views added by addThumbnails. onLayout places only this many children, and
   * seekToPosition and onLayout read the layout item at thumbnailCount - 1, so the count must
   * match the layout's item list.
   */
  public int thumbnailCount = 0;

  /**
   * In dual page mode selectedPage is the left page of the spread and siblingPage the right one,
   * or -1 when the spread has one page. A selectedPage of -1 makes updateSelection return without
   * doing anything.
   */
  @VisibleForTesting public int selectedPage = -1;
  public int siblingPage = -1;
  /**
   * Set in setDocument. dualPageMode and isCoverPage decide how onPageChanged pairs pages, and
   * rightToLeft mirrors page order for right-edge binding.
   */
  public boolean dualPageMode = false;
  public boolean isCoverPage = false;

  public boolean rightToLeft = false;

  /**
   * Collects pages waiting to be re-rendered and the runnables posted for them. The first runnable
   * that runs re-renders all collected pages and cancels the others, so several updates within 100
   * ms cost one pass per page.
   */
  @NonNull public final Set<Integer> pendingUpdatePages = new HashSet<>();
  @NonNull public final List<Runnable> pendingRunnables = new ArrayList<>();

  /**
   * Queried by collectDrawables for extra drawables that are added to every render request.
   */
  public final List<DrawableProvider> drawableProviders = new ArrayList<>();

  public GestureDetector gestureDetector;
  /**
   * pendingPageIndex and suppressPageChange work as a pair. seekToPosition records the page it has
   * just selected and suppresses onPageChanged until the document reports that same page. The
   * echoed callback therefore neither recomputes the selection nor cancels its render.
   */
  @Nullable public PdfThumbnailBar.b_2 pageChangedListener;
  @IntRange(from = -1) public int pendingPageIndex = -1;
  public boolean suppressPageChange = false;

  public LayoutStyle layoutStyle = LayoutStyle.FLOATING;

  /**
   * The current placeholder style, based on the configuration information. May be null while the
   * view has not been fully initialized yet.
   */
  @Nullable public PlaceholderStyle placeholderStyle;

  /**
   * Runs on every rendered bitmap before it becomes a drawable; the default set in initView draws
   * the border rectangle onto the bitmap.
   */
  public ThrowingFunction<Bitmap, Bitmap> bitmapTransform;
  @Nullable public lg_2 pageLayout;
  public s7_2 thumbnailSettings;
  /**
   * Copied from configuration.k() in setDocument and passed into each render request.
   */
  public ArrayList<AnnotationType> annotationList;

  /**
   * renderSubscription is the delayed job that renders the overlay images. leftRenderRequest and
   * rightRenderRequest are the renders that job starts, and disposeRequests clears them.
   */
  @Nullable public Disposable renderSubscription;
  @Nullable public Disposable leftRenderRequest;
  @Nullable public Disposable rightRenderRequest;

  public boolean redactionPreviewEnabled = false;

  /**
   * This enum describes various thumbnail bar layout styles.
   *
   * @see #FLOATING
   * @see #PINNED
   */
  public enum LayoutStyle {
    /** Floating thumbnail bar with a tinted background drawable and elevation. */
    FLOATING,
    /** Pinned thumbnail bar with a plain background color and bottom padding added to its height. */
    PINNED
  }

  /**
   * Holds the thumbnail renders started by addThumbnailView. clearThumbnails and
   * onDetachedFromWindow call clear on it, which in RxJava disposes every render it holds.
   */
  @NonNull public final CompositeDisposable disposables = new CompositeDisposable();

  public StaticThumbnailBar(@NonNull Context context) {
    super(context, null, R.attr.pspdf__thumbnailBarStyle);
    initView(context);
  }

  public final void initView(@NonNull Context context) {
    setId(R.id.pspdf__static_thumbnail_bar);

    // With long press disabled, a finger held still does not stop the detector from delivering
    // later scroll events, so scrubbing continues.
    gestureDetector = new GestureDetector(context, new GestureListener());
    gestureDetector.setIsLongpressEnabled(false);

    final float density = context.getResources().getDisplayMetrics().density;

    // A stroke width of one density unit gives a border about one dp wide at any screen density.
    borderPaint = new Paint();
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(density);

    thumbnailPadding =
        getResources().getDimensionPixelSize(R.dimen.pspdf__thumbnail_bar_thumbnails_padding);
    contentPadding =
        getResources().getDimensionPixelSize(R.dimen.pspdf__thumbnail_bar_content_padding);
    setClipToPadding(false);

    bitmapTransform = new RectOutlineTransform(borderPaint);
    thumbnailSettings = new s7_2(getContext());

    // No document is set at this point, so rebuildThumbnails and updateSelection return early.
    // This call only applies the background, the elevation and the border color.
    applyStyle();
  }

  /**
   * Click handler of each thumbnail. It only forwards the page index of the clicked layout item to
   * the listener and does not change selectedPage itself.
   */
  private void notifyPageSelected(mg_2 item, View view) {
    if (pageChangedListener != null) {
      pageChangedListener.onPageChanged(this, item.a());
    }
  }

  /**
   * Runs from the first posted update runnable. It re-renders each collected page, then removes
   * every still-queued runnable so the same batch is not handled again.
   */
  private void flushPendingUpdates() {
    for (final Integer pageIndex : pendingUpdatePages) {
      refreshPage(pageIndex);
    }
    pendingUpdatePages.clear();
    for (final Runnable action : pendingRunnables) {
      removeCallbacks(action);
    }
    pendingRunnables.clear();
  }

  /**
   * Final step of a render. The image view is held weakly; if it has been collected, the drawable
   * is dropped. With animate set, which only the overlay renders use, the view is moved to the
   * selection position and then faded in.
   */
  private void applyThumbnail(WeakReference imageHolder, boolean animate, Drawable drawable)
      throws Exception {
    final ImageView imageView = (ImageView) imageHolder.get();
    if (imageView == null) {
      return;
    }
    imageView.setImageDrawable(drawable);
    if (animate) {
      final float destinationX =
          dualPageMode ? getDualPageLeft(selectedPage) : getPageLeft(selectedPage);
      if (imageView == leftSelectedImage) {
        Size size = fitPageSize(selectedPage, getSelectedThumbnailWidth(), getSelectedThumbnailHeight());
        float imageOffset = 0;
        // In dual page mode the left overlay moves right by half the gap between its slot width
        // and the page's fitted width. For example, a 120 px slot holding a page fitted to 100 px
        // gives an offset of 10.
        if (siblingPage != -1 && size != null && dualPageMode) {
          // Accommodate for difference in image widths as aspect ratios of the 2 pages we're
          // displaying might be different.
          imageOffset = ((getSelectedThumbnailWidth() - size.width) / 2);
        }
        imageView.setTranslationX(destinationX + imageOffset);
      } else {
        Size size = fitPageSize(siblingPage, getSiblingSelectedThumbnailWidth(), getSiblingSelectedThumbnailHeight());
        float imageOffset = 0;
        // The right overlay moves left by its own offset, so the two pages of a spread are pushed
        // toward each other when their aspect ratios differ.
        if (size != null && dualPageMode) {
          // Accommodate for difference in image widths as aspect ratios of the 2 pages we're
          // displaying might be different.
          imageOffset = ((getSiblingSelectedThumbnailWidth() - size.width) / 2);
        }
        imageView.setTranslationX(destinationX - imageOffset);
      }

      // Fades from the 0.4 alpha set in updateSelection up to fully opaque over 100 ms.
      ViewCompat.animate(imageView)
          .alpha(1)
          .setDuration(100)
          .setInterpolator(new AccelerateDecelerateInterpolator());
    }
  }

  public static void logRenderError(Throwable throwable) throws Exception {
    PdfLog.e("PSPDFKit.StaticThumbnailBar", throwable, "Failed to render thumbnail image!");
  }

  /**
   * Starts the overlay renders; updateSelection calls it through Observable.defer, so it runs only
   * after the 200 ms delay. The right image is rendered only when it exists and the sibling is a
   * valid page. In right-to-left documents the pages swap images, so the higher page index appears
   * on the left. The emitted object only lets the deferred stream complete.
   */
  private Observable renderPages() throws Exception {
    boolean dualThumbnail = rightSelectedImage != null && siblingPage != -1 && siblingPage < document.getPageCount();

    int leftPage;
    int rightPage;

    if (rightToLeft && dualThumbnail) {
      leftPage = siblingPage;
      rightPage = selectedPage;
    } else {
      leftPage = selectedPage;
      rightPage = siblingPage;
    }
    leftRenderRequest = loadThumbnail(leftSelectedImage, leftPage, false, true);
    if (dualThumbnail) {
      rightRenderRequest = loadThumbnail(rightSelectedImage, rightPage, false, true);
    }
    return Observable.just(new Object());
  }

  /**
   * An overlay slot is the page's layout size plus thumbnailPadding on each side. The sibling
   * variants below fall back to the selected page when there is no sibling, so the right image
   * still gets a usable size.
   */
  private int getSelectedThumbnailHeight() {
    return pageThumbnailHeight(selectedPage);
  }

  private int getSelectedThumbnailWidth() {
    return pageThumbnailWidth(selectedPage);
  }

  private int getSiblingSelectedThumbnailHeight() {
    if (siblingPage != -1) {
      return pageThumbnailHeight(siblingPage);
    }
    return pageThumbnailHeight(selectedPage);
  }

  private int getSiblingSelectedThumbnailWidth() {
    if (siblingPage != -1) {
      return pageThumbnailWidth(siblingPage);
    }
    return pageThumbnailWidth(selectedPage);
  }

  /**
   * Shared refresh path, called from initView, setDocument, onSizeChanged and most style setters.
   * It cancels the overlay renders, applies the background and border color, copies the size
   * settings, then rebuilds all thumbnails and the selection. FLOATING tints a background drawable
   * and adds elevation; PINNED uses a plain color.
   */
  public final void applyStyle() {
    disposeRequests();
    if (layoutStyle == LayoutStyle.FLOATING) {
      Drawable background =
          ContextCompat.getDrawable(getContext(), R.drawable.pspdf__thumbnail_bar_background);
      if (background != null) {
        // The drawable is wrapped so that DrawableCompat can apply the tint.
        background = DrawableCompat.wrap(background);
        DrawableCompat.setTint(background, thumbnailSettings.a);
      }
      super.setBackground(background);
      ViewCompat.setElevation(
          this, getResources().getDimension(R.dimen.pspdf__floating_thumbnail_bar_elevation));
    } else {
      // super is called directly because this class overrides setBackgroundColor to store the
      // color and call applyStyle, which would call back into this method.
      super.setBackgroundColor(thumbnailSettings.a);
    }

    borderPaint.setColor(thumbnailSettings.b);
    thumbnailWidth = thumbnailSettings.c;
    thumbnailHeight = thumbnailSettings.d;

    // The order matters: updateSelection needs the child views and the new overlays that
    // rebuildThumbnails creates.
    rebuildThumbnails();
    updateSelection();
  }

  /**
   * Cancels the pending thumbnail renders and removes each image view's drawable. It passes each
   * stored bitmap to e0.h().d and tags every view with page index -1, so refreshPage no longer
   * matches it. Children are removed without a layout request; rebuildThumbnails requests layout
   * after adding the new ones.
   */
  public final void clearThumbnails() {
    disposables.clear();
    for (int i = 0; i < getChildCount(); i++) {
      View view = getChildAt(i);
      if (view instanceof ImageView) {
        ImageView imageView = (ImageView) view;
        imageView.setImageDrawable(null);
        Bitmap oldBitmap = (Bitmap) view.getTag(R.id.pspdf__tag_key_bitmap);
        if (oldBitmap != null) {
          e0.h().d(oldBitmap);
        }
        view.setTag(R.id.pspdf__tag_key_page_index, -1);
      }
    }
    removeAllViewsInLayout();
  }

  /**
   * Render and display the thumbnail for the page at `pageIndex` on the given `ImageView`.
   *
   * @param imageView Image view on top of which thumbnail will be displayed.
   * @param pageIndex Page index for which to render the thumbnail.
   * @param showPlaceholder Passed on to the drawable that displays the rendered thumbnail.
   * @param animate {@code true} if the image should be moved to the selection position and faded
   *     in after the final thumbnail image is available, {@code false} otherwise.
   */
  @NonNull
  public final Disposable loadThumbnail(
      @NonNull final ImageView imageView,
      @IntRange(from = 0) int pageIndex,
      boolean showPlaceholder,
      boolean animate) {
    // Make sure we don't cause a NPE during initialization.
    if (document == null || placeholderStyle == null) {
      // Returning an empty disposable lets callers add or store the result without a null check.
      return Disposables.empty();
    }

    // Make sure aspect ratio of the image is kept as it will be used to render full resolution
    // thumbnail to avoid resizing.
    Size pageSize = document.getPageSize(pageIndex);
    // Bitmap width follows the page's aspect ratio at the configured height. For example, a
    // 600x800 page at height 80 gives a ratio of 0.75 and a width of 60.
    double aspectRatio = (double) pageSize.width / pageSize.height;
    int thumbnailHeight = this.thumbnailHeight;
    int thumbnailWidth = (int) (thumbnailHeight * aspectRatio);
    final long start = SystemClock.uptimeMillis();

    final Drawable currentDrawable = imageView.getDrawable();

    // Clamped to at least 1, so a page narrow enough to round down to width 0 still gets a bitmap
    // request of valid size.
    int requestWidth = Math.max(thumbnailWidth, 1);

    // The view's previous bitmap is passed to e0.h().d before a new bitmap of the requested size
    // is taken from e0.h().a. Both the new bitmap and the page index are stored as tags, which
    // clearThumbnails and refreshPage read later.
    e0.h().d((Bitmap) imageView.getTag(R.id.pspdf__tag_key_bitmap));
    final Bitmap bitmap = e0.h().a(requestWidth, thumbnailHeight);
    imageView.setTag(R.id.pspdf__tag_key_bitmap, bitmap);
    imageView.setTag(R.id.pspdf__tag_key_page_index, pageIndex);

    // The request carries the target bitmap and its size, the placeholder style, the annotation
    // types, the provider drawables for this page and the redaction preview flag.
    final qc_2 thumbnailRequest =
        new qc_2.b_2(document, pageIndex)
            .c(3)
            .b(placeholderStyle)
            .a(bitmap)
            .b(bitmap.getWidth())
            .a(bitmap.getHeight())
            .a(Integer.valueOf(0))
            .a(annotationList)
            .a(collectDrawables(getContext(), pageIndex))
            .a(redactionPreviewEnabled)
            .b();

    final WeakReference<ImageView> weakImageReference = new WeakReference<>(imageView);
    // The result goes through bitmapTransform and then PdfThumbnailBar.a_2, which gets the
    // resources, the placeholder flag, the start time and the drawable shown before. The
    // main-thread scheduler is applied before the subscriber, because applyThumbnail changes
    // views. Errors are only logged.
    return mc_2.a(thumbnailRequest)
        .F(e0.r().a())
        .D(bitmapTransform)
        .D(
            new PdfThumbnailBar.a_2(
                imageView.getResources(), showPlaceholder, start, currentDrawable))
        .F(AndroidSchedulers.mainThread())
        .N(
            thumbnailDrawable -> applyThumbnail(weakImageReference, animate, thumbnailDrawable),
            StaticThumbnailBar::logRenderError);
  }

  /**
   * Returns false for the first page when moving backward and for the last page when moving
   * forward, so focusSearch gives those cases to the default search, which can leave the bar. It
   * returns true in every other case, including any direction other than FOCUS_FORWARD and
   * FOCUS_BACKWARD.
   */
  public final boolean isEdgeItem(@NonNull View view, int direction) {
    if (direction == View.FOCUS_BACKWARD
        && view.getTag(R.id.pspdf__tag_key_page_index).equals(0)) {
      return false;
    }
    if (direction == View.FOCUS_FORWARD
        && view.getTag(R.id.pspdf__tag_key_page_index)
            .equals(document.getPageCount() - 1)) {
      return false;
    }
    return true;
  }

  /**
   * Resets and repositions the overlays for the current selection, then schedules their full
   * render. It returns early until a document, an overlay, children, a selection and a placeholder
   * style all exist. Running animations are cancelled first so an overlay does not keep animating
   * toward an old page.
   */
  public final void updateSelection() {
    if (document == null
        || leftSelectedImage == null
        || getChildCount() == 0
        || selectedPage == -1
        || placeholderStyle == null) {
      return;
    }

    ViewCompat.animate(leftSelectedImage).cancel();
    if (rightSelectedImage != null) {
      ViewCompat.animate(rightSelectedImage).cancel();
    }
    com.pspdfkit.internal.d_2.a(renderSubscription);
    disposeRequests();

    final Size selectedSize = document.getPageSize(selectedPage);
    Size siblingSize = null;
    // A sibling size exists only when the sibling is a real page; otherwise the right overlay
    // keeps its old drawable.
    if (siblingPage != -1 && siblingPage < document.getPageCount()) {
      siblingSize = document.getPageSize(siblingPage);
    }
    final float selectedLeft = dualPageMode ? getDualPageLeft(selectedPage) : getPageLeft(selectedPage);

    final PlaceholderStyle placeholderStyle = this.placeholderStyle;
    boolean isColorRes = placeholderStyle.colorIsResource;
    int color = placeholderStyle.color;
    // The placeholders are created once, from the first page sizes they are needed for, and only
    // their bounds follow later pages. Resource colors go through kh_2.e first; plain colors are
    // used directly.
    if (leftDrawable == null) {
      leftDrawable = new cl_2(
              isColorRes ? kh_2.e(color) : color,
              (int) (selectedSize.width),
              (int) (selectedSize.height),
              borderPaint);
    }
    leftDrawable.setBounds(0, 0, (int) selectedSize.width, (int) selectedSize.height);
    leftSelectedImage.setImageDrawable(leftDrawable);

    // Update selected and right thumbnails.
    if (rightSelectedImage != null && siblingSize != null) {
      if (rightDrawable == null) {
        rightDrawable = new cl_2(isColorRes ? kh_2.e(color) : color,
                (int) (siblingSize.width), (int) (siblingSize.height), borderPaint);
      }
      rightDrawable.setBounds(0, 0, (int) siblingSize.width, (int) siblingSize.height);
      rightSelectedImage.setImageDrawable(rightDrawable);
    }
    // The overlay render waits 200 ms on the main thread scheduler. When a new page change arrives
    // during a fast scrub, onPageChanged disposes this job before it renders.
    renderSubscription = Observable.defer(() ->
            renderPages())
            .delaySubscription(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribeOn(SchedulerProvider.io())
            .subscribe();
    leftSelectedImage.setContentDescription(
        getResources()
            .getString(R.string.pspdf__page_with_number, selectedPage + 1));

    // Both overlays get the same translation because onLayout already places the right overlay one
    // slot width further. applyThumbnail later adds the centering offset.
    leftSelectedImage.setTranslationX(selectedLeft);

    // The left overlay stays hidden while the position methods give a negative x.
    final boolean shouldHideLeftSelection = selectedPage < 0 || selectedLeft < 0;
    leftSelectedImage.setVisibility(shouldHideLeftSelection ? View.INVISIBLE : View.VISIBLE);
    // The overlays start dimmed and applyThumbnail fades them in once the full render arrives.
    leftSelectedImage.setAlpha(.4f);

    if (rightSelectedImage != null) {
      rightSelectedImage.setContentDescription(
          getResources()
              .getString(R.string.pspdf__page_with_number, siblingPage + 1));

      rightSelectedImage.setTranslationX(selectedLeft);

      final boolean shouldHideRightSelection = siblingPage == -1;
      rightSelectedImage.setVisibility(
          shouldHideRightSelection ? View.INVISIBLE : View.VISIBLE);
      rightSelectedImage.setAlpha(.4f);
    }
  }

  /**
   * Turns a page index into the spread shown in the bar. With isCoverPage false and 10 pages: page
   * 0 or 1 gives 0 and 1, page 4 gives 4 and 5, and page 7 gives 6 and 7. With isCoverPage true:
   * page 0 stands alone, page 1 gives 1 and 2, page 4 gives 3 and 4, and page 9 stands alone
   * because no page follows it.
   */
  @Override
  public void onPageChanged(@NonNull final DocumentInfo document, final int pageIndex) {
    // This is the echo of a selection made by seekToPosition. Only the matching page ends the
    // suppression; any other page reported in the meantime is ignored.
    if (suppressPageChange) {
      // We already know that we're displaying this page.
      if (pendingPageIndex == pageIndex) {
        suppressPageChange = false;
        pendingPageIndex = -1;
      }
      return;
    }

    if (renderSubscription != null) {
      renderSubscription.dispose();
    }

    if (dualPageMode) {
      if (pageIndex == 0) {
        // Firstly we check special case where page 0 layout is single even in dual mode, secondly
        // regular dual case.
        selectedPage = 0;
        this.siblingPage = isCoverPage || document.getPageCount() <= 1 ? -1 : 1;
      } else if (pageIndex == 1 && !isCoverPage) {
        // Non cover displays 2 pages on the second spread
        selectedPage = 0;
        this.siblingPage = document.getPageCount() > 1 ? 1 : -1;
      } else if (isCoverPage ^ pageIndex % 2 == 0) {
        // The page opens a spread, its sibling (if any) is the following page.
        selectedPage = pageIndex;
        this.siblingPage = document.getPageCount() - 1 > selectedPage ? selectedPage + 1 : -1;
      } else {
        // Every other page is regular 2 page spread.
        this.selectedPage = pageIndex - 1;
        this.siblingPage = pageIndex;
      }
    } else {
      this.selectedPage = pageIndex;
      this.siblingPage = -1;
    }
    updateSelection();
  }

  @Override
  public void onPageUpdated(
      @NonNull DocumentInfo document, @IntRange(from = 0) int pageIndex) {
    // The page is re-rendered within about 100 ms. Several updates in that window are handled by
    // whichever posted runnable runs first.
    pendingUpdatePages.add(pageIndex);
    Runnable updateRunnable = this::flushPendingUpdates;
    pendingRunnables.add(updateRunnable);
    postDelayed(updateRunnable, 100);
  }

  @Nullable
  @VisibleForTesting
  public ImageView getLeftSelectedImage() {
    return leftSelectedImage;
  }

  public final int pageThumbnailHeight(int pageIndex) {
    // Returns 0 until setDocument creates the page layout.
    if (pageLayout == null) return 0;

    return (int) (pageLayout.a(pageIndex).height + thumbnailPadding * 2);
  }

  public final int pageThumbnailWidth(int pageIndex) {
    if (pageLayout == null) return 0;
    return (int) (pageLayout.a(pageIndex).width + thumbnailPadding * 2);
  }

  // Calculates final page view's left position. Assumes 1-1 page<->thumbnail mapping.
  @VisibleForTesting
  public int getPageLeft(@IntRange(from = 0) int pageIndex) {

    if (pageLayout == null || pageLayout.c().size() == 0 || getChildCount() == 0) {
      // We need a child view to retrieve final left value, early exit in case we're about to skip
      // some hierarchy or layout calls.
      return 0;
    }

    int result = 0;

    List<mg_2> items = new ArrayList<>(pageLayout.c());
    List<Integer> pageIndices = pageLayout.d();

    if (rightToLeft) {
      Collections.reverse(pageIndices);
    }

    // binarySearch returns -(insertion point) - 1 when the page has no thumbnail of its own. For
    // example, indices [0, 3, 6] and page 4 give -3, and -index - 2 = 1 is the thumbnail just
    // before the page.
    int index = Collections.binarySearch(pageIndices, pageIndex);

    if (index >= 0) {
      int newIndex = rightToLeft ? pageIndices.size() - 1 - index : index;

      View view = getChildAt(newIndex);
      // thumbnailPadding is subtracted because the overlay slot is wider than a thumbnail by that
      // padding on each side.
      result = view.getLeft() - thumbnailPadding;
    } else {
      int insertPoint = -index - 2;
      if (rightToLeft) {
        insertPoint = (pageIndices.size() - 1) - insertPoint - 1;
      }

      // A negative value means the page sorts before every thumbnail, and the position stays 0.
      if (insertPoint < 0) {
        return result;
      }

      int rightIndex = insertPoint + 1;

      if (rightIndex < items.size()) {
        View leftView = getChildAt(insertPoint);
        View rightView = getChildAt(rightIndex);
        int left = leftView.getLeft();
        int right = rightView.getLeft();

        mg_2 leftItem = items.get(insertPoint);
        mg_2 rightItem = items.get(rightIndex);

        // distance between two consecutive thumbnails in layout (thumbs)
        int thumbDistance = right - left;
        // distance between two consecutive thumbnails in page indices
        int interpolationDistance = (rightItem.a() - leftItem.a());
        // Interpolates linearly between the two surrounding thumbnails. Continuing the example,
        // thumbnails at x 100 and 190 for pages 3 and 6 give 30 px per page, so page 4 lands at
        // 100 + 30 - thumbnailPadding.
        float arrowOffsetRatio = thumbDistance / (float) interpolationDistance;

        int arrowOffset = (int) (arrowOffsetRatio * (pageIndex - leftItem.a()));

        result = left + arrowOffset - thumbnailPadding;
      } else {
        // Past the last thumbnail the selection stays at the last thumbnail.
        View view = getChildAt(insertPoint);
        result = view.getLeft() - thumbnailPadding;
      }
    }
    return result;
  }

  @VisibleForTesting
  public int getDualPageLeft(@IntRange(from = 0) int pageIndex) {

    if (pageLayout == null || pageLayout.c().size() == 0 || getChildCount() == 0) {
      // We need a child view to retrieve final left value, early exit in case we're about to skip
      // some hierarchy or layout calls.
      return 0;
    }
    // Works like getPageLeft but in steps of two thumbnails, so the overlay tracks whole spreads.
    int result;

    if (!com.pspdfkit.internal.d_2.a(pageIndex, isCoverPage, false)) {
      // Right page of a spread, position by the left page of the spread.
      pageIndex -= 1;
    }

    final List<mg_2> items = new ArrayList<>(pageLayout.c());
    List<Integer> pageIndices = pageLayout.d();

    if (rightToLeft) {
      Collections.reverse(pageIndices);
    }

    int index = Collections.binarySearch(pageIndices, pageIndex);

    if (index >= 0) {
      int newIndex = rightToLeft ? pageIndices.size() - 1 - index : index;

      // Even numbers are odd indices considering 0-based numbering.
      if (!com.pspdfkit.internal.d_2.a(newIndex, isCoverPage, false)) {
        newIndex--;
      }
      View view = getChildAt(newIndex);
      result = view.getLeft() - thumbnailPadding;
    } else {
      // For a page without its own entry, the position is moved one more entry back and the
      // interpolation spans two children. For example, an insertion point of 3 gives index -4,
      // then 2, then 1, so it interpolates between children 1 and 3.
      int insertPoint = -index - 2;
      if (rightToLeft) {
        insertPoint = (pageIndices.size() - 1) - insertPoint - 2;
      } else {
        insertPoint -= 1;
      }

      // An insertPoint of -1 is still accepted and mapped to the first two children below;
      // anything lower returns 0.
      if (insertPoint < -1) {
        return 0;
      }

      int leftIndex = insertPoint;
      int rightIndex = insertPoint + 2;
      // An insertion point of -1 interpolates between the first two thumbnails.
      if (insertPoint == -1) {
        leftIndex = 0;
        rightIndex = 1;
      }

      if (leftIndex + 2 < items.size()) {
        View leftView = getChildAt(leftIndex);
        View rightView = getChildAt(rightIndex);
        int left = leftView.getLeft();
        int right = rightView.getLeft();

        mg_2 leftItem = items.get(leftIndex);
        mg_2 rightItem = items.get(rightIndex);

        // distance between two consecutive thumbnails in layout (thumbs)
        int thumbDistance = right - left;
        // distance between two consecutive thumbnails in page indices
        int interpolationDistance = (rightItem.a() - leftItem.a());
        float arrowOffsetRatio = thumbDistance / (float) interpolationDistance;

        int arrowOffset = (int) (arrowOffsetRatio * (pageIndex - leftItem.a()));

        result = left + arrowOffset - thumbnailPadding * 2;
      } else {
        // Past the last thumbnails the selection stays at the last reachable thumbnail.
        View view = getChildAt(leftIndex);
        result = view.getLeft() - thumbnailPadding * 2;
      }
    }
    return result;
  }

  /**
   * Recreates every child for the current width. It clears the old thumbnails, reconfigures the
   * layout, fits the layout into the width between the content paddings, adds one view per layout
   * item and then appends the overlays. Children are added without layout requests, so the single
   * requestLayout at the end triggers measuring. Because it depends on getWidth(), onSizeChanged
   * runs it again when the size changes.
   */
  public final void rebuildThumbnails() {
    if (document == null || pageLayout == null) return;

    clearThumbnails();

    int thumbnailContainerWidth = getWidth() - 2 * contentPadding;

    pageLayout.a(
            thumbnailPadding, dualPageMode, rightToLeft, isCoverPage, thumbnailSettings);
    pageLayout.b(thumbnailContainerWidth);

    Context context = getContext();

    addThumbnails(context);

    ViewGroup.LayoutParams layoutParams =
            new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    leftSelectedImage = createSelectedImage(context, layoutParams);
    rightSelectedImage = dualPageMode ? createSelectedImage(context, layoutParams) : null;

    requestLayout();
  }

  /**
   * The overlays are not focusable, so keyboard focus moves only between thumbnails. They are
   * appended after the current children, which keeps them behind the thumbnails in child order.
   * updateSelection later replaces the plain color drawable with a sized placeholder.
   */
  public final ImageView createSelectedImage(
          Context context, ViewGroup.LayoutParams layoutParams) {
    ImageView selectedImage = new ImageView(context);
    selectedImage.setVisibility(View.INVISIBLE);
    selectedImage.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    selectedImage.setAdjustViewBounds(true);
    selectedImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
    if (placeholderStyle != null) {
      selectedImage.setImageDrawable(new ColorDrawable(placeholderStyle.color));
    }
    selectedImage.setFocusable(false);
    selectedImage.setFocusableInTouchMode(false);
    addViewInLayout(selectedImage, getChildCount(), layoutParams);
    return selectedImage;
  }

  /**
   * Adds one thumbnail view per layout item, in layout order. onLayout and the position methods
   * rely on this being the child order.
   */
  public final void addThumbnails(Context context) {
    if (document == null || pageLayout == null) return;
    thumbnailCount = 0;
    for (final mg_2 item : pageLayout.c()) {
      Size pageSize = document.getPageSize(item.a());
      addThumbnailView(context, item, pageSize);
      thumbnailCount += 1;
    }
  }

  /**
   * Each view shows a page-sized placeholder until its render completes. It is tagged with its
   * page index and layout item for onLayout, refreshPage and focus search, and it is sized by the
   * item's layout size. Thumbnails load with the placeholder flag set and without animation; only
   * the overlays animate.
   */
  public final void addThumbnailView(Context context, final mg_2 item, Size pageSize) {
    if (placeholderStyle == null) return;
    ImageView itemView = new ImageView(context);
    itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    itemView.setLayoutDirection(LAYOUT_DIRECTION_LTR);
    final PlaceholderStyle placeholderStyle = this.placeholderStyle;
    boolean isColorRes = placeholderStyle.colorIsResource;
    int color = placeholderStyle.color;
    cl_2 placeholderDrawable =
            new cl_2(isColorRes ? kh_2.e(color) : color,
                    (int) pageSize.width, (int) pageSize.height, borderPaint);
    placeholderDrawable.setBounds(0, 0, (int) (pageSize.width), (int) (pageSize.height));
    itemView.setImageDrawable(placeholderDrawable);
    itemView.setContentDescription(
            getResources()
                    .getString(R.string.pspdf__page_with_number, item.a() + 1));
    itemView.setFocusable(true);

    itemView.setTag(R.id.pspdf__tag_key_page_index, item.a());
    itemView.setTag(R.id.pspdf__tag_key_thumbnail_position, item);

    itemView.setOnClickListener(v -> notifyPageSelected(item, v));

    // Added without a layout request; rebuildThumbnails requests one after all children exist.
    addViewInLayout(itemView, getChildCount(),
            new ViewGroup.LayoutParams((int) (item.c().width), (int) (item.c().height)));

    // Render the thumbnail and keep a reference to it.
    disposables.add(loadThumbnail(itemView, item.a(), true, false));
  }

  @Override
  public boolean fitSystemWindows(Rect insets) {
    // The parent handling still runs, but returning false reports the insets as not consumed.
    super.fitSystemWindows(insets);
    return false;
  }

  /**
   * Searches for the next focusable thumbnail, deferring to the default search at the first and
   * last page.
   *
   * @param focused currently focused view
   * @param direction focus search direction
   */
  @Override
  public View focusSearch(@NonNull View focused, int direction) {
    // At the first or last page the default search runs so focus can leave the bar. Otherwise
    // FocusFinder searches within this view and falls back to the default search when it finds
    // nothing.
    if (!isEdgeItem(focused, direction)) {
      return super.focusSearch(focused, direction);
    }
    final View view = FocusFinder.getInstance().findNextFocus(this, focused, direction);
    return view != null ? view : super.focusSearch(focused, direction);
  }

  @Override
  public boolean isDisplayed() {
    return false;
  }

  @ColorInt
  public int getBackgroundColor() {
    // Reads the stored setting, not the drawable currently set as the view's background.
    return thumbnailSettings.a;
  }

  @Override
  @ColorInt
  public int getThumbnailBorderColor() {
    return thumbnailSettings.b;
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    disposables.clear();
    // Thumbnail renders and the selection renders are stopped once the view leaves the window.
    com.pspdfkit.internal.d_2.a(renderSubscription);
    disposeRequests();
  }

  @Override
  public boolean onTouchEvent(@NonNull MotionEvent event) {
    // Both touch entry points stop ancestors from intercepting, so a scrolling parent does not
    // take over a horizontal scrub, and both feed the gesture detector.
    getParent().requestDisallowInterceptTouchEvent(true);
    return gestureDetector.onTouchEvent(event);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    getParent().requestDisallowInterceptTouchEvent(true);
    return gestureDetector.onTouchEvent(event);
  }

  /**
   * onDown and onScroll both turn the current x into a page, so a tap and a drag select pages the
   * same way.
   */
  public class GestureListener extends GestureDetector.SimpleOnGestureListener {

    public GestureListener() {}

    @Override
    public boolean onDown(MotionEvent motionEvent) {
      return seekToPosition((int) motionEvent.getX(), (int) motionEvent.getY());
    }

    @Override
    public boolean onScroll(
        MotionEvent motionEvent, @NonNull MotionEvent motionEvent1, float v, float v1) {
      return seekToPosition((int) motionEvent1.getX(), (int) motionEvent1.getY());
    }

    /**
     * Spreads pageCount slots evenly over the content width, regardless of each thumbnail's real
     * width. The content width is the last item's offset plus its width, centered in the view. For
     * example, with a 500 px view, 400 px of content and 20 pages, startOffset is 50 and each page
     * gets 20 px, so x = 130 gives (130 - 50) / 20 = page 4. The result is clamped to
     * 0..pageCount-1.
     */
    public final boolean seekToPosition(int x, int y) {
      if (document == null || getChildCount() == 0 || pageLayout == null) {
        return false;
      }

      // Only touches inside the thumbnail row plus its content padding count. Returning false
      // leaves other touches unhandled.
      final boolean overThumbnails =
          y >= 0 && y <= 2 * contentPadding + thumbnailHeight;
      if (!overThumbnails) {
        return false;
      }

      mg_2 item = pageLayout.c().get(thumbnailCount - 1);
      int contentWidth = (int) (item.b() + item.c().width);
      int startOffset = (getWidth() - contentWidth) / 2;
      int pageCount = document.getPageCount();
      int pageIndex =
          (int) Math.min(
              Math.max(x - startOffset, 0) / ((float) contentWidth / pageCount),
              pageCount - 1);

      if (rightToLeft) {
        // Mirrors the index for right-to-left documents; for example, page 4 of 20 becomes 15.
        pageIndex = document.getPageCount() - pageIndex - 1;
      }

      // Single mode doesn't require additional handlers to control individual positions,
      // double page mode will introduce additional check to determine left/right side.
      if (dualPageMode && !com.pspdfkit.internal.d_2.a(pageIndex, isCoverPage, false) && pageIndex > 0) {
        pageIndex -= 1;
      }

      // Skips a page that is already selected or already pending, so dragging across one page
      // causes one change.
      if (pageIndex != selectedPage && pendingPageIndex != pageIndex) {
        pendingPageIndex = pageIndex;
        // With a listener, the bar updates its own selection first with suppression off, then sets
        // suppression so the listener's resulting document callback is ignored. Without a listener
        // only pendingPageIndex changes and the selection stays as it was.
        if (pageChangedListener != null) {
          suppressPageChange = false;
          onPageChanged(document, pageIndex);

          suppressPageChange = true;
          pageChangedListener.onPageChanged(StaticThumbnailBar.this, pageIndex);
        }
      }

      return true;
    }
  }

  /**
   * Draws the border stroke over the edges of the bitmap in place and returns the same bitmap, so
   * no second bitmap is allocated per render.
   */
  public static final class RectOutlineTransform
      implements ThrowingFunction<Bitmap, Bitmap> {

    public final Paint borderPaint;

    public RectOutlineTransform(Paint borderPaint) {
      this.borderPaint = borderPaint;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
      Canvas canvas = new Canvas(bitmap);
      canvas.drawRect(
          0,
          0,
          bitmap.getWidth(),
          bitmap.getHeight(),
          borderPaint);
      return bitmap;
    }
  }

  @Override
  public boolean isBackgroundTransparent() {
    // Only a ColorDrawable background can report transparent. PINNED style sets one through
    // View.setBackgroundColor.
    Drawable background = getBackground();
    if (background instanceof ColorDrawable) {
      return ((ColorDrawable) background).getColor() == Color.TRANSPARENT;
    } else {
      return false;
    }
  }

  @Override
  public void setBackgroundColor(@ColorInt int color) {
    // Overrides the View method so the color is stored in the settings and then applied according
    // to the layout style.
    thumbnailSettings.a = color;
    applyStyle();
  }

  @Override
  public void setThumbnailBorderColor(@ColorInt int color) {
    thumbnailSettings.b = color;
    applyStyle();
  }

  @Override
  public void setSelectedThumbnailBorderColor(@ColorInt int color) {}

  @IntRange(from = 1)
  public int getThumbnailHeight() {
    return thumbnailSettings.d;
  }

  @Override
  public void setThumbnailHeight(@IntRange(from = 1) int thumbnailHeight) {
    this.thumbnailSettings.d = thumbnailHeight;
    applyStyle();
  }

  @IntRange(from = 1)
  @Override
  public int getThumbnailWidth() {
    // If we don't have the pageLayout built yet, or ask for thumbnail width with usePageAspectRatio set to false.
    if (!thumbnailSettings.e || pageLayout == null || pageLayout.c().size() <= 0) {
      return thumbnailSettings.c;
    }
    // If usePageAspectRatio is on and page layout exists and contains any items.
    // First item in the layout is the first page in the thumbnail bar.
    float width = pageLayout.c().get(0).c().width;
    return (int) width;
  }

  @Override
  public void setThumbnailWidth(@IntRange(from = 1) int thumbnailWidth) {
    this.thumbnailSettings.c = thumbnailWidth;
    applyStyle();
  }

  @Override
  public void setUsePageAspectRatio(boolean usePageAspectRatio) {
    thumbnailSettings.e = usePageAspectRatio;
    applyStyle();
  }

  @NonNull
  public LayoutStyle getLayoutStyle() {
    return layoutStyle;
  }

  public void setLayoutStyle(@NonNull LayoutStyle layoutStyle) {
    this.layoutStyle = layoutStyle;
    applyStyle();
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Rebuilds only on a real change to a positive size while a document is set, because
    // applyStyle recreates every child view.
    if (document == null || w <= 0 || h <= 0 || (oldw == w && oldh == h)) {
      return;
    }
    applyStyle();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The early call gives the no-document return a valid measurement with width 0.
    setMeasuredDimension(0, thumbnailHeight + 2 * contentPadding + getPaddingBottom());

    if (document == null) return;
    int width = MeasureSpec.getSize(widthMeasureSpec);

    if (layoutStyle == LayoutStyle.FLOATING) {
      // This estimate applies when the layout has no items. For example, 10 pages of width 50,
      // thumbnailPadding 4 and contentPadding 8 give 8 + 540 - 4 + 8 = 552, which is then capped
      // at the available width.
      int contentWidth =
          contentPadding + // start
              document.getPageCount() * (thumbnailWidth + thumbnailPadding)
              - thumbnailPadding
              + contentPadding; // end

      if (pageLayout != null) {
        // The layout is fitted to the available width while measuring, so the last item's offset
        // and width reflect the width being measured.
        pageLayout.b(width - 2 * contentPadding);

        if (!pageLayout.c().isEmpty()) {
          mg_2 lastItem = pageLayout.c().get(pageLayout.c().size() - 1);
          contentWidth = (int) (2 * contentPadding + lastItem.b() + lastItem.c().width);
        }
      }
      width = Math.min(contentWidth, width);
    }

    // The height is always the thumbnail row plus contentPadding above and below; only PINNED adds
    // the bottom padding.
    int height = contentPadding + thumbnailHeight + contentPadding;

    if (layoutStyle == LayoutStyle.PINNED) {
      height += getPaddingBottom();
    }

    setMeasuredDimension(width, height);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    if (document == null || pageLayout == null || pageLayout.c().isEmpty())
      return;
    if (thumbnailCount == 0) return;

    // Centers the row: contentOffset adds half of the width left over between the content
    // paddings. For example, a 500 px view with contentPadding 10 and a 400 px row gives 10 + (480
    // - 400) / 2 = 50. Each thumbnail then sits at its item's offset from there, with its top at
    // contentPadding.
    int contentWidth = right - left - 2 * contentPadding;
    int contentOffset =
        contentPadding + (contentWidth - (int) (pageLayout.c().get(thumbnailCount - 1).b() + pageLayout.c().get(thumbnailCount - 1).c().width)) / 2;

    for (int i = 0; i < thumbnailCount; i++) {
      View childView = getChildAt(i);

      if (childView == leftSelectedImage || childView == rightSelectedImage) continue;

      mg_2 item = (mg_2) childView.getTag(R.id.pspdf__tag_key_thumbnail_position);
      int visibleOffset = item.b();

      int l = contentOffset + visibleOffset;
      int t = contentPadding;
      int r = (int) (l + item.c().width);
      int b = contentPadding + thumbnailHeight;

      childView.layout(l, t, r, b);
    }

    // The overlays are laid out at x 0 and moved only through translation. Their top sits
    // thumbnailPadding above the thumbnails because a slot includes padding on each side. The
    // right overlay starts right after the left slot and shares the left overlay's bottom.
    if (leftSelectedImage != null) {
      leftSelectedImage.getLayoutParams().width = getSelectedThumbnailWidth();
      leftSelectedImage.getLayoutParams().height = getSelectedThumbnailHeight();

      int l, t, r, b;
      t = contentPadding - thumbnailPadding;
      l = 0;
      r = l + getSelectedThumbnailWidth();
      b = contentPadding - thumbnailPadding + getSelectedThumbnailHeight();
      leftSelectedImage.layout(l, t, r, b);

      final boolean wasLeftSelectedImageLaidoutHidden = leftSelectedImage.getVisibility() != VISIBLE;

      final boolean wasRightSelectedImageLaidoutHidden =
          rightSelectedImage != null
              && rightSelectedImage.getVisibility() != VISIBLE
              && siblingPage != -1;

      if (rightSelectedImage != null) {
        rightSelectedImage.getLayoutParams().width =
            getSiblingSelectedThumbnailWidth();
        rightSelectedImage.getLayoutParams().height =
            getSiblingSelectedThumbnailHeight();
        t = contentPadding - thumbnailPadding;
        l = leftSelectedImage.getLeft() + getSelectedThumbnailWidth();
        r = leftSelectedImage.getLeft()
                + getSelectedThumbnailWidth()
                + getSiblingSelectedThumbnailWidth();
        b = contentPadding - thumbnailPadding + getSelectedThumbnailHeight();
        rightSelectedImage.layout(l, t, r, b);
      }

      // If either overlay was still hidden at layout time, the selection is recomputed now that
      // child positions exist, which can make it visible.
      if (wasLeftSelectedImageLaidoutHidden || wasRightSelectedImageLaidoutHidden) {
        updateSelection();
      }
    }
  }

  @Override
  public void setOnPageChangedListener(@Nullable PdfThumbnailBar.b_2 listener) {
    this.pageChangedListener = listener;
  }

  @Override
  public int getSelectedThumbnailBorderColor() {
    return 0;
  }

  @Override
  public void removeOnVisibilityChangedListener(
      @NonNull VisibilityListener visibilityListener) {
    // Do nothing, not applicable.
  }

  @Override
  public void addOnVisibilityChangedListener(@NonNull VisibilityListener visibilityListener) {
    // Do nothing, not applicable.
  }

  @NonNull
  @Override
  public DocumentListener getDocumentListener() {
    return this;
  }

  @Override
  @NonNull
  public l_2.b_2 getPSPDFViewType() {
    return l_2.b_2.VIEW_THUMBNAIL_BAR;
  }

  @Override
  public void clearDocument() {
    // With the document gone, updateSelection, rebuildThumbnails and onSizeChanged return early,
    // and onMeasure stops after its first measurement.
    document = null;
    com.pspdfkit.internal.d_2.a(renderSubscription);
    disposeRequests();
    removeAllViews();
  }

  /**
   * Does nothing while the bar is GONE. The selection resets to the first spread only when a
   * different document instance arrives, so setting the same document again keeps the current
   * page. The thumbnail views themselves are created at the next global layout, when the view has
   * a width; the listener removes itself so it runs once.
   */
  @UiThread
  @Override
  public void setDocument(
      @NonNull DocumentInfo document, @NonNull PdfConfiguration configuration) {
    kh_2.a(document, "document");
    kh_2.a(configuration, "configuration");

    if (getVisibility() == GONE) return;

    final boolean documentChanged = this.document != document;
    this.document = (tb_2) document;

    // Get placeholder style based on configuration information.
    placeholderStyle = kh_2.c(configuration, document);

    if (document.getPageBinding() == PageBinding.RIGHT_EDGE) {
      rightToLeft = true;
    } else {
      rightToLeft = false;
    }
    annotationList = new ArrayList<>(configuration.k());
    this.isCoverPage = configuration.L();

    this.dualPageMode = lh_2.a(getContext(), document, configuration);

    if (documentChanged) {
      this.selectedPage = 0;
      // Same rule as onPageChanged for page 0: with a cover page, or in a one-page document, page
      // 0 stands alone.
      this.siblingPage = isCoverPage || document.getPageCount() <= 1 ? -1 : 1;
    }

    removeAllViews();

    this.thumbnailCount = 0;
    pageLayout = new lg_2(document);
    pageLayout.a(
            thumbnailPadding, dualPageMode, rightToLeft, isCoverPage, thumbnailSettings);

    getViewTreeObserver()
            .addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                      @Override
                      public void onGlobalLayout() {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        applyStyle();
                      }
                    });
  }

  @Override
  public void setDrawableProviders(List<DrawableProvider> drawables) {
    // The entries are copied into the field's own list, then everything is rebuilt so each
    // thumbnail renders with the new drawables.
    drawableProviders.clear();
    drawableProviders.addAll(drawables);
    applyStyle();
  }

  /**
   * Concatenates the drawables of every provider in provider order and skips null or empty
   * results. With no document the list is empty.
   */
  @NonNull
  public final List<MatrixDrawable> collectDrawables(Context context, int pageIndex) {
    List<MatrixDrawable> drawables = new ArrayList<>();
    if (document != null) {
      for (DrawableProvider drawableProvider : drawableProviders) {
        List<MatrixDrawable> matrixDrawables =
                drawableProvider.getDrawables(context, document, pageIndex);
        if (matrixDrawables != null && !matrixDrawables.isEmpty()) {
          drawables.addAll(matrixDrawables);
        }
      }
    }
    return drawables;
  }

  /**
   * Re-renders every child tagged with this page, which can include an overlay that loadThumbnail
   * has tagged. Views cleared by clearThumbnails carry -1, and untagged views are skipped.
   */
  public final void refreshPage(@IntRange(from = 0) int pageIndex) {
    final int count = getChildCount();
    for (int i = 0; i < count; i++) {
      final ImageView imageView = (ImageView) getChildAt(i);
      final Object imageItemTag =
              imageView.getTag(R.id.pspdf__tag_key_page_index);
      if (imageItemTag != null && (int) (imageItemTag) == pageIndex) {
        loadThumbnail(imageView, pageIndex, false, false);
      }
    }
  }

  /**
   * Called from applyStyle, updateSelection, onDetachedFromWindow and clearDocument; both fields
   * are left null afterwards.
   */
  public final void disposeRequests() {
    com.pspdfkit.internal.d_2.a(leftRenderRequest);
    leftRenderRequest = null;

    com.pspdfkit.internal.d_2.a(rightRenderRequest);
    rightRenderRequest = null;
  }

  /**
   * Scales the page to fit inside the box while keeping its aspect ratio. For example, a 600x800
   * page in a 100x100 box gives min(0.1667, 0.125) = 0.125, which is 75x100. It returns null with
   * no document or an out-of-range page, and applyThumbnail then uses no offset.
   */
  @Nullable
  public final Size fitPageSize(int pageNum, int maxWidth, int maxHeight) {
    if (document == null || pageNum < 0 || pageNum >= document.getPageCount()) {
      return null;
    }

    Size size = document.getPageSize(pageNum);

    float scaleWidth = maxWidth / size.width;
    float scaleHeight = maxHeight / size.height;

    float sourceScale = Math.min(scaleWidth, scaleHeight);
    return new Size(sourceScale * size.width, sourceScale * size.height);
  }

  @Override
  public void setRedactionAnnotationPreviewEnabled(boolean isEnabled) {
    if (redactionPreviewEnabled == isEnabled) {
      return;
    }
    redactionPreviewEnabled = isEnabled;
  }

  @Override
  public void show() {}

  @Override
  public void hide() {}
}
