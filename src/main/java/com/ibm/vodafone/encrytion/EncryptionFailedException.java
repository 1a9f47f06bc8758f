/*
 * The encryption counterpart of DecryptionFailedException, which also always wraps a cause.
 */
package com.ibm.vodafone.encrytion;

public class EncryptionFailedException extends CryptoException
{
	
	private static final long	serialVersionUID	= 1L;
	
	public EncryptionFailedException(Throwable cause)
	{
		super(cause);
	}
}
