package com.telretix.speedyrailwaygk.models

/**
 * Same shape as HistoryEnglishData but a separate type, so values of one cannot be passed where
 * the other is expected.
 */
data class HistoryHindiData(
    val id: Int,
    val Link: String,
    val Title: String,
    val chNo: String
)
