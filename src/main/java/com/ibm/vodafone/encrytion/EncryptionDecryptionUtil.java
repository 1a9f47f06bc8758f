/*
 * Wraps the shared CryptoService's default encryption so that the caller gets the input back
 * unchanged whenever encryption throws.
 */
package com.ibm.vodafone.encrytion;

public class EncryptionDecryptionUtil
{

	public EncryptionDecryptionUtil()
	{
	}

	public static void main(String args[])
	{

	}

	public static String doEncrypt(String str)
	{
		try
		{
			return CryptoService.getInstance().encrypt(str);
		}
		catch (CryptoException e)
		{
			return str;
		}
		catch (Exception e)
		{
			return str;
		}

	}
}
