/*
 * Builds a grid of digit, delete and confirm buttons from a layout and labels the digits for the
 * current locale. Their clicks are exposed as a stream of Key values, each decoded from the
 * clicked button's tag. Views are looked up once and cached by id. Styled attributes can hide the
 * delete and confirm buttons.
 */
package io.parking.core.ui.widgets.numberpad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.GridLayout
import android.widget.ImageButton
import com.jakewharton.rxbinding2.view.RxView
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.reactivex.Observable
import java.text.NumberFormat
import java.util.HashMap

open class NumberPad : GridLayout {

    /**
     * Created lazily by findCachedView. Maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.NumberPad, 0, 0)
        try {
            // Both flags default to true when the attribute is absent. The finally block recycles
            // the TypedArray even if reading it throws.
            showDelete = ta.getBoolean(1, true)
            showConfirm = ta.getBoolean(0, true)
        } finally {
            ta.recycle()
        }
    }

    init {
        // Inflated before any lookup, because findCachedView searches this view's inflated
        // children.
        View.inflate(context, R.layout.view_numberpad, this)
        // Labels follow the locale's number format. Key values come from the button tags, so the
        // label text never changes what is emitted.
        NumberFormat.getInstance().run {
            (findCachedView(ViewIds.button0) as Button).text = format(0)
            (findCachedView(ViewIds.button1) as Button).text = format(1)
            (findCachedView(ViewIds.button2) as Button).text = format(2)
            (findCachedView(ViewIds.button3) as Button).text = format(3)
            (findCachedView(ViewIds.button4) as Button).text = format(4)
            (findCachedView(ViewIds.button5) as Button).text = format(5)
            (findCachedView(ViewIds.button6) as Button).text = format(6)
            (findCachedView(ViewIds.button7) as Button).text = format(7)
            (findCachedView(ViewIds.button8) as Button).text = format(8)
            (findCachedView(ViewIds.button9) as Button).text = format(9)
        }
    }

    private var showDelete: Boolean
      get() {
          // The button's visibility is the only storage for this flag. False uses INVISIBLE, so
          // the button keeps its grid cell.
          return (findCachedView(ViewIds.buttonDelete) as ImageButton).visibility == View.VISIBLE
      }
      set(value) {
          (findCachedView(ViewIds.buttonDelete) as ImageButton).visibility = if (value) {
              View.VISIBLE
          } else {
              View.INVISIBLE
          }
    }

    private var showConfirm: Boolean
      get() {
          return (findCachedView(ViewIds.buttonConfirm) as ImageButton).visibility == View.VISIBLE
      }
      set(value) {
          (findCachedView(ViewIds.buttonConfirm) as ImageButton).visibility = if (value) {
              View.VISIBLE
          } else {
              View.INVISIBLE
          }
    }

    /**
     * Merged clicks of the digit, delete and confirm keys, each mapped to a new
     * [Key] built from the clicked button's tag.
     */
    fun keyClicks(): Observable<Key> = Observable.mergeArray(
            clicksOf(findCachedView(ViewIds.button0) as Button),
            clicksOf(findCachedView(ViewIds.button1) as Button),
            clicksOf(findCachedView(ViewIds.button2) as Button),
            clicksOf(findCachedView(ViewIds.button3) as Button),
            clicksOf(findCachedView(ViewIds.button4) as Button),
            clicksOf(findCachedView(ViewIds.button5) as Button),
            clicksOf(findCachedView(ViewIds.button6) as Button),
            clicksOf(findCachedView(ViewIds.button7) as Button),
            clicksOf(findCachedView(ViewIds.button8) as Button),
            clicksOf(findCachedView(ViewIds.button9) as Button),
            clicksOf(findCachedView(ViewIds.buttonDelete) as ImageButton),
            clicksOf(findCachedView(ViewIds.buttonConfirm) as ImageButton))

    private fun clicksOf(view: View): Observable<Key> = RxView.clicks(view).map {
        // The tag is read at click time and decides the Key: a tag of "7" gives a VALUE key with
        // value 7.
        Key(view.tag.toString())
    }

    open fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        // An id that isn't found is stored as null and treated as a miss, so findViewById runs
        // again on the next call.
        var view: View? = viewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    class Key(private val tag: String) {

        enum class KeyType {
            VALUE,
            DELETE,
            CONFIRM
        }

        /**
         * Derived from the tag on every read. "delete" and "confirm" map to their own types, and
         * any other tag counts as a digit.
         */
        val type: KeyType
            get() {
                when (tag) {
                    "delete" -> {
                        return KeyType.DELETE
                    }
                    "confirm" -> {
                        return KeyType.CONFIRM
                    }
                    else -> {
                        return KeyType.VALUE
                    }
                }
            }

        val value: Int
            get() {
                return when (type) {
                    // Throws NumberFormatException for a non-numeric tag. DELETE and CONFIRM keys
                    // report -1.
                    KeyType.VALUE -> Integer.parseInt(tag)
                    else -> -1
                }
            }
    }

}
