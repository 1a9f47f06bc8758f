/*
 * Thrown by CryptoService when a caller-supplied key is null or blank; distinct from
 * java.security.InvalidKeyException.
 */
package com.ibm.vodafone.encrytion;

public class InvalidKeyException extends CryptoException
{
	
	private static final long	serialVersionUID	= 1L;
	
	public InvalidKeyException()
	{
		
	}
	
	public InvalidKeyException(String msg)
	{
		super(msg);
	}
}
