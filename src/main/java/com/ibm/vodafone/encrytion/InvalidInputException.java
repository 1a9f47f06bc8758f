/*
 * Thrown by CryptoService when the text to encrypt or decrypt is null or blank.
 */
package com.ibm.vodafone.encrytion;

public class InvalidInputException extends CryptoException
{
	private static final long	serialVersionUID	= 1L;
	
	public InvalidInputException()
	{
		
	}
	
	public InvalidInputException(String msg)
	{
		super(msg);
	}
}
