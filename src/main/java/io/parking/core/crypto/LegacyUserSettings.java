package io.parking.core.crypto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stores string values in shared preferences, encrypting them with AES.
 */
public class LegacyUserSettings {
  /**
   * Two CBC ciphers share one key and IV; keyCipher uses ECB, so the same key name always encrypts
   * to the same preference key.
   */
  private final Cipher encryptCipher;
  private final Cipher decryptCipher;
  private final Cipher keyCipher;
  private final SharedPreferences preferences;
  private final boolean encryptionEnabled;

  /**
   * Constructs a {@link LegacyUserSettings} with the specified params.
   */
  @SuppressLint("GetInstance")
  public LegacyUserSettings(Context context, String preferencesName, String password, boolean encryptionEnabled) {

    // Every checked crypto or encoding failure during setup is rethrown as the unchecked
    // EncryptionException.
    try {
      encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      keyCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

      // The key comes only from the password, so values written earlier can be read back only when
      // the same password is passed.
      initCiphers(password);

      preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
      this.encryptionEnabled = encryptionEnabled;
    } catch (GeneralSecurityException | UnsupportedEncodingException e) {
      throw new EncryptionException(e);
    }
  }

  /**
   * Creates an IV parameter which is necessary for initializing the ciphers.
   */
  private IvParameterSpec createIv() {
    // The IV is one cipher block of bytes taken from the start of a fixed string, so every
    // instance rebuilds the same IV.
    byte[] iv = new byte[encryptCipher.getBlockSize()];
    String ivData = "fldsjfodasjifudslfjdsaofshaufihadsf";
    System.arraycopy(ivData.getBytes(), 0, iv, 0, encryptCipher.getBlockSize());
    return new IvParameterSpec(iv);
  }

  private boolean hasAnyValue(String fbid,
                              String fbName) {
    // Empty strings count as absent, and getValue falls back to "" for missing keys.
    return !fbid.equals("") || !fbName.equals("");
  }

