/*
 * Web view fragment that moves its layout up in landscape and takes its URL from navigation
 * arguments when one is given.
 */
package de.callemex.android.app.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs

import de.callemex.MeinKlub.R

import app.util2.DeviceInfo

import app.webview2.WebViewFragment
import app.webview.WebViewFragmentArgs

class BildWebViewFragment : WebViewFragment() {

    private val args: WebViewFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.iol_web_view, container, false)
        val context = view.context
        // Because inflation uses the container without attaching, the view gets the container's
        // layout params, and a null container leaves none. In landscape the bottom margin clears
        // the bottom navigation and action bar.
        if (DeviceInfo.isLandscape(context)) {
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin =
                    DeviceInfo.getBottomNavHeight(view.context) + DeviceInfo.getActionBarHeight(
                        this.context
                    )
            }
        }
        return view
    }

    override fun loadUriArgument(savedInstanceState: Bundle?) {
        // A non-null webViewUrl argument is loaded directly; otherwise the superclass resolves the
        // URI from savedInstanceState.
        args.webViewUrl?.let {
            setUri(it)
        } ?: super.loadUriArgument(savedInstanceState)
    }
}
