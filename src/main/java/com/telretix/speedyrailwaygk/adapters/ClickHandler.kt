/*
 * Callback that receives the StudyMaterials item of a clicked row.
 */
package com.telretix.speedyrailwaygk.adapters

import com.telretix.speedyrailwaygk.models.StudyMaterials

interface ClickHandler {
    fun onItemClicked(studyMaterials: StudyMaterials)
}
