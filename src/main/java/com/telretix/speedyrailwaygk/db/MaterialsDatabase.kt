/*
 * Room database holding the Hindi and English history tables at schema version 1. It is handed out
 * as one shared instance per process, built from the application context.
 */
package com.telretix.speedyrailwaygk.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.telretix.speedyrailwaygk.models.HistoryEnglishData
import com.telretix.speedyrailwaygk.models.HistoryHindiData

@Database(
    entities = [HistoryHindiData::class, HistoryEnglishData::class],
    version = 1
)
abstract class MaterialsDatabase : RoomDatabase() {

    abstract fun hisHinDao(): MaterialsDao
    /**
     * Both accessors return the same generated DAO, which serves both tables.
     */
    fun hisEngDao(): MaterialsDao = hisHinDao()

    companion object {
        @Volatile
        private var INSTANCE: MaterialsDatabase? = null

        fun getDatabase(context: Context): MaterialsDatabase {
            // Double-checked locking: @Volatile makes a published instance visible to all threads,
            // and the second null check inside synchronized stops two first callers from each
            // building a database.
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    MaterialsDatabase::class.java,
                    "MaterialsDB"
                ).build()

                INSTANCE = instance
                instance
            }
        }
    }
}
