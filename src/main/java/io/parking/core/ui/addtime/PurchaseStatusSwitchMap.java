/*
 * Builds lookup arrays from enum ordinals to fixed case numbers 1 to n, one for
 * PurchaseViewModel.PurchaseOutcome and two for Status. The static initializer evaluates
 * ordinal(), so reordering the enum constants keeps each mapping correct. A constant added later
 * and not listed here keeps the array default of 0.
 */
package io.parking.core.ui.addtime;

import io.parking.core.data.Status;
import io.parking.core.ui.checkout.PurchaseViewModel;

// Ordinal lookup tables used by enum switches.
public final class PurchaseStatusSwitchMap {
  public static final int[] $SwitchMap$io$parking$core$ui$screens$checkout$PurchaseViewModel$PurchaseResult = new int[PurchaseViewModel.PurchaseOutcome.values().length];
  public static final int[] $SwitchMap$io$parking$core$data$Status;
  public static final int[] $SwitchMap$io$parking$core$data$Status$;

  static {
    $SwitchMap$io$parking$core$ui$screens$checkout$PurchaseViewModel$PurchaseResult[PurchaseViewModel.PurchaseOutcome.SUCCESS.ordinal()] = 1;
    // Case numbers come from the order of this listing, not from each constant's ordinal. For
    // example, if QUOTE_EXPIRED were declared first its ordinal would be 0, but its entry would
    // still hold 2.
    $SwitchMap$io$parking$core$ui$screens$checkout$PurchaseViewModel$PurchaseResult[PurchaseViewModel.PurchaseOutcome.QUOTE_EXPIRED.ordinal()] = 2;
    $SwitchMap$io$parking$core$ui$screens$checkout$PurchaseViewModel$PurchaseResult[PurchaseViewModel.PurchaseOutcome.SUCCESS_SHOW_APP_REVIEW.ordinal()] = 3;
    $SwitchMap$io$parking$core$ui$screens$checkout$PurchaseViewModel$PurchaseResult[PurchaseViewModel.PurchaseOutcome.SUCCESS_SHOW_SMS.ordinal()] = 4;
    $SwitchMap$io$parking$core$data$Status = new int[Status.values().length];
    $SwitchMap$io$parking$core$data$Status[Status.SUCCESS.ordinal()] = 1;
    $SwitchMap$io$parking$core$data$Status[Status.ERROR.ordinal()] = 2;
    $SwitchMap$io$parking$core$data$Status[Status.LOADING.ordinal()] = 3;
    $SwitchMap$io$parking$core$data$Status$ = new int[Status.values().length];
    $SwitchMap$io$parking$core$data$Status$[Status.SUCCESS.ordinal()] = 1;
    $SwitchMap$io$parking$core$data$Status$[Status.LOADING.ordinal()] = 2;
    $SwitchMap$io$parking$core$data$Status$[Status.ERROR.ordinal()] = 3;
  }
}
