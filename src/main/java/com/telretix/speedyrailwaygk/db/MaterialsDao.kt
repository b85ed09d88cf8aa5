/*
 * Room DAO for the two history tables: each read returns every row with no filter or order, and
 * each insert adds a whole list in one call.
 */
package com.telretix.speedyrailwaygk.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.telretix.speedyrailwaygk.models.HistoryEnglishData
import com.telretix.speedyrailwaygk.models.HistoryHindiData

@Dao
interface MaterialsDao {

    @Query("SELECT * FROM historyHindi")
    suspend fun getHistoryHindi(): List<HistoryHindiData>

    @Query("SELECT * FROM historyEnglish")
    suspend fun getHistoryEnglish(): List<HistoryEnglishData>

    @Insert
    suspend fun addHistoryHindi(list: List<HistoryHindiData>)

    @Insert
    suspend fun addHistoryEnglish(list: List<HistoryEnglishData>)
}
