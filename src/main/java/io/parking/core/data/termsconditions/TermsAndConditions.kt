/*
 * Room entity for one legal document, with major and minor version numbers, optional body text and
 * a locally set timestamp that reads filter on.
 */
package io.parking.core.data.termsconditions

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Rows are unique by source, type and id together, so one id can appear in several rows.
 */
@Entity(primaryKeys = ["source", "type", "id"])
data class TermsAndConditions(
    var environment: String,
    var source: String,
    var type: String,
    var id: String,
    var major: Long,
    var minor: Long,
    var content: String? = null,
    var title: String,
    @ColumnInfo @Transient var updated: Long = 0
) {
    companion object Type {
        const val TERMS_OF_SERVICE_TYPE = "Terms of Service"
        const val PRIVACY_POLICY_TYPE = "Privacy Policy"
    }

}
