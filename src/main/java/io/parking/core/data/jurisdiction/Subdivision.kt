/*
 * A code and name pair held in a jurisdiction's subdivisions list and stored as JSON through
 * SubdivisionListTypeConverter.
 */
package io.parking.core.data.jurisdiction

data class Subdivision(
    val code: String,
    val name: String
)
