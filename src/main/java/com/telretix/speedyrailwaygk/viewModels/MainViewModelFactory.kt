/*
 * Returns a MainViewModel over the given repository whatever modelClass is asked for. The result
 * is cast unchecked to T.
 */
package com.telretix.speedyrailwaygk.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telretix.speedyrailwaygk.repository.MaterialsRepo

class MainViewModelFactory(private val repository: MaterialsRepo) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MainViewModel(repository) as T
    }
}
