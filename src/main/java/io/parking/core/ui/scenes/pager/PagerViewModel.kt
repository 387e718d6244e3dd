package io.parking.core.ui.scenes.pager

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import io.parking.core.data.api.AuthorizationEventProvider
import io.parking.core.ui.injection.fragment.OperatorLoginPreferenceUtil

/**
 * View model for the pager that exposes the authorization state.
 *
 * @param [authEventProvider] A provider for authorization events.
 */
class PagerViewModel(
    private val authEventProvider: AuthorizationEventProvider,
    private val preferences: OperatorLoginPreferenceUtil
) : ViewModel() {

    /** Whether find parking is enabled (the operator layout), read once when the view model is built */
    val isFindParkingEnabled: Boolean = preferences.isFindParkingEnabled

    /**
     * Setup LiveData that gets updated with authorization events
     */
    val authorized: LiveData<Boolean>
        get() = Transformations.map(LiveDataReactiveStreams.fromPublisher(authEventProvider.toFlowable())) {
            // Every event other than UNAUTHORIZED maps to true. Each read of this property builds
            // a new LiveData, so hold and observe one instance rather than re-reading it.
            it != AuthorizationEventProvider.Event.UNAUTHORIZED
        }
}
