/*
 * Turns the cards and wallets set on the adapter into a sectioned RecyclerView list of header,
 * wallet and card rows, and pushes taps on rows into the inherited publishSubject as DisplayItem
 * events. Assigning cards or wallets rebuilds items, and assigning items redraws the list. The
 * allowed card types, allowed wallet ids and flags are only read when items are built or rows are
 * bound, so they must be set before cards or wallets to take effect. The ItemType ordinal serves
 * as the view type in getItemViewType, onCreateViewHolder and onBindViewHolder. Wallet rows show
 * either a balance or an error message; rows for cards of a type that is not accepted are greyed
 * out.
 */
package io.parking.core.ui.checkout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.goparkcity.R
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.isExpired
import io.parking.core.data.quote.WalletFlagsOrder
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.zone.Zone
import io.parking.core.ui.base.SubjectRecyclerAdapter
import io.parking.core.ui.animation.formatCurrencyForContext
import io.parking.core.ui.checkout.PaymentMethodsAdapter.DisplayItem.ItemType.CARD
import io.parking.core.ui.checkout.PaymentMethodsAdapter.DisplayItem.ItemType.TITLE
import io.parking.core.ui.checkout.PaymentMethodsAdapter.DisplayItem.ItemType.WALLET
import io.parking.core.ui.payments.CardType
import io.parking.core.ui.widgets.greyScale
import io.parking.core.ui.widgets.reset
import kotlinx.android.synthetic.main.view_list_header.view.*
import kotlinx.android.synthetic.main.view_payment_list_row.view.*
import kotlinx.android.synthetic.main.view_wallet_list_row.view.*

