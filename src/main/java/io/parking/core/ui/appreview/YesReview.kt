/*
 * Action asking observers to prompt the identified user for a review.
 */
package io.parking.core.ui.appreview

data class YesReview(val userId: Long) : AppReviewAction()
