/*
 * Tests the shared CryptoService instance in several ways: a fixed expected ciphertext, round
 * trips of non-ASCII text under the default key and a caller's key, and rejection of blank input,
 * blank keys and text that is not ciphertext. One test also captures root log4j output during a
 * round trip to check what gets logged. Another checks that EncryptionDecryptionUtil.doEncrypt
 * returns empty input unchanged.
 */
package com.ibm.vodafone.encrytion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class CryptoServiceTest
{
	private final CryptoService cryptoService = CryptoService.getInstance();

	@Test
	public void encryptsAndDecryptsUnderTheDefaultKey() throws CryptoException
	{
		// The same input must always yield this exact string, so encryption under the default key
		// is deterministic.
		assertEquals("whCgHvlseQxe3rDnoGAyPH==", cryptoService.encrypt("SAMPLE_PASSWORD"));
		// Accented letters and the euro sign check that non-ASCII characters survive the trip to
		// bytes and back.
		String input = "café € naïve";
		// Everything logged to the root logger during the round trip is captured here for the
		// assertions below.
		StringWriter logged = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), logged);
		Logger.getRootLogger().addAppender(appender);
		try
		{
			assertEquals(input, cryptoService.decrypt(cryptoService.encrypt(input)));
		}
		finally
		{
			// Removing the appender in finally stops it capturing later tests' logs, even if the
			// round trip throws.
			Logger.getRootLogger().removeAppender(appender);
		}
		assertTrue(logged.toString().contains("Entering method doFinalEncrypt"));
		// The trace line must appear, but the plaintext itself must never reach the log.
		assertFalse(logged.toString().contains(input));
	}

	@Test
	public void encryptsAndDecryptsUnderTheCallersKeyOnly() throws CryptoException
	{
		String input = "café € naïve";
		String encrypted = cryptoService.encrypt(input, "caller key", CryptoService.DESede_ALGORITHM);
		assertEquals(input, cryptoService.decrypt(encrypted, "caller key"));
		// A different key must raise DecryptionFailedException rather than return wrong text.
		assertThrows(DecryptionFailedException.class, () -> cryptoService.decrypt(encrypted, "other key"));
	}

	@Test
	public void refusesBlankInputBlankKeyAndBadText()
	{
		assertThrows(InvalidInputException.class, () -> cryptoService.encrypt(null));
		assertThrows(InvalidInputException.class, () -> cryptoService.decrypt(" ", "caller key"));
		assertThrows(InvalidKeyException.class, () -> cryptoService.encrypt("hello", " "));
		// Text that was never produced by encrypt fails as a decryption error, not as invalid
		// input.
		assertThrows(DecryptionFailedException.class, () -> cryptoService.decrypt("not the text of a cipher"));
	}

	@Test
	public void doEncryptFallsBackToItsInput()
	{
		assertEquals("whCgHvlseQxe3rDnoGAyPH==", EncryptionDecryptionUtil.doEncrypt("SAMPLE_PASSWORD"));
		// doEncrypt gives back the empty string for empty input instead of throwing.
		assertEquals("", EncryptionDecryptionUtil.doEncrypt(""));
	}
}
