/*
 * Shows one wallet for editing (name, balance, payment card and recharge amount) and saves changes
 * to the card and recharge settings. onViewCreated gets the activity-scoped shared model and
 * observes the wallet. When data arrives, bindAll fills the banner, card selector, reload picker
 * and toolbar. The card shown starts as the wallet's own card, then may be replaced by a pending
 * pick from the shared model or by the last used card that the offer accepts. The save button
 * sends the selected card id and the view model's rechargeAmount, and pops the controller once the
 * update succeeds.
 */
package io.parking.core.ui.editwallet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.Status
import io.parking.core.data.reObserve
import io.parking.core.data.wallet.Wallet
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.animation.formatCurrencyForContext
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.checkout.ConfirmPaymentController
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.cardpicker.CardPicker
import io.parking.core.ui.widgets.notification.NotificationConfig
import io.parking.core.ui.widgets.payment.PaymentSelector
import io.parking.core.ui.widgets.picker.reloadamount.ReloadAmountPicker
import javax.inject.Inject

class EditWalletController : BaseController {

    companion object {
        /**
         * The id is stored under "walletId", the key that every later getWallet and updateWallet
         * call in this controller reads back from args.
         */
        fun newInstance(walletId: Long): EditWalletController {
            val args = Bundle()
            args.putLong("walletId", walletId)
            return EditWalletController(args)
        }
    }

    @Inject
    lateinit var viewModel: EditWalletViewModel

    @Inject
    lateinit var navHandler: AppNavigator

    private lateinit var sharedEditWalletViewModel: SharedEditWalletViewModel

    override val tag = "edit_wallet"

    constructor()
    constructor(args: Bundle) : super(args)

