/*
 * Numbers the SupportTopic.Type constants FAQ 1, TERMS 2 and PRIVACY 3 in an array indexed by
 * ordinal and filled once when the class loads; any other constant reads 0.
 */
package io.parking.core.ui.legal;

// Ordinal lookup table used by enum switches.
public final class LegalSwitchMap {
  public static final int[] $SwitchMap$io$parking$core$ui$screens$legal$SupportTopic$Type = new int[SupportTopic.Type.values().length];

  static {
    $SwitchMap$io$parking$core$ui$screens$legal$SupportTopic$Type[SupportTopic.Type.FAQ.ordinal()] = 1;
    $SwitchMap$io$parking$core$ui$screens$legal$SupportTopic$Type[SupportTopic.Type.TERMS.ordinal()] = 2;
    $SwitchMap$io$parking$core$ui$screens$legal$SupportTopic$Type[SupportTopic.Type.PRIVACY.ordinal()] = 3;
  }
}
