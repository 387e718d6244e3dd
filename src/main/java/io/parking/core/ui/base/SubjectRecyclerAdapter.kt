package io.parking.core.ui.base

import androidx.recyclerview.widget.RecyclerView

abstract class SubjectRecyclerAdapter<T> : RecyclerView.g_2<RecyclerView.d0>() {

  /**
   * The subject is exposed read-only through observable, while subclasses emit through
   * publishSubject.
   */
  private val subject = e.a.i0.b_2.h<T>()

  val observable: e.a.o<T> = subject

  protected val publishSubject: e.a.i0.b_2<T>
    get() = subject
}
