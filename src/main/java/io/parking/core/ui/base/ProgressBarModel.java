/*
 * Epoxy list model for a loading indicator that uses the view_loading layout and a plain
 * BaseEpoxyModel.Holder. Callers set an id and an optional message through chainable setters, then
 * addTo registers the model. handlePreBind and handlePostBind check that nothing changed since
 * that add, and a bound or unbound listener, if set, fires around binding.
 */
package io.parking.core.ui.base;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

public class ProgressBarModel extends BaseEpoxyModel implements GeneratedModel<BaseEpoxyModel.Holder>, LoadingMessageSetter {
  private OnModelBoundListener<ProgressBarModel, BaseEpoxyModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ProgressBarModel, BaseEpoxyModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ProgressBarModel, BaseEpoxyModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ProgressBarModel, BaseEpoxyModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  public void unbind(BaseEpoxyModel.Holder holder) {
    super.unbind(holder);
    // The listener is optional and only runs after the superclass unbind has finished.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ProgressBarModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ProgressBarModel that = (ProgressBarModel) o;
    // Listeners count only by whether they are set, not by identity, so replacing one listener
    // object with another keeps two models equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Matches equals: each listener adds 1 or 0. For example, with a base hash of 0 and only the
    // bound listener set, the result is 31^3 = 29791.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LoadingModel_{}" + super.toString();
  }

  @Override
  protected BaseEpoxyModel.Holder createNewHolder() {
    return new BaseEpoxyModel.Holder();
  }

  @Override
  public EpoxyModel id(long id) {
    setId(id);
    return this;
  }

  @Override
  public LoadingMessageSetter message(CharSequence message) {
    // The result is typed as LoadingMessageSetter, so a chain continued from here only offers
    // message.
    this.setMessage(message);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation records the model's state at add time, which the validate calls at
    // bind time compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, BaseEpoxyModel.Holder objectToBind,
      int position) {
    // Fails if the model was mutated after addTo but before this bind, reporting the adapter
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(BaseEpoxyModel.Holder objectToBind, int position) {
    // Validation runs after the bound listener, so changes made by the listener itself are also
    // caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, objectToBind, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public ProgressBarModel setId(long id) {
    super.id(id);
    return this;
  }


  public ProgressBarModel setMessage(CharSequence message) {
    // Assigns the field inherited from BaseEpoxyModel directly, with no null check.
    super.message = message;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return com.passportparking.mobile.goparkcity.R.layout.view_loading;
  }
}
