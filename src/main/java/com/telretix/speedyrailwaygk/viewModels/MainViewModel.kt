/*
 * Starts both fetches once, at creation, in a coroutine cancelled with the ViewModel, and forwards
 * the repository's LiveData to the UI.
 */
package com.telretix.speedyrailwaygk.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telretix.speedyrailwaygk.models.MaterialsList
import com.telretix.speedyrailwaygk.repository.MaterialsRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel(private val repository: MaterialsRepo) : ViewModel() {

    init {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getHisHindi()
            // Runs only after the Hindi fetch returns, since both suspend in one coroutine.
            repository.getHisEnglish()
        }
    }

    val hisHinLiveData: LiveData<MaterialsList>
        get() = repository.hisHinLiveData

    val hisEngLiveData: LiveData<MaterialsList>
        get() = repository.hisEngLiveData
}
