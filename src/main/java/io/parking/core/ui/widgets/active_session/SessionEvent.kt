package io.parking.core.ui.widgets.active_session

/**
 * A tap on an active-session card. The data is a Long session id for ADD_TIME and
 * SESSION_DETAIL_REQ, and a Session for QUICK_PARK.
 */
data class SessionEvent(val type: SessionEventType, val data: Any?) {
    enum class SessionEventType {
        ADD_TIME,
        SESSION_DETAIL_REQ,
        QUICK_PARK
    }
}
