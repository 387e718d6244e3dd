/*
 * A horizontal RecyclerView that shows a rate's increments as blocks and reports the block near
 * the centre to a listener as the user scrolls. Setting rateState computes the increments off the
 * main thread, then hands them to the adapter and to the shared decoration instances, scrolls to a
 * starting block and calls onLoaded. The decorations are installed at the first pre-draw, because
 * edge padding needs the measured width. Scrolling runs under either the internal listener, which
 * tracks drag direction and selection, or a one-shot listener from scrollToTime or
 * scrollToInitial. The one-shot listener replaces all listeners and puts the internal one back
 * once the scroll goes idle.
 */
package io.torrivia.ui.ratepicker

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import io.torrivia.ui.ratepicker.decoration.BlockBackgroundDecoration
import io.torrivia.ui.ratepicker.decoration.BlockSpacingDecoration
import io.torrivia.ui.ratepicker.decoration.ColoredBlockDecoration
import io.torrivia.ui.ratepicker.decoration.EdgePaddingDecoration
import io.torrivia.ui.ratepicker.decoration.GuidelineDecoration
import io.torrivia.ui.ratepicker.decoration.IncrementLabelDecoration
import io.torrivia.ui.ratepicker.decoration.SelectionHandleDecoration
import io.torrivia.ui.ratepicker.decoration.SelectionHighlightDecoration
import io.torrivia.ui.ratepicker.decoration.TimeAxisDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Main rate picker widget
 *
 */

class RatePicker(context: Context) : RecyclerView(context), CoroutineScope {
  /**
   * Created in initLayout from the layout manager; getCenter and findCenteredPosition read it, so
   * it must be set before any scroll or layout callback.
   */
  private lateinit var helper: OrientationHelper
  private val coroutineJob: Job = Job()
  /**
   * Launches here run on the main thread as children of coroutineJob, so onDetachedFromWindow can
   * cancel them.
   */
  private val coroutineScope = CoroutineScope(this.coroutineContext)
  /**
   * Running sum of every horizontal dx from whichever scroll listener is attached, pushed to
   * gridDecoration; the shown code never resets it.
   */
  private var scrollOffset = 0

  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Main + coroutineJob

  /**
   * A null state, or one with a null rate, is stored but launches nothing, so the blocks already
   * shown stay in place.
   */
  var rateState: RatePickerState? = null
    set(value) {
      field = value

      value?.rate?.let { rate ->
        coroutineScope.launch {
          // Computed on the Default dispatcher; the coroutine resumes on Main before it touches
          // the adapter or any decoration.
          increments = rate.calculateIncrements()
          adapter.setBlocks(increments)
          // These decorations were built with the empty starting list, so each must be given the
          // new list.
          gridDecoration.increments = increments
          rateDecoration.increments = increments
          timeDecoration.increments = increments
          labelDecoration.increments = increments

          rateState?.initialDuration
              ?.let { scrollToTime(it, true) }
              ?: scrollToInitial(true)

          // Fires once the scroll has been requested, before it settles; scrollToInitial even
          // defers its scroll to the next pre-draw.
          listener?.onLoaded()
        }
      }
    }

  var listener: RatePickerListener? = null

  var logLevel: LogLevel = LogLevel.NONE
    set(value) {
      field = value
      RatePickerLog.level = field
    }

  /**
   * With clipToPadding, a totalSpace of 1000 and a startAfterPadding of 20, the centre is 520;
   * otherwise it is half of helper.end.
   */
  private fun getCenter(): Int {
    return if (layoutManager?.clipToPadding == true) {
      (helper.totalSpace / 2) + helper.startAfterPadding
    } else {
      helper.end / 2
    }
  }

  /**
   * Turns the index of the centred child among the attached children into its adapter position;
   * returns null when no child is attached.
   */
  private fun getCurrentPosition(): Int? {
    val centerPosition = centerLayoutManager.findCenteredPosition(helper)
    return centerLayoutManager.getChildAt(centerPosition)?.let {
      centerLayoutManager.getPosition(it)
    }
  }

  private val adapter: BlockAdapter = BlockAdapter(context)
  private val centerLayoutManager: CenterLayoutManager =
      CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
  private var scrollDirection: ScrollDirection = ScrollDirection.NONE
  /**
   * Pixels per minute, truncated to an Int: 120 px per hour gives 2, and 90 gives 1.
   */
  private val minutePixels =
      (context.resources.getDimension(R.dimen.rp_dp_per_hour) / 60).toInt()
  private var increments: List<Increment> = listOf()
  private val gridDecoration = TimeAxisDecoration(context, minutePixels)
  private val rateDecoration = IncrementLabelDecoration(context, increments)
  private val timeDecoration = ColoredBlockDecoration(context, increments)
  private val labelDecoration = BlockBackgroundDecoration(context, increments)

