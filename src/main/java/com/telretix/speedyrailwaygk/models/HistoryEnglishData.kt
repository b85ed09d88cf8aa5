/*
 * Room entity stored as one row of table historyEnglish, with id as primary key, so rows with the
 * same id clash.
 */
package com.telretix.speedyrailwaygk.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "historyEnglish")
data class HistoryEnglishData(
    @PrimaryKey val id: Int,
    val Link: String,
    val Title: String,
    val chNo: String
)
