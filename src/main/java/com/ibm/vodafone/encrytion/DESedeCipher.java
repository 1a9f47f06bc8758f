/*
 * Performs Triple DES encryption and decryption of strings for CipherService, turning UTF-8 text
 * into Base64 ciphertext and back. Each entry point hands the text and a key string to
 * doFinalEncrypt or doFinalDecrypt, passing an empty key for the one-argument forms. Those methods
 * build a new key and Cipher on every call from getKey's output. The class has only static
 * constants and a logger, so nothing carries over from one call to the next.
 */
package com.ibm.vodafone.encrytion;

import java.security.spec.KeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import org.apache.log4j.Logger;

public class DESedeCipher extends CipherService
{

	private static Logger log = Logger.getLogger(DESedeCipher.class);

	private static final boolean isDebugEnabled = log.isDebugEnabled();

	/**
	 * Names both the key factory algorithm and the cipher transformation; because no mode or
	 * padding is given, the provider's defaults for DESede apply.
	 */
	private static final String ENCRYPTION_SCHEME = "DESede";

	/**
	 * This methods implements the abstract method required from this class'
	 * parent class, CipherService. It provides Triple DES encryption using the
	 * encryption key specified as a String constant.
	 * 
	 * @param unencryptedString
	 *            - the String to encrypt.
	 */
	protected String encrypt(String unencryptedString) throws EncryptionFailedException
	{
		String methodName = "encrypt";

		if (isDebugEnabled)
		{
			log.debug("Entering method " + methodName + " Parameter passed is" + "****");
		}
		if (isDebugEnabled)
		{
			log.debug("Exiting method " + methodName);
		}
		// With an empty caller key, getKey yields the built-in key text alone.
		return doFinalEncrypt(unencryptedString, "");
	}

	/**
	 * This method provides the functionality of the single parameter
	 * encrypt(String) method, but allows the caller to specify the encryption
	 * key at runtime.
	 */
	public String encrypt(String unencryptedString, String encryptKey) throws EncryptionFailedException
	{
		String methodName = "encrypt";
		if (isDebugEnabled)
		{
			log.debug("Entering method " + methodName + " Parameter passed are" + "****" + "|+key");
		}
		if (isDebugEnabled)
		{
			log.debug("Exiting method " + methodName);
		}
		// String.valueOf turns a null key into the four-character text null instead of failing;
		// CryptoService rejects null keys before this point.
		return doFinalEncrypt(unencryptedString, String.valueOf(encryptKey));
	}

	/**
	 * This methods implements the abstract method required from this class'
	 * parent class, CipherService. It provides Triple DES decryption using the
	 * encryption key specified as a String constant.
	 * 
	 * @param encryptedString
	 *            - the String to decrypt.
	 */
	protected String decrypt(String encryptedString) throws DecryptionFailedException
	{
		String methodName = "decrypt";
		if (isDebugEnabled)
		{
			// Unlike encrypt, this writes the ciphertext itself to the debug log.
			log.debug("Entering method " + methodName + " Parameter passed is" + encryptedString);
		}
		if (isDebugEnabled)
		{
			log.debug("Exiting method " + methodName);
		}
		return doFinalDecrypt(encryptedString, "");
	}

	/**
	 * This method provides the functionality of the single parameter
	 * decrypt(String) method, but allows the caller to specify the encryption
	 * key at runtime.
	 */
	public String decrypt(String encryptedString, String encryptKey) throws DecryptionFailedException
	{
		String methodName = "decrypt";
		if (isDebugEnabled)
		{
			log.debug("Entering method " + methodName + " Parameter passed is" + encryptedString + "|" + "****");
		}
		if (isDebugEnabled)
		{
			log.debug("Exiting method " + methodName);
		}
		return doFinalDecrypt(encryptedString, String.valueOf(encryptKey));
	}

