/*
 * Signals that CipherFactory could not supply a CipherService for a requested algorithm ID.
 */
package com.ibm.vodafone.encrytion;

public class AlgorithmNotSupportedException extends CryptoException
{
	private static final long	serialVersionUID	= 1L;
	
	public AlgorithmNotSupportedException()
	{
		
	}
	
	public AlgorithmNotSupportedException(String msg)
	{
		super(msg);
	}
}
