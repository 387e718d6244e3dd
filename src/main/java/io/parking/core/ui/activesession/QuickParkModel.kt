/*
 * Renders one quick-park row in an Epoxy list. The controller fills in the duration, vehicle and
 * zone strings, the click subject and the session, and bind copies the strings into the row's text
 * views. Tapping the card pushes a QUICK_PARK session event carrying this model's session into the
 * shared subject.
 */
package io.parking.core.ui.activesession

import android.widget.TextView
import androidx.cardview.widget.CardView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.passportparking.mobile.goparkcity.R
import io.reactivex.subjects.PublishSubject
import io.parking.core.data.session.Session

abstract class QuickParkModel : EpoxyModelWithHolder<QuickParkModel.QuickParkHolder>() {
    /**
     * Every lateinit field must be set before bind runs, or reading it throws.
     */
    lateinit var duration: String
    lateinit var vehicle: String
    lateinit var zone: String
    lateinit var clicks: PublishSubject<ActiveSessionsFragment.SessionEvent>
    lateinit var session: Session

    class QuickParkHolder : ViewBindingHolder() {
        val durationView by lazyView<TextView>(R.id.duration)
        val vehicleView by lazyView<TextView>(R.id.vehicle)
        val zoneView by lazyView<TextView>(R.id.zone)
        val card by lazyView<CardView>(R.id.backgroundCard)
    }

    override fun bind(holder: QuickParkHolder) = holder.run {
        durationView.text = duration
        vehicleView.text = vehicle
        zoneView.text = zone

        card.setOnClickListener {
            clicks.onNext(ActiveSessionsFragment.SessionEvent(
                    ActiveSessionsFragment.SessionEvent.SessionEventType.QUICK_PARK, session))
        }
    }
}
