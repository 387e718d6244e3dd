/*
 * Shows the user's saved cards and wallets in a list and reflects their loading state. Each change
 * to the view model's view state goes to DataObserver. DataObserver picks the error, data, empty
 * or loading display on the companion StatusViews. A saved flag on an activity-scoped shared view
 * model makes ResetObserver reload both lists. Adapter taps open card or wallet details. When the
 * editWalletControllerId argument is true, a tapped card is instead handed to the edit-wallet view
 * model and the controller pops.
 */
package io.parking.core.ui.payments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.Controller.RetainViewMode
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.Status
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.wallet.Wallet
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.addDisposable
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.checkout.PaymentMethodsAdapter.DisplayItem
import io.parking.core.ui.payments.PaymentMethodsViewModel.ViewState
import io.parking.core.ui.editwallet.SharedEditWalletViewModel
import io.parking.core.ui.setAppBarDragging
import io.parking.core.ui.widgets.EmptyViewRecyclerView
import io.parking.core.ui.widgets.StatusViews
import io.parking.core.utils.ifNotNull

/**
 * Lists the saved cards and wallets. When opened for wallet editing, a tapped card is
 * handed to the shared edit-wallet view model instead of opening its details.
 */
open class PaymentListController : BaseController,
    StatusViews.RefreshListener {
    /**
     * Obtained from the activity in initViews, so every controller in that activity shares the
     * same savedEvent.
     */
    internal lateinit var cardListSharedViewModel: CardSavedViewModel
    lateinit var viewModel: PaymentMethodsViewModel
    lateinit var navigationHandler: AppNavigator
    lateinit var adapter: PaymentListAdapter
    /**
     * Activity-scoped and assigned in onViewCreated; in edit-wallet mode, card taps write the
     * chosen card into it.
     */
    private lateinit var sharedEditWalletViewModel: SharedEditWalletViewModel
    lateinit var recyclerView: EmptyViewRecyclerView
    /**
     * Renders each ViewState change; it is registered in initViews.
     */
    private val cardsObserver = DataObserver()
    /**
     * Watches the shared savedEvent flag rather than wallet data; see ResetObserver.
     */
    private val walletsObserver = ResetObserver()

    private val title: String = "payments"
    override val tag: String get() = title

    constructor() : super()

    constructor(args: Bundle) : super(args)

    init {
        // Keeps the inflated view while the controller is detached, so it need not be rebuilt when
        // it is reattached.
        retainViewMode = RetainViewMode.RETAIN_DETACH
    }

    /**
     * Used when a load failed and there is no data worth showing; the companion StatusViews shows
     * the payments text with the cards image.
     */
    private fun showErrorState() {
        showServerError()
        view?.let { v ->
            val emptyView = v.findViewById<StatusViews>(ViewIds.companions)
            emptyView?.setState(StatusViews.State.ERROR)
            emptyView?.apply {
                showLoadFailed(
                    this@PaymentListController.resources?.getString(R.string.payments),
                    ContextCompat.getDrawable(activity as Context, R.drawable.cards)
                )
            }
        }
    }

    /**
     * True if either resource last reported ERROR; a missing view state counts as no error.
     */
    private fun isInErrorState(): Boolean {
        return (viewModel.viewStateLiveData.value?.availableCards?.status == Status.ERROR) || (viewModel.viewStateLiveData.value?.availableWallets?.status == Status.ERROR)
    }

    /**
     * Called when the view is built. An earlier failure or a missing list requests a fresh load,
     * while cards and wallets already held by the view model are shown straight away.
     */
    private fun updateContent() {
        if (isInErrorState()) {
            onRefresh()
        } else {
            ifNotNull(viewModel.viewStateLiveData.value?.availableCards?.data, viewModel.viewStateLiveData.value?.availableWallets?.data) { cards, wallets ->
                showData(cards, wallets)
            } ?: run {
                onRefresh()
            }
        }
    }

    private fun setupViews(view: View) {
        initAdapter()
        bindRecyclerView(view)
    }

    private fun bindRecyclerView(view: View) {
        recyclerView = view.findViewById(ViewIds.recycler)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        // The companion StatusViews serves as the empty view and also as the refresh handler, so
        // its retry ends in onRefresh.
        recyclerView.emptyView = view.findViewById(ViewIds.companions)
        recyclerView.updateEmptyState()
        view.findViewById<StatusViews>(ViewIds.companions).refreshHandler = this
    }

    override fun initViews() {
        super.initViews()
        // Runs before viewModel is read on the next line; reading an unset lateinit throws.
        FragmentInjector.inject(this)
        viewModel.viewStateLiveData.observe(this, cardsObserver)
        // A null activity aborts setup with an exception instead of leaving the shared view model
        // unset.
        activity?.let {
            cardListSharedViewModel = ViewModelProviders.of(it as FragmentActivity).get(CardSavedViewModel::class.java)
            cardListSharedViewModel.savedEvent.observe(this, walletsObserver)
        } ?: throw Exception("Invalid Activity")
    }

    /**
     * Open so a subclass can replace the click handling; the subscription is kept in disposables.
     */
    open fun initAdapter() {
        adapter = PaymentListAdapter(activity as Context)
        disposables.addDisposable(adapter.observable.subscribe { type ->
            when (type.type) {
                DisplayItem.ItemType.CARD -> type.data.let {
                    it as Card
                    // Same flag that newInstance stored; when it is true, the card is stored with
                    // pendingCardSelection set and this controller pops.
                    val editWallet = args.getBoolean("editWalletControllerId")

                    if (editWallet) {
                        sharedEditWalletViewModel.selectedCard = it
                        sharedEditWalletViewModel.pendingCardSelection = true
                        popController()
                    } else {
                        navigationHandler.openItem(
                            router,
                            it.id
                        )
                    }
                }
                // Wallet taps always open details, though in edit-wallet mode showData never gives
                // the adapter any wallets.
                DisplayItem.ItemType.WALLET -> type.data.let {
                    it as Wallet
                    navigationHandler.openDetails(router, it.id)
                }
            }
        })
    }

    /**
     * Both loads are requested together; DataObserver then sees each resource move through its
     * statuses.
     */
    override fun onRefresh() {
        viewModel.loadCards()
        viewModel.loadWallets()
    }

    /**
     * After a true event, the flag is written back to false, so the same value, which LiveData
     * redelivers to new observers, does not trigger another reload.
     */
    private inner class ResetObserver : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            if (t == true) {
                onRefresh()
                cardListSharedViewModel.savedEvent.value = false
            }
        }
    }

    private inner class DataObserver : Observer<ViewState> {
        /**
         * Example: cards SUCCESS and wallets SUCCESS shows the data. Cards ERROR with wallets
         * SUCCESS takes the error branch. Cards ERROR with wallets LOADING shows loading until
         * wallets finish.
         */
        override fun onChanged(t: ViewState) {
            t.also { state ->
                if (isErrorTransition(status = state.availableCards?.status,
                        existingStatus = state.availableWallets?.status)
                ) {
                    // Even with one failed resource, the lists are shown if both already hold
                    // non-empty data; only otherwise is the error state shown.
                    val didShowData = tryShowData(
                        existingData = state.availableCards?.data,
                        newDate = state.availableWallets?.data
                    )
                    if (didShowData.not()) {
                        showErrorState()
                    }
                } else if (state.availableCards?.status == Status.SUCCESS && state.availableWallets?.status == Status.SUCCESS) {
                    showData(state.availableCards?.data, state.availableWallets?.data)
                    view?.let { v ->
                        val emptyView = v.findViewById<StatusViews>(ViewIds.companions)
                        emptyView?.setState(StatusViews.State.SUCCESS_LOAD)

                        // True when the adapter holds any card or wallet, so EMPTY replaces
                        // SUCCESS_LOAD only when both lists are empty.
                        val isEmpty =
                            adapter.getCards().isNotEmpty() || adapter.getWallets().isNotEmpty()
                        if (!isEmpty) {
                            emptyView?.setState(StatusViews.State.EMPTY)
                        }
                    }
                } else {
                    view?.let { v ->
                        val emptyView = v.findViewById<StatusViews>(ViewIds.companions)
                        emptyView?.setState(StatusViews.State.LOADING)
                    }
                }
            }
        }
    }

    /**
     * True when one status is ERROR and the other is not LOADING. ERROR with SUCCESS or null gives
     * true, while ERROR with LOADING gives false, so the error waits for the other load.
     */
    private fun isErrorTransition(status: Status?, existingStatus: Status?): Boolean {
        return (status == Status.ERROR && existingStatus != Status.LOADING) || (existingStatus == Status.ERROR && status != Status.LOADING)
    }

    private fun tryShowData(existingData: List<Card>?, newDate: List<Wallet>?): Boolean {
        // Either list being null or empty returns false, so a failure with one empty list ends in
        // the error view.
        if (existingData.isNullOrEmpty() || newDate.isNullOrEmpty()) {
            return false
        }
        showData(existingData, newDate)
        return true
    }

    /**
     * Null lists become empty lists; in edit-wallet mode the wallets are skipped, so only cards
     * are listed.
     */
    private fun showData(existingData: List<Card>?, newDate: List<Wallet>?) {
        recyclerView.visibility = View.VISIBLE
        val editWallet = args.getBoolean("editWalletControllerId")
        if (!editWallet) {
            adapter.setWallets(newDate ?: listOf())
        }
        adapter.setCards(existingData ?: listOf())
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_payment_list, container, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Must precede updateContent, because showData uses the recyclerView and adapter created
        // here.
        setupViews(view)
        updateContent()
        val collapsingToolbarLayout = view.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
        collapsingToolbarLayout?.title = activity?.getString(R.string.payment)
        activity?.let {
            sharedEditWalletViewModel =
                ViewModelProviders.of(it as FragmentActivity).get(SharedEditWalletViewModel::class.java)

            val editWallet = args.getBoolean("editWalletControllerId")

            // In edit-wallet mode, a card chosen earlier re-arms pendingCardSelection when this
            // view is built again.
            if (editWallet) {
                if (sharedEditWalletViewModel.selectedCard != null) {
                    sharedEditWalletViewModel.pendingCardSelection = true
                }
            }
        } ?: throw Exception("Invalid Activity")

        // Disable AppBar dragging when empty.
        val appBarLayout: AppBarLayout? = view.findViewById(ViewIds.appBarLayout)
        appBarLayout?.let {
            // Checked once at view creation, so it reflects only items that updateContent has
            // already placed in the adapter.
            it.setAppBarDragging(adapter.itemCount > 0)
        }

        val toolbar: AppBarLayout = view.findViewById(ViewIds.appBarLayout)
        val actionBar: Toolbar = toolbar.findViewById(ViewIds.toolbar)
        bindToolbar(actionBar, true)
    }

    companion object {
        /**
         * The flag is stored under the same key that initAdapter, showData and onViewCreated read.
         */
        fun newInstance(editWalletControllerId: Boolean): PaymentListController {
            val args = Bundle()
            args.putBoolean("editWalletControllerId", editWalletControllerId)
            return PaymentListController(args)
        }
    }

    /**
     * Adds the add-payment-method action tinted with the accent colour; any other item goes to the
     * default option handling.
     */
    override fun clearMenu(toolbar: Toolbar) {
        super.clearMenu(toolbar)

        toolbar.inflateMenu(R.menu.menu_add_payment_method)
        toolbar.menu.findItem(R.id.action_add_payment_method).icon?.setTint(
            ContextCompat.getColor(
                activity as Context,
                R.color.colorAccent
            )
        )

        toolbar.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener when (it.itemId) {
                R.id.action_add_payment_method -> {
                    navigationHandler.openLocationPicker(router)
                    true
                }
                else -> super.onOptionsItemSelected(it)
            }
        }
    }
}
