package io.parking.core.ui.widgets.notification

import com.passportparking.mobile.goparkcity.R

class NotificationConfig(
        val message: String? = null,
        /** A resource id corresponding to a drawable resource */
        val backgroundRes: Int? = null,
        /** If iconRes is provided and iconUrl is not, will be applied as color tint */
        val iconColor: Int = R.color.notificationIconColor,
        val iconRes: Int? = null,
        /** If provided together with iconRes, will be loaded into the icon image view */
        val iconUrl: String? = null,
        /** If 0, the notification must be dismissed manually (i.e. by tapping the dismiss hint) */
        val duration: Long = 3000,
        /** Invoked when the notification view is clicked */
        var onDismissed: ((nv: NotificationView) -> Unit)? = null,
        val textColorRes: Int = R.color.notificationTextColorNormal,
        val layoutRes: Int = R.layout.view_notification,
        val tag: String? = null
) {

    companion object PRESETS {

        /**
         * Success and warning share the primary background and differ only in icon and icon tint.
         */
        fun success(message: String): NotificationConfig {
            return NotificationConfig(
                    message = message,
                    backgroundRes = R.drawable.notification_background_primary,
                    iconColor = R.color.success,
                    iconRes = R.drawable.ic_info_black_24dp,
                    textColorRes = R.color.onAccent
            )
        }

        fun error(message: String): NotificationConfig {
            return NotificationConfig(
                    message = message,
                    backgroundRes = R.drawable.notification_background_error,
                    iconColor = R.color.error,
                    iconRes = R.drawable.ic_warning,
                    textColorRes = R.color.onAccent
            )
        }

        fun warning(message: String): NotificationConfig {
            return NotificationConfig(
                    message = message,
                    backgroundRes = R.drawable.notification_background_primary,
                    iconColor = R.color.warn,
                    iconRes = R.drawable.ic_warning,
                    textColorRes = R.color.onAccent
            )
        }

        /**
         * Info shares the primary background with success, with the info icon in the plain icon
         * colour.
         */
        fun info(message: String): NotificationConfig {
            return NotificationConfig(
                    message = message,
                    backgroundRes = R.drawable.notification_background_primary,
                    iconRes = R.drawable.ic_info_black_24dp,
                    textColorRes = R.color.onAccent
            )
        }

        /**
         * A plain message on the primary background, without an icon.
         */
        fun message(message: String): NotificationConfig {
            return NotificationConfig(
                    message = message,
                    backgroundRes = R.drawable.notification_background_primary,
                    textColorRes = R.color.onAccent
            )
        }
    }

    /**
     * Only message and layoutRes count for equality, so two configs that differ in colour, icon,
     * duration or tag are equal and are deduplicated as one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != NotificationConfig::class.java) return false

        other as NotificationConfig

        if (message != other.message) return false
        if (layoutRes != other.layoutRes) return false

        return true
    }

    override fun hashCode(): Int {
        // Kept consistent with equals: a null message hashes to 0, and a layoutRes of 1 with
        // message "a" gives 31 * 97 + 1 = 3008.
        var result = message?.hashCode() ?: 0
        result = 31 * result + layoutRes
        return result
    }
}
