/*
 * Epoxy model that carries a location phrase, a Session, a clock-tick Observable and a click
 * subject to an ActiveSession view. Each setter rejects null, marks a bit in assignedFlags and
 * calls onMutation before it stores the value, and addTo refuses the model unless all four bits
 * are set. On bind the values are copied onto the view; when the previous model was also an
 * ActiveSessionModel, only the values that differ are copied. equals and hashCode compare the
 * phrase and the session by value, but the listeners, the ticks and the subject only by whether
 * they are present.
 */
package io.parking.core.ui.widgets.active_session;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.passportparking.mobile.goparkcity.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import io.parking.core.data.session.Session;
import io.parking.core.ui.activesession.ActiveSessionsFragment.SessionEvent;

import java.util.BitSet;

import org.threeten.bp.OffsetDateTime;

public class ActiveSessionModel
    extends EpoxyModel<ActiveSession>
    implements GeneratedModel<ActiveSession>, ActiveSessionMarker {
  /**
   * Holds one bit per required setter: bit 0 for locationPhrase, 1 for session, 2 for clockTicks
   * and 3 for clickSubject. addTo checks all four bits.
   */
  private final BitSet assignedFlags = new BitSet(4);

  /**
   * Called from handlePostBind with the view and its position, if it is non-null.
   */
  private OnModelBoundListener<ActiveSessionModel, ActiveSession> boundListener;

  private OnModelVisibilityChangedListener<ActiveSessionModel, ActiveSession> visibilityChangedListener;

  private OnModelVisibilityStateChangedListener<ActiveSessionModel, ActiveSession> visibilityStateListener;

  /**
   * Notified from unbind after the superclass has unbound the view.
   */
  private OnModelUnboundListener<ActiveSessionModel, ActiveSession> unbindListener;

  private String locationPhrase;

  private Session session;

  private Observable<OffsetDateTime> clockTicks;

  private PublishSubject<SessionEvent> clickSubject;

  public ActiveSessionModel() {
    super();
  }

  @Override
  public void unbind(ActiveSession object) {
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_active_session;
  }

  /**
   * Returns this so the setters can be chained. A null argument throws before the flag or the
   * field changes; for example, setLocationPhrase(null) leaves bit 0 clear, so addTo will still
   * fail.
   */
  public ActiveSessionModel setLocationPhrase(String locationPhrase) {
    if (locationPhrase == null) {
      throw new IllegalArgumentException("locationPhrase cannot be null");
    }
    assignedFlags.set(0);
    // onMutation() runs before the field changes, so the model is still unchanged when that check happens.
    onMutation();
    this.locationPhrase = locationPhrase;
    return this;
  }

  public ActiveSessionModel setSession(Session session) {
    if (session == null) {
      throw new IllegalArgumentException("session cannot be null");
    }
    assignedFlags.set(1);
    onMutation();
    this.session = session;
    return this;
  }

  /**
   * Only the presence of clockTicks counts in equals and in the partial bind, so swapping one
   * non-null stream for another neither marks the model as changed nor rebinds it to the view.
   */
  public ActiveSessionModel setClockTicks(Observable<OffsetDateTime> clockTicks) {
    if (clockTicks == null) {
      throw new IllegalArgumentException("clockTicks cannot be null");
    }
    assignedFlags.set(2);
    onMutation();
    this.clockTicks = clockTicks;
    return this;
  }

  public ActiveSessionModel setClickSubject(PublishSubject<SessionEvent> clickSubject) {
    if (clickSubject == null) {
      throw new IllegalArgumentException("clickSubject cannot be null");
    }
    assignedFlags.set(3);
    onMutation();
    this.clickSubject = clickSubject;
    return this;
  }

  /**
   * Returns the first argument unchanged, so with a value of 2 the item spans 2 columns, the whole
   * row.
   */
  @Override
  public int getSpanSize(int width, int widthPadding, int position) {
    return width;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ActiveSession object, int position) {
    // Checks, before the view is bound, that no setter has changed the model since it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ActiveSession object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that calls a setter is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // The view's own bind runs only after bind(...) has pushed all four values and the state
    // checks have passed.
    object.bind();
  }

  /**
   * Full bind for a fresh view; it sets all four values whether or not they changed.
   */
  @Override
  public void bind(ActiveSession object) {
    super.bind(object);
    object.setLocationPhrase(locationPhrase);
    object.setClickSubject(clickSubject);
    object.setClockTicks(clockTicks);
    object.setSession(session);
  }

  @Override
  public void bind(ActiveSession object, EpoxyModel<?> previousModel) {
    // A null previous model, or one of another class, falls back to the full bind.
    if (!(previousModel instanceof ActiveSessionModel)) {
      bind(object);
      return;
    }
    ActiveSessionModel that = (ActiveSessionModel) previousModel;
    super.bind(object);
    // The phrase and the session are compared with equals: a previous "A" and a current "A" skip
    // the setter, while a change from null to "A" calls it.
    if ((locationPhrase != null ? !locationPhrase.equals(that.locationPhrase) : that.locationPhrase != null)) {
      object.setLocationPhrase(locationPhrase);
    }
    // The subject is compared only as null versus non-null, so a different non-null subject is not
    // passed to the view here.
    if ((clickSubject == null) != (that.clickSubject == null)) {
      object.setClickSubject(clickSubject);
    }
    if ((clockTicks == null) != (that.clockTicks == null)) {
      object.setClockTicks(clockTicks);
    }
    if ((session != null ? !session.equals(that.session) : that.session != null)) {
      object.setSession(session);
    }
  }

  @Override
  public ActiveSessionModel id(long id) {
    super.id(id);
    return this;
  }

  // Every required property must be set before the model is added to a controller.
  @Override
  public void addTo(EpoxyController controller) {
    // The flag checks come after the superclass add and the debug validation have run.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checks run in this order: phrase, clickSubject, clockTicks, session. With both session and
    // clickSubject missing, the error names clickSubject.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setLocationPhrase");
    }
    if (!assignedFlags.get(3)) {
      throw new IllegalStateException("A value is required for setClickSubject");
    }
    if (!assignedFlags.get(2)) {
      throw new IllegalStateException("A value is required for setClockTicks");
    }
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setSession");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ActiveSessionModel)) {
      return false;
    }
    // Compares the base model's own state before the fields of this class.
    if (!super.equals(o)) {
      return false;
    }
    ActiveSessionModel that = (ActiveSessionModel) o;
    // Listeners count only by presence, so two models with different non-null listeners can still
    // be equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((locationPhrase != null ? !locationPhrase.equals(that.locationPhrase) : that.locationPhrase != null)) {
      return false;
    }
    if ((session != null ? !session.equals(that.session) : that.session != null)) {
      return false;
    }
    if ((clockTicks == null) != (that.clockTicks == null)) {
      return false;
    }
    if ((clickSubject == null) != (that.clickSubject == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: fields compared by presence add 1 or 0, and fields compared by value add
    // their hashCode, so equal models get equal hashes.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (locationPhrase != null ? locationPhrase.hashCode() : 0);
    result = 31 * result + (session != null ? session.hashCode() : 0);
    result = 31 * result + (clockTicks != null ? 1 : 0);
    result = 31 * result + (clickSubject != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the four values followed by the base model's string; the listeners are left out.
    return "ActiveSessionModel_{" +
        "locationPhrase_String=" + locationPhrase +
        ", session_Session=" + session +
        ", clockTicks_Observable=" + clockTicks +
        ", clickSubject_PublishSubject=" + clickSubject +
        "}" + super.toString();
  }
}
