/*
 * Shows a screen where the user picks a prepaid wallet offer from a swipeable carousel and a
 * payment card, then hands the resulting purchase to an activity-scoped PaymentSharedViewModel.
 * The quote id in the arguments drives the screen: when the quote arrives, its offer options
 * become carousel pages, the first page fills the fee breakdown and the shared wallet, and the
 * user's cards are loaded so the last used card can be auto-selected. Page swipes keep the
 * details, the shared wallet and selectedOfferIndex in step, and card picks made elsewhere reach
 * the selector through the shared cardData. Confirming requires a payment item, builds a
 * WalletPurchaseData, stores it as the shared method and pops the screen.
 */
package io.parking.core.ui.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.passportparking.mobile.goparkcity.R
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import io.parking.core.ViewIds
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.payments.PaymentOption
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.offerBalance
import io.parking.core.data.payments.offerCost
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.getAcceptedOfferPaymentMethods
import io.parking.core.data.quote.getOfferOptions
import io.parking.core.data.wallet.WalletPurchaseData
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.details.DetailsView
import io.parking.core.ui.widgets.notification.NotificationConfig
import io.parking.core.ui.widgets.payment.PaymentSelector
import io.parking.core.utils.ifNotNull
import io.reactivex.functions.Consumer
import javax.inject.Inject

class SelectWalletFragment : BaseController {
    companion object Factory {
        /**
         * The two argument keys written here are read back by onViewCreated ("quote_id") and by
         * the confirm click handler ("card_list_id").
         */
        fun newInstance(quoteId: Long, cardListId: Boolean): SelectWalletFragment {
            return SelectWalletFragment(
                Bundle().apply {
                    putLong("quote_id", quoteId)
                    putBoolean("card_list_id", cardListId)
                }
            )
        }
    }

    constructor() : super()

    constructor(args: Bundle) : super(args)

    @Inject
    lateinit var viewModel: WalletViewModel

    lateinit var paymentSharedViewModel: PaymentSharedViewModel

    @Inject
    lateinit var navigationHandler: AppNavigator

    /**
     * Index of the carousel page last reported while scrolling; the payment selector's click
     * handler uses it to choose which offer's payment methods filter the card list.
     */
    private var selectedOfferIndex = 0

    private var screenName = "select_wallet"
    /**
     * Returns screenName, so the tag is the fixed string "select_wallet".
     */
    override val tag: String
        get() = screenName

    override fun initViews() {
        super.initViews()
        // Injection fills the @Inject fields viewModel and navigationHandler, which onViewCreated
        // and its listeners read.
        FragmentInjector.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.view_new_wallet, container, false)

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Setup title
        view.findViewById<CollapsingToolbarLayout>(ViewIds.collapsing_toolbar).apply {
            title = activity?.getString(R.string.select_wallet)
        }

        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        bindToolbar(toolbar)

