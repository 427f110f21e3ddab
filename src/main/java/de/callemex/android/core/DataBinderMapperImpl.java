/*
 * Builds data-binding objects for the two core layouts fragment_swipeable and
 * fragment_swipeable_with_tab, and translates between tags, layout ids and binding-variable names.
 * layoutKeys reduces a resource id to index 1 or 2, and the root view's tag then picks the binding
 * or leads to a throw. Two static lookup classes back getLayoutId and convertBrIdToString. The
 * variable table holds 97 names with ids 0 to 96, and the only listed dependency is the base
 * adapters mapper.
 */
package de.callemex.android.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import corebinding.FragmentSwipeableBinding;
import corebinding.FragmentSwipeableWithTabBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl
    extends DataBinderMapper {
  // Maps layout resource ids to the local indices used in getDataBinder.
  public static final SparseIntArray layoutKeys = new SparseIntArray(2);

  static {
    // Index 0 is never stored because SparseIntArray.get returns 0 for absent keys, so any layout
    // id not listed here, including the auth layouts, maps to 0.
    layoutKeys.put(de.callemex.android.core.R.layout.fragment_swipeable, 1);
    layoutKeys.put(de.callemex.android.core.R.layout.fragment_swipeable_with_tab, 2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent runtimeBindingComponent,
      View view, int layoutId) {
    // Example: fragment_swipeable_with_tab gives 2 and builds FragmentSwipeableWithTabBinding,
    // while activity_offer_page gives 0 and the call ends with null.
    int localizedLayoutId = layoutKeys.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so an untagged root view of a known layout fails here
      // with a RuntimeException and never reaches the IllegalArgumentException cases.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The comparison is String.equals on the literal, so a non-String tag or a tag naming
          // another layout is rejected and falls through to the throw.
          if("layout/fragment_swipeable_0".equals(tag)) {
            return new FragmentSwipeableBinding(runtimeBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_swipeable is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_swipeable_with_tab_0".equals(tag)) {
            return new FragmentSwipeableWithTabBinding(runtimeBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_swipeable_with_tab is invalid. Received: " + tag);
        }
      }
    }
    // For indices 1 and 2 each case returns or throws, so null comes back for layout ids missing
    // from layoutKeys.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent runtimeBindingComponent,
      View[] views, int layoutId) {
    // This guard runs before views[0] is touched, so a null or empty array returns null rather
    // than throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutKeys.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a known layout with an untagged first view throws,
      // and every other path returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // "layout/fragment_swipeable_0" yields the fragment_swipeable resource id;
    // "layout/activity_offer_page_0" is absent from this map and yields 0.
    Integer tmpVal = CoreLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids of 97 and above, and negative ids, have no entry and give null; id 96 gives "width",
    // which the auth table stores under 99.
    String tmpVal = CoreBrIdLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding a single new base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class CoreBrIdLookup {
    /**
     * The 97 ids run from 0 to 96 without gaps. Compared with the auth table, "element", "group"
     * and "isLoading" are absent, so every name after the first gap sits at a lower id;
     * "firstImageId", for example, is 16 here and 17 there.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(97);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "aTeaser");
      sKeys.put(2, "alternativeText");
      sKeys.put(3, "aspectRatio");
      sKeys.put(4, "author");
      sKeys.put(5, "caption");
      sKeys.put(6, "conversionHeadline");
      sKeys.put(7, "conversionText");
      sKeys.put(8, "date");
      sKeys.put(9, "docPath");
      sKeys.put(10, "duration");
      sKeys.put(11, "editor");
      sKeys.put(12, "failed");
      sKeys.put(13, "feedUrl");
      sKeys.put(14, "firstDuration");
      sKeys.put(15, "firstImageCaption");
      sKeys.put(16, "firstImageId");
      sKeys.put(17, "firstImageLink");
      sKeys.put(18, "firstImageViewModel");
      sKeys.put(19, "firstTeaserVideo");
      sKeys.put(20, "firstTeaserViewModel");
      sKeys.put(21, "footer");
      sKeys.put(22, "formattedDuration");
      sKeys.put(23, "hasItems");
      sKeys.put(24, "header");
      sKeys.put(25, "headline");
      sKeys.put(26, "height");
      sKeys.put(27, "highlightType");
      sKeys.put(28, "iconUrl");
      sKeys.put(29, "id");
      sKeys.put(30, "image");
      sKeys.put(31, "imageArrayViewModel");
      sKeys.put(32, "imageAspectRatio");
      sKeys.put(33, "imageGalleryViewModel");
      sKeys.put(34, "imageHeight");
      sKeys.put(35, "imageSource");
      sKeys.put(36, "imageUrl");
      sKeys.put(37, "imageViewModel");
      sKeys.put(38, "imageWidth");
      sKeys.put(39, "inLine");
      sKeys.put(40, "inline");
      sKeys.put(41, "kicker");
      sKeys.put(42, "landscape");
      sKeys.put(43, "link");
      sKeys.put(44, "live");
      sKeys.put(45, "loading");
      sKeys.put(46, "logoUrl");
      sKeys.put(47, "solmeLor");
      sKeys.put(48, "name");
      sKeys.put(49, "parentName");
      sKeys.put(50, "premium");
      sKeys.put(51, "rendered");
      sKeys.put(52, "secondDuration");
      sKeys.put(53, "secondImageViewModel");
      sKeys.put(54, "secondTeaserVideo");
      sKeys.put(55, "secondTeaserViewModel");
      sKeys.put(56, "section");
      sKeys.put(57, "sharingUrl");
      sKeys.put(58, "showAd");
      sKeys.put(59, "showDuration");
      sKeys.put(60, "showSubscriptionImage");
      sKeys.put(61, "size");
      sKeys.put(62, "source");
      sKeys.put(63, "sources");
      sKeys.put(64, "daltaTixData");
      sKeys.put(65, "square");
      sKeys.put(66, "stageLink");
      sKeys.put(67, "stageTeaser");
      sKeys.put(68, "subscriptionIconUrl");
      sKeys.put(69, "subscriptionImageRatio");
      sKeys.put(70, "tag");
      sKeys.put(71, "teamSelected");
      sKeys.put(72, "teaserUrl");
      sKeys.put(73, "teaserViewModel");
      sKeys.put(74, "text");
      sKeys.put(75, "thirdDuration");
      sKeys.put(76, "thirdImageViewModel");
      sKeys.put(77, "thirdTeaserVideo");
      sKeys.put(78, "thirdTeaserViewModel");
      sKeys.put(79, "thumbnailHeight");
      sKeys.put(80, "thumbnailUrl");
      sKeys.put(81, "thumbnailWidth");
      sKeys.put(82, "tickerImage");
      sKeys.put(83, "tickerText");
      sKeys.put(84, "timeToNow");
      sKeys.put(85, "title");
      sKeys.put(86, "type");
      sKeys.put(87, "url");
      sKeys.put(88, "urlBase");
      sKeys.put(89, "valid");
      sKeys.put(90, "value");
      sKeys.put(91, "video");
      sKeys.put(92, "videoSource");
      sKeys.put(93, "videoUrl");
      sKeys.put(94, "viewModel");
      sKeys.put(95, "visible");
      sKeys.put(96, "width");
    }
  }

  public static class CoreLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder matches, so a tag accepted there
     * resolves to the layout id here.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_swipeable_0", de.callemex.android.core.R.layout.fragment_swipeable);
      sKeys.put("layout/fragment_swipeable_with_tab_0", de.callemex.android.core.R.layout.fragment_swipeable_with_tab);
    }
  }
}
