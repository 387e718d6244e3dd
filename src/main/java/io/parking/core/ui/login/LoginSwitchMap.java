/*
 * Maps the SplashViewModel.SplashScreenState and SplashViewModel.SplashLoginState constants to
 * case numbers through two arrays indexed by ordinal. The first array is created by its field
 * initializer and the second inside the static block, so both exist before the class can be used.
 * Each is sized by its enum's values().length, which keeps every ordinal in range.
 */
package io.parking.core.ui.login;

// Ordinal lookup tables used by enum switches.
public final class LoginSwitchMap {
  public static final int[] $SwitchMap$io$parking$core$ui$screens$login$SplashViewModel$SplashState = new int[SplashViewModel.SplashScreenState.values().length];
  public static final int[] $SwitchMap$io$parking$core$ui$screens$login$SplashViewModel$LoginResult;

  static {
    // Case numbers follow this listing, LOADING 1 through PASS_PIN_FAILED 6; any screen state not
    // named here stays 0.
    $SwitchMap$io$parking$core$ui$screens$login$SplashViewModel$SplashState[SplashViewModel.SplashScreenState.LOADING.ordinal()] = 1;
    $SwitchMap$io$parking$core$ui$screens$login$SplashViewModel$SplashState[SplashViewModel.SplashScreenState.UPDATE_REQUIRED.ordinal()] = 2;
    $SwitchMap$io$parking$core$ui$screens$login$SplashViewModel$SplashState[SplashViewModel.SplashScreenState.PASS.ordinal()] = 3;
    $SwitchMap$io$parking$core$ui$screens$login$SplashViewModel$SplashState[SplashViewModel.SplashScreenState.PASS_FB.ordinal()] = 4;
    $SwitchMap$io$parking$core$ui$screens$login$SplashViewModel$SplashState[SplashViewModel.SplashScreenState.ENTER_PIN.ordinal()] = 5;
    $SwitchMap$io$parking$core$ui$screens$login$SplashViewModel$SplashState[SplashViewModel.SplashScreenState.PASS_PIN_FAILED.ordinal()] = 6;
    // Login results are numbered FACEBOOK_LOGIN 1 to AUTO_LOGIN_MISSING_KEYS 4, separately from
    // the screen-state numbers above.
    $SwitchMap$io$parking$core$ui$screens$login$SplashViewModel$LoginResult = new int[SplashViewModel.SplashLoginState.values().length];
    $SwitchMap$io$parking$core$ui$screens$login$SplashViewModel$LoginResult[SplashViewModel.SplashLoginState.FACEBOOK_LOGIN.ordinal()] = 1;
    $SwitchMap$io$parking$core$ui$screens$login$SplashViewModel$LoginResult[SplashViewModel.SplashLoginState.AUTO_LOGIN_SUCCESS.ordinal()] = 2;
    $SwitchMap$io$parking$core$ui$screens$login$SplashViewModel$LoginResult[SplashViewModel.SplashLoginState.AUTO_LOGIN_FAIL.ordinal()] = 3;
    $SwitchMap$io$parking$core$ui$screens$login$SplashViewModel$LoginResult[SplashViewModel.SplashLoginState.AUTO_LOGIN_MISSING_KEYS.ordinal()] = 4;
  }
}
