/*
 * Checked base exception for crypto failures, carrying a message or a wrapped cause.
 */
package com.ibm.vodafone.encrytion;

public class CryptoException extends Exception
{
	
	private static final long	serialVersionUID	= 1L;
	
	public CryptoException()
	{
		
	}
	
	public CryptoException(String msg)
	{
		super(msg);
	}
	
	public CryptoException(Throwable cause)
	{
		super(cause);
	}
}
