package com.telretix.speedyrailwaygk.models

/**
 * Data class, so equality and hashing compare id, Link, Title and chNo together; two rows
 * differing only in id are unequal.
 */
data class HistoryEnglishData(
    val id: Int,
    val Link: String,
    val Title: String,
    val chNo: String
)