    override fun initViews() {
        super.initViews()
        // Fills the lateinit viewModel and navHandler; onViewCreated and the click listeners read
        // them, so injection has to happen before either runs.
        FragmentInjector.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_edit_wallet, container, false)
    }

    /**
     * Order matters: bindWallet preselects the wallet's own card and seeds rechargeAmount before
     * bindCardSelection may replace that card with a pending or last used one.
     */
    private fun bindAll(v: View, data: Wallet) {
        bindWallet(v, data)
        bindCardSelection(v, data)

        setupToolbar(data)

        // clear our observers
        viewModel.getWallet(args.getLong("walletId")).removeObservers(this)
    }

    private fun bindWallet(v: View, data: Wallet) {
        val walletGroup = v.findViewById<View>(ViewIds.banner)
        val walletName = walletGroup.findViewById<AppCompatTextView>(ViewIds.walletName)
        walletName.text = data.offer.name

        val balanceText = walletGroup.findViewById<AppCompatTextView>(ViewIds.balance)
        balanceText.text = formatCurrencyForContext(data.balance, data.offer.currency, v.context)

        // preselect the wallet's card in the payment selector
        data.card?.let {
            val selector = v.findViewById<PaymentSelector>(ViewIds.paymentSelector)
            selector.paymentItem = ConfirmPaymentController.CardSelectorItem(it)
        }
        // Seeds the value the save button sends, so saving without touching the picker keeps the
        // wallet's current amount; a null amount is later sent as auto-recharge off.
        viewModel.rechargeAmount = data.rechargeAmount

        val chargePicker = v.findViewById<ReloadAmountPicker>(ViewIds.reloadPicker)
        chargePicker.listener = (object : CardPicker.ItemListener<ReloadAmountPicker.ChargeOption> {
            override fun onItemClicked(item: ReloadAmountPicker.ChargeOption) {
                // Both are updated because the view model holds what save sends, while the picker
                // only shows which option is current.
                viewModel.rechargeAmount = item.fee
                chargePicker.rechargeAmount = item.fee
            }

            override fun onReachedEnd() {

            }
        })
        chargePicker.rechargeAmount = data.rechargeAmount
        // One option per offer charge option, each carrying the offer's currency for display.
        chargePicker.items = (data.offer.chargeOptions.map { ReloadAmountPicker.ChargeOption(it.fee, it.value, data.offer.currency) })
    }

    /**
     * Chooses which card the payment selector shows and makes tapping the selector open another
     * controller through navHandler.
     */
    private fun bindCardSelection(v: View, wallet: Wallet) {
        val selectedCard = sharedEditWalletViewModel.selectedCard
        // A card picked elsewhere wins only while pendingCardSelection is true; clearing the flag
        // here makes that pick apply once, so a later bind falls back to the last used card.
        if (selectedCard != null && sharedEditWalletViewModel.pendingCardSelection) {
            sharedEditWalletViewModel.pendingCardSelection = false
            val paymentSelector = v.findViewById<PaymentSelector>(ViewIds.paymentSelector)
            paymentSelector.paymentItem = ConfirmPaymentController.CardSelectorItem(selectedCard)
        } else {
            viewModel.cards.observe(this, Observer {
                when (it?.status) {
                    Status.SUCCESS -> {
                        // Takes the first card whose type the offer accepts and whose id equals
                        // the last used card. For example, with cards (id 5, type a) and (id 7,
                        // type b), an offer accepting only b and a last used card of 7, card 7 is
                        // chosen. A null last used card matches nothing, so the wallet's own card
                        // stays selected.
                        val cardSelection = it.data
                                ?.filter { wallet.offer.paymentMethods.contains(it.type) }
                                ?.filter { it.id == viewModel.lastUsedCard }
                                ?.firstOrNull()
                        if (cardSelection != null) {
                            val paymentSelector = v.findViewById<PaymentSelector>(ViewIds.paymentSelector)
                            paymentSelector.paymentItem = ConfirmPaymentController.CardSelectorItem(cardSelection)
                        }
                    }
                    else -> { }
                }
            })
        }

        val paymentSelector = v.findViewById<PaymentSelector>(ViewIds.paymentSelector)
        paymentSelector.setOnClickListener {
            navHandler.openController(router, this, true)
        }
    }

    private fun setupToolbar(wallet: Wallet) {
        toolbar?.let {
            it.inflateMenu(R.menu.menu_edit_wallet)
            val historyItem = it.menu.findItem(R.id.action_view_wallet_history)
            historyItem.icon?.let {
                it.setTint(ContextCompat.getColor(activity as Context, R.color.colorAccent))
            }
            it.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_view_wallet_history -> {
                        navHandler.openWalletDetail(router, wallet.id, wallet.offer.currency)
                        true
                    }
                    else -> {
                        // Menu items other than history fall through to the base handling.
                        super.onOptionsItemSelected(it)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        val title = view.findViewById<TextView>(ViewIds.title)
        title.text = view.resources.getString(R.string.manage_wallet)

        val toolbar = view.findViewById<Toolbar>(ViewIds.toolbar)
        bindToolbar(toolbar)

        // Assigned before the wallet is observed, because bindAll reads this lateinit through
        // bindCardSelection; a null activity throws instead.
        sharedEditWalletViewModel = ViewModelProviders.of((activity ?: throw Exception("Invalid Activity")) as FragmentActivity).get(SharedEditWalletViewModel::class.java)
                ?: throw Exception("Invalid Activity")

        viewModel.getWallet(args.getLong("walletId")).reObserve(this, Observer {
            when (it?.status) {
                Status.SUCCESS -> {
                    it.data?.let { bindAll(view, it) }
                }
                // An error that still carries wallet data is bound like a success; only an error
                // without data pops the screen and reports the failure.
                Status.ERROR -> {
                    if (it.data != null) {
                        bindAll(view, it.data)
                    } else {
                        popController()
                        showServerError()
                    }
                }
                else -> { }
            }
        })

        val btn = view.findViewById<LoadingButton>(ViewIds.saveButton).button
        btn?.setOnClickListener {
            val selector = view.findViewById<PaymentSelector>(ViewIds.paymentSelector)
            // Saving needs a card: without one, a message is shown and nothing is sent. The
            // message is empty if resources is null.
            if (selector.paymentItem == null) {
                showNotifications(NotificationConfig.PRESETS.message(resources?.getString(R.string.error_payment_type_required)
                        ?: ""))
            } else {
                selector
                        .paymentItem
                        ?.let {
                            // The cast holds because every item this controller puts on the
                            // selector is a CardSelectorItem. Auto-recharge is sent as on exactly
                            // when rechargeAmount is not null.
                            viewModel.updateWallet(args.getLong("walletId"), (it as ConfirmPaymentController.CardSelectorItem).card.id, viewModel.rechargeAmount != null, viewModel.rechargeAmount).observe(this, Observer {
                                when (it?.status) {
                                    Status.SUCCESS -> {
                                        view.findViewById<LoadingButton>(ViewIds.saveButton).loading = false
                                        popController()
                                    }
                                    // On error the button leaves its loading state but the screen
                                    // stays open, unlike success, which pops it.
                                    Status.ERROR -> {
                                        showServerError()
                                        view.findViewById<LoadingButton>(ViewIds.saveButton).loading = false
                                    }
                                    Status.LOADING -> {
                                        view.findViewById<LoadingButton>(ViewIds.saveButton).loading = true
                                    }
                                    else -> { }
                                }
                            })
                        }
            }
        }
    }
}
