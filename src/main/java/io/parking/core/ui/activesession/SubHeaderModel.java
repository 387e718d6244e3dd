/*
 * Epoxy model for the sub-header layout, showing a single title on top of TitleModel and its
 * TitleHolder. A controller sets the id, the title and an optional on-bind listener through the
 * SubHeaderModelBuilder methods, and addTo then records the state. The pre-bind check, the bound
 * listener and the post-bind check run in that order around each bind. Both title and the bound
 * listener go through onMutation and count in equals/hashCode, so changing the title or whether a
 * listener is set after adding the model trips the state check.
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

import io.parking.core.ui.activesession.TitleModel.TitleHolder;

/**
 * Implements the builder interface so onBind, id and title can be chained on the concrete type.
 */
public class SubHeaderModel extends TitleModel implements GeneratedModel<TitleHolder>, SubHeaderModelBuilder {

    /**
     * Only the bound listener has a setter here. Equality and hashing look at whether each
     * listener is null, not at which object it is.
     */
    private OnModelBoundListener<SubHeaderModel, TitleHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SubHeaderModel, TitleHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<SubHeaderModel, TitleHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<SubHeaderModel, TitleHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    protected TitleHolder createNewHolder() {
        return new TitleHolder();
    }

    @Override
    public EpoxyModel id(long p0) {
        setIdLong(p0);
        return this;
    }

    @Override
    public SubHeaderModel id(CharSequence p0) {
        setIdText(p0);
        return this;
    }

    /**
     * Builder entry point that delegates to setOnBindListener, so the mutation check applies to
     * it.
     */
    @Override
    public SubHeaderModel onBind(OnModelBoundListener<SubHeaderModel, TitleHolder> p0) {
        setOnBindListener(p0);
        return this;
    }

    @Override
    public void addTo(EpoxyController p0) {
        super.addTo(p0);
        addWithDebugValidation(p0);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.sub_header_view;
    }

    /**
     * Fails if the title or the presence of a listener changed between addTo and this bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder p0, TitleHolder p1, int p2) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", p2);
    }

    /**
     * Calls the listener set through onBind with the holder and position, then checks the state
     * again, so a listener that edits the model is detected.
     */
    @Override
    public void handlePostBind(TitleHolder p0, int p1) {
        OnModelBoundListener<SubHeaderModel, TitleHolder> p_1 = onModelBoundListener_epoxyGeneratedModel;
        if (p_1 != null) {
            p_1.onModelBound(this, p0, p1);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", p1);
    }

    public SubHeaderModel title(String p0) {
        onMutation();
        this.title = p0;
        return this;
    }

    /**
     * Replacing one non-null listener with another leaves equals and hashCode unchanged, since
     * only presence is compared. Going from null to set changes both.
     */
    public SubHeaderModel setOnBindListener(OnModelBoundListener<SubHeaderModel, TitleHolder> p0) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = p0;
        return this;
    }

    public SubHeaderModel setIdLong(long p0) {
        super.id(p0);
        return this;
    }

    public SubHeaderModel setIdText(CharSequence p0) {
        super.id(p0);
        return this;
    }

    @Override
    public void unbind(TitleHolder p0) {
        super.unbind(p0);
        OnModelUnboundListener<SubHeaderModel, TitleHolder> p_1 = onModelUnboundListener_epoxyGeneratedModel;
        if (p_1 != null) {
            p_1.onModelUnbound(this, p0);
        }
    }

    @Override
    public boolean equals(Object p0) {
        if (p0 == this) {
            return true;
        }
        if (!(p0 instanceof SubHeaderModel)) {
            return false;
        }
        if (!super.equals(p0)) {
            return false;
        }
        SubHeaderModel m = (SubHeaderModel) p0;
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
        // Null-safe title comparison: two null titles are equal, while a null title and a non-null
        // title are not.
        return (title != null ? title.equals(m.title) : m.title == null);
    }

    @Override
    public int hashCode() {
        // For example, with only the bound listener set and title null, the result is (31h + 1) ×
        // 31^4, where h is super.hashCode(), wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + ((onModelBoundListener_epoxyGeneratedModel != null) ? 1 : 0);
        result = 31 * result + ((onModelUnboundListener_epoxyGeneratedModel != null) ? 1 : 0);
        result = 31 * result + ((onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) ? 1 : 0);
        result = 31 * result + ((onModelVisibilityChangedListener_epoxyGeneratedModel != null) ? 1 : 0);
        result = 31 * result + ((title != null) ? title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the title and then appends the base description.
        return "SubHeaderModel_{"
                + "title=" + title
                + "}"
                + super.toString();
    }
}
