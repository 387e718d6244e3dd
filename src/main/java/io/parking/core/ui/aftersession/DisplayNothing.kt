/*
 * State for showing nothing; the Unit field lets it be a data class.
 */
package io.parking.core.ui.aftersession

data class DisplayNothing(val unit: Unit = Unit) : DisplayState()
