/*
 * Shows a web page in a WebView, with the URL coming either from loadUrl or from the model's "url"
 * field. createView inflates "content_webview", finds the view named "webview", enables JavaScript
 * and loads any URL stored before the view existed. trackView loads the model's URL only when it
 * differs from the current one. When showAppBarOnRotate is set, each layout change broadcasts
 * whether the app bar should be hidden or shown.
 */
package app.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.compass.CompassButtonBar;
import app.framework.Logger;
import app.ui.UiUtils;

public class WebController extends PlainConfigurableVC implements UrlTarget {

    public WebView webView;
    public String url;
    /**
     * Must be set before createView, because the layout listener is only added there.
     */
    public boolean showAppBarOnRotate = false;

    public WebController(Context context, LayoutInflater inflater) {
        super(context, inflater);
    }

    @Override
    public void loadUrl(String url) {
        // The URL is stored even without a WebView, so createView can load it later.
        this.url = url;

        if (webView != null) {
            webView.loadUrl(url);
        } else {
            Logger.warn("WebViewController", "setting webview URL to null!");
        }

        // Content counts as available whenever the URL is not null, whether or not it was loaded.
        setContentAvailable(url != null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View createView(CompassButtonBar bar) {
        View view = inflateView(UiUtils.getLayoutId(context, "content_webview"), bar);
        webView = (WebView) UiUtils.findViewByName(view, "webview");

        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            webView.loadUrl(url);

            if (showAppBarOnRotate) {
                webView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Runs on every layout change, not only on rotation: landscape sends the
                        // hide broadcast, and any other orientation sends the show broadcast.
                        int orientation = inflater.getContext().getResources().getConfiguration().orientation;

                        // send broadcast to disable or enable appbar
                        LocalBroadcastManager.getInstance(inflater.getContext()).sendBroadcast(new Intent(orientation == Configuration.ORIENTATION_LANDSCAPE ? "BROADCAST_HIDE_APPBAR" : "BROADCAST_SHOW_APPBAR"));
                    }
                });
            }
        }

        return view;
    }

    @Override
    public void trackView() {
        // A null model or a missing "url" field leaves the current page unchanged.
        String newUrl = model == null ? null : model.getStringValue("url");
        if (newUrl != null) {
            if (url == null || !url.equals(newUrl)) {
                loadUrl(newUrl);
            }
        }

        super.trackView();
    }
}
