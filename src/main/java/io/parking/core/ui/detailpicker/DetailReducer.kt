/*
 * Turns actions into new SessionViewModel.ViewState values. Each action wraps either app info or a
 * request resource, and reduce returns a copy of the state with that payload placed in the
 * matching field, wrapped in ConsumableValue. Actions with a null payload, and action types it
 * does not know, return the incoming state unchanged. Adding a validation and stopping parking
 * also replace the session field, so anything that reads session sees the latest session.
 */
package io.parking.core.ui.detailpicker

import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionService
import io.parking.core.data.user.User
import io.parking.core.data.user.UserService
import io.parking.core.ui.animation.ConsumableValue
import io.parking.core.ui.base.Marker
import io.parking.core.ui.base.ValueHolder

class DetailReducer : Marker<SessionViewModel.ViewState> {
    /**
     * Zone mode and location phrase, copied unchanged into the state by ActionDefault.
     */
    data class AppInfo(val isSingleZone: Boolean, val locationPhrase: String)

    /**
     * Each action keeps its payload in ValueHolder; reduce reads it back through value and picks a
     * branch by the action's class.
     */
    companion object Actions {
        data class ActionDefault(val appInfo: AppInfo) : ValueHolder<AppInfo>(appInfo)
        data class ActionLoadSession(val resource: Resource<Session>?) : ValueHolder<Resource<Session>?>(resource)
        data class ActionLoadUserRequest(val resource: Resource<User>?) : ValueHolder<Resource<User>?>(resource)
        data class ActionReceiptRequest(val resource: Resource<Any>?) : ValueHolder<Resource<Any>?>(resource)
        /**
         * The response's session field is what reduce publishes as the new session.
         */
        data class ActionStopParkingRequest(val resource: Resource<SessionService.StopResponse>?) :
            ValueHolder<Resource<SessionService.StopResponse>?>(resource)


        data class ActionAddValidationRequest(val resource: Resource<Session>?) : ValueHolder<Resource<Session>?>(resource)
        data class ActionUpdateEmailRequest(val resource: Resource<UserService.UserUpdates>?) :
            ValueHolder<Resource<UserService.UserUpdates>?>(resource)
    }

    /**
     * Only copy is called on the state, so the returned value is always either a copy or the same
     * instance that was passed in.
     */
    override fun reduce(state: SessionViewModel.ViewState, action: ValueHolder<*>): SessionViewModel.ViewState {
        // A let branch yields null when value is null, and the trailing elvis falls back to state.
        // For example, ActionLoadSession(null) skips its let, the branch gives null, and the
        // original state is returned.
        return when (action) {
            is Actions.ActionDefault -> (action.value)?.let {
                state.copy(isSingleZone = it.isSingleZone, locationPhrase = it.locationPhrase)
            } ?: state

            is Actions.ActionAddValidationRequest -> (action.value)?.let {
                // The same resource fills both fields, including while it is loading or has
                // failed, so session follows the validation request.
                state.copy(
                    addValidationRequest = ConsumableValue(it),
                    session = ConsumableValue(it)
                )
            }

            is Actions.ActionLoadSession -> (action.value)?.let {
                state.copy(
                    session = ConsumableValue(it)
                )
            }

            is Actions.ActionReceiptRequest -> (action.value)?.let {
                // Only the receipt request field changes; session and user stay as they were.
                state.copy(
                    receiptRequest = ConsumableValue(it)
                )
            }
            is Actions.ActionStopParkingRequest -> (action.value)?.let {
                // When the response has no data (loading, or the stop failed), the session already
                // in the state stays.
                state.copy(
                    // The stopped session from the response is published as a successful session resource
                    session = it.data?.let { response ->
                        ConsumableValue(
                            Resource(
                                Status.SUCCESS,
                                response.session
                            )
                        )
                    } ?: state.session,
                    stopParkingRequest = ConsumableValue(it)
                )
            }

            is Actions.ActionLoadUserRequest -> (action.value)?.let {
                // The user resource replaces any previous one whatever its status.
                state.copy(
                    user = ConsumableValue(it)
                )
            }

            is Actions.ActionUpdateEmailRequest -> (action.value)?.let {
                // Only the email update request field changes.
                state.copy(
                    updateEmailRequest = ConsumableValue(it)
                )
            }
            else -> state
        } ?: state
    }
}
