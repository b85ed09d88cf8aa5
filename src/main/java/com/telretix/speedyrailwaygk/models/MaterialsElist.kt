/*
 * Wraps one list of StudyMaterials entries under the property studyMaterialCS.
 */
package com.telretix.speedyrailwaygk.models

import java.util.ArrayList

data class MaterialsElist(
    val studyMaterialCS: ArrayList<StudyMaterials>
)
