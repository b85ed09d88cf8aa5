/*
 * Room entity for table historyHindi, shaped like HistoryEnglishData but kept in a separate table.
 */
package com.telretix.speedyrailwaygk.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "historyHindi")
data class HistoryHindiData(
    @PrimaryKey val id: Int,
    val Link: String,
    val Title: String,
    val chNo: String
)