	/**
	 * This private method handles the actual encryption, using the specified
	 * String as a key.
	 * 
	 * @param unencryptedString
	 *            the String to encrypt.
	 * @param vodaKKey
	 *            the encryption key to use.
	 * 
	 * @return a String containing the encrypted form of the specified String.
	 * 
	 */
	private static String doFinalEncrypt(String unencryptedString, String vodaKKey) throws EncryptionFailedException
	{
		String methodName = "doFinalEncrypt";
		if (isDebugEnabled)
		{
			log.debug("Entering method " + methodName + " Parameters passed are" + "****" + "|" + "****");
		}
		// Caller key followed by the built-in text; getKey determines which characters fill the
		// leading 24 bytes.
		String encryptionKey = getKey(vodaKKey);
		KeySpec keySpec = null;
		SecretKeyFactory keyFactory = null;
		Cipher cipher = null;
		SecretKey key = null;
		byte[] keyAsBytes = null;

		try
		{
			keyAsBytes = encryptionKey.getBytes(UNICODE_FORMAT);
			// DESedeKeySpec uses only the first 24 bytes and rejects shorter arrays with
			// java.security.InvalidKeyException, which the catch below wraps. A multi-byte UTF-8
			// character counts as several of those 24 bytes.
			keySpec = new DESedeKeySpec(keyAsBytes);
			keyFactory = SecretKeyFactory.getInstance(ENCRYPTION_SCHEME);
			cipher = Cipher.getInstance(ENCRYPTION_SCHEME);
			key = keyFactory.generateSecret(keySpec);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] cleartext = unencryptedString.getBytes(UNICODE_FORMAT);
			// Under the standard provider's default PKCS5 padding, the cleartext is padded to
			// whole 8-byte blocks, so 15 UTF-8 bytes become 16 ciphertext bytes and 16 bytes
			// become 24.
			byte[] ciphertext = cipher.doFinal(cleartext);
			// The MIME encoder breaks output into lines of at most 76 characters separated by
			// CRLF, so long ciphertexts produce multi-line strings, while 16 bytes give 24
			// characters on one line.
			Base64.Encoder base64encoder = Base64.getMimeEncoder();

			if (isDebugEnabled)
			{
				log.debug("Exiting method " + methodName);
			}
			return base64encoder.encodeToString(ciphertext);
		}
		catch (Exception e)
		{
			// Any failure, such as a short key or a missing algorithm provider, is printed to
			// standard error and rethrown wrapped in EncryptionFailedException.
			e.printStackTrace();
			throw new EncryptionFailedException(e);
		}
		finally
		{
			// Drops the local references on both the success and failure paths.
			keyAsBytes = null;
			keyFactory = null;
			cipher = null;
			key = null;
			keySpec = null;
		}
	}

	/**
	 * This private method handles the actual decryption, using the specified
	 * String as a key.
	 * 
	 * @param encryptedString
	 *            the String to decrypt.
	 * @param vodaKKey
	 *            the encryption key to use.
	 * 
	 * @return a String containing the decrypted form of the specified String.
	 * 
	 */
	private static String doFinalDecrypt(String encryptedString, String vodaKKey) throws DecryptionFailedException
	{
		String methodName = "doFinalDecrypt";
		if (isDebugEnabled)
		{
			log.debug("Entering method " + methodName + " Parameters passed are" + encryptedString + "|" + "****");
		}
		String encryptionKey = getKey(vodaKKey);

		KeySpec keySpec = null;
		SecretKeyFactory keyFactory = null;
		Cipher cipher = null;
		SecretKey key = null;
		byte[] keyAsBytes = null;

		try
		{
			keyAsBytes = encryptionKey.getBytes(UNICODE_FORMAT);
			keySpec = new DESedeKeySpec(keyAsBytes);
			keyFactory = SecretKeyFactory.getInstance(ENCRYPTION_SCHEME);
			cipher = Cipher.getInstance(ENCRYPTION_SCHEME);
			key = keyFactory.generateSecret(keySpec);
			cipher.init(Cipher.DECRYPT_MODE, key);
			Base64.Decoder base64decoder = Base64.getMimeDecoder();
			// The MIME decoder ignores line breaks and other characters outside the Base64
			// alphabet, so multi-line output from doFinalEncrypt decodes as it is.
			byte[] ciphertext = base64decoder.decode(encryptedString);
			// A ciphertext whose length is not a multiple of 8 makes doFinal throw, and a key
			// different from the one used to encrypt usually shows up here as a padding error.
			byte[] cleartext = cipher.doFinal(ciphertext);
			if (isDebugEnabled)
			{
				log.debug("Exiting method " + methodName);
			}
			// The cleartext bytes are read back as UTF-8, matching the encoding used when
			// encrypting.
			return bytes2String(cleartext);
		}
		catch (Exception e)
		{
			// Unlike doFinalEncrypt, failures are logged through log4j rather than printed, then
			// wrapped in DecryptionFailedException.
			log.error(methodName, e);
			throw new DecryptionFailedException(e);
		}
		finally
		{
			keyAsBytes = null;
			keyFactory = null;
			cipher = null;
			key = null;
			keySpec = null;
		}
	}

	// manual test entry point
	public static void main(String[] args) throws Exception
	{

		// Decrypts a fixed Base64 sample and encrypts a sample phrase, both with the built-in key.
		DESedeCipher cipherService = new DESedeCipher();
		System.out.println(cipherService.decrypt("whAeZtowlDau9iBnnSPiJA=="));
		System.out.println(cipherService.encrypt("SAMPLE_PASSWORD"));
	}
}
