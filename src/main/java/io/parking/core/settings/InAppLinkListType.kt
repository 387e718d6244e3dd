/*
 * Gson type token that keeps the List<InAppLink> element type for parsing.
 */
package io.parking.core.settings

import com.google.gson.reflect.TypeToken
import io.parking.core.data.InAppLink

class InAppLinkListType : TypeToken<List<InAppLink>>() {}
