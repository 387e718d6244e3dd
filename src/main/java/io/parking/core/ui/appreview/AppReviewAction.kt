/*
 * Closed set of outcomes the review trigger publishes: YesReview or DoNotReview.
 */
package io.parking.core.ui.appreview

sealed class AppReviewAction