        // Scoping the view model to the activity lets this screen share card, wallet and method
        // state with other screens of the same activity; a null activity throws instead.
        paymentSharedViewModel = activity?.let {
            ViewModelProviders.of(it as FragmentActivity).get(PaymentSharedViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        // A card chosen on another screen lands in cardData and is shown in the selector through
        // this observer.
        paymentSharedViewModel.cardData.observe(this, CardSelectionObserver(view))

        // Grab and convert the quote data
        viewModel.getQuote(args.getLong("quote_id")).observe(this, object : Observer<Quote> {
            override fun onChanged(quote: Quote?) {
                quote?.also { quote ->
                    val items = quote.getOfferOptions().mapNotNull { option ->
                        option.offer?.let { offer ->
                            WalletPagerAdapter.WalletItem(
                                offerId = offer.id,
                                type = PaymentOption.PaymentOptionKeys.OFFER.name,
                                currency = quote.currency,
                                cost = option.offerCost,
                                balance = option.offerBalance,
                                title = option.offer?.name ?: "Default Offer Name",
                                color = null
                            )
                        }
                    }

                    setupCarousel(view, items)

                    // ViewPager does not call onPageSelected for the initial page, so page 0's
                    // details and the shared wallet are set here instead.
                    items.firstOrNull()?.also {
                        updateDetails(view, quote.currency, it.balance, it.cost)
                        paymentSharedViewModel.setWallet(it)
                    }

                    // With no offers, no payment method is allowed, so no card is auto-selected.
                    setupPaymentMethods(view, quote, items)
                }
            }
        })

        // The selector check runs first; without a payment item the user gets a notification and
        // nothing is saved.
        view.findViewById<LoadingButton>(ViewIds.confirmButton).button?.setOnClickListener {
            // If there isn't a PaymentItem, show an error
            if (view.findViewById<PaymentSelector>(ViewIds.paymentSelector).paymentItem == null) {
                showNotifications(
                    NotificationConfig.PRESETS.message(
                        resources?.getString(R.string.error_payment_type_required)
                            ?: "Please select a valid payment type to continue"
                    )
                )
                return@setOnClickListener
            }

            // Card and wallet are both selected, build the purchase
            ifNotNull(paymentSharedViewModel.cardData.value, paymentSharedViewModel.selectedWallet) { card, wallet ->
                // Ready to make the wallet purchase object and send it off as a result already
                saveWalletPurchase(card, wallet)
                // Only when the screen was opened with card_list_id true is isSelected raised on
                // the shared view model before leaving.
                if (args.getBoolean("card_list_id")) {
                    paymentSharedViewModel.isSelected = true
                }

                // Done with this screen
                popController()
            }
        }
    }

    /**
     * Rebuilds the fee breakdown for one offer. With a balance, the wallet row shows the balance
     * and the discount row shows cost minus balance, so cost 20 and balance 25 give a discount of
     * -5. Without a balance, the wallet row shows the cost and the discount slot holds null.
     */
    private fun updateDetails(view: View, currency: String, balance: Float?, cost: Float) {
        val details: DetailsView = view.findViewById(ViewIds.details)
        // Old fee rows are cleared first so that switching pages replaces the rows instead of
        // adding to them.
        details.findViewById<LinearLayout>(ViewIds.feesContainer).removeAllViews()

        val labelPayment = view.resources.getString(R.string.payment)
        val labelWallet = view.resources.getString(R.string.wallet_value)
        val labelDiscount = view.resources.getString(R.string.discount)

        // Ensure there's a wallet before creating the discount item
        val (walletItem, discountItem) = if (balance != null) {
            val discount = cost - balance
            DetailsView.DetailItem(
                DetailsView.DetailType.FEE,
                labelWallet to DetailsView.FeeItem(balance, currency)
            ) to DetailsView.DetailItem(
                DetailsView.DetailType.FEE,
                labelDiscount to DetailsView.FeeItem(discount, currency)
            )
        } else {
            DetailsView.DetailItem(
                DetailsView.DetailType.FEE,
                labelWallet to DetailsView.FeeItem(cost, currency)
            ) to null
        }

        // Rows appear in a fixed order: the payment title, the wallet row, the discount row (null
        // when there is no balance) and the total, which always equals cost.
        val detailsData = listOf(
            DetailsView.DetailItem(
                DetailsView.DetailType.TITLE,
                labelPayment
            ),
            walletItem,
            discountItem,
            DetailsView.DetailItem(
                DetailsView.DetailType.TOTAL,
                DetailsView.FeeItem(cost, currency)
            )
        )

        view.findViewById<DetailsView>(ViewIds.details).setDetailItems(detailsData)
    }

    private fun setupPaymentMethods(view: View, quote: Quote, items: List<WalletPagerAdapter.WalletItem>) {
        // Allowed card types come only from the first offer and are fixed when this method runs;
        // with no offers the list is empty, so no card can match.
        val allowedTypes = items.firstOrNull()?.let { quote.getAcceptedOfferPaymentMethods(it.offerId) }?.paymentMethods ?: arrayListOf()

        // Grab a list of all available cards for this user
        viewModel.cards.observe(this, object : Observer<Resource<List<Card>>> {
            override fun onChanged(resource: Resource<List<Card>>?) {
                // Only a SUCCESS resource with data is acted on; loading and error states leave
                // the selector as it is.
                when (resource?.status) {
                    // A card is auto-selected only if its type is allowed and its id equals the
                    // stored last used card id, so at most one card is picked. It is set both in
                    // the selector and in the shared view model, which the confirm button reads.
                    Status.SUCCESS -> resource?.data?.let { cards ->
                        cards.filter { allowedTypes.contains(it.type) }
                            .filter { card ->
                                card.id == viewModel.lastUsedCardId
                            }.firstOrNull()
                            ?.also { card ->
                                view.findViewById<PaymentSelector>(ViewIds.paymentSelector)?.paymentItem = ConfirmPaymentController.CardSelectorItem(card)
                                paymentSharedViewModel.setCard(card)
                            }
                    }
                    else -> {}
                }
            }
        })

        // Open the card list limited to the selected offer's payment methods
        view.findViewById<PaymentSelector>(ViewIds.paymentSelector).setOnClickListener {
            // The list is filtered by the payment methods of the offer at selectedOfferIndex when
            // tapped, not by the first offer, and this controller is passed along with the quote's
            // zone and id.
            navigationHandler.openFilteredList(
                true,
                null,
                router,
                quote.zoneId.toLong(),
                quote.id,
                quote.getAcceptedOfferPaymentMethods(items[selectedOfferIndex].offerId)?.paymentMethods
                    ?: arrayListOf(),
                null,
                this@SelectWalletFragment
            )
        }
    }

    /**
     * Builds the offer carousel, its dot indicator and its listeners; nothing after the padding
     * setup happens when applicationContext is null.
     */
    private fun setupCarousel(view: View, items: List<WalletPagerAdapter.WalletItem>) {
        // Find our dots and display a number of them
        val dots = view.findViewById<WormDotsIndicator>(ViewIds.dots)

        // Find our carousel and convert it to be page margins
        val carousel: ViewPager = view.findViewById(ViewIds.carousel)
        val pagerPadding = view.resources.getDimension(R.dimen.pager_padding).toInt()
        // With clipToPadding off, the side padding lets neighbouring pages show at the carousel's
        // edges, and pageMargin spaces them apart.
        carousel.clipToPadding = false
        carousel.setPadding(
            pagerPadding,
            0,
            pagerPadding,
            pagerPadding
        )
        carousel.pageMargin = view.resources.getDimension(R.dimen.page_margin).toInt()

        // Setup the 'wallet' carousel
        applicationContext?.also {
            val pagerAdapter = WalletPagerAdapter(items, it)

            // Tapping a card page changes the shared wallet only when a payment item is already in
            // the selector; otherwise the same error as the confirm button is shown.
            pagerAdapter.clickEvents.subscribe(object : Consumer<WalletPagerAdapter.CarouselEvent> {
                override fun accept(carouselEvent: WalletPagerAdapter.CarouselEvent) {
                    when (carouselEvent.type) {
                        WalletPagerAdapter.CarouselEvent.EventType.CARD_TAP -> {
                            // If there isn't a PaymentItem, show an error
                            if (view.findViewById<PaymentSelector>(ViewIds.paymentSelector).paymentItem == null) {
                                showNotifications(
                                    NotificationConfig.PRESETS.message(
                                        resources?.getString(R.string.error_payment_type_required)
                                            ?: "Please select a valid payment type to continue"
                                    )
                                )
                                return
                            }

                            paymentSharedViewModel.setWallet(carouselEvent.data)
                        }
                        else -> {}
                    }
                }
            })
            carousel.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
                    // This runs repeatedly during a drag and records the reported position, which
                    // the card-list filter then uses.
                    selectedOfferIndex = position
                }

                // Settling on a page makes that page's offer the current one: its details are
                // redrawn and it becomes the shared wallet that confirm reads.
                override fun onPageSelected(position: Int) {
                    items[position].also { wallet ->
                        updateDetails(view, wallet.currency, wallet.balance, wallet.cost)
                        paymentSharedViewModel.setWallet(wallet)
                    }
                }
            })
            // The adapter is attached after both listeners are registered, and the dots are bound
            // to the carousel only after that.
            carousel.setAdapter(pagerAdapter)
            dots.setViewPager(carousel)
        }
    }

    /**
     * A null wallet balance is stored as the cost, so an offer without a balance records balance
     * equal to cost. The purchase is wrapped as a FutureWalletSelectorItem and published as the
     * shared method for the screen that receives it.
     */
    private fun saveWalletPurchase(card: Card, wallet: WalletPagerAdapter.WalletItem) {
        val walletPurchase = WalletPurchaseData(
            cardId = card.id,
            cardType = card.type,
            offerId = wallet.offerId,
            type = wallet.type,
            currency = wallet.currency,
            balance = wallet.balance ?: wallet.cost,
            cost = wallet.cost,
            title = wallet.title,
            color = wallet.color
        )
        paymentSharedViewModel.setMethod(ConfirmPaymentController.FutureWalletSelectorItem(walletPurchase))
    }
}
