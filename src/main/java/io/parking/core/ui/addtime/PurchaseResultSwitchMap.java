/*
 * Holds three static int arrays that turn enum constants into small case numbers: one is indexed
 * by PurchaseViewModel.PurchaseOutcome ordinals and two by Status ordinals. Each array is sized by
 * values().length and filled once in the static initializer when the class first loads, so the
 * mapping follows the enum's actual declaration order.
 */
package io.parking.core.ui.addtime;

import io.parking.core.data.Status;
import io.parking.core.ui.checkout.PurchaseViewModel;

// Ordinal lookup tables used by enum switches.
public final class PurchaseResultSwitchMap {
  public static final int[] $SwitchMap$io$parking$core$ui$screens$checkout$PurchaseViewModel$PurchaseResult = new int[PurchaseViewModel.PurchaseOutcome.values().length];
  public static final int[] $SwitchMap$io$parking$core$data$Status;
  /**
   * Covers the same Status constants as the table above but numbers them differently (SUCCESS 1,
   * LOADING 2, ERROR 3), so code reading one table must not use the other's case numbers.
   */
  public static final int[] $SwitchMap$io$parking$core$data$Status$;

  static {
    $SwitchMap$io$parking$core$ui$screens$checkout$PurchaseViewModel$PurchaseResult[PurchaseViewModel.PurchaseOutcome.SUCCESS.ordinal()] = 1;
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
