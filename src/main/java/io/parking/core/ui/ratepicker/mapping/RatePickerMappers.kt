package io.parking.core.ui.ratepicker.mapping

import io.parking.core.data.rate.Rate
import io.torrivia.ui.ratepicker.RatePickerRate

/**
 * Null blockChains or shortcuts stay null rather than becoming empty lists.
 */
fun Rate.toRatePickerRate(): RatePickerRate =
    RatePickerRate(
        blockChains = blockChains?.map { it.toRatePickerBlockChain() },
        currency = currency,
        shortcuts = shortcuts?.map { it.toRatePickerShortcut() },
        timezone = timezone,
        isOpen = isOpen,
        createdAt = this.createdAt.toString(),
        minDuration = minDuration,
        maxDuration = maxDuration
    )

fun Rate.BlockChain.toRatePickerBlockChain(): RatePickerRate.BlockChain =
    RatePickerRate.BlockChain(
        maxFare = maxFare,
        blocks = blocks.map { it.toRatePickerBlock() },
        type = type
    )

fun Rate.Block.toRatePickerBlock(): RatePickerRate.Block =
    RatePickerRate.Block(
        label = label,
        name = name,
        increment = increment,
        type = type().name,
        parkingFee = parkingFee,
        startTime = startTime,
        endTime = endTime
    )

fun Rate.Shortcut.toRatePickerShortcut(): RatePickerRate.Shortcut =
    RatePickerRate.Shortcut(
        description = description,
        label = label,
        name = name,
        duration = duration,
        parkingFee = parkingFee
    )
