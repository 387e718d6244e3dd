/*
 * initViews fetches two activity-scoped view models, and onViewCreated then drives setup in a
 * fixed order: zone id, bottom-sheet observer, toolbar, adapter with data loading, then the list.
 * Cards and wallets come from CheckoutViewModel through one mediator that carries only a status,
 * while their lists are stored in fields and copied to the adapter once both have loaded. Tapping
 * an item either opens a detail screen for an expired card or a wallet with an error, or stores
 * the choice in PaymentSharedViewModel and pops. The add button reads the Bundle args through
 * resolveAction, or opens add-card directly when coming from a purchase wallet.
 */
package io.parking.core.ui.checkout

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import io.parking.core.ViewIds
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.payments.PaymentOption
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.isExpired
import io.parking.core.data.reObserve
import io.parking.core.data.wallet.Wallet
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.addDisposable
import io.parking.core.ui.animation.BottomSheetOptionsViewModel
import io.parking.core.ui.animation.OptionsBottomSheet
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.listeners.ToolbarElevationListener
import io.parking.core.ui.checkout.PaymentMethodsAdapter.DisplayItem.ItemType
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.widgets.EmptyViewRecyclerView
import io.parking.core.ui.widgets.StatusViews
import com.passportparking.mobile.goparkcity.R
import java.util.Locale

/**
 * Lists the payment cards and wallets a user can pick at checkout, hands the chosen one to the
 * activity-scoped PaymentSharedViewModel, then pops back.
 */
class PaymentMethodsController : BaseController, StatusViews.RefreshListener {
    /**
     * Every key written here is read back from args by the same name, so renaming one side breaks
     * the other silently.
     */
    companion object Factory {

        fun newInstance(
            zoneId: Long,
            quoteId: Long,
            paymentOptions: List<String>,
            userWallets: List<Long>?,
            walletFlags: List<Boolean>?,
            fromPurchaseWallet: Boolean
        ): PaymentMethodsController =
            PaymentMethodsController(Bundle().apply {
                putLong("zone_id", zoneId)
                putLong("quote_id", quoteId)
                putStringArrayList("payment_options", ArrayList(paymentOptions))
                // A null list stores a null array, which later reaches the adapter as null allowed
                // wallet ids.
                putLongArray("user_wallets", userWallets?.toLongArray())
                putBooleanArray("wallet_flags", walletFlags?.toBooleanArray())
                putBoolean("from_purchase_wallet", fromPurchaseWallet)
            })
    }


    /**
     * Each value has one branch in the add-menu handler.
     */
    enum class PaymentAction {
        ADD_CARD, ADD_WALLET, SHOW_OPTIONS, SHOW_ERROR
    }

    override val tag: String get() = screenName
    lateinit var viewModel: CheckoutViewModel
    private lateinit var bottomSheetOptionsViewModel: BottomSheetOptionsViewModel
    lateinit var paymentSharedViewModel: PaymentSharedViewModel
    lateinit var navigationHandler: AppNavigator
    private lateinit var adapter: PaymentMethodsAdapter
    /**
     * Assigned only inside the mediator sources in observeData, so successObserver checks
     * isInitialized before reading either list.
     */
    private lateinit var cards: List<Card>
    private lateinit var wallets: List<Wallet>
    /**
     * Counts success statuses from the current mediator and is reset by each observeData call.
     */
    private var successCount: Int = 0

    /**
     * The bottom sheet reports the chosen string resource id, which optionObserver matches against
     * these same ids.
     */
    private val options = arrayListOf(
        OptionsBottomSheet.Option(R.drawable.ic_creditcard, R.string.credit_card),
        OptionsBottomSheet.Option(R.drawable.ic_wallet, R.string.prefunded_wallet)
    )

    constructor(args: Bundle) : super(args)
    constructor() : super()

    override fun navigateBack() {
        popController()
    }

    /**
     * Injection must run before onViewCreated touches viewModel and navigationHandler. The Elvis
     * throw fires only when activity is null, because the let block returns Unit on success.
     */
    override fun initViews() {
        super.initViews()
        FragmentInjector.inject(this)
        activity
            ?.run {
                ViewModelProviders.of(this as FragmentActivity)
                    .get(BottomSheetOptionsViewModel::class.java)
            }?.let {
                bottomSheetOptionsViewModel = it
            } ?: throw Exception("Invalid Activity")
        activity
            ?.run {
                ViewModelProviders.of(this as FragmentActivity)
                    .get(PaymentSharedViewModel::class.java)
            }?.let {
                paymentSharedViewModel = it
            } ?: throw Exception("Invalid Activity")
    }

