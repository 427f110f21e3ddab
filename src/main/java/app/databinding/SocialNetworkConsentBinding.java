/*
 * Declares the abstract binding for a consent block made of a button, an agreement text view and
 * two title text views, with bindable presenter, link text and consent text values. A concrete
 * subclass implements the setters and applies the values. SocialNetworkConsentHeaderBinding holds
 * an instance of this type as its included consent section.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.article.ArticleClickCallback;
import de.callemex.android.app.view.SocialNetworkConsentAgreementTextView;

abstract public class SocialNetworkConsentBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton consentButton;
    @NonNull
    public final SocialNetworkConsentAgreementTextView consentDisclaimer;
    @NonNull
    public final TextView consentTitle;
    @NonNull
    public final TextView consentTitle2;
    /**
     * The setters drop the m prefix. Use them rather than assigning these fields, since an
     * assignment runs no code that could update the views.
     */
    @Bindable
    public ArticleClickCallback mPresenter;
    @Bindable
    public String mLinkText;
    @Bindable
    public String mConsentText;

    public SocialNetworkConsentBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton consentButton, SocialNetworkConsentAgreementTextView consentDisclaimer, TextView consentTitle, TextView consentTitle2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.consentButton = consentButton;
        this.consentDisclaimer = consentDisclaimer;
        this.consentTitle = consentTitle;
        this.consentTitle2 = consentTitle2;
    }

    public abstract void setPresenter(@Nullable ArticleClickCallback presenter);

    public abstract void setLinkText(@Nullable String linkText);

    public abstract void setConsentText(@Nullable String consentText);
}
