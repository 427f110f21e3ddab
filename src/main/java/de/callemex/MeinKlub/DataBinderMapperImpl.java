/*
 * Maps this app's layout resource ids to binding objects. A static table turns a resource id into
 * a private case number, and getDataBinder checks the root view's tag against that layout's
 * expected tag before building its binding. getLayoutId runs the other way, from tag to resource
 * id, through a lazily built map; convertBrIdToString names bindable ids, and collectDependencies
 * lists the mappers of the library modules. An id missing from the table yields null or 0, which
 * leaves the layout to another mapper.
 */
package de.callemex.MeinKlub;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves bindings for the app's own layouts and lists the mappers of the modules it uses.
 * androidx.databinding.DataBinderMapperImpl adds this mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers run from 1 to 170 without gaps, in the order of the put calls below rather than
   * by name. 0 stays unused because SparseIntArray.get returns 0 for an absent key, which
   * getDataBinder reads as a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVATE_SOCIAL_ELEMENT = 1;
  private static final int LAYOUT_ACTIVITY_ABOUT = 2;
  private static final int LAYOUT_ACTIVITY_ARTICLE_IMAGE_GALLERY = 3;
  private static final int LAYOUT_ACTIVITY_CONTENT = 4;
  private static final int LAYOUT_ACTIVITY_EPAPER_ISSUE = 5;
  private static final int LAYOUT_ACTIVITY_FORCE_UPDATE = 6;
  private static final int LAYOUT_ACTIVITY_FULLSCREEN_VIDEO_PLAYER = 7;
  private static final int LAYOUT_ACTIVITY_HOME_SCREEN_WIDGET_SETTINGS = 8;
  private static final int LAYOUT_ACTIVITY_IMPRINT = 9;
  /**
   * account_state takes 10 among the activity_ layouts; numbers follow the put order, so they say
   * nothing about how names sort.
   */
  private static final int LAYOUT_ACCOUNT_STATE = 10;
  private static final int LAYOUT_ACTIVITY_MAIN = 11;
  private static final int LAYOUT_ACTIVITY_MY_ACCOUNT = 12;
  private static final int LAYOUT_ACTIVITY_PERSONALISATION = 13;
  private static final int LAYOUT_ACTIVITY_PRIVACY = 14;
  private static final int LAYOUT_ACTIVITY_SETTINGS = 15;
  private static final int LAYOUT_ACTIVITY_SLOT_MACHINE = 16;
  private static final int LAYOUT_ADJUSTABLE_PERSONALISATION_ITEM = 17;
  private static final int LAYOUT_APPBAR = 18;
  private static final int LAYOUT_ARTICLE_FACEBOOK = 19;
  private static final int LAYOUT_ARTICLE_GALLERY_IMAGE = 20;
  private static final int LAYOUT_ARTICLE_IMAGE = 21;
  private static final int LAYOUT_ARTICLE_IMAGE_ARRAY = 22;
  private static final int LAYOUT_ARTICLE_IMAGE_GALLERY = 23;
  private static final int LAYOUT_ARTICLE_IMAGE_INLINE = 24;
  private static final int LAYOUT_ARTICLE_IMAGE_LAYOUT = 25;
  private static final int LAYOUT_ARTICLE_INFO_ELEMENT_TEASER = 26;
  private static final int LAYOUT_ARTICLE_INLINE_IMAGE_GALLERY = 27;
  private static final int LAYOUT_ARTICLE_INSTAGRAM = 28;
  private static final int LAYOUT_ARTICLE_KICKER = 29;
  private static final int LAYOUT_ARTICLE_OUTLINE_OVERLAY = 30;
  private static final int LAYOUT_ARTICLE_QUOTATION = 31;
  private static final int LAYOUT_ARTICLE_SHORT_TEXT = 32;
  private static final int LAYOUT_ARTICLE_SUBLINE = 33;
  private static final int LAYOUT_ARTICLE_SUBSCRIPTION = 34;
  private static final int LAYOUT_ARTICLE_TABLE = 35;
  private static final int LAYOUT_ARTICLE_TOP_ELEMENT = 36;
  private static final int LAYOUT_ARTICLE_TWEET = 37;
  private static final int LAYOUT_ARTICLE_VIDEO = 38;
  private static final int LAYOUT_ARTICLE_YOUTUBE = 39;
  private static final int LAYOUT_ATEASER_AD = 40;
  private static final int LAYOUT_BANNER_AD = 41;
  private static final int LAYOUT_BOTTOM_SHEET_DIALOG = 42;
  private static final int LAYOUT_BREAKING_NEWS = 43;
  private static final int LAYOUT_E_PAPER_VIEW = 44;
  private static final int LAYOUT_EPAPER_REGION_ITEM = 45;
  private static final int LAYOUT_FRAGMENT_ARTICLE = 46;
  private static final int LAYOUT_FRAGMENT_MENU = 47;
  private static final int LAYOUT_FRAGMENT_STAGE = 48;
  private static final int LAYOUT_FRAGMENT_TICKER = 49;
  private static final int LAYOUT_HEADLINE_TEASER = 50;
  private static final int LAYOUT_IMAGE_ARRAY_CAPTION = 51;
  private static final int LAYOUT_IMAGE_ARRAY_IMAGES = 52;
  private static final int LAYOUT_IMAGE_GALLERY_THUMBNAIL_IMAGE = 53;
  private static final int LAYOUT_INLINE_VIDEO_PLAYER = 54;
  private static final int LAYOUT_INLINE_VIDEO_TEASER = 55;
  private static final int LAYOUT_ISSUE_COVER_VIEW_LAYOUT = 56;
  /**
   * my_account_product_discovery takes 57 between the two issue layouts; a new layout may take any
   * unused number as long as the lookup, the switch and InnerLayoutIdLookup all agree on it.
   */
  private static final int LAYOUT_MY_ACCOUNT_PRODUCT_DISCOVERY = 57;
  private static final int LAYOUT_ISSUE_ITEM = 58;
  private static final int LAYOUT_LEAD_ELEMENT_FACEBOOK = 59;
  private static final int LAYOUT_LEAD_ELEMENT_IMAGE = 60;
  private static final int LAYOUT_LEAD_ELEMENT_IMAGE_ARRAY = 61;
  private static final int LAYOUT_LEAD_ELEMENT_IMAGE_GALLERY = 62;
  private static final int LAYOUT_LEAD_ELEMENT_INSTAGRAM = 63;
  private static final int LAYOUT_LEAD_ELEMENT_TWEET = 64;
  private static final int LAYOUT_LEAD_ELEMENT_VIDEO = 65;
  private static final int LAYOUT_LEAD_ELEMENT_YOUTUBE = 66;
  private static final int LAYOUT_LIVE_MESSAGE_FACEBOOK = 67;
  private static final int LAYOUT_LIVE_MESSAGE_HEADER = 68;
  private static final int LAYOUT_LIVE_MESSAGE_IMAGE = 69;
  private static final int LAYOUT_LIVE_MESSAGE_IMAGE_GALLERY = 70;
  private static final int LAYOUT_LIVE_MESSAGE_INFO_ELEMENT = 71;
  private static final int LAYOUT_LIVE_MESSAGE_INSTAGRAM = 72;
  private static final int LAYOUT_LIVE_MESSAGE_LOWER_INFO = 73;
  /**
   * my_account_restore_transaction (74) and my_account_manager (84) sit inside the live_message_
   * block that runs from 67 to 85.
   */
  private static final int LAYOUT_MY_ACCOUNT_RESTORE_TRANSACTION = 74;
  private static final int LAYOUT_LIVE_MESSAGE_QUOTATION = 75;
  private static final int LAYOUT_LIVE_MESSAGE_SMALL_IMAGE = 76;
  private static final int LAYOUT_LIVE_MESSAGE_STARTING_TEXT = 77;
  private static final int LAYOUT_LIVE_MESSAGE_TEASER = 78;
  private static final int LAYOUT_LIVE_MESSAGE_TELE_TEXT = 79;
  private static final int LAYOUT_LIVE_MESSAGE_TEXT = 80;
  private static final int LAYOUT_LIVE_MESSAGE_TWEET = 81;
  private static final int LAYOUT_LIVE_MESSAGE_UPPER_INFO = 82;
  private static final int LAYOUT_LIVE_MESSAGE_VIDEO = 83;
  private static final int LAYOUT_MY_ACCOUNT_MANAGER = 84;
  private static final int LAYOUT_LIVE_MESSAGE_YOUTUBE = 85;
  private static final int LAYOUT_LIVE_MESSAGES_FOOTER = 86;
  private static final int LAYOUT_LIVE_MESSAGES_HEADER = 87;
  private static final int LAYOUT_LIVE_MESSAGES_REFRESHING = 88;
  private static final int LAYOUT_LOADING_CHANNELS_FAILED = 89;
  private static final int LAYOUT_LOADING_MY_REGION_FAILED = 90;
  private static final int LAYOUT_MAIN_ACTIVITY_APPBAR = 91;
  private static final int LAYOUT_MY_ACCOUNT_SUPPORT = 92;
  /**
   * LAYOUT_ACTIVITYHEADLINES has no underscore between its words yet maps activity_headlines like
   * the rest; the constant is used only inside this class.
   */
  private static final int LAYOUT_ACTIVITYHEADLINES = 93;
  private static final int LAYOUT_MEIN_VEREIN_LOADING = 94;
  private static final int LAYOUT_MEIN_VEREIN_MATCH_FINISHED = 95;
  private static final int LAYOUT_MEIN_VEREIN_MATCH_LIVE = 96;
  private static final int LAYOUT_MEIN_VEREIN_MATCH_UPCOMING = 97;
  private static final int LAYOUT_MEIN_VEREIN_MATCH_UPCOMING_TODAY = 98;
  private static final int LAYOUT_MEIN_VEREIN_NO_TEAM_SELECTED = 99;
  private static final int LAYOUT_MEIN_VEREIN_TEAM_SELECTED_HEADER = 100;
  private static final int LAYOUT_ARTICLE_CHARACTER_DATA = 101;
  private static final int LAYOUT_MEIN_VEREIN_TEAM_SELECTION_TEAM = 102;
  private static final int LAYOUT_MEIN_VEREIN_TEAM_SELECTION_TITLE = 103;
  private static final int LAYOUT_MY_ACCOUNT_LAYOUT = 104;
  private static final int LAYOUT_MY_REGION_HEADER = 105;
  private static final int LAYOUT_MY_REGION_NOTHING_SELECTED = 106;
  private static final int LAYOUT_FRAGMENT_BILD_DIALOG = 107;
  private static final int LAYOUT_OFFLINE_ACCESS_E_PAPER = 108;
  private static final int LAYOUT_PERSONALISATION_ITEM = 109;
  private static final int LAYOUT_PLACEHOLDER_INSTAGRAM = 110;
  private static final int LAYOUT_PLACEHOLDER_YOUTUBE = 111;
  private static final int LAYOUT_PUSH_SETTING_ITEM = 112;
  private static final int LAYOUT_PUSH_SETTING_LAYOUT = 113;
  private static final int LAYOUT_PUSH_SETTING_SUB_LAYOUT = 114;
  private static final int LAYOUT_QUOTATION_BOX = 115;
  private static final int LAYOUT_ARTICLE_HEADLINE = 116;
  private static final int LAYOUT_RUBRIC_HEADER = 117;
  private static final int LAYOUT_SPORT_LIVE_MATCH = 118;
  private static final int LAYOUT_SPORT_LIVE_MATCH_FINISHED = 119;
  private static final int LAYOUT_SPORT_LIVE_MATCH_LIVE = 120;
  private static final int LAYOUT_STAGE_BANNER = 121;
  private static final int LAYOUT_STAGE_IMAGE_SQUARE = 122;
  private static final int LAYOUT_STAGE_TEASER = 123;
  private static final int LAYOUT_STAGE_TEASER_BIG = 124;
  private static final int LAYOUT_ARTICLE_PUBLICATION_DATE = 125;
  private static final int LAYOUT_STAGE_TEASER_PAIR = 126;
  private static final int LAYOUT_STAGE_TEASER_PAIR_TILE = 127;
  private static final int LAYOUT_STAGE_TEASER_VIDEO = 128;
  private static final int LAYOUT_STAGE_VIDEO_SQUARE = 129;
  private static final int LAYOUT_WIDGET_MEIN_VEREIN = 130;
  private static final int LAYOUT_WIDGET_MY_REGION = 131;
  private static final int LAYOUT_WIDGET_SPORT_LIVE = 132;
  private static final int LAYOUT_ACTIVITY_EPAPER_KIOSK = 133;
  private static final int LAYOUT_ARTICLE_AUTHOR = 134;
  private static final int LAYOUT_BILD_DIALOG_LIST = 135;
  private static final int LAYOUT_APP_WIDGET_CHANNEL = 136;
  private static final int LAYOUT_BILD_DIALOG = 137;
  private static final int LAYOUT_APP_WIDGET_UPDATE_INTERVAL = 138;
  private static final int LAYOUT_ITEM_UNSUPPORTED_CONTENT = 139;
  /**
   * The four menu constants drop the underscores of their layouts, menu_item,
   * menu_second_level_item, menu_label and menu_app_version; the mapping comes from the put calls,
   * not the names.
   */
  private static final int LAYOUT_MENUITEM = 140;
  private static final int LAYOUT_MENUSECONDLEVELITEM = 141;
  private static final int LAYOUT_MENULABEL = 142;
  private static final int LAYOUT_MENUAPPVERSION = 143;
  private static final int LAYOUT_MENUSECTION = 144;
  private static final int LAYOUT_VIDEO_ICON_DURATION = 145;
  private static final int LAYOUT_PERSONALISATION_LABEL = 146;
  private static final int LAYOUT_PERSONALISATION_SWITCH_BUTTON = 147;
  private static final int LAYOUT_RUBRIC_HEADER_CONTENT = 148;
  private static final int LAYOUT_STAGE_IMAGE_LANDSCAPE = 149;
  private static final int LAYOUT_STAGE_TEASER_BIG_IMAGE = 150;
  private static final int LAYOUT_LIVE_MESSAGE_FOOTER = 151;
  private static final int LAYOUT_LIVE_MESSAGE_EDITOR = 152;
  private static final int LAYOUT_MY_REGION_SELECTION_ITEM = 153;
  private static final int LAYOUT_TICKER_TEASER = 154;
  private static final int LAYOUT_STAGE_DIVIDER = 155;
  private static final int LAYOUT_STAGE_TEASER_BIG_VIDEO = 156;
  private static final int LAYOUT_STAGE_VIDEO_LANDSCAPE = 157;
  private static final int LAYOUT_TICKER_VIDEO = 158;
  private static final int LAYOUT_WIDGET_SLIDER = 159;
  private static final int LAYOUT_STAGE_ATEASER = 160;
  private static final int LAYOUT_STAGE_ATEASER_RENDERED = 161;
  private static final int LAYOUT_A_TEASER_ROTATION = 162;
  private static final int LAYOUT_PLACEHOLDER_SOCIAL_ELEMENT = 163;
  private static final int LAYOUT_SLIDER_ITEM_IMAGE_ONLY = 164;
  private static final int LAYOUT_STAGE_TEASER_TRIPLE_LEAD = 165;
  private static final int LAYOUT_ARTICLE_INFO_ELEMENT = 166;
  private static final int LAYOUT_SPORT_LIVE_COMPETITION = 167;
  private static final int LAYOUT_IMAGE_ARRAY_IMAGE = 168;
  private static final int LAYOUT_STAGE_TEASER_TRIPLE = 169;
  /**
   * 170 is both the highest case number and the table size; adding a layout means 171 here, a put,
   * a switch case and an InnerLayoutIdLookup entry.
   */
  private static final int LAYOUT_DYNAMIC_TEASER_TILE = 170;

  /**
   * Initial capacity 170 equals the number of puts, so filling the table needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(170);

  static {
    // Keys are the R.layout ids of the app's resources; values are the case numbers above, one per
    // layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.activate_social_element, LAYOUT_ACTIVATE_SOCIAL_ELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.activity_about, LAYOUT_ACTIVITY_ABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.activity_article_image_gallery, LAYOUT_ACTIVITY_ARTICLE_IMAGE_GALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.activity_content, LAYOUT_ACTIVITY_CONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.activity_epaper_issue, LAYOUT_ACTIVITY_EPAPER_ISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.activity_force_update, LAYOUT_ACTIVITY_FORCE_UPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.activity_fullscreen_video_player, LAYOUT_ACTIVITY_FULLSCREEN_VIDEO_PLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.activity_home_screen_widget_settings, LAYOUT_ACTIVITY_HOME_SCREEN_WIDGET_SETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.activity_imprint, LAYOUT_ACTIVITY_IMPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.account_state, LAYOUT_ACCOUNT_STATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.activity_main, LAYOUT_ACTIVITY_MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.activity_my_account, LAYOUT_ACTIVITY_MY_ACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.activity_personalisation, LAYOUT_ACTIVITY_PERSONALISATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.activity_privacy, LAYOUT_ACTIVITY_PRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.activity_settings, LAYOUT_ACTIVITY_SETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.activity_slot_machine, LAYOUT_ACTIVITY_SLOT_MACHINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.adjustable_personalisation_item, LAYOUT_ADJUSTABLE_PERSONALISATION_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.appbar, LAYOUT_APPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_facebook, LAYOUT_ARTICLE_FACEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_gallery_image, LAYOUT_ARTICLE_GALLERY_IMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_image, LAYOUT_ARTICLE_IMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_image_array, LAYOUT_ARTICLE_IMAGE_ARRAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_image_gallery, LAYOUT_ARTICLE_IMAGE_GALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_image_inline, LAYOUT_ARTICLE_IMAGE_INLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_image_layout, LAYOUT_ARTICLE_IMAGE_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_info_element_teaser, LAYOUT_ARTICLE_INFO_ELEMENT_TEASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_inline_image_gallery, LAYOUT_ARTICLE_INLINE_IMAGE_GALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_instagram, LAYOUT_ARTICLE_INSTAGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_kicker, LAYOUT_ARTICLE_KICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_outline_overlay, LAYOUT_ARTICLE_OUTLINE_OVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_quotation, LAYOUT_ARTICLE_QUOTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_short_text, LAYOUT_ARTICLE_SHORT_TEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_subline, LAYOUT_ARTICLE_SUBLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_subscription, LAYOUT_ARTICLE_SUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_table, LAYOUT_ARTICLE_TABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_top_element, LAYOUT_ARTICLE_TOP_ELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_tweet, LAYOUT_ARTICLE_TWEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_video, LAYOUT_ARTICLE_VIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_youtube, LAYOUT_ARTICLE_YOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.ateaser_ad, LAYOUT_ATEASER_AD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.banner_ad, LAYOUT_BANNER_AD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.bottom_sheet_dialog, LAYOUT_BOTTOM_SHEET_DIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.breaking_news, LAYOUT_BREAKING_NEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.e_paper_view, LAYOUT_E_PAPER_VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.epaper_region_item, LAYOUT_EPAPER_REGION_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.fragment_article, LAYOUT_FRAGMENT_ARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.fragment_menu, LAYOUT_FRAGMENT_MENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.fragment_stage, LAYOUT_FRAGMENT_STAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.fragment_ticker, LAYOUT_FRAGMENT_TICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.headline_teaser, LAYOUT_HEADLINE_TEASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.image_array_caption, LAYOUT_IMAGE_ARRAY_CAPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.image_array_images, LAYOUT_IMAGE_ARRAY_IMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.image_gallery_thumbnail_image, LAYOUT_IMAGE_GALLERY_THUMBNAIL_IMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.inline_video_player, LAYOUT_INLINE_VIDEO_PLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.inline_video_teaser, LAYOUT_INLINE_VIDEO_TEASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.issue_cover_view_layout, LAYOUT_ISSUE_COVER_VIEW_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.my_account_product_discovery, LAYOUT_MY_ACCOUNT_PRODUCT_DISCOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.issue_item, LAYOUT_ISSUE_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.lead_element_facebook, LAYOUT_LEAD_ELEMENT_FACEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.lead_element_image, LAYOUT_LEAD_ELEMENT_IMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.lead_element_image_array, LAYOUT_LEAD_ELEMENT_IMAGE_ARRAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.lead_element_image_gallery, LAYOUT_LEAD_ELEMENT_IMAGE_GALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.lead_element_instagram, LAYOUT_LEAD_ELEMENT_INSTAGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.lead_element_tweet, LAYOUT_LEAD_ELEMENT_TWEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.lead_element_video, LAYOUT_LEAD_ELEMENT_VIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.lead_element_youtube, LAYOUT_LEAD_ELEMENT_YOUTUBE);
    // Puts for the live message layouts follow; each lands in its own switch case further down,
    // checked by its own _0 tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_message_facebook, LAYOUT_LIVE_MESSAGE_FACEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_message_header, LAYOUT_LIVE_MESSAGE_HEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_message_image, LAYOUT_LIVE_MESSAGE_IMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_message_image_gallery, LAYOUT_LIVE_MESSAGE_IMAGE_GALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_message_info_element, LAYOUT_LIVE_MESSAGE_INFO_ELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_message_instagram, LAYOUT_LIVE_MESSAGE_INSTAGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_message_lower_info, LAYOUT_LIVE_MESSAGE_LOWER_INFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.my_account_restore_transaction, LAYOUT_MY_ACCOUNT_RESTORE_TRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_message_quotation, LAYOUT_LIVE_MESSAGE_QUOTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_message_small_image, LAYOUT_LIVE_MESSAGE_SMALL_IMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_message_starting_text, LAYOUT_LIVE_MESSAGE_STARTING_TEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_message_teaser, LAYOUT_LIVE_MESSAGE_TEASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_message_tele_text, LAYOUT_LIVE_MESSAGE_TELE_TEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_message_text, LAYOUT_LIVE_MESSAGE_TEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_message_tweet, LAYOUT_LIVE_MESSAGE_TWEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_message_upper_info, LAYOUT_LIVE_MESSAGE_UPPER_INFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_message_video, LAYOUT_LIVE_MESSAGE_VIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.my_account_manager, LAYOUT_MY_ACCOUNT_MANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_message_youtube, LAYOUT_LIVE_MESSAGE_YOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_messages_footer, LAYOUT_LIVE_MESSAGES_FOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_messages_header, LAYOUT_LIVE_MESSAGES_HEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_messages_refreshing, LAYOUT_LIVE_MESSAGES_REFRESHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.loading_channels_failed, LAYOUT_LOADING_CHANNELS_FAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.loading_my_region_failed, LAYOUT_LOADING_MY_REGION_FAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.main_activity_appbar, LAYOUT_MAIN_ACTIVITY_APPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.my_account_support, LAYOUT_MY_ACCOUNT_SUPPORT);
    // activity_headlines is mapped to case 93, the same case that builds
    // ActivityHeadlinesBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.activity_headlines, LAYOUT_ACTIVITYHEADLINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.mein_verein_loading, LAYOUT_MEIN_VEREIN_LOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.mein_verein_match_finished, LAYOUT_MEIN_VEREIN_MATCH_FINISHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.mein_verein_match_live, LAYOUT_MEIN_VEREIN_MATCH_LIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.mein_verein_match_upcoming, LAYOUT_MEIN_VEREIN_MATCH_UPCOMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.mein_verein_match_upcoming_today, LAYOUT_MEIN_VEREIN_MATCH_UPCOMING_TODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.mein_verein_no_team_selected, LAYOUT_MEIN_VEREIN_NO_TEAM_SELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.mein_verein_team_selected_header, LAYOUT_MEIN_VEREIN_TEAM_SELECTED_HEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_character_data, LAYOUT_ARTICLE_CHARACTER_DATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.mein_verein_team_selection_team, LAYOUT_MEIN_VEREIN_TEAM_SELECTION_TEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.mein_verein_team_selection_title, LAYOUT_MEIN_VEREIN_TEAM_SELECTION_TITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.my_account_layout, LAYOUT_MY_ACCOUNT_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.my_region_header, LAYOUT_MY_REGION_HEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.my_region_nothing_selected, LAYOUT_MY_REGION_NOTHING_SELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.fragment_bild_dialog, LAYOUT_FRAGMENT_BILD_DIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.offline_access_e_paper, LAYOUT_OFFLINE_ACCESS_E_PAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.personalisation_item, LAYOUT_PERSONALISATION_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.placeholder_instagram, LAYOUT_PLACEHOLDER_INSTAGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.placeholder_youtube, LAYOUT_PLACEHOLDER_YOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.push_setting_item, LAYOUT_PUSH_SETTING_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.push_setting_layout, LAYOUT_PUSH_SETTING_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.push_setting_sub_layout, LAYOUT_PUSH_SETTING_SUB_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.quotation_box, LAYOUT_QUOTATION_BOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_headline, LAYOUT_ARTICLE_HEADLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.rubric_header, LAYOUT_RUBRIC_HEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.sport_live_match, LAYOUT_SPORT_LIVE_MATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.sport_live_match_finished, LAYOUT_SPORT_LIVE_MATCH_FINISHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.sport_live_match_live, LAYOUT_SPORT_LIVE_MATCH_LIVE);
    // Stage layouts start here; stage_teaser_pair (126) and stage_teaser_pair_tile (127) are
    // separate keys with separate cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.stage_banner, LAYOUT_STAGE_BANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.stage_image_square, LAYOUT_STAGE_IMAGE_SQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.stage_teaser, LAYOUT_STAGE_TEASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.stage_teaser_big, LAYOUT_STAGE_TEASER_BIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_publication_date, LAYOUT_ARTICLE_PUBLICATION_DATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.stage_teaser_pair, LAYOUT_STAGE_TEASER_PAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.stage_teaser_pair_tile, LAYOUT_STAGE_TEASER_PAIR_TILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.stage_teaser_video, LAYOUT_STAGE_TEASER_VIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.stage_video_square, LAYOUT_STAGE_VIDEO_SQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.widget_mein_verein, LAYOUT_WIDGET_MEIN_VEREIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.widget_my_region, LAYOUT_WIDGET_MY_REGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.widget_sport_live, LAYOUT_WIDGET_SPORT_LIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.activity_epaper_kiosk, LAYOUT_ACTIVITY_EPAPER_KIOSK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_author, LAYOUT_ARTICLE_AUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.bild_dialog_list, LAYOUT_BILD_DIALOG_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.app_widget_channel, LAYOUT_APP_WIDGET_CHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.bild_dialog, LAYOUT_BILD_DIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.app_widget_update_interval, LAYOUT_APP_WIDGET_UPDATE_INTERVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.item_unsupported_content, LAYOUT_ITEM_UNSUPPORTED_CONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.menu_item, LAYOUT_MENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.menu_second_level_item, LAYOUT_MENUSECONDLEVELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.menu_label, LAYOUT_MENULABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.menu_app_version, LAYOUT_MENUAPPVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.menu_section, LAYOUT_MENUSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.video_icon_duration, LAYOUT_VIDEO_ICON_DURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.personalisation_label, LAYOUT_PERSONALISATION_LABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.personalisation_switch_button, LAYOUT_PERSONALISATION_SWITCH_BUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.rubric_header_content, LAYOUT_RUBRIC_HEADER_CONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.stage_image_landscape, LAYOUT_STAGE_IMAGE_LANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.stage_teaser_big_image, LAYOUT_STAGE_TEASER_BIG_IMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_message_footer, LAYOUT_LIVE_MESSAGE_FOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.live_message_editor, LAYOUT_LIVE_MESSAGE_EDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.my_region_selection_item, LAYOUT_MY_REGION_SELECTION_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.ticker_teaser, LAYOUT_TICKER_TEASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.stage_divider, LAYOUT_STAGE_DIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.stage_teaser_big_video, LAYOUT_STAGE_TEASER_BIG_VIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.stage_video_landscape, LAYOUT_STAGE_VIDEO_LANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.ticker_video, LAYOUT_TICKER_VIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.widget_slider, LAYOUT_WIDGET_SLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.stage_ateaser, LAYOUT_STAGE_ATEASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.stage_ateaser_rendered, LAYOUT_STAGE_ATEASER_RENDERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.a_teaser_rotation, LAYOUT_A_TEASER_ROTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.placeholder_social_element, LAYOUT_PLACEHOLDER_SOCIAL_ELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.slider_item_image_only, LAYOUT_SLIDER_ITEM_IMAGE_ONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.stage_teaser_triple_lead, LAYOUT_STAGE_TEASER_TRIPLE_LEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.article_info_element, LAYOUT_ARTICLE_INFO_ELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.sport_live_competition, LAYOUT_SPORT_LIVE_COMPETITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.image_array_image, LAYOUT_IMAGE_ARRAY_IMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.stage_teaser_triple, LAYOUT_STAGE_TEASER_TRIPLE);
    // Last of the 170 puts; a second put on the same key would replace the first, so each layout
    // id must appear once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.callemex.MeinKlub.R.layout.dynamic_teaser_tile, LAYOUT_DYNAMIC_TEASER_TILE);
  }

  /**
   * Looks up the case number for layoutId; a miss (0) returns null without reading the tag. For a
   * hit the root view must carry a tag: null throws RuntimeException, a tag other than the
   * layout's "layout/<name>_0" string throws IllegalArgumentException naming the layout and the
   * tag received, and a match returns a new binding built over that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dynamic_teaser_tile gives 170, and an id from another module's layouts
    // gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only values 1 to 170 pass, and each of them has a case below, so every hit either returns a
    // binding or throws.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown for any known layout whose root has no tag, before any case runs.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the _0 variant of its layout's tag; a view tagged, say,
      // "layout/appbar_1" falls through to that case's exception.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVATE_SOCIAL_ELEMENT: {
          // Calling equals on the literal keeps the comparison null-safe, although tag is already
          // known to be non-null here.
          if ("layout/activate_social_element_0".equals(tag)) {
            return new app.databinding.SocialConsentBinding(component, view);
          }
          // The exception ends the lookup for this id; a caller iterating over several mappers
          // does not reach the others.
          throw new IllegalArgumentException("The tag for activate_social_element is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_ABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new app.databinding.AboutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_ARTICLE_IMAGE_GALLERY: {
          if ("layout/activity_article_image_gallery_0".equals(tag)) {
            return new app.databinding.ViewPagerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_article_image_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_CONTENT: {
          if ("layout/activity_content_0".equals(tag)) {
            return new app.databinding.AppBarFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_EPAPER_ISSUE: {
          if ("layout/activity_epaper_issue_0".equals(tag)) {
            return new app.databinding.IssuePdfBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_epaper_issue is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_FORCE_UPDATE: {
          if ("layout/activity_force_update_0".equals(tag)) {
            return new app.databinding.ForceUpdateBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_force_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_FULLSCREEN_VIDEO_PLAYER: {
          if ("layout/activity_fullscreen_video_player_0".equals(tag)) {
            return new app.databinding.FullscreenPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fullscreen_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_HOME_SCREEN_WIDGET_SETTINGS: {
          if ("layout/activity_home_screen_widget_settings_0".equals(tag)) {
            return new app.databinding.ChannelsLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_screen_widget_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_IMPRINT: {
          if ("layout/activity_imprint_0".equals(tag)) {
            return new app.databinding.ListScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_imprint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNT_STATE: {
          if ("layout/account_state_0".equals(tag)) {
            // For layout account_state with tag "layout/account_state_0" this returns a new
            // AccountStateBindingImpl; every call constructs a fresh binding over the given view.
            return new app.databinding.AccountStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_MAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new app.databinding.MainActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_MY_ACCOUNT: {
          if ("layout/activity_my_account_0".equals(tag)) {
            return new app.databinding.AccountBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_PERSONALISATION: {
          if ("layout/activity_personalisation_0".equals(tag)) {
            return new app.databinding.HomeStageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personalisation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_PRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new app.databinding.PrivacyImprintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new app.databinding.ArticleAppBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SLOT_MACHINE: {
          if ("layout/activity_slot_machine_0".equals(tag)) {
            return new app.databinding.SlotMachineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_slot_machine is invalid. Received: " + tag);
        }
        case  LAYOUT_ADJUSTABLE_PERSONALISATION_ITEM: {
          if ("layout/adjustable_personalisation_item_0".equals(tag)) {
            return new app.databinding.PersonalisationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adjustable_personalisation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBAR: {
          if ("layout/appbar_0".equals(tag)) {
            return new app.databinding.AppBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for appbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_FACEBOOK: {
          if ("layout/article_facebook_0".equals(tag)) {
            // article_facebook resolves to PlaceholderSocialBindingImpl; the class built depends
            // only on the case, not on the tag beyond the equality check.
            return new app.databinding.PlaceholderSocialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_facebook is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_GALLERY_IMAGE: {
          if ("layout/article_gallery_image_0".equals(tag)) {
            return new app.databinding.ZoomableImageBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for article_gallery_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_IMAGE: {
          if ("layout/article_image_0".equals(tag)) {
            return new app.databinding.ArticleSourceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_IMAGE_ARRAY: {
          if ("layout/article_image_array_0".equals(tag)) {
            return new app.databinding.ImageSourceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_image_array is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_IMAGE_GALLERY: {
          if ("layout/article_image_gallery_0".equals(tag)) {
            return new app.databinding.ImageGalleryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_image_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_IMAGE_INLINE: {
          if ("layout/article_image_inline_0".equals(tag)) {
            return new app.databinding.ImageCreditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_image_inline is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_IMAGE_LAYOUT: {
          if ("layout/article_image_layout_0".equals(tag)) {
            return new app.databinding.ImageCardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_INFO_ELEMENT_TEASER: {
          if ("layout/article_info_element_teaser_0".equals(tag)) {
            return new app.databinding.TeaserItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for article_info_element_teaser is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_INLINE_IMAGE_GALLERY: {
          if ("layout/article_inline_image_gallery_0".equals(tag)) {
            return new app.databinding.InlineImageGalleryBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for article_inline_image_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_INSTAGRAM: {
          if ("layout/article_instagram_0".equals(tag)) {
            return new app.databinding.InstagramPostBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for article_instagram is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_KICKER: {
          if ("layout/article_kicker_0".equals(tag)) {
            return new app.databinding.TextViewBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for article_kicker is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_OUTLINE_OVERLAY: {
          if ("layout/article_outline_overlay_0".equals(tag)) {
            return new app.databinding.ArticleOutlineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_outline_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_QUOTATION: {
          if ("layout/article_quotation_0".equals(tag)) {
            return new app.databinding.QuotationBoxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_quotation is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_SHORT_TEXT: {
          if ("layout/article_short_text_0".equals(tag)) {
            return new app.databinding.RichTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_short_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_SUBLINE: {
          if ("layout/article_subline_0".equals(tag)) {
            return new app.databinding.TextItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for article_subline is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_SUBSCRIPTION: {
          if ("layout/article_subscription_0".equals(tag)) {
            return new app.databinding.SubscriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_TABLE: {
          if ("layout/article_table_0".equals(tag)) {
            return new app.databinding.TableSourceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_table is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_TOP_ELEMENT: {
          if ("layout/article_top_element_0".equals(tag)) {
            return new app.databinding.ArticleImageBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for article_top_element is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_TWEET: {
          if ("layout/article_tweet_0".equals(tag)) {
            return new app.databinding.TweetPlaceholderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_tweet is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_VIDEO: {
          if ("layout/article_video_0".equals(tag)) {
            return new app.databinding.InlineVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_YOUTUBE: {
          if ("layout/article_youtube_0".equals(tag)) {
            return new app.databinding.YoutubeVideoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_youtube is invalid. Received: " + tag);
        }
        case  LAYOUT_ATEASER_AD: {
          if ("layout/ateaser_ad_0".equals(tag)) {
            return new app.databinding.AdBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ateaser_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNER_AD: {
          if ("layout/banner_ad_0".equals(tag)) {
            return new app.databinding.AdBannerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_SHEET_DIALOG: {
          if ("layout/bottom_sheet_dialog_0".equals(tag)) {
            return new app.databinding.DialogBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BREAKING_NEWS: {
          if ("layout/breaking_news_0".equals(tag)) {
            return new app.databinding.RunningTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for breaking_news is invalid. Received: " + tag);
        }
        case  LAYOUT_E_PAPER_VIEW: {
          if ("layout/e_paper_view_0".equals(tag)) {
            return new app.databinding.SubscriptionHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for e_paper_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EPAPER_REGION_ITEM: {
          if ("layout/epaper_region_item_0".equals(tag)) {
            return new app.databinding.RadioItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for epaper_region_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_ARTICLE: {
          if ("layout/fragment_article_0".equals(tag)) {
            return new app.databinding.ArticlePageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_MENU: {
          if ("layout/fragment_menu_0".equals(tag)) {
            return new app.databinding.ExpandableMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_STAGE: {
          if ("layout/fragment_stage_0".equals(tag)) {
            // Example: R.layout.fragment_stage gives 48, the tag "layout/fragment_stage_0"
            // matches, and a StageListBinding is built over the view.
            return new app.databinding.StageListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_TICKER: {
          if ("layout/fragment_ticker_0".equals(tag)) {
            return new app.databinding.TickerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ticker is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADLINE_TEASER: {
          if ("layout/headline_teaser_0".equals(tag)) {
            return new app.databinding.ImageElementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for headline_teaser is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGE_ARRAY_CAPTION: {
          if ("layout/image_array_caption_0".equals(tag)) {
            return new app.databinding.TextItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for image_array_caption is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGE_ARRAY_IMAGES: {
          if ("layout/image_array_images_0".equals(tag)) {
            return new app.databinding.ImageArrayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for image_array_images is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGE_GALLERY_THUMBNAIL_IMAGE: {
          if ("layout/image_gallery_thumbnail_image_0".equals(tag)) {
            return new app.databinding.ArticleImageBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for image_gallery_thumbnail_image is invalid. Received: " + tag);
        }
        case  LAYOUT_INLINE_VIDEO_PLAYER: {
          if ("layout/inline_video_player_0".equals(tag)) {
            return new app.databinding.InlineVideoPlayerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for inline_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_INLINE_VIDEO_TEASER: {
          if ("layout/inline_video_teaser_0".equals(tag)) {
            return new app.databinding.VideoTeaserBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for inline_video_teaser is invalid. Received: " + tag);
        }
        case  LAYOUT_ISSUE_COVER_VIEW_LAYOUT: {
          if ("layout/issue_cover_view_layout_0".equals(tag)) {
            return new app.databinding.EpaperIssueItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for issue_cover_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MY_ACCOUNT_PRODUCT_DISCOVERY: {
          if ("layout/my_account_product_discovery_0".equals(tag)) {
            return new app.databinding.MyAccountProductDiscoveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_account_product_discovery is invalid. Received: " + tag);
        }
        case  LAYOUT_ISSUE_ITEM: {
          if ("layout/issue_item_0".equals(tag)) {
            return new app.databinding.IssueCoverBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for issue_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LEAD_ELEMENT_FACEBOOK: {
          if ("layout/lead_element_facebook_0".equals(tag)) {
            return new app.databinding.FacebookPostLeadElementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lead_element_facebook is invalid. Received: " + tag);
        }
        case  LAYOUT_LEAD_ELEMENT_IMAGE: {
          if ("layout/lead_element_image_0".equals(tag)) {
            return new app.databinding.ArticleImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lead_element_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LEAD_ELEMENT_IMAGE_ARRAY: {
          if ("layout/lead_element_image_array_0".equals(tag)) {
            return new app.databinding.LeadElementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lead_element_image_array is invalid. Received: " + tag);
        }
        case  LAYOUT_LEAD_ELEMENT_IMAGE_GALLERY: {
          if ("layout/lead_element_image_gallery_0".equals(tag)) {
            return new app.databinding.ArticleLeadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lead_element_image_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_LEAD_ELEMENT_INSTAGRAM: {
          if ("layout/lead_element_instagram_0".equals(tag)) {
            return new app.databinding.InstagramPostBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for lead_element_instagram is invalid. Received: " + tag);
        }
        case  LAYOUT_LEAD_ELEMENT_TWEET: {
          if ("layout/lead_element_tweet_0".equals(tag)) {
            return new app.databinding.LeadTweetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lead_element_tweet is invalid. Received: " + tag);
        }
        case  LAYOUT_LEAD_ELEMENT_VIDEO: {
          if ("layout/lead_element_video_0".equals(tag)) {
            return new app.databinding.LeadVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lead_element_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LEAD_ELEMENT_YOUTUBE: {
          if ("layout/lead_element_youtube_0".equals(tag)) {
            return new app.databinding.YoutubeLeadElementBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for lead_element_youtube is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGE_FACEBOOK: {
          if ("layout/live_message_facebook_0".equals(tag)) {
            return new app.databinding.FacebookPostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_message_facebook is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGE_HEADER: {
          if ("layout/live_message_header_0".equals(tag)) {
            // live_message_header builds LiveMessageBinding7; each live message layout has its own
            // binding class and its own tag check.
            return new app.databinding.LiveMessageBinding7(component, view);
          }
          throw new IllegalArgumentException("The tag for live_message_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGE_IMAGE: {
          if ("layout/live_message_image_0".equals(tag)) {
            return new app.databinding.LiveMessageInfoBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for live_message_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGE_IMAGE_GALLERY: {
          if ("layout/live_message_image_gallery_0".equals(tag)) {
            return new app.databinding.LiveMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_message_image_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGE_INFO_ELEMENT: {
          if ("layout/live_message_info_element_0".equals(tag)) {
            return new app.databinding.LiveMessageBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for live_message_info_element is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGE_INSTAGRAM: {
          if ("layout/live_message_instagram_0".equals(tag)) {
            return new app.databinding.InstagramPostBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for live_message_instagram is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGE_LOWER_INFO: {
          if ("layout/live_message_lower_info_0".equals(tag)) {
            return new app.databinding.LiveMessageBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for live_message_lower_info is invalid. Received: " + tag);
        }
        case  LAYOUT_MY_ACCOUNT_RESTORE_TRANSACTION: {
          if ("layout/my_account_restore_transaction_0".equals(tag)) {
            return new app.databinding.RestoreTransactionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for my_account_restore_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGE_QUOTATION: {
          if ("layout/live_message_quotation_0".equals(tag)) {
            return new app.databinding.LiveMessageBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for live_message_quotation is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGE_SMALL_IMAGE: {
          if ("layout/live_message_small_image_0".equals(tag)) {
            return new app.databinding.LiveMessageBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for live_message_small_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGE_STARTING_TEXT: {
          if ("layout/live_message_starting_text_0".equals(tag)) {
            return new app.databinding.LiveMessageInfoBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for live_message_starting_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGE_TEASER: {
          if ("layout/live_message_teaser_0".equals(tag)) {
            return new app.databinding.LiveMessageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_message_teaser is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGE_TELE_TEXT: {
          if ("layout/live_message_tele_text_0".equals(tag)) {
            return new app.databinding.LiveMessageBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for live_message_tele_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGE_TEXT: {
          if ("layout/live_message_text_0".equals(tag)) {
            return new app.databinding.EmptyTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_message_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGE_TWEET: {
          if ("layout/live_message_tweet_0".equals(tag)) {
            return new app.databinding.TweetLiveMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_message_tweet is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGE_UPPER_INFO: {
          if ("layout/live_message_upper_info_0".equals(tag)) {
            return new app.databinding.LiveMessageHeaderTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_message_upper_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGE_VIDEO: {
          if ("layout/live_message_video_0".equals(tag)) {
            return new app.databinding.InlineVideoMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_message_video is invalid. Received: " + tag);
        }
        case  LAYOUT_MY_ACCOUNT_MANAGER: {
          if ("layout/my_account_manager_0".equals(tag)) {
            return new app.databinding.MyAccountManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_account_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGE_YOUTUBE: {
          if ("layout/live_message_youtube_0".equals(tag)) {
            return new app.databinding.YoutubeMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_message_youtube is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGES_FOOTER: {
          if ("layout/live_messages_footer_0".equals(tag)) {
            return new app.databinding.TimelineButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_messages_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGES_HEADER: {
          if ("layout/live_messages_header_0".equals(tag)) {
            return new app.databinding.TimelineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_messages_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGES_REFRESHING: {
          if ("layout/live_messages_refreshing_0".equals(tag)) {
            return new app.databinding.ProgressBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_messages_refreshing is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADING_CHANNELS_FAILED: {
          if ("layout/loading_channels_failed_0".equals(tag)) {
            return new app.databinding.ReloadChannelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_channels_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADING_MY_REGION_FAILED: {
          if ("layout/loading_my_region_failed_0".equals(tag)) {
            return new app.databinding.MyRegionPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_my_region_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_MAIN_ACTIVITY_APPBAR: {
          if ("layout/main_activity_appbar_0".equals(tag)) {
            return new app.databinding.MainToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_appbar is invalid. Received: " + tag);
        }
        case  LAYOUT_MY_ACCOUNT_SUPPORT: {
          if ("layout/my_account_support_0".equals(tag)) {
            return new app.databinding.MyAccountSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_account_support is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEADLINES: {
          if ("layout/activity_headlines_0".equals(tag)) {
            // Case 93 from the activity_headlines put; its tag string still uses the layout's
            // underscored name.
            return new app.databinding.ActivityHeadlinesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_headlines is invalid. Received: " + tag);
        }
        case  LAYOUT_MEIN_VEREIN_LOADING: {
          if ("layout/mein_verein_loading_0".equals(tag)) {
            return new app.databinding.ClubLogoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mein_verein_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_MEIN_VEREIN_MATCH_FINISHED: {
          if ("layout/mein_verein_match_finished_0".equals(tag)) {
            return new app.databinding.MatchItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mein_verein_match_finished is invalid. Received: " + tag);
        }
        case  LAYOUT_MEIN_VEREIN_MATCH_LIVE: {
          if ("layout/mein_verein_match_live_0".equals(tag)) {
            return new app.databinding.ArticleCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mein_verein_match_live is invalid. Received: " + tag);
        }
        case  LAYOUT_MEIN_VEREIN_MATCH_UPCOMING: {
          if ("layout/mein_verein_match_upcoming_0".equals(tag)) {
            return new app.databinding.InstagramContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mein_verein_match_upcoming is invalid. Received: " + tag);
        }
        case  LAYOUT_MEIN_VEREIN_MATCH_UPCOMING_TODAY: {
          if ("layout/mein_verein_match_upcoming_today_0".equals(tag)) {
            return new app.databinding.CardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mein_verein_match_upcoming_today is invalid. Received: " + tag);
        }
        case  LAYOUT_MEIN_VEREIN_NO_TEAM_SELECTED: {
          if ("layout/mein_verein_no_team_selected_0".equals(tag)) {
            return new app.databinding.StageNoClubBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mein_verein_no_team_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_MEIN_VEREIN_TEAM_SELECTED_HEADER: {
          if ("layout/mein_verein_team_selected_header_0".equals(tag)) {
            return new app.databinding.SolmeLorHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mein_verein_team_selected_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_CHARACTER_DATA: {
          if ("layout/article_character_data_0".equals(tag)) {
            return new app.databinding.TextViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_character_data is invalid. Received: " + tag);
        }
        case  LAYOUT_MEIN_VEREIN_TEAM_SELECTION_TEAM: {
          if ("layout/mein_verein_team_selection_team_0".equals(tag)) {
            return new app.databinding.RadioTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mein_verein_team_selection_team is invalid. Received: " + tag);
        }
        case  LAYOUT_MEIN_VEREIN_TEAM_SELECTION_TITLE: {
          if ("layout/mein_verein_team_selection_title_0".equals(tag)) {
            return new app.databinding.SingleTextBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for mein_verein_team_selection_title is invalid. Received: " + tag);
        }
        case  LAYOUT_MY_ACCOUNT_LAYOUT: {
          if ("layout/my_account_layout_0".equals(tag)) {
            return new app.databinding.MyAccountBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for my_account_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MY_REGION_HEADER: {
          if ("layout/my_region_header_0".equals(tag)) {
            return new app.databinding.MyRegionHeaderBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for my_region_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MY_REGION_NOTHING_SELECTED: {
          if ("layout/my_region_nothing_selected_0".equals(tag)) {
            return new app.databinding.MyRegionBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for my_region_nothing_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_BILD_DIALOG: {
          if ("layout/fragment_bild_dialog_0".equals(tag)) {
            return new app.databinding.FragmentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bild_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINE_ACCESS_E_PAPER: {
          if ("layout/offline_access_e_paper_0".equals(tag)) {
            return new app.databinding.ClickableScrollBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_access_e_paper is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALISATION_ITEM: {
          if ("layout/personalisation_item_0".equals(tag)) {
            return new app.databinding.PersonalisationBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for personalisation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLACEHOLDER_INSTAGRAM: {
          if ("layout/placeholder_instagram_0".equals(tag)) {
            return new app.databinding.ActivateSocialBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for placeholder_instagram is invalid. Received: " + tag);
        }
        case  LAYOUT_PLACEHOLDER_YOUTUBE: {
          if ("layout/placeholder_youtube_0".equals(tag)) {
            return new app.databinding.SocialElementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for placeholder_youtube is invalid. Received: " + tag);
        }
        case  LAYOUT_PUSH_SETTING_ITEM: {
          if ("layout/push_setting_item_0".equals(tag)) {
            return new app.databinding.PushItemInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for push_setting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PUSH_SETTING_LAYOUT: {
          if ("layout/push_setting_layout_0".equals(tag)) {
            return new app.databinding.PushSettingMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for push_setting_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PUSH_SETTING_SUB_LAYOUT: {
          if ("layout/push_setting_sub_layout_0".equals(tag)) {
            return new app.databinding.PushSettingListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for push_setting_sub_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_QUOTATION_BOX: {
          if ("layout/quotation_box_0".equals(tag)) {
            return new app.databinding.QuotationSignsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for quotation_box is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_HEADLINE: {
          if ("layout/article_headline_0".equals(tag)) {
            return new app.databinding.ItemTextBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for article_headline is invalid. Received: " + tag);
        }
        case  LAYOUT_RUBRIC_HEADER: {
          if ("layout/rubric_header_0".equals(tag)) {
            return new app.databinding.RubricHeaderBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for rubric_header is invalid. Received: " + tag);
        }
        case  LAYOUT_SPORT_LIVE_MATCH: {
          if ("layout/sport_live_match_0".equals(tag)) {
            return new app.databinding.ArticleTeaserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sport_live_match is invalid. Received: " + tag);
        }
        case  LAYOUT_SPORT_LIVE_MATCH_FINISHED: {
          if ("layout/sport_live_match_finished_0".equals(tag)) {
            return new app.databinding.LinkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sport_live_match_finished is invalid. Received: " + tag);
        }
        case  LAYOUT_SPORT_LIVE_MATCH_LIVE: {
          if ("layout/sport_live_match_live_0".equals(tag)) {
            return new app.databinding.LiveMatchItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sport_live_match_live is invalid. Received: " + tag);
        }
        case  LAYOUT_STAGE_BANNER: {
          if ("layout/stage_banner_0".equals(tag)) {
            return new app.databinding.BannerViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for stage_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_STAGE_IMAGE_SQUARE: {
          if ("layout/stage_image_square_0".equals(tag)) {
            return new app.databinding.StageTeaserBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for stage_image_square is invalid. Received: " + tag);
        }
        case  LAYOUT_STAGE_TEASER: {
          if ("layout/stage_teaser_0".equals(tag)) {
            // Example: a view inflated from stage_teaser with tag "layout/stage_teaser_0" gives
            // LiveMatchBindingImpl; the same view tagged "layout/stage_teaser_big_0" would throw
            // here, because only the id picks the case.
            return new app.databinding.LiveMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stage_teaser is invalid. Received: " + tag);
        }
        case  LAYOUT_STAGE_TEASER_BIG: {
          if ("layout/stage_teaser_big_0".equals(tag)) {
            return new app.databinding.StageImageGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for stage_teaser_big is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_PUBLICATION_DATE: {
          if ("layout/article_publication_date_0".equals(tag)) {
            return new app.databinding.DateTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_publication_date is invalid. Received: " + tag);
        }
        case  LAYOUT_STAGE_TEASER_PAIR: {
          if ("layout/stage_teaser_pair_0".equals(tag)) {
            return new app.databinding.StageTeaserPairBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for stage_teaser_pair is invalid. Received: " + tag);
        }
        case  LAYOUT_STAGE_TEASER_PAIR_TILE: {
          if ("layout/stage_teaser_pair_tile_0".equals(tag)) {
            return new app.databinding.VideoTeaserBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for stage_teaser_pair_tile is invalid. Received: " + tag);
        }
        case  LAYOUT_STAGE_TEASER_VIDEO: {
          if ("layout/stage_teaser_video_0".equals(tag)) {
            return new app.databinding.VideoTeaserBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for stage_teaser_video is invalid. Received: " + tag);
        }
        case  LAYOUT_STAGE_VIDEO_SQUARE: {
          if ("layout/stage_video_square_0".equals(tag)) {
            return new app.databinding.StageTeaserBigBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for stage_video_square is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGET_MEIN_VEREIN: {
          if ("layout/widget_mein_verein_0".equals(tag)) {
            return new app.databinding.SolmeLorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_mein_verein is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGET_MY_REGION: {
          if ("layout/widget_my_region_0".equals(tag)) {
            return new app.databinding.MyRegionBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_my_region is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGET_SPORT_LIVE: {
          if ("layout/widget_sport_live_0".equals(tag)) {
            return new app.databinding.DaltaTixBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_sport_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_EPAPER_KIOSK: {
          if ("layout/activity_epaper_kiosk_0".equals(tag)) {
            return new app.databinding.EPaperKioskBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_epaper_kiosk is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_AUTHOR: {
          if ("layout/article_author_0".equals(tag)) {
            return new app.databinding.ArticleAuthorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_author is invalid. Received: " + tag);
        }
        case  LAYOUT_BILD_DIALOG_LIST: {
          if ("layout/bild_dialog_list_0".equals(tag)) {
            return new app.databinding.DialogListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bild_dialog_list is invalid. Received: " + tag);
        }
        case  LAYOUT_APP_WIDGET_CHANNEL: {
          if ("layout/app_widget_channel_0".equals(tag)) {
            return new app.databinding.CheckableButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for app_widget_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_BILD_DIALOG: {
          if ("layout/bild_dialog_0".equals(tag)) {
            return new app.databinding.DialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bild_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_APP_WIDGET_UPDATE_INTERVAL: {
          if ("layout/app_widget_update_interval_0".equals(tag)) {
            return new app.databinding.CheckableIntervalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for app_widget_update_interval is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_UNSUPPORTED_CONTENT: {
          if ("layout/item_unsupported_content_0".equals(tag)) {
            return new app.databinding.UnsupportedContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_unsupported_content is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUITEM: {
          if ("layout/menu_item_0".equals(tag)) {
            // Case 140 from the menu_item put; the tag checked is "layout/menu_item_0".
            return new app.databinding.ImageTextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUSECONDLEVELITEM: {
          if ("layout/menu_second_level_item_0".equals(tag)) {
            return new app.databinding.TextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_second_level_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MENULABEL: {
          if ("layout/menu_label_0".equals(tag)) {
            return new app.databinding.SingleTextBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_label is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUAPPVERSION: {
          if ("layout/menu_app_version_0".equals(tag)) {
            return new app.databinding.ItemTextBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_app_version is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUSECTION: {
          if ("layout/menu_section_0".equals(tag)) {
            return new app.databinding.MenuItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_section is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEO_ICON_DURATION: {
          if ("layout/video_icon_duration_0".equals(tag)) {
            return new app.databinding.VideoIconDurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_icon_duration is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALISATION_LABEL: {
          if ("layout/personalisation_label_0".equals(tag)) {
            return new app.databinding.PersonalisationLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personalisation_label is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALISATION_SWITCH_BUTTON: {
          if ("layout/personalisation_switch_button_0".equals(tag)) {
            return new app.databinding.ToggleSwitchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for personalisation_switch_button is invalid. Received: " + tag);
        }
        case  LAYOUT_RUBRIC_HEADER_CONTENT: {
          if ("layout/rubric_header_content_0".equals(tag)) {
            return new app.databinding.RubricHeaderContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rubric_header_content is invalid. Received: " + tag);
        }
        case  LAYOUT_STAGE_IMAGE_LANDSCAPE: {
          if ("layout/stage_image_landscape_0".equals(tag)) {
            return new app.databinding.StageImageLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stage_image_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_STAGE_TEASER_BIG_IMAGE: {
          if ("layout/stage_teaser_big_image_0".equals(tag)) {
            return new app.databinding.TeaserImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stage_teaser_big_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGE_FOOTER: {
          if ("layout/live_message_footer_0".equals(tag)) {
            return new app.databinding.LiveMessageFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_message_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_MESSAGE_EDITOR: {
          if ("layout/live_message_editor_0".equals(tag)) {
            return new app.databinding.TextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_message_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_MY_REGION_SELECTION_ITEM: {
          if ("layout/my_region_selection_item_0".equals(tag)) {
            return new app.databinding.RadioTextBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for my_region_selection_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TICKER_TEASER: {
          if ("layout/ticker_teaser_0".equals(tag)) {
            return new app.databinding.ArticleImageGalleryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ticker_teaser is invalid. Received: " + tag);
        }
        case  LAYOUT_STAGE_DIVIDER: {
          if ("layout/stage_divider_0".equals(tag)) {
            // Example: R.layout.stage_divider gives 155, and the matching tag yields a
            // StageDividerBindingImpl.
            return new app.databinding.StageDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stage_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_STAGE_TEASER_BIG_VIDEO: {
          if ("layout/stage_teaser_big_video_0".equals(tag)) {
            return new app.databinding.StageVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for stage_teaser_big_video is invalid. Received: " + tag);
        }
        case  LAYOUT_STAGE_VIDEO_LANDSCAPE: {
          if ("layout/stage_video_landscape_0".equals(tag)) {
            return new app.databinding.StageTeaserBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for stage_video_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_TICKER_VIDEO: {
          if ("layout/ticker_video_0".equals(tag)) {
            return new app.databinding.VideoStageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ticker_video is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGET_SLIDER: {
          if ("layout/widget_slider_0".equals(tag)) {
            return new app.databinding.RubricListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_STAGE_ATEASER: {
          if ("layout/stage_ateaser_0".equals(tag)) {
            return new app.databinding.VideoTileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for stage_ateaser is invalid. Received: " + tag);
        }
        case  LAYOUT_STAGE_ATEASER_RENDERED: {
          if ("layout/stage_ateaser_rendered_0".equals(tag)) {
            return new app.databinding.VideoTeaserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for stage_ateaser_rendered is invalid. Received: " + tag);
        }
        case  LAYOUT_A_TEASER_ROTATION: {
          if ("layout/a_teaser_rotation_0".equals(tag)) {
            return new app.databinding.TeaserRotationBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for a_teaser_rotation is invalid. Received: " + tag);
        }
        case  LAYOUT_PLACEHOLDER_SOCIAL_ELEMENT: {
          if ("layout/placeholder_social_element_0".equals(tag)) {
            return new app.databinding.SocialPlaceholderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for placeholder_social_element is invalid. Received: " + tag);
        }
        case  LAYOUT_SLIDER_ITEM_IMAGE_ONLY: {
          if ("layout/slider_item_image_only_0".equals(tag)) {
            return new app.databinding.AspectImageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for slider_item_image_only is invalid. Received: " + tag);
        }
        case  LAYOUT_STAGE_TEASER_TRIPLE_LEAD: {
          if ("layout/stage_teaser_triple_lead_0".equals(tag)) {
            return new app.databinding.TeaserTilesBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for stage_teaser_triple_lead is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLE_INFO_ELEMENT: {
          if ("layout/article_info_element_0".equals(tag)) {
            return new app.databinding.InfoElementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_info_element is invalid. Received: " + tag);
        }
        case  LAYOUT_SPORT_LIVE_COMPETITION: {
          if ("layout/sport_live_competition_0".equals(tag)) {
            return new app.databinding.LinkItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sport_live_competition is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGE_ARRAY_IMAGE: {
          if ("layout/image_array_image_0".equals(tag)) {
            return new app.databinding.ImageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for image_array_image is invalid. Received: " + tag);
        }
        case  LAYOUT_STAGE_TEASER_TRIPLE: {
          if ("layout/stage_teaser_triple_0".equals(tag)) {
            return new app.databinding.TeaserTilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stage_teaser_triple is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMIC_TEASER_TILE: {
          if ("layout/dynamic_teaser_tile_0".equals(tag)) {
            // The only case returning a class from the databinding package;
            // DynamicTeaserTileBinding.inflate reaches it through DataBindingUtil, and its
            // constructor maps the root's eight views.
            return new databinding.DynamicTeaserTileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_teaser_tile is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the table, since every case returns or throws; null tells
    // the caller this mapper has no binding for the id.
    return null;
  }

  /**
   * For layouts bound from several root views. Null or empty arrays return null before any lookup;
   * a known id whose first view has no tag throws; otherwise the empty switch falls through, so
   * every id returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the others are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 stands for no layout, both for a null tag and for a tag absent from the map.
    if (tag == null) {
      return 0;
    }
    // This is the first use of InnerLayoutIdLookup, so its 170 entries are built on the first call
    // rather than when this mapper loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, turned into 0 before unboxing. Example:
    // "layout/dynamic_teaser_tile_0" gives R.layout.dynamic_teaser_tile, while
    // "layout/dynamic_teaser_tile_1" gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name here; any other id, such as BR.data (1), comes back null from
    // SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 equals the number of mappers added; every call builds a new list with new mapper
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The library's base adapters mapper comes first, then the six module mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.callemex.android.auth.DataBinderMapperImpl());
    result.add(new de.callemex.android.core.DataBinderMapperImpl());
    result.add(new de.callemex.android.image.DataBinderMapperImpl());
    result.add(new de.callemex.android.push.DataBinderMapperImpl());
    result.add(new de.callemex.android.video.DataBinderMapperImpl());
    result.add(new de.callemex.android.view.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class; its static block runs the first time convertBrIdToString reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // 0 is BR._all, the id that stands for all properties.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder class for the tag-to-layout map, built on first access like InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 170 matches the number of entries put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(170);

    static {
      // Keys are the same tag strings getDataBinder compares with, and values the R.layout ids, so
      // this map runs opposite to INTERNAL_LAYOUT_ID_LOOKUP; each tag here must stay in step with
      // its case.
      sKeys.put("layout/activate_social_element_0", de.callemex.MeinKlub.R.layout.activate_social_element);
      sKeys.put("layout/activity_about_0", de.callemex.MeinKlub.R.layout.activity_about);
      sKeys.put("layout/activity_article_image_gallery_0", de.callemex.MeinKlub.R.layout.activity_article_image_gallery);
      sKeys.put("layout/activity_content_0", de.callemex.MeinKlub.R.layout.activity_content);
      sKeys.put("layout/activity_epaper_issue_0", de.callemex.MeinKlub.R.layout.activity_epaper_issue);
      sKeys.put("layout/activity_force_update_0", de.callemex.MeinKlub.R.layout.activity_force_update);
      sKeys.put("layout/activity_fullscreen_video_player_0", de.callemex.MeinKlub.R.layout.activity_fullscreen_video_player);
      sKeys.put("layout/activity_home_screen_widget_settings_0", de.callemex.MeinKlub.R.layout.activity_home_screen_widget_settings);
      sKeys.put("layout/activity_imprint_0", de.callemex.MeinKlub.R.layout.activity_imprint);
      sKeys.put("layout/account_state_0", de.callemex.MeinKlub.R.layout.account_state);
      sKeys.put("layout/activity_main_0", de.callemex.MeinKlub.R.layout.activity_main);
      sKeys.put("layout/activity_my_account_0", de.callemex.MeinKlub.R.layout.activity_my_account);
      sKeys.put("layout/activity_personalisation_0", de.callemex.MeinKlub.R.layout.activity_personalisation);
      sKeys.put("layout/activity_privacy_0", de.callemex.MeinKlub.R.layout.activity_privacy);
      sKeys.put("layout/activity_settings_0", de.callemex.MeinKlub.R.layout.activity_settings);
      sKeys.put("layout/activity_slot_machine_0", de.callemex.MeinKlub.R.layout.activity_slot_machine);
      sKeys.put("layout/adjustable_personalisation_item_0", de.callemex.MeinKlub.R.layout.adjustable_personalisation_item);
      sKeys.put("layout/appbar_0", de.callemex.MeinKlub.R.layout.appbar);
      sKeys.put("layout/article_facebook_0", de.callemex.MeinKlub.R.layout.article_facebook);
      sKeys.put("layout/article_gallery_image_0", de.callemex.MeinKlub.R.layout.article_gallery_image);
      sKeys.put("layout/article_image_0", de.callemex.MeinKlub.R.layout.article_image);
      sKeys.put("layout/article_image_array_0", de.callemex.MeinKlub.R.layout.article_image_array);
      sKeys.put("layout/article_image_gallery_0", de.callemex.MeinKlub.R.layout.article_image_gallery);
      sKeys.put("layout/article_image_inline_0", de.callemex.MeinKlub.R.layout.article_image_inline);
      sKeys.put("layout/article_image_layout_0", de.callemex.MeinKlub.R.layout.article_image_layout);
      sKeys.put("layout/article_info_element_teaser_0", de.callemex.MeinKlub.R.layout.article_info_element_teaser);
      sKeys.put("layout/article_inline_image_gallery_0", de.callemex.MeinKlub.R.layout.article_inline_image_gallery);
      sKeys.put("layout/article_instagram_0", de.callemex.MeinKlub.R.layout.article_instagram);
      sKeys.put("layout/article_kicker_0", de.callemex.MeinKlub.R.layout.article_kicker);
      sKeys.put("layout/article_outline_overlay_0", de.callemex.MeinKlub.R.layout.article_outline_overlay);
      sKeys.put("layout/article_quotation_0", de.callemex.MeinKlub.R.layout.article_quotation);
      sKeys.put("layout/article_short_text_0", de.callemex.MeinKlub.R.layout.article_short_text);
      sKeys.put("layout/article_subline_0", de.callemex.MeinKlub.R.layout.article_subline);
      sKeys.put("layout/article_subscription_0", de.callemex.MeinKlub.R.layout.article_subscription);
      sKeys.put("layout/article_table_0", de.callemex.MeinKlub.R.layout.article_table);
      sKeys.put("layout/article_top_element_0", de.callemex.MeinKlub.R.layout.article_top_element);
      sKeys.put("layout/article_tweet_0", de.callemex.MeinKlub.R.layout.article_tweet);
      sKeys.put("layout/article_video_0", de.callemex.MeinKlub.R.layout.article_video);
      sKeys.put("layout/article_youtube_0", de.callemex.MeinKlub.R.layout.article_youtube);
      sKeys.put("layout/ateaser_ad_0", de.callemex.MeinKlub.R.layout.ateaser_ad);
      sKeys.put("layout/banner_ad_0", de.callemex.MeinKlub.R.layout.banner_ad);
      sKeys.put("layout/bottom_sheet_dialog_0", de.callemex.MeinKlub.R.layout.bottom_sheet_dialog);
      sKeys.put("layout/breaking_news_0", de.callemex.MeinKlub.R.layout.breaking_news);
      sKeys.put("layout/e_paper_view_0", de.callemex.MeinKlub.R.layout.e_paper_view);
      sKeys.put("layout/epaper_region_item_0", de.callemex.MeinKlub.R.layout.epaper_region_item);
      sKeys.put("layout/fragment_article_0", de.callemex.MeinKlub.R.layout.fragment_article);
      sKeys.put("layout/fragment_menu_0", de.callemex.MeinKlub.R.layout.fragment_menu);
      sKeys.put("layout/fragment_stage_0", de.callemex.MeinKlub.R.layout.fragment_stage);
      sKeys.put("layout/fragment_ticker_0", de.callemex.MeinKlub.R.layout.fragment_ticker);
      sKeys.put("layout/headline_teaser_0", de.callemex.MeinKlub.R.layout.headline_teaser);
      sKeys.put("layout/image_array_caption_0", de.callemex.MeinKlub.R.layout.image_array_caption);
      sKeys.put("layout/image_array_images_0", de.callemex.MeinKlub.R.layout.image_array_images);
      sKeys.put("layout/image_gallery_thumbnail_image_0", de.callemex.MeinKlub.R.layout.image_gallery_thumbnail_image);
      sKeys.put("layout/inline_video_player_0", de.callemex.MeinKlub.R.layout.inline_video_player);
      sKeys.put("layout/inline_video_teaser_0", de.callemex.MeinKlub.R.layout.inline_video_teaser);
      sKeys.put("layout/issue_cover_view_layout_0", de.callemex.MeinKlub.R.layout.issue_cover_view_layout);
      sKeys.put("layout/my_account_product_discovery_0", de.callemex.MeinKlub.R.layout.my_account_product_discovery);
      sKeys.put("layout/issue_item_0", de.callemex.MeinKlub.R.layout.issue_item);
      sKeys.put("layout/lead_element_facebook_0", de.callemex.MeinKlub.R.layout.lead_element_facebook);
      sKeys.put("layout/lead_element_image_0", de.callemex.MeinKlub.R.layout.lead_element_image);
      sKeys.put("layout/lead_element_image_array_0", de.callemex.MeinKlub.R.layout.lead_element_image_array);
      sKeys.put("layout/lead_element_image_gallery_0", de.callemex.MeinKlub.R.layout.lead_element_image_gallery);
      sKeys.put("layout/lead_element_instagram_0", de.callemex.MeinKlub.R.layout.lead_element_instagram);
      sKeys.put("layout/lead_element_tweet_0", de.callemex.MeinKlub.R.layout.lead_element_tweet);
      sKeys.put("layout/lead_element_video_0", de.callemex.MeinKlub.R.layout.lead_element_video);
      sKeys.put("layout/lead_element_youtube_0", de.callemex.MeinKlub.R.layout.lead_element_youtube);
      sKeys.put("layout/live_message_facebook_0", de.callemex.MeinKlub.R.layout.live_message_facebook);
      sKeys.put("layout/live_message_header_0", de.callemex.MeinKlub.R.layout.live_message_header);
      sKeys.put("layout/live_message_image_0", de.callemex.MeinKlub.R.layout.live_message_image);
      sKeys.put("layout/live_message_image_gallery_0", de.callemex.MeinKlub.R.layout.live_message_image_gallery);
      sKeys.put("layout/live_message_info_element_0", de.callemex.MeinKlub.R.layout.live_message_info_element);
      sKeys.put("layout/live_message_instagram_0", de.callemex.MeinKlub.R.layout.live_message_instagram);
      sKeys.put("layout/live_message_lower_info_0", de.callemex.MeinKlub.R.layout.live_message_lower_info);
      sKeys.put("layout/my_account_restore_transaction_0", de.callemex.MeinKlub.R.layout.my_account_restore_transaction);
      sKeys.put("layout/live_message_quotation_0", de.callemex.MeinKlub.R.layout.live_message_quotation);
      sKeys.put("layout/live_message_small_image_0", de.callemex.MeinKlub.R.layout.live_message_small_image);
      sKeys.put("layout/live_message_starting_text_0", de.callemex.MeinKlub.R.layout.live_message_starting_text);
      sKeys.put("layout/live_message_teaser_0", de.callemex.MeinKlub.R.layout.live_message_teaser);
      sKeys.put("layout/live_message_tele_text_0", de.callemex.MeinKlub.R.layout.live_message_tele_text);
      sKeys.put("layout/live_message_text_0", de.callemex.MeinKlub.R.layout.live_message_text);
      sKeys.put("layout/live_message_tweet_0", de.callemex.MeinKlub.R.layout.live_message_tweet);
      sKeys.put("layout/live_message_upper_info_0", de.callemex.MeinKlub.R.layout.live_message_upper_info);
      sKeys.put("layout/live_message_video_0", de.callemex.MeinKlub.R.layout.live_message_video);
      sKeys.put("layout/my_account_manager_0", de.callemex.MeinKlub.R.layout.my_account_manager);
      sKeys.put("layout/live_message_youtube_0", de.callemex.MeinKlub.R.layout.live_message_youtube);
      sKeys.put("layout/live_messages_footer_0", de.callemex.MeinKlub.R.layout.live_messages_footer);
      sKeys.put("layout/live_messages_header_0", de.callemex.MeinKlub.R.layout.live_messages_header);
      sKeys.put("layout/live_messages_refreshing_0", de.callemex.MeinKlub.R.layout.live_messages_refreshing);
      sKeys.put("layout/loading_channels_failed_0", de.callemex.MeinKlub.R.layout.loading_channels_failed);
      sKeys.put("layout/loading_my_region_failed_0", de.callemex.MeinKlub.R.layout.loading_my_region_failed);
      sKeys.put("layout/main_activity_appbar_0", de.callemex.MeinKlub.R.layout.main_activity_appbar);
      sKeys.put("layout/my_account_support_0", de.callemex.MeinKlub.R.layout.my_account_support);
      sKeys.put("layout/activity_headlines_0", de.callemex.MeinKlub.R.layout.activity_headlines);
      sKeys.put("layout/mein_verein_loading_0", de.callemex.MeinKlub.R.layout.mein_verein_loading);
      sKeys.put("layout/mein_verein_match_finished_0", de.callemex.MeinKlub.R.layout.mein_verein_match_finished);
      sKeys.put("layout/mein_verein_match_live_0", de.callemex.MeinKlub.R.layout.mein_verein_match_live);
      sKeys.put("layout/mein_verein_match_upcoming_0", de.callemex.MeinKlub.R.layout.mein_verein_match_upcoming);
      sKeys.put("layout/mein_verein_match_upcoming_today_0", de.callemex.MeinKlub.R.layout.mein_verein_match_upcoming_today);
      sKeys.put("layout/mein_verein_no_team_selected_0", de.callemex.MeinKlub.R.layout.mein_verein_no_team_selected);
      sKeys.put("layout/mein_verein_team_selected_header_0", de.callemex.MeinKlub.R.layout.mein_verein_team_selected_header);
      sKeys.put("layout/article_character_data_0", de.callemex.MeinKlub.R.layout.article_character_data);
      sKeys.put("layout/mein_verein_team_selection_team_0", de.callemex.MeinKlub.R.layout.mein_verein_team_selection_team);
      sKeys.put("layout/mein_verein_team_selection_title_0", de.callemex.MeinKlub.R.layout.mein_verein_team_selection_title);
      sKeys.put("layout/my_account_layout_0", de.callemex.MeinKlub.R.layout.my_account_layout);
      sKeys.put("layout/my_region_header_0", de.callemex.MeinKlub.R.layout.my_region_header);
      sKeys.put("layout/my_region_nothing_selected_0", de.callemex.MeinKlub.R.layout.my_region_nothing_selected);
      sKeys.put("layout/fragment_bild_dialog_0", de.callemex.MeinKlub.R.layout.fragment_bild_dialog);
      sKeys.put("layout/offline_access_e_paper_0", de.callemex.MeinKlub.R.layout.offline_access_e_paper);
      sKeys.put("layout/personalisation_item_0", de.callemex.MeinKlub.R.layout.personalisation_item);
      sKeys.put("layout/placeholder_instagram_0", de.callemex.MeinKlub.R.layout.placeholder_instagram);
      sKeys.put("layout/placeholder_youtube_0", de.callemex.MeinKlub.R.layout.placeholder_youtube);
      sKeys.put("layout/push_setting_item_0", de.callemex.MeinKlub.R.layout.push_setting_item);
      sKeys.put("layout/push_setting_layout_0", de.callemex.MeinKlub.R.layout.push_setting_layout);
      sKeys.put("layout/push_setting_sub_layout_0", de.callemex.MeinKlub.R.layout.push_setting_sub_layout);
      sKeys.put("layout/quotation_box_0", de.callemex.MeinKlub.R.layout.quotation_box);
      sKeys.put("layout/article_headline_0", de.callemex.MeinKlub.R.layout.article_headline);
      sKeys.put("layout/rubric_header_0", de.callemex.MeinKlub.R.layout.rubric_header);
      sKeys.put("layout/sport_live_match_0", de.callemex.MeinKlub.R.layout.sport_live_match);
      sKeys.put("layout/sport_live_match_finished_0", de.callemex.MeinKlub.R.layout.sport_live_match_finished);
      sKeys.put("layout/sport_live_match_live_0", de.callemex.MeinKlub.R.layout.sport_live_match_live);
      sKeys.put("layout/stage_banner_0", de.callemex.MeinKlub.R.layout.stage_banner);
      sKeys.put("layout/stage_image_square_0", de.callemex.MeinKlub.R.layout.stage_image_square);
      sKeys.put("layout/stage_teaser_0", de.callemex.MeinKlub.R.layout.stage_teaser);
      sKeys.put("layout/stage_teaser_big_0", de.callemex.MeinKlub.R.layout.stage_teaser_big);
      sKeys.put("layout/article_publication_date_0", de.callemex.MeinKlub.R.layout.article_publication_date);
      sKeys.put("layout/stage_teaser_pair_0", de.callemex.MeinKlub.R.layout.stage_teaser_pair);
      sKeys.put("layout/stage_teaser_pair_tile_0", de.callemex.MeinKlub.R.layout.stage_teaser_pair_tile);
      sKeys.put("layout/stage_teaser_video_0", de.callemex.MeinKlub.R.layout.stage_teaser_video);
      sKeys.put("layout/stage_video_square_0", de.callemex.MeinKlub.R.layout.stage_video_square);
      sKeys.put("layout/widget_mein_verein_0", de.callemex.MeinKlub.R.layout.widget_mein_verein);
      sKeys.put("layout/widget_my_region_0", de.callemex.MeinKlub.R.layout.widget_my_region);
      sKeys.put("layout/widget_sport_live_0", de.callemex.MeinKlub.R.layout.widget_sport_live);
      sKeys.put("layout/activity_epaper_kiosk_0", de.callemex.MeinKlub.R.layout.activity_epaper_kiosk);
      sKeys.put("layout/article_author_0", de.callemex.MeinKlub.R.layout.article_author);
      sKeys.put("layout/bild_dialog_list_0", de.callemex.MeinKlub.R.layout.bild_dialog_list);
      sKeys.put("layout/app_widget_channel_0", de.callemex.MeinKlub.R.layout.app_widget_channel);
      sKeys.put("layout/bild_dialog_0", de.callemex.MeinKlub.R.layout.bild_dialog);
      sKeys.put("layout/app_widget_update_interval_0", de.callemex.MeinKlub.R.layout.app_widget_update_interval);
      sKeys.put("layout/item_unsupported_content_0", de.callemex.MeinKlub.R.layout.item_unsupported_content);
      sKeys.put("layout/menu_item_0", de.callemex.MeinKlub.R.layout.menu_item);
      sKeys.put("layout/menu_second_level_item_0", de.callemex.MeinKlub.R.layout.menu_second_level_item);
      sKeys.put("layout/menu_label_0", de.callemex.MeinKlub.R.layout.menu_label);
      sKeys.put("layout/menu_app_version_0", de.callemex.MeinKlub.R.layout.menu_app_version);
      sKeys.put("layout/menu_section_0", de.callemex.MeinKlub.R.layout.menu_section);
      sKeys.put("layout/video_icon_duration_0", de.callemex.MeinKlub.R.layout.video_icon_duration);
      sKeys.put("layout/personalisation_label_0", de.callemex.MeinKlub.R.layout.personalisation_label);
      sKeys.put("layout/personalisation_switch_button_0", de.callemex.MeinKlub.R.layout.personalisation_switch_button);
      sKeys.put("layout/rubric_header_content_0", de.callemex.MeinKlub.R.layout.rubric_header_content);
      sKeys.put("layout/stage_image_landscape_0", de.callemex.MeinKlub.R.layout.stage_image_landscape);
      sKeys.put("layout/stage_teaser_big_image_0", de.callemex.MeinKlub.R.layout.stage_teaser_big_image);
      sKeys.put("layout/live_message_footer_0", de.callemex.MeinKlub.R.layout.live_message_footer);
      sKeys.put("layout/live_message_editor_0", de.callemex.MeinKlub.R.layout.live_message_editor);
      sKeys.put("layout/my_region_selection_item_0", de.callemex.MeinKlub.R.layout.my_region_selection_item);
      sKeys.put("layout/ticker_teaser_0", de.callemex.MeinKlub.R.layout.ticker_teaser);
      sKeys.put("layout/stage_divider_0", de.callemex.MeinKlub.R.layout.stage_divider);
      sKeys.put("layout/stage_teaser_big_video_0", de.callemex.MeinKlub.R.layout.stage_teaser_big_video);
      sKeys.put("layout/stage_video_landscape_0", de.callemex.MeinKlub.R.layout.stage_video_landscape);
      sKeys.put("layout/ticker_video_0", de.callemex.MeinKlub.R.layout.ticker_video);
      sKeys.put("layout/widget_slider_0", de.callemex.MeinKlub.R.layout.widget_slider);
      sKeys.put("layout/stage_ateaser_0", de.callemex.MeinKlub.R.layout.stage_ateaser);
      sKeys.put("layout/stage_ateaser_rendered_0", de.callemex.MeinKlub.R.layout.stage_ateaser_rendered);
      sKeys.put("layout/a_teaser_rotation_0", de.callemex.MeinKlub.R.layout.a_teaser_rotation);
      sKeys.put("layout/placeholder_social_element_0", de.callemex.MeinKlub.R.layout.placeholder_social_element);
      sKeys.put("layout/slider_item_image_only_0", de.callemex.MeinKlub.R.layout.slider_item_image_only);
      sKeys.put("layout/stage_teaser_triple_lead_0", de.callemex.MeinKlub.R.layout.stage_teaser_triple_lead);
      sKeys.put("layout/article_info_element_0", de.callemex.MeinKlub.R.layout.article_info_element);
      sKeys.put("layout/sport_live_competition_0", de.callemex.MeinKlub.R.layout.sport_live_competition);
      sKeys.put("layout/image_array_image_0", de.callemex.MeinKlub.R.layout.image_array_image);
      sKeys.put("layout/stage_teaser_triple_0", de.callemex.MeinKlub.R.layout.stage_teaser_triple);
      // Last of the 170 entries; a layout with a case but no entry here still binds, yet
      // getLayoutId returns 0 for its tag.
      sKeys.put("layout/dynamic_teaser_tile_0", de.callemex.MeinKlub.R.layout.dynamic_teaser_tile);
    }
  }
}