    /**
     * Any id other than the two option strings is ignored.
     */
    private val optionObserver = Observer<Int> {
        when (it) {
            R.string.credit_card -> navigateToAddCard()
            R.string.prefunded_wallet -> navigateToAddWallet()
        }
    }

    private fun navigateToAddCard() {
        // When nested, the parent's router is used, so add-card opens on the outer back stack.
        val topRouter = if (parentController == null) router else parentController!!.router
        navigationHandler.openLocationPicker(topRouter)
    }

    private fun navigateToAddWallet() {
        navigationHandler.openRewardTarget(
            router, args.getLong("quote_id"), this, true
        )
    }

    /**
     * Builds a fresh mediator and resets the success count, so the list shows again only after
     * both sources succeed.
     */
    override fun onRefresh() {
        observeData()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.view_checkout_payment_list, container, false)

    /**
     * Read by tag through its getter.
     */
    private var screenName = "select_payment"

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Set before setupAdapter starts observing viewModel.zone.
        viewModel.setZoneId(args.getLong("zone_id"))
        bottomSheetOptionsViewModel.selection.observe(this, optionObserver)
        // If a method was already chosen when this view is created again, the flag is cleared and
        // the screen pops; setup below still runs on the view.
        if (paymentSharedViewModel.isSelected) {
            paymentSharedViewModel.isSelected = false
            popController()
        }
        setupToolbar(view)
        setupAdapter()
        setupRecyclerView(view)
    }

    override fun clearMenu(toolbar: Toolbar) {
        super.clearMenu(toolbar)
        toolbar.inflateMenu(R.menu.menu_add_payment_method)
        // The icon may be null, so tinting is skipped then.
        var icon = toolbar.menu.findItem(R.id.action_add_payment_method).icon
        icon?.let {
            it.setTint(ContextCompat.getColor(activity as Context, R.color.colorAccent))
        }
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_add_payment_method -> {
                    // From a purchase wallet the add button always goes to add-card and skips
                    // resolveAction.
                    if (args.getBoolean("from_purchase_wallet")) navigateToAddCard()
                    else {
                        val paymentOptions = args.getStringArrayList("payment_options")
                        paymentOptions?.also { list ->
                            val hasWallet =
                                list.contains(ItemType.WALLET.name.toLowerCase())
                            // True when the list holds the offer key or the wallet item type's
                            // lowercased name.
                            val hasOfferOrWallet = list.contains(PaymentOption.PaymentOptionKeys.OFFER.name.toLowerCase()) || hasWallet
                            var allCardsAllowed = false
                            // Once a match is found the flag stays true, so it ends true if any
                            // credit-card type name, lowercased with Locale.ROOT, is in the list.
                            // With the offer key and one card type present, hasWallet is false and
                            // resolveAction gives SHOW_OPTIONS.
                            PaymentOption.PaymentOptionCreditCards.values().forEach { value ->
                                allCardsAllowed = if (!allCardsAllowed) list.contains(value.name.toLowerCase(Locale.ROOT))
                                else true
                            }
                            when (resolveAction(
                                hasWallet, hasOfferOrWallet,
                                allCardsAllowed
                            )) {
                                PaymentAction.ADD_CARD -> {
                                    navigateToAddCard()
                                }
                                PaymentAction.ADD_WALLET -> {
                                    navigateToAddWallet()
                                }
                                PaymentAction.SHOW_ERROR -> showMessage(R.string.existing_wallet_error)
                                PaymentAction.SHOW_OPTIONS -> {
                                    showOptionsBottomSheet(options)
                                }
                            }
                        }
                    }
                    // The click counts as handled even when payment_options is missing and nothing
                    // happens.
                    true
                }
                else -> super.onOptionsItemSelected(it)
            }
        }
    }
    /**
     * A null resource leaves status null, which matches no branch, so the view is left unchanged.
     */
    private val successObserver = Observer<Resource<Any>?> {
        when (it?.status) {
            Status.SUCCESS -> {
                // Both wallets and cards feed one mediator, so the list is shown only on the
                // second success, when both cards and wallets are assigned. A repeated success
                // from one source can also reach the count, so both lists are checked as
                // assigned as well.
                successCount++
                if (successCount > 1 && this::cards.isInitialized && this::wallets.isInitialized) {
                    view?.findViewById<StatusViews>(ViewIds.companions)
                        ?.setState(StatusViews.State.SUCCESS_LOAD)
                    adapter.cards = cards
                    adapter.wallets = wallets
                }
            }
            // Only cards are cleared; wallets keep their last value. Registering this controller
            // as refreshHandler lets the failed view call onRefresh.
            Status.ERROR -> {
                showServerError()
                adapter.cards = emptyList()
                view?.findViewById<StatusViews>(ViewIds.companions)?.setState(StatusViews.State.ERROR)
                hideLoading()
                view?.findViewById<StatusViews>(ViewIds.companions)?.showLoadFailed(
                    resources?.getString(R.string.payments),
                    ContextCompat.getDrawable(activity as Context, R.drawable.cards)
                )
                view?.findViewById<StatusViews>(ViewIds.companions)?.refreshHandler = this
            }
            Status.LOADING ->
                view?.findViewById<StatusViews>(ViewIds.companions)
                    ?.setState(StatusViews.State.LOADING)
        }
    }

    private fun hideLoading() {
        // Hides only the progress bar inside the status view; the error state set above stays
        // visible.
        view?.findViewById<StatusViews>(ViewIds.companions)?.findCachedView(ViewIds.progressBar)?.visibility = View.GONE
    }

    private fun showOptionsBottomSheet(options: ArrayList<OptionsBottomSheet.Option>) {
        // The user's choice comes back through bottomSheetOptionsViewModel.selection to
        // optionObserver.
        val bottomSheet = OptionsBottomSheet.newInstance(options)
        bottomSheet.show(
            (activity as AppCompatActivity).supportFragmentManager, "bottom sheet"
        )
    }

    private fun setupAdapter() {
        // Starts loading before the adapter exists; successObserver writes to the adapter only
        // after the second success.
        observeData()
        adapter = PaymentMethodsAdapter(activity as Context)
        // The subscription is added to disposables, so it is tied to this controller's disposal.
        disposables.addDisposable(adapter.observable.subscribe {
            when (it.type) {
                ItemType.CARD -> {
                    val card = it.data as Card
                    // An expired card opens its own screen by id instead of being chosen.
                    if (card.isExpired()) {
                        navigationHandler.openEntity(router, card.id)
                    } else {
                        // The card is stored both as the card and as the selected method item
                        // before popping.
                        paymentSharedViewModel.setCard(card)
                        paymentSharedViewModel.setMethod(
                            ConfirmPaymentController.CardSelectorItem(card)
                        )
                        popController()
                    }
                }
                ItemType.WALLET -> {
                    val wallet = it.data as Wallet
                    // A wallet flagged with an error opens its details instead of being chosen.
                    if (it.error != null) {
                        navigationHandler.openDetails(router, wallet.id)
                    } else {
                        paymentSharedViewModel.onWalletChanged(wallet)
                        paymentSharedViewModel.setMethod(
                            ConfirmPaymentController.WalletSelectorItem(wallet)
                        )
                        popController()
                    }
                }
            }
        })
        // Each of these three values is null when the matching arg was not supplied to
        // newInstance.
        adapter.flags = args.getBooleanArray("wallet_flags")?.toList()
        adapter.setAllowedCardTypes(args.getStringArrayList("payment_options"))
        adapter.setAllowedWalletIds(args.getLongArray("user_wallets")?.toList())
        viewModel.zone.observe(this, Observer {
            // Only zone resources carrying data reach the adapter.
            it?.data?.also {
                adapter.onZoneChanged(it)
            }
        })
    }

    private fun observeData() {
        successCount = 0
        // The mediator holds only a status; each source stores its data list in a field first, so
        // the observer can read both lists.
        val successLiveData = MediatorLiveData<Resource<Any>?>()
        successLiveData.addSource(viewModel.wallets) {
            if (it != null) {
                // A resource without data is stored as an empty list, which still counts as
                // assigned.
                wallets = it.data ?: emptyList()
                successLiveData.value = Resource(it.status, null, null, null)
            } else successLiveData.value = null
        }
        successLiveData.addSource(viewModel.cards) {
            if (it != null) {
                cards = it.data ?: emptyList()
                successLiveData.value = Resource(it.status, null, null, null)
            } else successLiveData.value = null
        }
        successLiveData.reObserve(this, successObserver)
    }

    private fun setupRecyclerView(view: View) {
        val recycler = view.findViewById<EmptyViewRecyclerView>(ViewIds.recycler)
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(activity)
        val emptyView = view.findViewById<StatusViews>(ViewIds.companions)
        // The same status view that shows loading and errors also serves as the list's empty view.
        recycler.emptyView = emptyView

        val toolbar = view.findViewById<Toolbar>(ViewIds.toolbar)
        // Changes the toolbar elevation as the list scrolls.
        recycler.addOnScrollListener(ToolbarElevationListener(toolbar, activity as Activity))
    }

    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(ViewIds.toolbar)
        bindToolbar(toolbar)
    }
}
