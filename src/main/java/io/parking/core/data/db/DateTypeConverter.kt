/*
 * Lets Room store OffsetDateTime columns as ISO offset date-time text and read them back; null
 * maps to null in both directions.
 */
package io.parking.core.data.db

import androidx.room.TypeConverter
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/** Converts [OffsetDateTime]s to/from ISO8601 `String`s. */
internal object DateTypeConverter {

  /**
   * This format keeps the offset in the text, so the offset survives the round trip unchanged.
   */
  private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

  @TypeConverter
  @JvmStatic
  fun fromOffsetDateTime(time: OffsetDateTime?) = time?.format(formatter)

  @TypeConverter
  @JvmStatic
  fun toOffsetDateTime(s: String?) = s?.let { formatter.parse(it, OffsetDateTime::from) }
}
