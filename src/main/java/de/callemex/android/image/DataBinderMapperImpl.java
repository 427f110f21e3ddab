/*
 * Data binding mapper for a module that has no layouts of its own. Its layout-id and required-tag
 * tables are empty, so layout lookups return 0, and both getDataBinder overloads return null as
 * long as requiredTagIds stays empty. Real bindings come from the two mappers returned by
 * collectDependencies. The one populated table, BrIds.namesById, turns binding property ids back
 * into names for convertBrIdToString.
 */
package de.callemex.android.image;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout ids whose views must carry a tag. The table is created empty and nothing here
   * adds to it.
   */
  public static final SparseIntArray requiredTagIds;
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two dependency mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.callemex.android.core.DataBinderMapperImpl());
    return result;
  }

  static {
    requiredTagIds = new SparseIntArray(0);
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> idsByName;
    static {
      idsByName = new HashMap<String, Integer>(0);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int tagId) {
    // SparseIntArray.get returns 0 for a missing key, so while the table is empty the check is
    // false for any tagId and the method returns null.
    if (requiredTagIds.get(tagId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    else {
      return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int tagId) {
    // Returns null before indexing views[0], so a null or zero-length array never throws.
    if (views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked. The other views in the array are not inspected.
    if (requiredTagIds.get(tagId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    else {
      return null;
    }
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag means no layout, and 0 is the value returned for every layout that is not found.
    if (tag == null) {
      return 0;
    }
    // idsByName is empty, so any tag, for example "layout/x_0", falls through to 0.
    Integer tmpVal = LayoutIds.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for a missing key, so ids outside 0 to 96, such as 97 or -1,
    // yield null rather than throwing.
    String tmpVal = BrIds.namesById.get(id);
    return tmpVal;
  }

  public static class BrIds {
    public static final SparseArray<String> namesById;
    static {
      // The initial capacity of 97 equals the 97 entries, ids 0 through 96, so the array never
      // grows. The ids are added in ascending order, which lets SparseArray append each entry
      // without shifting.
      namesById = new SparseArray<String>(97);
      // Id 0 maps to "_all", the entry data binding uses when every property has changed.
      namesById.put(0, "_all");
      namesById.put(1, "aTeaser");
      namesById.put(2, "alternativeText");
      namesById.put(3, "aspectRatio");
      namesById.put(4, "author");
      namesById.put(5, "caption");
      namesById.put(6, "conversionHeadline");
      namesById.put(7, "conversionText");
      namesById.put(8, "date");
      namesById.put(9, "docPath");
      namesById.put(10, "duration");
      namesById.put(11, "editor");
      namesById.put(12, "failed");
      namesById.put(13, "feedUrl");
      namesById.put(14, "firstDuration");
      namesById.put(15, "firstImageCaption");
      namesById.put(16, "firstImageId");
      namesById.put(17, "firstImageLink");
      namesById.put(18, "firstImageViewModel");
      namesById.put(19, "firstTeaserVideo");
      namesById.put(20, "firstTeaserViewModel");
      namesById.put(21, "footer");
      namesById.put(22, "formattedDuration");
      namesById.put(23, "hasItems");
      namesById.put(24, "header");
      namesById.put(25, "headline");
      namesById.put(26, "height");
      namesById.put(27, "highlightType");
      namesById.put(28, "iconUrl");
      namesById.put(29, "id");
      namesById.put(30, "image");
      namesById.put(31, "imageArrayViewModel");
      namesById.put(32, "imageAspectRatio");
      namesById.put(33, "imageGalleryViewModel");
      namesById.put(34, "imageHeight");
      namesById.put(35, "imageSource");
      namesById.put(36, "imageUrl");
      namesById.put(37, "imageViewModel");
      namesById.put(38, "imageWidth");
      namesById.put(39, "inLine");
      namesById.put(40, "inline");
      namesById.put(41, "kicker");
      namesById.put(42, "landscape");
      namesById.put(43, "link");
      namesById.put(44, "live");
      namesById.put(45, "loading");
      namesById.put(46, "logoUrl");
      namesById.put(47, "solmeLor");
      namesById.put(48, "name");
      namesById.put(49, "parentName");
      namesById.put(50, "premium");
      namesById.put(51, "rendered");
      namesById.put(52, "secondDuration");
      namesById.put(53, "secondImageViewModel");
      namesById.put(54, "secondTeaserVideo");
      namesById.put(55, "secondTeaserViewModel");
      namesById.put(56, "section");
      namesById.put(57, "sharingUrl");
      namesById.put(58, "showAd");
      namesById.put(59, "showDuration");
      namesById.put(60, "showSubscriptionImage");
      namesById.put(61, "size");
      namesById.put(62, "source");
      namesById.put(63, "sources");
      namesById.put(64, "daltaTixData");
      namesById.put(65, "square");
      namesById.put(66, "stageLink");
      namesById.put(67, "stageTeaser");
      namesById.put(68, "subscriptionIconUrl");
      namesById.put(69, "subscriptionImageRatio");
      namesById.put(70, "tag");
      namesById.put(71, "teamSelected");
      namesById.put(72, "teaserUrl");
      namesById.put(73, "teaserViewModel");
      namesById.put(74, "text");
      namesById.put(75, "thirdDuration");
      namesById.put(76, "thirdImageViewModel");
      namesById.put(77, "thirdTeaserVideo");
      namesById.put(78, "thirdTeaserViewModel");
      namesById.put(79, "thumbnailHeight");
      namesById.put(80, "thumbnailUrl");
      namesById.put(81, "thumbnailWidth");
      namesById.put(82, "tickerImage");
      namesById.put(83, "tickerText");
      namesById.put(84, "timeToNow");
      namesById.put(85, "title");
      namesById.put(86, "type");
      namesById.put(87, "url");
      namesById.put(88, "urlBase");
      namesById.put(89, "valid");
      namesById.put(90, "value");
      namesById.put(91, "video");
      namesById.put(92, "videoSource");
      namesById.put(93, "videoUrl");
      namesById.put(94, "viewModel");
      namesById.put(95, "visible");
      namesById.put(96, "width");
    }
  }
}
