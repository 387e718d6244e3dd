/*
 * Marker interface with no members, implemented by DefaultBlockCalculator.
 */
package io.torrivia.ui.ratepicker

interface BlockCalculator
