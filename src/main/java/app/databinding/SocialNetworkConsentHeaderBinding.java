/*
 * Declares the abstract binding for a header that wraps the consent block. It keeps the included
 * SocialNetworkConsentBinding as a nested binding beside a divider view and a logo image, and
 * exposes bindable presenter, subtitle and title values set through three abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;

abstract public class SocialNetworkConsentHeaderBinding extends ViewDataBinding {

    /**
     * Because this is a nested binding, consent variables such as the link text are set on this
     * object, not on the header.
     */
    @NonNull
    public final SocialNetworkConsentBinding includedConsent;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatImageView logo;
    @Bindable
    public ArticleClickCallback mPresenter;
    @Bindable
    public String mSubtitle;
    @Bindable
    public String mTitle;

    public SocialNetworkConsentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, SocialNetworkConsentBinding includedConsent, View divider, AppCompatImageView logo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedConsent = includedConsent;
        this.divider = divider;
        this.logo = logo;
    }

    public abstract void setPresenter(@Nullable ArticleClickCallback presenter);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setTitle(@Nullable String title);
}
