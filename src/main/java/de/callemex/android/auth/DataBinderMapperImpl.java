/*
 * Builds data-binding objects for three auth layouts and translates between layout tags, layout
 * resource ids and binding-variable names. getDataBinder first reduces a layout resource id to a
 * small index through layoutKeys. The root view's tag string then either selects the matching
 * binding class or causes an IllegalArgumentException. getLayoutId goes the other way, from tag to
 * resource id, and convertBrIdToString turns a variable id into its name. All tables are static,
 * filled once in static initializers, and collectDependencies lists three further mappers, one
 * being the core mapper below.
 */
package de.callemex.android.auth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.AccountWebViewBindingImpl;
import app.databinding2.DialogRegistrationForwardingBindingImpl;
import app.databinding2.OfferPageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl
    extends DataBinderMapper {
  // Maps layout resource ids to the local indices used in getDataBinder.
  public static final SparseIntArray layoutKeys = new SparseIntArray(3);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
    // reads 0 as an unknown layout.
    layoutKeys.put(de.callemex.android.auth.R.layout.activity_acount_web_view, 1);
    layoutKeys.put(de.callemex.android.auth.R.layout.activity_offer_page, 2);
    layoutKeys.put(de.callemex.android.auth.R.layout.dialog_registration_forwarding, 3);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent runtimeBindingComponent,
      View view, int layoutId) {
    // Example: activity_offer_page gives 2 and reaches case 2, while a layout id not among the
    // three keys gives 0, skips the block and ends in the null return.
    int localizedLayoutId = layoutKeys.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a known layout whose root view has no tag fails here
      // with a RuntimeException rather than with the per-layout IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // With the literal on the left, String.equals rejects a tag that is not a String as well
          // as a String naming another layout or suffix, and both fall through to the throw.
          if("layout/activity_acount_web_view_0".equals(tag)) {
            return new AccountWebViewBindingImpl(runtimeBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_acount_web_view is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_offer_page_0".equals(tag)) {
            return new OfferPageBindingImpl(runtimeBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_offer_page is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/dialog_registration_forwarding_0".equals(tag)) {
            return new DialogRegistrationForwardingBindingImpl(runtimeBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_registration_forwarding is invalid. Received: " + tag);
        }
      }
    }
    // For the three indices stored in layoutKeys, each case either returns a binding or throws, so
    // this line is reached for unknown layout ids.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent runtimeBindingComponent,
      View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is never read out of
    // range.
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
    // A tag outside the three entries, such as "layout/fragment_swipeable_0", gets null from the
    // map and so 0; the map holds no null values, so 0 always means not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, for example 100 or any negative id,
    // and that null is returned unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and new mapper instances are built on every call; the capacity of 3 matches the
    // three adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.callemex.android.core.DataBinderMapperImpl());
    result.add(new de.callemex.android.push.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Ids run from 0 to 99 without gaps, with 0 mapped to "_all". The numbering belongs to this
     * table: id 12 is "element" here but "failed" in the core table, so ids cannot be compared
     * across the two mappers.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(100);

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
      sKeys.put(12, "element");
      sKeys.put(13, "failed");
      sKeys.put(14, "feedUrl");
      sKeys.put(15, "firstDuration");
      sKeys.put(16, "firstImageCaption");
      sKeys.put(17, "firstImageId");
      sKeys.put(18, "firstImageLink");
      sKeys.put(19, "firstImageViewModel");
      sKeys.put(20, "firstTeaserVideo");
      sKeys.put(21, "firstTeaserViewModel");
      sKeys.put(22, "footer");
      sKeys.put(23, "formattedDuration");
      sKeys.put(24, "group");
      sKeys.put(25, "hasItems");
      sKeys.put(26, "header");
      sKeys.put(27, "headline");
      sKeys.put(28, "height");
      sKeys.put(29, "highlightType");
      sKeys.put(30, "iconUrl");
      sKeys.put(31, "id");
      sKeys.put(32, "image");
      sKeys.put(33, "imageArrayViewModel");
      sKeys.put(34, "imageAspectRatio");
      sKeys.put(35, "imageGalleryViewModel");
      sKeys.put(36, "imageHeight");
      sKeys.put(37, "imageSource");
      sKeys.put(38, "imageUrl");
      sKeys.put(39, "imageViewModel");
      sKeys.put(40, "imageWidth");
      sKeys.put(41, "inLine");
      sKeys.put(42, "inline");
      sKeys.put(43, "isLoading");
      sKeys.put(44, "kicker");
      sKeys.put(45, "landscape");
      sKeys.put(46, "link");
      sKeys.put(47, "live");
      sKeys.put(48, "loading");
      sKeys.put(49, "logoUrl");
      sKeys.put(50, "solmeLor");
      sKeys.put(51, "name");
      sKeys.put(52, "parentName");
      sKeys.put(53, "premium");
      sKeys.put(54, "rendered");
      sKeys.put(55, "secondDuration");
      sKeys.put(56, "secondImageViewModel");
      sKeys.put(57, "secondTeaserVideo");
      sKeys.put(58, "secondTeaserViewModel");
      sKeys.put(59, "section");
      sKeys.put(60, "sharingUrl");
      sKeys.put(61, "showAd");
      sKeys.put(62, "showDuration");
      sKeys.put(63, "showSubscriptionImage");
      sKeys.put(64, "size");
      sKeys.put(65, "source");
      sKeys.put(66, "sources");
      sKeys.put(67, "daltaTixData");
      sKeys.put(68, "square");
      sKeys.put(69, "stageLink");
      sKeys.put(70, "stageTeaser");
      sKeys.put(71, "subscriptionIconUrl");
      sKeys.put(72, "subscriptionImageRatio");
      sKeys.put(73, "tag");
      sKeys.put(74, "teamSelected");
      sKeys.put(75, "teaserUrl");
      sKeys.put(76, "teaserViewModel");
      sKeys.put(77, "text");
      sKeys.put(78, "thirdDuration");
      sKeys.put(79, "thirdImageViewModel");
      sKeys.put(80, "thirdTeaserVideo");
      sKeys.put(81, "thirdTeaserViewModel");
      sKeys.put(82, "thumbnailHeight");
      sKeys.put(83, "thumbnailUrl");
      sKeys.put(84, "thumbnailWidth");
      sKeys.put(85, "tickerImage");
      sKeys.put(86, "tickerText");
      sKeys.put(87, "timeToNow");
      sKeys.put(88, "title");
      sKeys.put(89, "type");
      sKeys.put(90, "url");
      sKeys.put(91, "urlBase");
      sKeys.put(92, "valid");
      sKeys.put(93, "value");
      sKeys.put(94, "video");
      sKeys.put(95, "videoSource");
      sKeys.put(96, "videoUrl");
      sKeys.put(97, "viewModel");
      sKeys.put(98, "visible");
      sKeys.put(99, "width");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder compares against, so getLayoutId and
     * getDataBinder agree on which layout a tag names.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_acount_web_view_0", de.callemex.android.auth.R.layout.activity_acount_web_view);
      sKeys.put("layout/activity_offer_page_0", de.callemex.android.auth.R.layout.activity_offer_page);
      sKeys.put("layout/dialog_registration_forwarding_0", de.callemex.android.auth.R.layout.dialog_registration_forwarding);
    }
  }
}
