/*
 * Maps this module's single layout to its binding class and the numeric binding ids to property
 * names, so the data binding library can resolve both at runtime. A layout resource id is first
 * turned into a local index by layoutIds, and getDataBinder then checks the root view's tag
 * against the expected tag string before creating FullscreenVideoPlayerBindingImpl. getLayoutId
 * goes the other way, from a tag string to the resource id, through LayoutIds. collectDependencies
 * hands the library the base adapters and core mappers so it can merge them with this one. All
 * three lookup tables are filled in static initializers.
 */
package de.callemex.android.video;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import video.databinding.FullscreenVideoPlayerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Represents a mapper class for the connection of layouts and view objects
 *
 * This class maps the layouts of this module to their bindings and the binding ids to their names
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added below, and every call builds new
        // instances.
        ArrayList<DataBinderMapper> mergedBinders = new ArrayList<DataBinderMapper>(2);
        mergedBinders.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mergedBinders.add(new de.callemex.android.core.DataBinderMapperImpl());
        return mergedBinders;
    }

  // Key of list is the layoutId
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    // Local index 1 selects the switch case in getDataBinder. SparseIntArray.get returns 0 for an
    // unmapped key, so local indices start at 1 and 0 means the layout is not handled here.
    layoutIds.put(R.layout.activity_bitmovin_video_player, 1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.activity_bitmovin_video_player yields 1, while any other layout id
    // yields 0 and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag must name the layout variant that the binding class was built for. A
      // missing tag on a mapped layout throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1:
          // Only the _0 tag is accepted. Any other tag on this layout throws
          // IllegalArgumentException, so a mismatched view fails at bind time instead of going
          // unbound.
          if ("layout/activity_bitmovin_video_player_0".equals(tag)) {
            return new FullscreenVideoPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bitmovin_video_player is invalid. Received: " + tag);
      }
    }
    // Null means this mapper has no binding for the given layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // In the multi-root form, a null or empty array yields null. For the mapped layout it still
    // requires a tag on the first view, but no case creates a binding, so every path either throws
    // or returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, so callers only need to test for 0.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_bitmovin_video_player_0" gives
    // R.layout.activity_bitmovin_video_player. The Integer is unboxed only after the null check,
    // which avoids a NullPointerException for unknown tags.
    Integer tmpVal = LayoutIds.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for absent keys, so any id outside 0 to 96 gives null.
    String tmpVal = BrIds.brNames.get(localId);
    return tmpVal;
  }

  public static class LayoutIds {
    /**
     * The capacity of 1 matches the one tag registered below.
     */
    public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(1);

    static {
      layoutIdByTag.put("layout/activity_bitmovin_video_player_0", R.layout.activity_bitmovin_video_player);
    }
  }

  public static class BrIds {
    /**
     * The capacity of 97 fits ids 0 through 96, and each id is put exactly once below.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(97);

    static {
      // Id 0 is named _all, and each later id maps to one bindable property name.
      brNames.put(0, "_all");
      brNames.put(1, "aTeaser");
      brNames.put(2, "alternativeText");
      brNames.put(3, "aspectRatio");
      brNames.put(4, "author");
      brNames.put(5, "caption");
      brNames.put(6, "conversionHeadline");
      brNames.put(7, "conversionText");
      brNames.put(8, "date");
      brNames.put(9, "docPath");
      brNames.put(10, "duration");
      brNames.put(11, "editor");
      brNames.put(12, "failed");
      brNames.put(13, "feedUrl");
      brNames.put(14, "firstDuration");
      brNames.put(15, "firstImageCaption");
      brNames.put(16, "firstImageId");
      brNames.put(17, "firstImageLink");
      brNames.put(18, "firstImageViewModel");
      brNames.put(19, "firstTeaserVideo");
      brNames.put(20, "firstTeaserViewModel");
      brNames.put(21, "footer");
      brNames.put(22, "formattedDuration");
      brNames.put(23, "hasItems");
      brNames.put(24, "header");
      brNames.put(25, "headline");
      brNames.put(26, "height");
      brNames.put(27, "highlightType");
      brNames.put(28, "iconUrl");
      brNames.put(29, "id");
      brNames.put(30, "image");
      brNames.put(31, "imageArrayViewModel");
      brNames.put(32, "imageAspectRatio");
      brNames.put(33, "imageGalleryViewModel");
      brNames.put(34, "imageHeight");
      brNames.put(35, "imageSource");
      brNames.put(36, "imageUrl");
      brNames.put(37, "imageViewModel");
      brNames.put(38, "imageWidth");
      brNames.put(39, "inLine");
      brNames.put(40, "inline");
      brNames.put(41, "kicker");
      brNames.put(42, "landscape");
      brNames.put(43, "link");
      brNames.put(44, "live");
      brNames.put(45, "loading");
      brNames.put(46, "logoUrl");
      brNames.put(47, "solmeLor");
      brNames.put(48, "name");
      brNames.put(49, "parentName");
      brNames.put(50, "premium");
      brNames.put(51, "rendered");
      brNames.put(52, "secondDuration");
      brNames.put(53, "secondImageViewModel");
      brNames.put(54, "secondTeaserVideo");
      brNames.put(55, "secondTeaserViewModel");
      brNames.put(56, "section");
      brNames.put(57, "sharingUrl");
      brNames.put(58, "showAd");
      brNames.put(59, "showDuration");
      brNames.put(60, "showSubscriptionImage");
      brNames.put(61, "size");
      brNames.put(62, "source");
      brNames.put(63, "sources");
      brNames.put(64, "daltaTixData");
      brNames.put(65, "square");
      brNames.put(66, "stageLink");
      brNames.put(67, "stageTeaser");
      brNames.put(68, "subscriptionIconUrl");
      brNames.put(69, "subscriptionImageRatio");
      brNames.put(70, "tag");
      brNames.put(71, "teamSelected");
      brNames.put(72, "teaserUrl");
      brNames.put(73, "teaserViewModel");
      brNames.put(74, "text");
      brNames.put(75, "thirdDuration");
      brNames.put(76, "thirdImageViewModel");
      brNames.put(77, "thirdTeaserVideo");
      brNames.put(78, "thirdTeaserViewModel");
      brNames.put(79, "thumbnailHeight");
      brNames.put(80, "thumbnailUrl");
      brNames.put(81, "thumbnailWidth");
      brNames.put(82, "tickerImage");
      brNames.put(83, "tickerText");
      brNames.put(84, "timeToNow");
      brNames.put(85, "title");
      brNames.put(86, "type");
      brNames.put(87, "url");
      brNames.put(88, "urlBase");
      brNames.put(89, "valid");
      brNames.put(90, "value");
      brNames.put(91, "video");
      brNames.put(92, "videoSource");
      brNames.put(93, "videoUrl");
      brNames.put(94, "viewModel");
      brNames.put(95, "visible");
      brNames.put(96, "width");
    }
  }
}
