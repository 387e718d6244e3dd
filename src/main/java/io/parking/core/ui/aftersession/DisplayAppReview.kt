/*
 * State telling the screen to show an app review for userId.
 */
package io.parking.core.ui.aftersession

data class DisplayAppReview(val userId: Long) : DisplayState()
