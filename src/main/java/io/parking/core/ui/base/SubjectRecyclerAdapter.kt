/*
 * Adapter base that emits items through a `PublishSubject`; subscribers receive only emissions
 * made after they subscribe.
 */
package io.parking.core.ui.base

import androidx.recyclerview.widget.RecyclerView

abstract class SubjectRecyclerAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val subject = io.reactivex.subjects.PublishSubject.create<T>()

  /**
   * The read-only view for subscribers, while subclasses emit through `publishSubject`.
   */
  val observable: io.reactivex.Observable<T> = subject

  protected val publishSubject: io.reactivex.subjects.PublishSubject<T>
    get() = subject
}
