/*
 * One Link, Title and chNo entry, the element type that MaterialsList and MaterialsElist hold.
 */
package com.telretix.speedyrailwaygk.models

data class StudyMaterials(
    val Link: String,
    val Title: String,
    val chNo: String
)
