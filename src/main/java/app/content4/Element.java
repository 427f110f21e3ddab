/*
 * Declares a content element on top of app.content2.Article. It has a date, text and summary, each
 * in plain and spanned form, a list of subscribables from content(), and a kind from ElementType.
 * UNKNOWN is one of ElementType's thirteen values.
 */
package app.content4;

import android.text.SpannableStringBuilder;

import java.util.Date;
import java.util.List;

public interface Element extends app.content2.Article {

    Date getDate();

    String getText();
    /**
     * The spanned getters pair with getText and getSummary.
     */
    SpannableStringBuilder getSpannedText();
    String getSummary();
    SpannableStringBuilder getSpannedSummary();


    List<app.content2.Subscribable> content();

    /**
     * May return null, which ElementViewModel turns into an empty typeName.
     */
    ElementType type();

    enum ElementType {
        PLAIN_TEXT,
        STARTING_TEXT,
        IMAGE,
        IMAGE_SMALL,
        IMAGE_GALLERY,
        TEASER,
        INFO_ELEMENT,
        VIDEO,
        QUOTATION,
        TELETEXT,
        SOCIAL_ELEMENT,
        INTERACTIVE_GRAPHIC,
        UNKNOWN
    }
}
