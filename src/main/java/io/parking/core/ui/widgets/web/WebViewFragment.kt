/*
 * Shows either an HTML string or a file from the app's assets in a WebView under a toolbar. create
 * stores whichever input it is given in the argument Bundle under "content" or "filename".
 * onViewCreated reads those keys, hides the WebView and loads the page. PageFinishedClient shows
 * the WebView once loading finishes.
 */
package io.parking.core.ui.widgets.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.ui.base.BaseController
import logging.core.Logger
import java.io.IOException

internal class WebViewFragment : BaseController {

    override val tag = "webview"

    @Suppress("unused")
    constructor() : super()

    constructor(args: Bundle) : super(args)

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_web, container, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        bindToolbar(view.findViewById(ViewIds.toolbar))
        // The WebView stays invisible until PageFinishedClient reports the page as loaded, so a
        // partly rendered page is never shown.
        view.findViewById<WebView>(ViewIds.webView).visibility = View.INVISIBLE
        view.findViewById<WebView>(ViewIds.webView).webViewClient = PageFinishedClient()
        // When both keys are present, the inline content wins and the filename is ignored; with
        // neither, nothing is loaded and the WebView stays invisible.
        if (args.containsKey("content")) {
            view.findViewById<WebView>(ViewIds.webView).loadDataWithBaseURL(null, args.getString("content"), "text/html", "UTF-8", null)
        }
        else if (args.containsKey("filename")) {
            try {
                view.findViewById<WebView>(ViewIds.webView).loadUrl("file:///android_asset/" + args.getString("filename"))
            }
            catch (e: IOException) {
                Logger.log(e.toString())
            }

        }
    }

    internal class PageFinishedClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The view passed in is the WebView itself, and findViewById can return the view it is
            // called on, so this makes that same WebView visible when its id matches.
            view?.findViewById<WebView>(ViewIds.webView)?.visibility = View.VISIBLE
        }

    }

    companion object {

        fun create(
            content: String? = null,
            filename: String? = null
        ): WebViewFragment {
            val bundle = Bundle()
            // Only non-null arguments are stored, so onViewCreated's containsKey checks tell which
            // source was given.
            filename?.let {
                bundle.putString("filename", filename)
            }
            content?.let {
                bundle.putString("content", content)
            }
            return WebViewFragment(bundle)
        }
    }
}