class PaymentMethodsAdapter(private val context: Context) :
    SubjectRecyclerAdapter<PaymentMethodsAdapter.DisplayItem>() {

    // Compared with each card's lowercased type, so entries only match when written in lowercase.
    // While this is null, no card counts as accepted or not accepted, so no card rows are built.
    private var allowedCardTypes: List<String>? = null
    // While null, no wallet matches, so no wallet rows are built.
    private var allowedWalletIds: List<Long>? = null
    // Indexed by WalletFlagsOrder ordinals and read in bindWallet, so a change shows only on rows
    // bound afterwards.
    var flags: List<Boolean>? = null
    var items: List<DisplayItem> = listOf()
        set(value) {
            field = value
            // Every assignment redraws the whole list, not just the rows that changed.
            notifyDataSetChanged()
        }
    var cards: List<Card> = listOf()
        set(value) {
            field = value
            // Rebuilds with whatever allowed types and ids are stored at this moment.
            buildItems()
        }
    var wallets: List<Wallet> = listOf()
        set(value) {
            field = value
            buildItems()
        }

    val selectedCards: List<Card>
        get() {
            // A null allowed list yields an empty result, not every card.
            return cards.filter { allowedCardTypes?.contains(it.type.toLowerCase()) ?: false }
        }
    val selectedWallets: List<Wallet>
        get() {
            return wallets.filter { allowedWalletIds?.contains(it.id) ?: false }
        }

    // Cards of a type that is not accepted; empty while no accepted types are known.
    val unSelectedCards: List<Card>
        get() {
            // With allowed types ["visa"], a card of type "VISA" lowercases to "visa" and is left
            // out here, while a card of type "AMEX" is included.
            return cards.filter { allowedCardTypes?.contains(it.type.toLowerCase())?.not() ?: false }
        }

    override fun getItemCount(): Int {
        return items.size
    }

    // Groups come in a fixed order: wallets, accepted cards, then cards that are not accepted, and
    // each group gets a TITLE row only when it is non-empty. For example, one allowed wallet plus
    // one accepted and one rejected card gives six rows: title, wallet, title, card, title, card.
    private fun buildItems() {
        var displayItems = listOf<DisplayItem>()

        if (selectedWallets.isNotEmpty()) {
            displayItems += DisplayItem(TITLE, context.resources.getString(R.string.my_wallets))
            selectedWallets.forEach {
                displayItems += DisplayItem(WALLET, it)
            }
        }

        if (selectedCards.isNotEmpty()) {
            displayItems += DisplayItem(TITLE, context.resources.getString(R.string.my_credit_cards))

            selectedCards.forEach {
                displayItems += DisplayItem(CARD, it)
            }
        }

        if (unSelectedCards.isNotEmpty()) {
            displayItems += DisplayItem(
                TITLE,
                context.resources.getString(R.string.not_accepted)
            )

            unSelectedCards.forEach { displayItems += DisplayItem(CARD, it) }
        }

        // Goes through the items setter, which calls notifyDataSetChanged.
        items = displayItems
    }

    // Only stores the list; the grouping changes on the next cards or wallets assignment.
    fun setAllowedCardTypes(g: List<String>?) {
        allowedCardTypes = g
    }

    // Like setAllowedCardTypes, this stores the ids without rebuilding the items.
    fun setAllowedWalletIds(h: List<Long>?) {
        allowedWalletIds = h
    }

    class HeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        fun bindTitle(title: String) {
            itemView.headerText.text = title
        }
    }

    // Sent as the error of the DisplayItem published when a wallet row or its update button is
    // tapped.
    enum class WalletError {
        UNSELECTED_FUNDING_SOURCE,
        UNSELECTED_RELOAD_AMOUNT,
        EXPIRED_FUNDING_SOURCE
    }

    inner class WalletViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned in bindWallet and read by both click listeners.
         */
        private lateinit var wallet: Wallet
        /**
         * Set by showError and cleared in bindWallet before the bound wallet's checks run.
         */
        var pendingError: WalletError? = null

        init {
            // Publishes the bound wallet together with its pending error, or with null when no
            // error is shown.
            itemView.setOnClickListener {
                pendingError?.let { error ->
                    publishSubject.onNext(
                        DisplayItem(
                            WALLET,
                            wallet,
                            error
                        )
                    )
                } ?: publishSubject.onNext(DisplayItem(WALLET, wallet, null))
            }
            // The update button publishes the same event as a tap on the whole row.
            itemView.walletUpdateButton.setOnClickListener {
                pendingError?.let { error ->
                    publishSubject.onNext(
                        DisplayItem(
                            WALLET,
                            wallet,
                            error
                        )
                    )
                } ?: publishSubject.onNext(DisplayItem(WALLET, wallet, null))
            }
        }

        /**
         * bindWallet can call this twice, for an expired card and then for a flag check; the later
         * call overwrites the message and the pending error.
         */
        private fun showError(y: WalletError) {
            pendingError = y
            itemView.balance.visibility = View.GONE
            itemView.walletUpdateButton.visibility = View.VISIBLE
            itemView.errorInWallet.visibility = View.VISIBLE
            val string = when (y) {
                WalletError.EXPIRED_FUNDING_SOURCE -> itemView.resources.getString(R.string.funding_source_expired)
                WalletError.UNSELECTED_FUNDING_SOURCE -> itemView.resources.getString(R.string.no_funding_source)
                WalletError.UNSELECTED_RELOAD_AMOUNT -> itemView.resources.getString(R.string.select_reload_amount)
            }
            itemView.errorInWallet.text = string
        }

        /**
         * Resets balance, button and error visibility first because holders are reused; otherwise
         * a previous wallet's error would stay on screen.
         */
        fun bindWallet(wallet: Wallet, context: Context) {
            this.wallet = wallet
            pendingError = null
            itemView.balance.visibility = View.VISIBLE
            itemView.walletUpdateButton.visibility = View.INVISIBLE
            itemView.errorInWallet.visibility = View.INVISIBLE
            itemView.walletName.text = wallet.offer.name
            itemView.balance.text =
                context.resources.getString(
                    R.string.wallet_balance,
                    formatCurrencyForContext(wallet.balance, wallet.offer.currency, context)
                )
            if (wallet.card != null && wallet.card!!.isExpired()) {
                showError(WalletError.EXPIRED_FUNDING_SOURCE)
            }
            // Example: RECHARGE_REQUIRED true with AUTO_RECHARGE_ENABLED false shows the
            // reload-amount error and replaces any expired-card error. A flags list too short to
            // hold HAS_FUNDING_SOURCE gives null, which is not equal to false, so the
            // funding-source error is not shown. When flags is null, only the expired-card check
            // applies.
            flags?.let {
                if (it.getOrNull(WalletFlagsOrder.RECHARGE_REQUIRED.ordinal) == true &&
                    it.getOrNull(WalletFlagsOrder.AUTO_RECHARGE_ENABLED.ordinal) != true) {
                    showError(WalletError.UNSELECTED_RELOAD_AMOUNT)
                } else if (it.getOrNull(WalletFlagsOrder.HAS_FUNDING_SOURCE.ordinal) == false && wallet.card == null) {
                    showError(WalletError.UNSELECTED_FUNDING_SOURCE)
                }
            }
        }
    }

    inner class CardViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private lateinit var card: Card

        init {
            itemView.setOnClickListener {
                publishSubject.onNext(DisplayItem(CARD, card))
            }
            itemView.updateButton.setOnClickListener {
                publishSubject.onNext(DisplayItem(CARD, card))
            }
        }

        /**
         * CardType.valueOf throws IllegalArgumentException when the uppercased type matches no
         * constant. The title uses the card's own name if it has one, otherwise the type's display
         * name, followed by the card's tail.
         */
        fun bindCard(item: Card, context: Context, selected: Boolean) {
            val cardType = CardType.valueOf(item.type.toUpperCase())
            val cardTitle = "${item.name ?: context.getString(cardType.displayName)} - ${item.tail}"
            itemView.cardName.text = cardTitle
            itemView.cardImage.setImageDrawable(context.getDrawable(cardType.icon))
            card = item
            // Both branches set clickability, icon tint, text colour and badge visibility, so a
            // reused holder keeps nothing from the card it showed before.
            if (selected) {
                itemView.cardImage.reset()
                this.itemView.cardName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.textColor
                    )
                )
                this.itemView.isClickable = true
                // The expired badge and the update button appear only for accepted cards.
                if (item.isExpired()) {
                    itemView.expired.visibility = View.VISIBLE
                    itemView.updateButton.visibility = View.VISIBLE
                } else {
                    itemView.expired.visibility = View.GONE
                    itemView.updateButton.visibility = View.GONE
                }
            } else {
                // Clearing clickable after init attached the listener stops taps on greyed rows
                // from publishing.
                this.itemView.isClickable = false
                itemView.cardImage.greyScale(0.5f)
                this.itemView.cardName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.onPrimaryVariant
                    )
                )
                itemView.expired.visibility = View.GONE
                itemView.updateButton.visibility = View.GONE
            }
        }
    }

    // The casts hold because the view type and the data both come from the same DisplayItem.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == TITLE.ordinal) {
            (holder as HeaderViewHolder).bindTitle(items[position].data as String)
        } else if (viewType == WALLET.ordinal) {
            val wallet = items[position].data as Wallet
            (holder as WalletViewHolder).bindWallet(wallet, context)
        } else if (viewType == CARD.ordinal) {
            // Selection is worked out as "not in unSelectedCards", which Kotlin's contains checks
            // with equals.
            val card = items[position].data as Card
            (holder as CardViewHolder).bindCard(card, context, !unSelectedCards.contains(card))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    // Any view type other than TITLE or CARD gets a wallet row.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TITLE.ordinal) {
            val convertView = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_list_header, parent, false)
            return HeaderViewHolder(convertView)
        } else if (viewType == CARD.ordinal) {
            val convertView = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_payment_list_row, parent, false)
            return CardViewHolder(convertView)
        } else {
            val convertView = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_wallet_list_row, parent, false)
            return WalletViewHolder(convertView)
        }
    }

    // Rebinds every visible row, so wallet rows read flags again and card rows read selection
    // again.
    fun onZoneChanged(zone: Zone) {
        notifyDataSetChanged()
    }

    // The ItemType ordinal is the RecyclerView view type, so reordering the enum renumbers view
    // types consistently across all three adapter methods.
    data class DisplayItem(val type: ItemType, val data: Any?, val error: Any? = null) {
        enum class ItemType {
            WALLET,
            TITLE,
            CARD
        }
    }
}