  /**
   * Initializes ciphers with appropriate key and IV.
   */
  private void initCiphers(String password)
      throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
      NoSuchAlgorithmException {
    IvParameterSpec ivParamsSpec = createIv();
    SecretKeySpec secretKey = deriveKey(password);
    encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParamsSpec);
    decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, ivParamsSpec);
    keyCipher.init(Cipher.ENCRYPT_MODE, secretKey);
  }

  /** Encrypts the key if encryption is enabled. */
  private String encryptKey(String key) {
    // Lookups depend on this being deterministic: getValue encrypts the name again and must get
    // the same string setValue stored under.
    return encryptionEnabled ? encryptToBase64(key, keyCipher) : key;
  }

  /**
   * Reads and clears the stored Facebook, PIN and verification key values. If any Facebook
   * value was present, the result asks for a new login instead of carrying the PIN over.
   */
  public LiveData<Credentials> loadCredentials() {
    // Each value is read before it is overwritten with an encrypted empty string rather than
    // removed. A second call therefore finds only empty values.
    final String fbid = getValue("FACEBOOK_ID", "");
    final String fbName = getValue("FACEBOOK_NAME", "");
    setValue("FACEBOOK_ID", "");
    setValue("FACEBOOK_NAME", "");

    final String pin = getValue("PIN", "");
    final String verificationKey = getValue("VERIFICATION_KEY", "");
    setValue("PIN", "");
    setValue("VERIFICATION_KEY", "");

    Credentials credentials = new Credentials(pin, verificationKey, false);

    MutableLiveData<Credentials> result = new MutableLiveData<>();

    // Any stored Facebook value discards the PIN and verification key and returns empty strings
    // with loginRequired set.
    if (hasAnyValue(fbid, fbName)) {
      result.setValue(new Credentials("", "", true));
    } else {
      result.setValue(credentials);
    }

    return result;
  }

  /**
   * Generates a key based on the password.
   */
  private SecretKeySpec deriveKey(String password)
      throws UnsupportedEncodingException, NoSuchAlgorithmException {
    // SHA-256 gives 32 bytes, so the cipher runs AES with a 256-bit key.
    byte[] sha256 = sha256(password);
    return new SecretKeySpec(sha256, "AES/CBC/PKCS5Padding");
  }

  /**
   * Sets a key-value pair, where the value is encrypted before saving it. A null value
   * removes the key.
   *
   * @param key   - key to save the value under.
   * @param value - value to save.
   */
  @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
  public void setValue(String key, String value) {
    if (value == null) {
      // Removal and writes use commit(), so they are written before the call returns.
      preferences.edit().remove(encryptKey(key)).commit();
    } else {
      storeEncrypted(encryptKey(key), value);
    }
  }

  /**
   * Decodes and decrypts a Base64 encoded value.
   *
   * @param base64 - the value to decrypt.
   * @return the decrypted value.
   */
  private String decryptValue(String base64) {
    // NO_WRAP matches the encoding in encryptToBase64.
    byte[] encrypted = Base64.decode(base64, Base64.NO_WRAP);
    byte[] decrypted = doCipher(decryptCipher, encrypted);
    try {
      return new String(decrypted, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new EncryptionException(e);
    }
  }

  /**
   * Encrypts the input value and stores it in the shared preferences.
   */
  @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
  private void storeEncrypted(String key, String value) {
    String encrypted = encryptToBase64(value, encryptCipher);
    preferences.edit().putString(key, encrypted).commit();
  }

  /**
   * Returns hash of the input string.
   */
  private byte[] sha256(String input)
      throws UnsupportedEncodingException, NoSuchAlgorithmException {
    MessageDigest instance = MessageDigest.getInstance("SHA-256");
    instance.reset();
    return instance.digest(input.getBytes("UTF-8"));
  }

  /**
   * Gets a string value stored under specified key.
   *
   * @param key          - key to get the value from.
   * @param defaultValue - value to return if key is not found.
   * @return the string value.
   */
  public String getValue(String key, String defaultValue) {
    if (preferences.contains(encryptKey(key))) {
      return decryptValue(preferences.getString(encryptKey(key), ""));
    } else {
      return defaultValue;
    }
  }

  /**
   * Encrypts value using cipher and encodes it to Base64.
   */
  private String encryptToBase64(String value, Cipher encryptCipher) {
    byte[] encrypted;
    try {
      encrypted = doCipher(encryptCipher, value.getBytes("UTF-8"));
    } catch (UnsupportedEncodingException e) {
      throw new EncryptionException(e);
    }
    return Base64.encodeToString(encrypted, Base64.NO_WRAP);
  }

  /**
   * Perform cipher operation on array of bytes.
   *
   * @return resulting bytes.
   * @throws EncryptionException - Runtime exception that may literally be any of the
   *                             encryption errors (this method makes it easier to program calls to
   *                             this method since we don't have to deal with a huge group of
   *                             exceptions).
   */
  private static byte[] doCipher(Cipher cipher, byte[] bytes) {
    try {
      // doFinal resets the cipher to its initialized state, so the shared ciphers can be reused on
      // every call.
      return cipher.doFinal(bytes);
    } catch (Exception ex) {
      throw new EncryptionException(ex);
    }
  }

  /**
   * An inner class, so a Credentials exists only alongside a LegacyUserSettings instance. When
   * loginRequired is true, pin and verificationKey are empty.
   */
  public class Credentials {
    public String pin;
    public String verificationKey;
    public Boolean loginRequired;

    Credentials(String pin, String verificationKey, Boolean loginRequired) {
      this.pin = pin;
      this.verificationKey = verificationKey;
      this.loginRequired = loginRequired;
    }
  }

  /**
   * Runtime exception that wraps any of the encryption errors.
   *
   * <p>This class makes it easier to program calls to {@link LegacyUserSettings} since we don't
   * have to deal with a huge group of exceptions when calling methods.
   */
  private static class EncryptionException extends RuntimeException {
    EncryptionException(Throwable ex) {
      super(ex);
    }
  }
}
