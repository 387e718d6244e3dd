package io.parking.core.data

/** A group of links under one header, as the settings' in-app links give them. */
data class InAppLink(val header: String, val links: List<Link>)

/**
 * One entry of a group: its title and its URL, as received.
 */
data class Link(val title: String, val url: String)
