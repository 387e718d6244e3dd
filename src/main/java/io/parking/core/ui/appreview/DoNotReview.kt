/*
 * Action meaning no prompt. Unit fills the constructor property a data class requires.
 */
package io.parking.core.ui.appreview

data class DoNotReview(val unit: Unit = Unit) : AppReviewAction()
