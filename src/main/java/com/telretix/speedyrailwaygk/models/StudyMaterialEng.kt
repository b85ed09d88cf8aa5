/*
 * Holds one Link, Title and chNo string triple, with no id or Room table.
 */
package com.telretix.speedyrailwaygk.models

data class StudyMaterialEng(
    val Link: String,
    val Title: String,
    val chNo: String
)
