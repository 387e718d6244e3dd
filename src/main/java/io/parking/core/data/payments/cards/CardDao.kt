/*
 * Room queries over the cards table. Both reads return only rows whose updated stamp is newer than
 * the caller's cutoff, so stale cached cards look absent rather than old.
 */
package io.parking.core.data.payments.cards

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import io.parking.core.data.BaseDao

@Dao
abstract class CardDao: BaseDao<Card> {

    @Query("DELETE FROM cards")
    abstract fun deleteAll()

    @Query("SELECT * FROM cards WHERE id = :cardId AND updated > :minValidTime LIMIT 1")
    abstract fun findById(cardId: Long, minValidTime: Long): LiveData<Card>

    @Query("DELETE FROM cards WHERE id = :cardId")
    abstract fun deleteCard(cardId: Long)

    @Query("SELECT * FROM cards WHERE updated > :minValidTime ORDER BY id DESC")
    abstract fun getCards(minValidTime: Long): LiveData<List<Card>>
}
