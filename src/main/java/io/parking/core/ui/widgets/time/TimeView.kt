/*
 * Shows a parking session's zone name, zone number, space or plate, and end time as label/value
 * rows inflated from view_time into this table. Each row is a container view holding a label and a
 * value TextView, and both are looked up by id on every set. The label and timezone strings are
 * lateinit fields that the setters read, so callers must assign them before the matching value.
 */
package io.parking.core.ui.widgets.time

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TableLayout
import android.widget.TextView

import com.passportparking.mobile.goparkcity.R

import io.parking.core.ViewIds
import io.parking.core.ui.animation.formatZonedDateTime

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId

class TimeView : TableLayout {

    var endTime: OffsetDateTime? = null
        set(value) {
            field = value
            // A null end time hides the whole row with GONE instead of blanking it, and
            // ZoneId.of(timezone) below needs timezone to be set already.
            findViewById<View>(ViewIds.endTimeContainer).visibility = if (value != null) View.VISIBLE else View.GONE
            value?.let {
                findViewById<View>(ViewIds.endTimeContainer).findViewById<TextView>(ViewIds.label).text =
                    resources.getString(R.string.end_time)
                findViewById<View>(ViewIds.endTimeContainer).findViewById<TextView>(ViewIds.value).text =
                    formatZonedDateTime(it, context, ZoneId.of(timezone))
            }
        }

    /**
     * The empty initial value does not run the setter, so the row keeps the layout's own text
     * until the first assignment.
     */
    var zoneName = ""
        set(value) {
            field = value
            findViewById<View>(ViewIds.zoneNameContainer).apply {
                findViewById<TextView>(ViewIds.label).text = zoneNameLabel
                findViewById<TextView>(ViewIds.value).text = value
            }
        }

    var zoneNumber = ""
        set(value) {
            field = value
            findViewById<View>(ViewIds.zoneNumberContainer).apply {
                findViewById<TextView>(ViewIds.label).text = zoneNumberLabel
                findViewById<TextView>(ViewIds.value).text = value
            }
        }
    var spaceOrLPN = ""
        set(value) {
            field = value
            findViewById<View>(ViewIds.spaceOrVehicleContainer).apply {
                findViewById<TextView>(ViewIds.label).text = spaceOrLPNlabel
                findViewById<TextView>(ViewIds.value).text = value
            }
        }

    lateinit var timezone: String
    lateinit var zoneNameLabel: String
    lateinit var zoneNumberLabel: String
    lateinit var spaceOrLPNlabel: String

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_time, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.view_time, this)
    }
}
