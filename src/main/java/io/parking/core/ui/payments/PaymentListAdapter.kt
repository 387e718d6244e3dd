/*
 * Shows a user's wallets and cards as one RecyclerView list, each group under its own title row,
 * and reports taps through the base adapter's publishSubject. setWallets and setCards store their
 * list and then rebuild every row from both stored lists, so they can be called in any order. Row
 * view types are DisplayItem ItemType ordinals, and getItemViewType, onCreateViewHolder and
 * onBindViewHolder all compare against those same ordinals. Each holder keeps the item it last
 * bound, so its click listeners, set once when the holder is created, publish the current wallet
 * or card.
 */
package io.parking.core.ui.payments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.isExpired
import io.parking.core.data.wallet.Wallet
import io.parking.core.ui.animation.formatCurrencyForContext
import io.parking.core.ui.base.SubjectRecyclerAdapter
import io.parking.core.ui.checkout.PaymentMethodsAdapter
import io.parking.core.ui.widgets.AlphaButton

class PaymentListAdapter(private val context: Context) :
    SubjectRecyclerAdapter<PaymentMethodsAdapter.DisplayItem>() {
    /**
     * items is the flat row list the RecyclerView reads; cards and wallets are the sources it is
     * rebuilt from.
     */
    private var items: List<PaymentMethodsAdapter.DisplayItem> = emptyList()
    private var cards: List<Card> = emptyList()
    private var wallets: List<Wallet> = emptyList()

    /**
     * Replaces the whole list and redraws every row, with no per-row diff.
     */
    private fun setItems(items: List<PaymentMethodsAdapter.DisplayItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Wallets come first, then cards, each group led by a title. For example, 2 wallets and 1 card
     * give 5 rows: title, wallet, wallet, title, card. An empty group adds no title, and if both
     * are empty the list has no rows.
     */
    private fun buildRows() {
        // This local shadows the field, which changes only when setItems runs at the end.
        var items: List<PaymentMethodsAdapter.DisplayItem> = emptyList()
        if (wallets.isNotEmpty()) {
            items = items.plus(
                (PaymentMethodsAdapter.DisplayItem(
                    PaymentMethodsAdapter.DisplayItem.ItemType.TITLE,
                    context.resources.getString(R.string.my_wallets)
                ))
            ).plus(wallets.map {
                PaymentMethodsAdapter.DisplayItem(
                    PaymentMethodsAdapter.DisplayItem.ItemType.WALLET,
                    it
                )
            })
        }

        if (cards.isNotEmpty()) {
            items = items.plus(
                (PaymentMethodsAdapter.DisplayItem(
                    PaymentMethodsAdapter.DisplayItem.ItemType.TITLE,
                    context.resources.getString(R.string.my_credit_cards)
                ))
            ).plus(cards.map {
                PaymentMethodsAdapter.DisplayItem(
                    PaymentMethodsAdapter.DisplayItem.ItemType.CARD,
                    it
                )
            })
        }
        setItems(items)
    }

    fun setWallets(value: List<Wallet>) {
        wallets = value
        buildRows()
    }

    /**
     * Returns the last list given to setWallets, not the built rows.
     */
    fun getWallets(): List<Wallet> = wallets

    fun setCards(value: List<Card>) {
        cards = value
        buildRows()
    }

    fun getCards(): List<Card> = cards

    /**
     * The casts hold because buildRows pairs each type with data of the matching class: a String
     * for TITLE, a Wallet for WALLET, a Card for CARD.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == PaymentMethodsAdapter.DisplayItem.ItemType.TITLE.ordinal) {
            (holder as PaymentMethodsAdapter.HeaderViewHolder).bindTitle(items.get(position).data as String)
        } else if (type == PaymentMethodsAdapter.DisplayItem.ItemType.WALLET.ordinal) {
            (holder as WalletViewHolder).bind(items.get(position).data as Wallet, context)
        } else if (type == PaymentMethodsAdapter.DisplayItem.ItemType.CARD.ordinal) {
            (holder as CardViewHolder).bind(items.get(position).data as Card, context)
        }
    }

    override fun getItemViewType(position: Int): Int =
        items[position].type.ordinal

    /**
     * Any type other than TITLE or CARD gets the wallet layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == PaymentMethodsAdapter.DisplayItem.ItemType.TITLE.ordinal) {
            PaymentMethodsAdapter.HeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_list_header, parent, false)
            )
        } else if (viewType == PaymentMethodsAdapter.DisplayItem.ItemType.CARD.ordinal) {
            CardViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_payment_list_row, parent, false)
            )
        } else {
            WalletViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_wallet_list_row, parent, false)
            )
        }

    override fun getItemCount(): Int = items.size

    inner class WalletViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set on each bind; a click reads whichever wallet was bound most recently.
         */
        private lateinit var wallet: Wallet

        init {
            itemView.setOnClickListener {
                publishSubject.onNext(
                    PaymentMethodsAdapter.DisplayItem(
                        PaymentMethodsAdapter.DisplayItem.ItemType.WALLET,
                        wallet
                    )
                )
            }
            // The update button publishes the same WALLET item as a tap on the row, so subscribers
            // receive identical events from both.
            itemView.findViewById<AlphaButton>(ViewIds.walletUpdateButton).setOnClickListener {
                publishSubject.onNext(
                    PaymentMethodsAdapter.DisplayItem(
                        PaymentMethodsAdapter.DisplayItem.ItemType.WALLET,
                        wallet
                    )
                )
            }
        }

        fun bind(wallet: Wallet, context: Context) {
            this.wallet = wallet
            val name = itemView.findViewById<TextView>(ViewIds.walletName)
            name.setText(wallet.offer.name)
            val balance = itemView.findViewById<TextView>(ViewIds.balance)
            balance.setText(
                context.resources.getString(
                    R.string.wallet_balance,
                    formatCurrencyForContext(wallet.balance, wallet.offer.currency, context)
                )
            )

            // This runs after the balance text is set, so its visibility choice decides whether
            // the balance shows.
            bindCard(wallet.card)
        }

        /**
         * A wallet counts as funded only when it has a card and that card is not expired;
         * otherwise the balance is hidden and an error and the update button are shown instead.
         */
        private fun bindCard(card: Card?) {
            // Visibility is set both ways because a recycled row may carry the previous wallet's
            // hidden balance, visible button and error.
            if (card == null || card.isExpired()) {
                itemView.findViewById<TextView>(ViewIds.balance).visibility = View.GONE
                itemView.findViewById<AlphaButton>(ViewIds.walletUpdateButton).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.errorInWallet).visibility = View.VISIBLE

                // The null check repeats here so a missing card gets the no-funding-source message
                // and only an existing expired card gets the expired one.
                val text = if (card != null && card.isExpired()) {
                    itemView.resources.getString(R.string.funding_source_expired)
                } else {
                    itemView.resources.getString(R.string.no_funding_source)
                }
                itemView.findViewById<TextView>(ViewIds.errorInWallet).text = text
            } else {
                itemView.findViewById<TextView>(ViewIds.balance).visibility = View.VISIBLE
                itemView.findViewById<AlphaButton>(ViewIds.walletUpdateButton).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.errorInWallet).visibility = View.GONE
            }
        }
    }

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Set on each bind so the listeners below publish the card now shown in this row.
         */
        private lateinit var card: Card

        init {
            itemView.setOnClickListener {
                publishSubject.onNext(
                    PaymentMethodsAdapter.DisplayItem(
                        PaymentMethodsAdapter.DisplayItem.ItemType.CARD,
                        card
                    )
                )
            }
            // Like the row tap, the update button publishes a CARD item, so both send the same
            // event.
            itemView.findViewById<AlphaButton>(ViewIds.updateButton).setOnClickListener {
                publishSubject.onNext(
                    PaymentMethodsAdapter.DisplayItem(
                        PaymentMethodsAdapter.DisplayItem.ItemType.CARD,
                        card
                    )
                )
            }
        }

        fun bind(item: Card, context: Context) {
            card = item
            val imageView = itemView.findViewById<ImageView>(ViewIds.cardImage)
            // formatLabel uses the card's name or, failing that, its type name, followed by the
            // tail.
            val label = formatLabel(card, context)

            itemView.findViewById<TextView>(ViewIds.cardName).text = label
            imageView.setImageDrawable(loadIcon(item, context))
            // The expired tag is set both ways because a recycled holder may still show the
            // previous card's tag.
            if (item.isExpired()) {
                itemView.findViewById<TextView>(ViewIds.expired).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(ViewIds.expired).visibility = View.GONE
            }
        }
    }
}
