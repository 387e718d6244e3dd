/*
 * Gives MainActivity the terms status, the location-permission flag and the user stream from its
 * repositories. It also holds the activity's terms subscription, so the subscription lives in the
 * ViewModel rather than the activity.
 */
package io.parking.core.ui.activities.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import io.parking.core.data.termsconditions.TermsAndConditionsRepository
import io.parking.core.data.user.User
import io.parking.core.data.user.UserRepository
import io.parking.core.data.usersettings.UserSettingsRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MainViewModel constructor(
  private val userRepository: UserRepository,
  private val termsRepository: TermsAndConditionsRepository,
  private val userSettings: UserSettingsRepository
) : ViewModel() {

  private var disposable: Disposable? = null

  fun getDisposable(): Disposable? {
    return disposable
  }

  fun setDisposable(disposable: Disposable?) {
    this.disposable = disposable
  }

  /**
   * The repository call runs on the io scheduler, and the result arrives on the main thread so the
   * subscriber can change the router.
   */
  fun loadTermsStatus(): Single<Boolean> {
    return termsRepository.getTermsStatus()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
  }

  fun hasLocationPermissionsShown(): Boolean {
    return userSettings.locationPermissionsShown
  }

  /**
   * Each call builds a new mapped LiveData exposing only the data part of the load result, which
   * may be null.
   */
  fun getUserLiveData(): LiveData<User?> =
    Transformations.map(userRepository.load()) { it.data }

}
