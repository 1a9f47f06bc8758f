/*
 * Sends System.out to a UTF-8 buffer, then runs the main methods of CryptoService and
 * DESedeCipher. It checks that together they print the default-key ciphertext and plaintext of
 * SAMPLE_PASSWORD as exact lines.
 */
package com.ibm.vodafone.encrytion;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ManualEntryPointsTest
{
	@Test
	public void mainsPrintAnEncryptionAndADecryption() throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try
		{
			CryptoService.main(new String[0]);
			DESedeCipher.main(new String[0]);
		}
		finally
		{
			// Restoring the original stream in finally keeps later output on the console even if a
			// main throws.
			System.setOut(out);
		}
		// The empty last element adds a trailing line separator, matching the final println.
		assertEquals(String.join(System.lineSeparator(), "whCgHvlseQxe3rDnoGAyPH==", "SAMPLE_PASSWORD", "SAMPLE_PASSWORD",
				"whCgHvlseQxe3rDnoGAyPH==", ""), printed.toString("UTF-8"));
	}
}
