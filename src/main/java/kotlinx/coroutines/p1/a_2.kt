/*
 * Declares a_2 as an interface with no members, so implementing it requires nothing.
 */
package kotlinx.coroutines.p1

interface a_2
