/*
 * Provides a search box card that inflates its own layout, wires up a clear button and a back
 * button, and exposes the typed text as a debounced stream. searchTermChanges wraps the search
 * field's text changes, shows or hides the clear button on each change, maps the text to a String
 * and debounces by debounceMillis before emitting. When onBackPress is assigned, it is handed to a
 * BackPressListener on the back button.
 */
package io.parking.core.ui.widgets.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import androidx.cardview.widget.CardView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.google.android.material.textfield.TextInputEditText
import com.passportparking.mobile.goparkcity.R
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.parking.core.ViewIds
import java.util.concurrent.TimeUnit

class SearchBar @JvmOverloads constructor(context: Context,
                                          attrs: AttributeSet? = null,
                                          defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {
    /**
     * The setter installs a new BackPressListener on the back button and leaves the backing field
     * unset, so the getter returns null.
     */
    var onBackPress: (() -> Unit)? = null
        set(value) {
            rootView.findViewById<ImageButton>(ViewIds.backButton).setOnClickListener(BackPressListener(value))
        }

    private var debounceMillis = 100L

    /**
     * The layout is inflated with attachToRoot false and then added in init, so lookups on
     * rootView find the search bar's own children.
     */
    private val rootView: View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_search_bar, this, false)

    init {
        addView(rootView)
        rootView.findViewById<ImageButton>(ViewIds.clearButton)
                .setOnClickListener {
                    val text = rootView.findViewById<TextInputEditText>(ViewIds.searchTerm)
                    // While searchTermChanges is subscribed, clearing the text fires a change that
                    // hides the clear button again.
                    text.text?.clear()
                }
    }

    /**
     * Each call builds a new stream, and RxTextView emits the current text on subscribe.
     * Visibility is toggled before the debounce, so the clear button reacts at once, while search
     * terms arrive only after typing pauses for 100 ms.
     */
    fun searchTermChanges(): Observable<String> {
        return RxTextView.textChanges(rootView.findViewById<TextInputEditText>(ViewIds.searchTerm))
                .doOnNext(Consumer<CharSequence> {
                    rootView.findViewById<ImageButton>(ViewIds.clearButton).visibility = if (it.toString().isEmpty()) INVISIBLE else VISIBLE
                })
                .map(SearchTermMapper)
                .debounce(debounceMillis, TimeUnit.MILLISECONDS)
    }

    private object SearchTermMapper : Function<CharSequence, String> {
        override fun apply(t: CharSequence): String {
            // Any CharSequence is converted to its String form, and empty input gives an empty
            // string.
            return if (t.toString().isNotEmpty()) t.toString() else ""
        }
    }

    private class BackPressListener(private val listener: (() -> Unit)?) : View.OnClickListener {
        override fun onClick(v: View?) {
            listener?.invoke()
        }
    }
}
