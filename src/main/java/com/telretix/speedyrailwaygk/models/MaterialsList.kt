/*
 * Wraps one list of StudyMaterials entries under the property studyMaterial.
 */
package com.telretix.speedyrailwaygk.models

import java.util.ArrayList

data class MaterialsList(
    val studyMaterial: ArrayList<StudyMaterials>
)
