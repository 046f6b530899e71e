/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry reachable here
 * serves: only the members the app calls. A permission already granted is answered at once; any
 * other is asked of Android through a headless fragment, and the user's answer is emitted.
 */
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class Permission(val name: String, val granted: Boolean)

class RxPermissions(private val fragment: Fragment) {

    fun requestEach(permission: String): Observable<Permission> = Observable.defer {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            Observable.just(Permission(permission, true))
        } else {
            requestFragment().request(permission)
        }
    }

    private fun requestFragment(): RxPermissionsFragment {
        val manager = fragment.childFragmentManager
        return manager.findFragmentByTag(TAG) as? RxPermissionsFragment
            ?: RxPermissionsFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}

class RxPermissionsFragment : Fragment() {
    private val results = PublishSubject.create<Permission>()

    fun request(permission: String): Observable<Permission> = results.filter { it.name == permission }.take(1)
        .doOnSubscribe { requestPermissions(arrayOf(permission), REQUEST_CODE) }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        permissions.forEachIndexed { i, name ->
            results.onNext(Permission(name, grantResults[i] == PackageManager.PERMISSION_GRANTED))
        }
    }

    private companion object {
        const val REQUEST_CODE = 42
    }
}
