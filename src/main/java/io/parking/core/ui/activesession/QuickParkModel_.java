/*
 * Epoxy model for the quick-park layout, holding duration, vehicle and zone strings, a Session,
 * and a PublishSubject that receives session events. Callers set fields through chained setters,
 * and each setter calls onMutation before it writes. addTo then records the model's state, and
 * both bind hooks check that the equals/hashCode state still matches it. Equality compares the
 * strings and the session by value, but compares the listeners and the clicks subject only by
 * whether they are set, so a new subject on each rebuild does not make the model look changed.
 */
package io.parking.core.ui.activesession;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.passportparking.mobile.goparkcity.R;

import io.reactivex.subjects.PublishSubject;
import io.parking.core.data.session.Session;
import io.parking.core.ui.activesession.QuickParkModel.QuickParkHolder;

/**
 * Implements SessionModelMarker, which has no members, and has no builder interface, so callers
 * use these concrete setters directly.
 */
public class QuickParkModel_ extends QuickParkModel implements GeneratedModel<QuickParkHolder>, SessionModelMarker {

    /**
     * Optional lifecycle listeners. Equality and hashing look only at whether each one is null,
     * not at which object it is.
     */
    private OnModelBoundListener<QuickParkModel_, QuickParkHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<QuickParkModel_, QuickParkHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<QuickParkModel_, QuickParkHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<QuickParkModel_, QuickParkHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    protected QuickParkHolder createNewHolder() {
        return new QuickParkHolder();
    }

    /**
     * Returns QuickParkModel_ for chaining and passes the value through setIdLong to the base id.
     */
    @Override
    public QuickParkModel_ id(long p0) {
        setIdLong(p0);
        return this;
    }

    /**
     * Registers the model with the controller, then records its state as the baseline for the two
     * bind-time checks.
     */
    @Override
    public void addTo(EpoxyController p0) {
        super.addTo(p0);
        addWithDebugValidation(p0);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_quick_park;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder p0, QuickParkHolder p1, int p2) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", p2);
    }

    /**
     * Calls the bound listener with the holder and position, then checks again, so a listener that
     * edits the model is detected.
     */
    @Override
    public void handlePostBind(QuickParkHolder p0, int p1) {
        OnModelBoundListener<QuickParkModel_, QuickParkHolder> p_1 = onModelBoundListener_epoxyGeneratedModel;
        if (p_1 != null) {
            p_1.onModelBound(this, p0, p1);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", p1);
    }

    /**
     * Each setter below follows the same pattern: onMutation first, then the write, then return
     * this for chaining.
     */
    public QuickParkModel_ duration(String p0) {
        onMutation();
        this.duration = p0;
        return this;
    }

    public QuickParkModel_ vehicle(String p0) {
        onMutation();
        this.vehicle = p0;
        return this;
    }

    public QuickParkModel_ session(Session p0) {
        onMutation();
        this.session = p0;
        return this;
    }

    /**
     * Stores the subject that receives ActiveSessionsFragment.SessionEvent values. Equality
     * ignores which subject it is.
     */
    public QuickParkModel_ clicks(PublishSubject<ActiveSessionsFragment.SessionEvent> p0) {
        onMutation();
        this.clicks = p0;
        return this;
    }

    public QuickParkModel_ zone(String p0) {
        onMutation();
        this.zone = p0;
        return this;
    }

    public QuickParkModel_ setIdLong(long p0) {
        super.id(p0);
        return this;
    }

    @Override
    public void unbind(QuickParkHolder p0) {
        super.unbind(p0);
        OnModelUnboundListener<QuickParkModel_, QuickParkHolder> p_1 = onModelUnboundListener_epoxyGeneratedModel;
        if (p_1 != null) {
            p_1.onModelUnbound(this, p0);
        }
    }

    @Override
    public boolean equals(Object p0) {
        if (p0 == this) {
            return true;
        }
        if (!(p0 instanceof QuickParkModel_)) {
            return false;
        }
        if (!super.equals(p0)) {
            return false;
        }
        QuickParkModel_ m = (QuickParkModel_) p0;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (m.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (m.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (m.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (m.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Each reference field is compared null-safely, and the first mismatch returns false.
        if (duration != null ? !duration.equals(m.duration) : m.duration != null) {
            return false;
        }
        if (vehicle != null ? !vehicle.equals(m.vehicle) : m.vehicle != null) {
            return false;
        }
        if (zone != null ? !zone.equals(m.zone) : m.zone != null) {
            return false;
        }
        if (session != null ? !session.equals(m.session) : m.session != null) {
            return false;
        }
        // Only the presence of clicks counts: two models with different subjects are equal as long
        // as both have one.
        return (clicks == null) == (m.clicks == null);
    }

    @Override
    public int hashCode() {
        // Mirrors equals field by field so that equal models hash alike. The clicks field adds 1
        // when set and 0 when null, and listeners are counted the same way.
        int result = super.hashCode();
        result = 31 * result + ((onModelBoundListener_epoxyGeneratedModel != null) ? 1 : 0);
        result = 31 * result + ((onModelUnboundListener_epoxyGeneratedModel != null) ? 1 : 0);
        result = 31 * result + ((onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) ? 1 : 0);
        result = 31 * result + ((onModelVisibilityChangedListener_epoxyGeneratedModel != null) ? 1 : 0);
        result = 31 * result + ((duration != null) ? duration.hashCode() : 0);
        result = 31 * result + ((vehicle != null) ? vehicle.hashCode() : 0);
        result = 31 * result + ((zone != null) ? zone.hashCode() : 0);
        result = 31 * result + ((session != null) ? session.hashCode() : 0);
        result = 31 * result + ((clicks == null) ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        // Unlike equals, this prints clicks through its own toString rather than by presence.
        return "QuickParkModel_{"
                + "duration=" + duration
                + ", vehicle=" + vehicle
                + ", zone=" + zone
                + ", session=" + session
                + ", clicks=" + clicks
                + "}"
                + super.toString();
    }
}
