/*
 * Shows a rootController inside a hideable bottom sheet. show() configures the navigator, then
 * pushes it onto the router or, when the router is empty, sets it as the root. onViewCreated then
 * wires the sheet behaviour, a child router holding rootController, and a close icon on that
 * controller's toolbar. Every dismissal path ends in dismiss(), which hides the sheet. The
 * STATE_HIDDEN callback then pops this controller and calls onDismissed.
 */
package io.parking.core.ui.widgets.web

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.ui.base.BaseController

class WebPageNavigator : BaseController() {
    companion object {
        fun show(
            router: Router,
            rootController: BaseController,
            @IdRes containerId: Int = 0,
            pushTransition: ControllerChangeHandler = VerticalChangeHandler(false),
            popTransition: ControllerChangeHandler = VerticalChangeHandler(),
            bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null,
            onDismissed: (() -> Unit)? = null
        ): WebPageNavigator {
            val controller =
                WebPageNavigator()
            controller.apply {
                // These fields must be set before the router attaches the controller, because
                // onViewCreated reads rootController, popTransition and the callbacks.
                this.containerId = containerId
                this.rootController = rootController
                this.onDismissed = onDismissed
                this.bottomSheetCallback = bottomSheetCallback
                this.popTransition = popTransition
            }

            val transaction = RouterTransaction.with(controller)
            transaction.apply {
                pushChangeHandler(pushTransition)
                popChangeHandler(popTransition)
            }

            // With an empty backstack, the navigator becomes the root instead of being pushed on
            // top of nothing.
            if (router.backstackSize > 0) {
                router.pushController(transaction)
            } else {
                router.setRoot(transaction)
            }

            return controller
        }
    }

    /**
     * Set in onViewCreated, so calling dismiss before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var behavior: BottomSheetBehavior<*>
    /**
     * Assigned by show(); setupChildRouter reads it for the root controller's pop handler, so it
     * must be set before the view is created.
     */
    lateinit var popTransition: ControllerChangeHandler

    private lateinit var childRouter: Router
    private var containerId: Int = 0
    private var rootController: BaseController? = null
    private var onDismissed: (() -> Unit)? = null
    /**
     * Set by the first dismiss() and never reset, so later calls do not re-request hiding.
     */
    private var dismissing: Boolean = false
    /**
     * Receives every slide and state event before this class reacts to them.
     */
    var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    override val tag: String
        get() = "bottomsheet"

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.view_bottomsheet, container, false)

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        val container = view.findViewById<RelativeLayout>(R.id.bottomSheetContent)

        behavior = BottomSheetBehavior.from<View>(view.findViewById(ViewIds.bottomSheetContainer))
        behavior.apply {
            isHideable = true
            peekHeight = peekHeight
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    bottomSheetCallback?.onSlide(bottomSheet, slideOffset)
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    bottomSheetCallback?.onStateChanged(bottomSheet, newState)
                    // Hiding, whether from dismiss() or from the user swiping the sheet away, is
                    // the only place this controller pops itself and reports dismissal.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        router.popController(this@WebPageNavigator)
                        onDismissed?.invoke()
                    }
                }
            })

            // The sheet opens fully expanded rather than at peek height.
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Runs after behavior is assigned, because the child router listener and the close button
        // both call dismiss(), which reads behavior.
        setupChildRouter(container)
        setupCloseButton()
    }

    private fun setupChildRouter(container: ViewGroup) {
        childRouter = getChildRouter(container)
        childRouter.addChangeListener(object : ControllerChangeHandler.ControllerChangeListener {
            override fun onChangeStarted(
                to: Controller?,
                from: Controller?,
                isPush: Boolean,
                container: ViewGroup,
                handler: ControllerChangeHandler
            ) {
            }

            override fun onChangeCompleted(
                to: Controller?,
                from: Controller?,
                isPush: Boolean,
                container: ViewGroup,
                handler: ControllerChangeHandler
            ) {
                // After a pop leaves the child router empty, the whole sheet is hidden instead of
                // showing an empty container.
                if (!isPush && childRouter.backstack.isEmpty()) {
                    dismiss()
                }
            }
        })

        // Allows the last child to be popped with its view removed, which is what lets the
        // empty-backstack check above fire.
        childRouter.setPopsLastView(true)

        // With no rootController, the child router stays empty and nothing is shown in the sheet.
        rootController?.let {
            val transaction = RouterTransaction.with(it)
            transaction.popChangeHandler(popTransition)
            childRouter.setRoot(transaction)
        }
    }

    private fun setupCloseButton() {
        rootController?.apply {
            // The toolbar is changed after rootController's view exists, so its toolbar can be
            // found.
            addLifecycleListener(object : Controller.LifecycleListener() {
                override fun postCreateView(controller: Controller, view: View) {
                    super.postCreateView(controller, view)
                    val toolbar = this@WebPageNavigator.rootController?.toolbar
                    toolbar?.let {
                        // Needs the navigator to be attached to an activity at this point for the
                        // icon and tint lookups.
                        var closeIcon = ContextCompat.getDrawable(this@WebPageNavigator.activity as Context, R.drawable.ic_close)
                        closeIcon?.setTint(ContextCompat.getColor(this@WebPageNavigator.activity as Context, R.color.colorAccent))
                        it.navigationIcon = closeIcon
                        it.navigationContentDescription = this@WebPageNavigator.resources?.getString(R.string.content_description_close_button)
                        it.setNavigationOnClickListener { dismiss() }
                    }
                }
            })
        }
    }

    /**
     * Only requests hiding; the actual pop and onDismissed happen in the STATE_HIDDEN callback.
     */
    fun dismiss() {
        if (!dismissing) {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            dismissing = true
        }
    }

    override fun handleBack(): Boolean {
        // With one child left, the sheet is dismissed without popping that child. With two
        // children, handleBack pops one and the sheet stays open. Back is always consumed, so it
        // never reaches the parent router while the sheet is shown.
        if (childRouter.backstackSize == 1 || !childRouter.handleBack()) {
            dismiss()
            return true
        }

        return true
    }
}
