/*
 * Defines the string-in, string-out contract that DESedeCipher fulfils, and gives it shared
 * helpers: UTF-8 decoding of cleartext bytes, and key assembly that appends the class's built-in
 * key text to a caller's key. The one-argument encrypt and decrypt use the built-in key alone,
 * while the two-argument forms put the caller's key in front of it. Callers reach these methods
 * through CryptoService, which validates text and key before delegating.
 */
package com.ibm.vodafone.encrytion;

import java.nio.charset.Charset;

import org.apache.log4j.Logger;

public abstract class CipherService
{

	private static Logger log = Logger.getLogger(CipherService.class);

	private static final boolean isDebugEnabled = log.isDebugEnabled();

	/**
	 * Appended after any caller key by getKey, so it supplies the whole key when the caller key is
	 * empty and fills out a caller key shorter than the cipher needs.
	 */
	private static final String DEFAULT_ENCRYPTION_KEY = "REPLACE_WITH_24_CHAR_KEY";

	/**
	 * Charset name used for both the key text and the cleartext, on encrypt and on decrypt alike.
	 */
	protected static final String UNICODE_FORMAT = "UTF8";

	/**
	 * This method contains the logic for the decryption of a String passed
	 * using the default encryption key.
	 * 
	 * @param strDecrypt - the String to decrypt.
	 * 
	 * @return the decrypted String.
	 * 
	 * @throws DecryptionFailedException
	 */
	protected abstract String decrypt(String strDecrypt) throws DecryptionFailedException;

	/**
	 * This method contains the logic for the encryption of a String using an
	 * encryption key.
	 * 
	 * @param strEncrypt - the String to encrypt.
	 * 
	 * @return the encrypted String.
	 * 
	 * @throws EncryptionFailedException
	 */
	protected abstract String encrypt(String strEncrypt) throws EncryptionFailedException;

	/**
	 * This method extends the decrypt() method in that it takes a String to use
	 * as an encryption key.
	 * 
	 * @param strDecrypt - the String to decrypt.
	 * @param encryptionKey - the encryption key to use.
	 * 
	 * @return the decrypted String.
	 * 
	 * @throws DecryptionFailedException
	 */
	protected abstract String decrypt(String strDecrypt, String encryptionKey) throws DecryptionFailedException;

	/**
	 * This method extends the encrypt() method in that it takes a String to use
	 * as an encryption key.
	 * 
	 * @param strEncrypt - the String to encrypt.
	 * @param encryptionKey - the encryption key to use.
	 * 
	 * @return the encrypted String.
	 * 
	 * @throws EncryptionFailedException
	 */
	protected abstract String encrypt(String strEncrypt, String encryptionKey) throws EncryptionFailedException;

	/**
	 * This method returns the String form of the specified byte array.
	 * 
	 * @param bytes - the bytes to create the String from.
	 * 
	 * @return the String form of the specified bytes.
	 */
	protected static String bytes2String(byte[] bytes)
	{
		String methodName = "bytes2String";
		if (isDebugEnabled)
		{
			// Concatenating a byte array prints its type and identity hash, not its contents.
			log.debug("Entering method " + methodName + " Parameters passed are " + bytes);
		}

		// A Charset object is passed rather than a charset name, so this constructor declares no
		// UnsupportedEncodingException.
		String string = new String(bytes, Charset.forName(UNICODE_FORMAT));
		if (isDebugEnabled)
		{
			log.debug("Exiting method " + methodName);
		}
		return string;
	}

	protected static String getKey(String vodaKKey)
	{
		// The caller key comes first and the cipher reads only the first 24 bytes, so a 10-byte
		// vodaKKey is followed by the first 14 bytes of the built-in text. A null vodaKKey is
		// concatenated as the text null.
		return vodaKKey + DEFAULT_ENCRYPTION_KEY;
	}

	protected static int[] String2intArray(String input)
	{
		String methodName = "String2intArray";
		if (isDebugEnabled)
		{
			log.debug("Entering method " + methodName + " Parameters passed are " + input);
		}

		int size = input.length();
		int[] out = new int[size];

		for (int i = 0; i < size; i++)
		{

			// Each character must be a decimal digit, so "407" gives {4, 0, 7}; any other
			// character makes Integer.parseInt throw NumberFormatException, and an empty input
			// gives an empty array.
			out[i] = Integer.parseInt(String.valueOf(input.charAt(i)));
		}
		if (isDebugEnabled)
		{
			log.debug("Exiting method " + methodName);
		}
		return out;
	}
}