  enum class ScrollDirection {
    LEFT, RIGHT, NONE
  }

  init {
    initLayout()
    setBackgroundColor(Color.WHITE)
    val observer = viewTreeObserver

    // Waiting for pre-draw means measuredWidth is known for EdgePaddingDecoration. The listener
    // then removes itself, falling back to the current observer if the captured one is dead, and
    // returns true so drawing goes ahead.
    observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
      override fun onPreDraw(): Boolean {
        addDecorations()

        if (observer.isAlive) {
          observer.removeOnPreDrawListener(this)
        } else {
          viewTreeObserver.removeOnPreDrawListener(this)
        }

        return true
      }
    })
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Cancelling the job's children stops any increment calculation still in flight.
    coroutineJob.cancelChildren()
  }

  /**
   * Runs on each event offered for interception, so onScrollStart can fire more than once per
   * gesture.
   */
  override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
    listener?.onScrollStart()
    return super.onInterceptTouchEvent(e)
  }

  override fun onMeasure(widthSpec: Int, heightSpec: Int) {
    super.onMeasure(widthSpec, heightSpec)
  }

  private fun initLayout() {
    setAdapter(adapter)
    layoutManager = centerLayoutManager
    // Must follow setting layoutManager, because the helper is built from it.
    helper = OrientationHelper.createHorizontalHelper(layoutManager)
    attachScrollListenerInternal()
  }

  /**
   * Decorations draw in the order they were added, so later ones paint over earlier ones. Clearing
   * first keeps a repeat call from stacking duplicates.
   */
  private fun addDecorations() {
    clearItemDecorations(this)
    addItemDecoration(
        BlockSpacingDecoration(
            context.resources.getDimensionPixelSize(R.dimen.rp_block_spacing),
        ),
    )
    addItemDecoration(EdgePaddingDecoration(measuredWidth / 2))
    addItemDecoration(GuidelineDecoration(minutePixels))
    addItemDecoration(gridDecoration)
    addItemDecoration(labelDecoration)
    addItemDecoration(SelectionHighlightDecoration(ContextCompat.getColor(context, R.color.ink15percent)))
    addItemDecoration(SelectionHandleDecoration(ContextCompat.getColor(context, R.color.ink)))
    addItemDecoration(timeDecoration)
    addItemDecoration(rateDecoration)
  }

  private fun clearItemDecorations(recyclerView: RecyclerView) {
    if (recyclerView.itemDecorationCount == 0) {
      return
    }

    // Removes from the highest index down, so the indexes still to be removed stay valid.
    for (i in recyclerView.itemDecorationCount - 1 downTo 0) {
      recyclerView.removeItemDecorationAt(i)
    }
  }

  internal suspend fun Rate.calculateIncrements(): List<Increment> = withContext(Dispatchers.Default) {
    DefaultBlockCalculator.calculateBlocks(this@calculateIncrements)
  }

  /**
   * An out-of-range index falls back to the last increment. With three increments, index 5 or -1
   * gives the third; the result is null only when the list is empty.
   */
  private fun itemAtOrLast(index: Int): Increment? = increments.getOrNull(index) ?: increments.lastOrNull()

  private fun attachScrollListenerInternal() {
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollOffset += dx
        gridDecoration.scrollOffset = scrollOffset
        updateDirection(dx)
        // Selection is reported only while the user drags; fling and settle frames are handled
        // once the state goes idle.
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
          getCurrentPosition()?.let {
            val index = findNearestIndex(increments, it, scrollDirection)
            val increment = itemAtOrLast(index)
            if (increment != null) {
              notifySelection(increment)
            }
          }
        }
      }

      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          getCurrentPosition()?.let {
            val index = findNearestIndex(increments, it, scrollDirection)
            val increment = itemAtOrLast(index)
            // Snaps only if a drag set a direction. Resetting the direction to NONE before the
            // snap scroll means the idle state at the end of that snap does nothing more.
            if (increment != null && scrollDirection != ScrollDirection.NONE) {
              smoothScrollToPosition(index)
              scrollDirection = ScrollDirection.NONE
              notifySelection(increment)
            }
          }
        }
      }
    })
  }

  /**
   * Each check stands alone, so one increment can trigger several callbacks. indexOf finds the
   * first equal element.
   */
  private fun notifySelection(increment: Increment, isInitial: Boolean = false) {
    if (increment.isMin) {
      listener?.onItemScrolled(increment)
    }

    if (isInitial || (increment.isChargeable && increments.indexOf(increment) in increments.minIndex().rangeTo(increments.maxIndex()))) {
      listener?.onItemSelected(increment)
    }

    if (increment.isMax) {
      listener?.onItemCentered(increment)
    }

    if (increment.shortcuts.isNotEmpty()) {
      increment.shortcuts.forEach { shortcut ->
        listener?.onShortcutSelected(shortcut)
      }
    }
  }

  fun selectShortcut(shortcut: Rate.Shortcut) {
    scrollToTime(shortcut.duration)
  }

  fun scrollToTime(time: Long, isInitial: Boolean = false) {
    // Picks the first increment whose totalDuration is at least time. With durations 15, 30 and
    // 60, a time of 40 picks index 2. A time past every duration gives -1, which the clamp lifts
    // to minIndex.
    val selectedIndex = increments.indexOfFirst { it.totalDuration >= time }
        .coerceIn(increments.minIndex()..increments.maxIndex())
    val currentIndex = getCurrentPosition()?.minus(1)

    // The scroll is skipped when the target equals the centred adapter position minus one, unless
    // isInitial.
    if (currentIndex == null || selectedIndex != currentIndex || isInitial) {
      // Removes every scroll listener, the internal one included, so drag selection is silent
      // during the programmatic scroll. Only scrollOffset is kept up to date.
      clearOnScrollListeners()
      addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(
          recyclerView: RecyclerView,
          newState: Int,
        ) {
          super.onScrollStateChanged(recyclerView, newState)
          if (newState == SCROLL_STATE_IDLE) {
            scrollDirection = ScrollDirection.NONE
            // Restores normal tracking before this one-shot listener removes itself.
            attachScrollListenerInternal()
            val increment = itemAtOrLast(selectedIndex)
            if (increment != null) {
              notifySelection(increment, isInitial)
            }
            this@RatePicker.removeOnScrollListener(this)
          }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          super.onScrolled(recyclerView, dx, dy)
          scrollOffset += dx
          gridDecoration.scrollOffset = scrollOffset
        }
      })
      smoothScrollToPosition(selectedIndex)
    }
  }

  fun scrollToInitial(isInitial: Boolean = false) {
    val observer = viewTreeObserver

    // Deferred to the next pre-draw so that it runs after layout has been done with the new
    // blocks.
    observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
      override fun onPreDraw(): Boolean {
        // Set to RIGHT so that findNearestIndex searches rightward from position 0; it is reset to
        // NONE when the scroll goes idle.
        scrollDirection = ScrollDirection.RIGHT
        val centerIndex = findNearestIndex(increments, 0, scrollDirection)

        RatePickerLog.logMessage("Initial Scroll: $centerIndex")

        clearOnScrollListeners()
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
          override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollOffset += dx
            gridDecoration.scrollOffset = scrollOffset
          }

          override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int,
          ) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == SCROLL_STATE_IDLE) {
              scrollDirection = ScrollDirection.NONE
              attachScrollListenerInternal()
              val increment = itemAtOrLast(centerIndex)
              if (increment != null) {
                notifySelection(increment, isInitial)
              }
              this@RatePicker.removeOnScrollListener(this)
            }
          }
        })
        this@RatePicker.smoothScrollToPosition(centerIndex)

        if (observer.isAlive) {
          observer.removeOnPreDrawListener(this)
        } else {
          viewTreeObserver.removeOnPreDrawListener(this)
        }

        return true
      }
    })
  }

  private fun updateDirection(dx: Int) {
    // The direction changes only while dragging, so during a fling the last drag direction remains
    // for the idle handler. It is also passed to the layout manager's alignment.
    if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
      scrollDirection =
          when {
            (dx < 0) -> ScrollDirection.LEFT
            (dx > 0) -> ScrollDirection.RIGHT
            else -> ScrollDirection.NONE
          }

      centerLayoutManager.alignment = scrollDirection
    }
  }

  /**
   * Returns the last child whose decorated span contains the centre, or 0 if none does. With spans
   * 0–100 and 100–200 and the centre at 100, both match and the result is 1.
   */
  private fun RecyclerView.LayoutManager.findCenteredPosition(orientationHelper: OrientationHelper): Int {
    val childCount = childCount
    if (childCount == 0) {
      return 0
    }
    var closestChildIndex = 0

    for (index in 0 until childCount) {
      val child = getChildAt(index)
      val childStart = orientationHelper.getDecoratedStart(child)
      val childEnd = orientationHelper.getDecoratedEnd(child)
      val center = getCenter()
      if (childStart <= center && childEnd >= center) {
        closestChildIndex = index
      }
    }
    return closestChildIndex
  }

  interface RatePickerListener {
    fun onLoaded()

    fun onItemSelected(increment: Increment)

    fun onItemCentered(increment: Increment)

    fun onItemScrolled(increment: Increment)

    fun onShortcutSelected(shortcut: Rate.Shortcut)

    /**
     * Has an empty default body, so implementers need not override it.
     */
    fun onScrollStart() {}
  }
}
