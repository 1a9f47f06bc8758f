/*
 * Public entry point for encrypting and decrypting strings: callers obtain the shared instance
 * from getInstance and pick an overload, and each call validates the text and any key before
 * delegating to a CipherService. Cipher services are built through CipherFactory the first time an
 * algorithm ID is used and are then reused from a static map, with access serialized by the class
 * lock on getCipherService. Overloads without an algorithm use DESede_ALGORITHM, and overloads
 * without a key rely on the cipher's built-in key.
 */
package com.ibm.vodafone.encrytion;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class CryptoService {

	private static Logger log = Logger.getLogger(CryptoService.class);

	private static final boolean isDebugEnabled = log.isDebugEnabled();

	/**
	 * Algorithm ID for the default encryption method.
	 */
	public static final int DEFAULT_ALGORITHM = 0;

	/**
	 * If this algorithm ID is used as a parameter to the
	 * "encrypt()"and "decrypt()" methods of this CryptoService
	 * class, the Triple DES encryption method will be used.
	 */
	public static final int DESede_ALGORITHM = 1;

	/**
	 * Created lazily and assigned only inside the synchronized getInstance.
	 */
	private static CryptoService cryptoService = null;

	/**
	 * Cache of cipher services keyed by the decimal text of the algorithm ID, e.g. "1" for
	 * DESede_ALGORITHM; it is static, so every instance shares it.
	 */
	private static HashMap<String, CipherService> objectStore = null;

	private CryptoService() {
		// Each construction replaces the static cache with an empty map, discarding any cipher
		// services already stored.
		objectStore = new HashMap<String, CipherService>();
	}

	private static synchronized CryptoService makeInstance() {
		return new CryptoService();
	}

	public static synchronized CryptoService getInstance() {
		String methodName = "getInstance()";
		if (isDebugEnabled) {
			log.debug("Entering method " + methodName + " Parameters passed are none");
		}

		// The check runs under the class lock, so concurrent first calls create only one instance.
		if (cryptoService == null) {
			cryptoService = makeInstance();
		}
		if (isDebugEnabled) {
			log.debug("Exiting method " + methodName);
		}
		return cryptoService;
	}

	private static synchronized CipherService getCipherService(int algorithm) throws AlgorithmNotSupportedException {
		String methodName = "getCipherService";
		if (isDebugEnabled) {
			log.debug("Entering method " + methodName + " Parameter passed is" + algorithm);
		}

		// The lookup and the insertion both run under the class lock of this synchronized method,
		// so CipherFactory builds each ID at most once per cache map. If the factory throws,
		// nothing is stored and the next call tries again.
		if (objectStore.containsKey("" + algorithm)) {
			return objectStore.get("" + algorithm);
		} else {
			CipherService cipherService = CipherFactory.getCipherFactory(algorithm);
			objectStore.put("" + algorithm, cipherService);
			return cipherService;
		}
	}

	public String decrypt(String string) throws CryptoException {
		String methodName = "decrypt";
		if (isDebugEnabled) {
			log.debug("Entering method " + methodName + " Parameter passed is" + string);
		}

		if (isDebugEnabled) {
			log.debug("Exiting method " + methodName);
		}

		// Decrypts with the cipher's built-in key alone, which makes it the counterpart of
		// encrypt(String).
		return getCipherService(DESede_ALGORITHM)
				.decrypt(validateInputString(string));
	}

	public String decrypt(String string, String key) throws CryptoException {
		String methodName = "decrypt";
		if (isDebugEnabled) {
			log.debug("Entering method " + methodName + " Parameters passed are" + string + "|" + "****");
		}
		if (isDebugEnabled) {
			log.debug("Exiting method " + methodName);
		}

		// Arguments are evaluated left to right, so when both are blank the caller sees
		// InvalidInputException rather than InvalidKeyException.
		return getCipherService(DESede_ALGORITHM).decrypt(
				validateInputString(string), validateKey(key));
	}

	public String decrypt(String string, int algorithm) throws CryptoException {
		String methodName = "decrypt";
		if (isDebugEnabled) {
			log.debug("Entering method " + methodName + " Parameters passed are" + string + "|" + algorithm);
		}
		if (isDebugEnabled) {
			log.debug("Exiting method " + methodName);
		}
		// The receiver is evaluated before the argument, so an unsupported ID is reported ahead of
		// an empty input.
		return getCipherService(algorithm).decrypt(validateInputString(string));
	}

	public String decrypt(String string, String key, int algorithm) throws CryptoException {
		String methodName = "decrypt";
		if (isDebugEnabled) {
			log.debug("Entering method " + methodName + " Parameters passed are" + string + "|" + "****" + "|" + algorithm);
		}
		if (isDebugEnabled) {
			log.debug("Exiting method " + methodName);
		}
		return getCipherService(algorithm).decrypt(
				validateInputString(string), validateKey(key));
	}

	public String encrypt(String string) throws CryptoException {
		String methodName = "encrypt";
		if (isDebugEnabled) {
			// The plaintext never reaches the log; only a mask is written, whereas decrypt logs
			// its ciphertext.
			log.debug("Entering method " + methodName + " Parameter passed is" + "****");
		}
		if (isDebugEnabled) {
			log.debug("Exiting method " + methodName);
		}
		return getCipherService(DESede_ALGORITHM)
				.encrypt(validateInputString(string));
	}

	public String encrypt(String string, String key) throws CryptoException {
		String methodName = "encrypt";
		if (isDebugEnabled) {
			log.debug("Entering method " + methodName + " Parameter passed is" + "****" + "|" + "****");
		}
		if (isDebugEnabled) {
			log.debug("Exiting method " + methodName);
		}
		return getCipherService(DESede_ALGORITHM).encrypt(
				validateInputString(string), validateKey(key));
	}

	public String encrypt(String string, int algorithm) throws CryptoException {
		String methodName = "encrypt";
		if (isDebugEnabled) {
			log.debug("Entering method " + methodName + " Parameter passed is" + "****" + "|" + algorithm);
		}
		if (isDebugEnabled) {
			log.debug("Exiting method " + methodName);
		}
		return getCipherService(algorithm).encrypt(validateInputString(string));
	}

	public String encrypt(String string, String key, int algorithm) throws CryptoException {
		String methodName = "encrypt";
		if (isDebugEnabled) {
			log.debug("Entering method " + methodName + " Parameters passed are" + "****" + "|" + "****" + "|" + algorithm);
		}
		if (isDebugEnabled) {
			log.debug("Exiting method " + methodName);
		}
		return getCipherService(algorithm).encrypt(
				validateInputString(string), validateKey(key));
	}

	private static String validateInputString(String string)
			throws InvalidInputException {
		String methodName = "validateInputString";
		if (isDebugEnabled) {
			log.debug("Entering method " + methodName + " Parameters passed are" + "****");
		}

		// Blank means empty after trim, so "   " is rejected, but a non-blank value is returned
		// untrimmed and its surrounding spaces are encrypted with it.
		if (string != null && string.trim().length() > 0) {
			if (isDebugEnabled) {
				log.debug("Exiting method " + methodName + "Value " + ((string == null) ? "null" : "****"));
			}
			return string;
		} else {
			throw new InvalidInputException("Input string was null or empty.");
		}
	}

	private static String validateKey(String key) throws InvalidKeyException {
		String methodName = "validateKey";
		if (isDebugEnabled) {
			log.debug("Entering method " + methodName + " Parameter passed is" + "****");
		}

		// Same blank test as for the input; the untrimmed key is returned, so leading or trailing
		// spaces become key bytes.
		if (key != null && key.trim().length() > 0) {
			if (isDebugEnabled) {
				log.debug("Exiting method " + methodName + "Value " + ((key == null) ? "null" : "****"));
			}
			return key;
		} else {
			throw new InvalidKeyException("Key string was null or empty.");
		}
	}

	public static void main(String[] args) throws Exception {

		// Calls the private constructor directly, bypassing the singleton and resetting the shared
		// cache, then encrypts and decrypts with the built-in key.
		CryptoService cryptoService = new CryptoService();
		System.out.println(cryptoService.encrypt("SAMPLE_PASSWORD"));
		System.out.println(cryptoService.decrypt("whAeZtowlDau9iBnnSPiJA=="));
	}
}
