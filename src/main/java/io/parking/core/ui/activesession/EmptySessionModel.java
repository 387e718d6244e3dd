/*
 * Epoxy model that shows the no-active-sessions layout with one instruction string, adding library
 * bookkeeping on top of InstructionEpoxyModel. A controller sets it up through the id and
 * instructionText setters, and addTo then records its state. handlePreBind and handlePostBind
 * check that this state has not changed since then, with an optional bound listener called between
 * the two checks. equals and hashCode cover instructionText plus only whether each listener is
 * set, and the state checks compare that pair, which is why instructionText calls onMutation
 * before it writes.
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

import io.parking.core.ui.activesession.InstructionEpoxyModel.InstructionViewHolder;

/**
 * Implements the builder interface so callers can chain id and instructionText and still keep the
 * concrete type.
 */
public class EmptySessionModel extends InstructionEpoxyModel implements GeneratedModel<InstructionViewHolder>, EmptySessionModelBuilder {

    /**
     * Optional lifecycle listeners. equals and hashCode look only at whether each one is null, so
     * two models holding different listener objects still compare equal.
     */
    private OnModelBoundListener<EmptySessionModel, InstructionViewHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<EmptySessionModel, InstructionViewHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<EmptySessionModel, InstructionViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<EmptySessionModel, InstructionViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    protected InstructionViewHolder createNewHolder() {
        return new InstructionViewHolder();
    }

    /**
     * Goes through setIdLong to the base id. The declared return type is the base EpoxyModel, so
     * chaining after this call loses the EmptySessionModel type.
     */
    @Override
    public EpoxyModel id(long p0) {
        setIdLong(p0);
        return this;
    }

    @Override
    public EmptySessionModel id(CharSequence p0) {
        setIdText(p0);
        return this;
    }

    /**
     * Adds the model to the controller first, then addWithDebugValidation records its current
     * state, which the bind-time checks later compare against.
     */
    @Override
    public void addTo(EpoxyController p0) {
        super.addTo(p0);
        addWithDebugValidation(p0);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_no_active_sessions;
    }

    /**
     * Runs before binding, with p2 as the position passed to the check. The check fails if the
     * equals/hashCode state differs from what was recorded in addTo.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder p0, InstructionViewHolder p1, int p2) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", p2);
    }

    /**
     * The listener runs before the second check, so a listener that mutates the model is caught
     * during the same bind.
     */
    @Override
    public void handlePostBind(InstructionViewHolder p0, int p1) {
        OnModelBoundListener<EmptySessionModel, InstructionViewHolder> p_1 = onModelBoundListener_epoxyGeneratedModel;
        if (p_1 != null) {
            p_1.onModelBound(this, p0, p1);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", p1);
    }

    /**
     * onMutation must come before the write, because it is the base model's hook for spotting
     * changes made after the model was added to a controller.
     */
    public EmptySessionModel instructionText(String p0) {
        onMutation();
        this.instructionText = p0;
        return this;
    }

    public EmptySessionModel setIdLong(long p0) {
        super.id(p0);
        return this;
    }

    public EmptySessionModel setIdText(CharSequence p0) {
        super.id(p0);
        return this;
    }

    @Override
    public void unbind(InstructionViewHolder p0) {
        super.unbind(p0);
        OnModelUnboundListener<EmptySessionModel, InstructionViewHolder> p_1 = onModelUnboundListener_epoxyGeneratedModel;
        if (p_1 != null) {
            p_1.onModelUnbound(this, p0);
        }
    }

    @Override
    public boolean equals(Object p0) {
        if (p0 == this) {
            return true;
        }
        if (!(p0 instanceof EmptySessionModel)) {
            return false;
        }
        if (!super.equals(p0)) {
            return false;
        }
        EmptySessionModel m = (EmptySessionModel) p0;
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
        // Null-safe text comparison: two null texts are equal, while a null text and a non-null
        // text are not.
        return (instructionText != null ? instructionText.equals(m.instructionText) : m.instructionText == null);
    }

    @Override
    public int hashCode() {
        // Starts from the base hash and folds in each field with factor 31. With all listeners and
        // the text null, the result is super.hashCode() × 31^5, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + ((onModelBoundListener_epoxyGeneratedModel != null) ? 1 : 0);
        result = 31 * result + ((onModelUnboundListener_epoxyGeneratedModel != null) ? 1 : 0);
        result = 31 * result + ((onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) ? 1 : 0);
        result = 31 * result + ((onModelVisibilityChangedListener_epoxyGeneratedModel != null) ? 1 : 0);
        result = 31 * result + ((instructionText != null) ? instructionText.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints only instructionText and then appends the base description.
        return "EmptySessionModel_{"
                + "instructionText=" + instructionText
                + "}"
                + super.toString();
    }
}
