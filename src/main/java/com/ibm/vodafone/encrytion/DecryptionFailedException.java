/*
 * Thrown when decryption fails, and it can only be built around a cause.
 */
package com.ibm.vodafone.encrytion;

public class DecryptionFailedException extends CryptoException
{
	
	private static final long	serialVersionUID	= 1L;
	
	public DecryptionFailedException(Throwable cause)
	{
		super(cause);
	}
}
