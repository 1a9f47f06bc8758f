/*
 * Creates the CipherService that CryptoService caches for each algorithm ID, building a
 * DESedeCipher reflectively whatever ID is passed. Any failure during creation is logged and
 * reported as an AlgorithmNotSupportedException whose message names the requested ID.
 */
package com.ibm.vodafone.encrytion;

import org.apache.log4j.Logger;

public class CipherFactory
{
	private static Logger log = Logger.getLogger(CipherFactory.class);

	/**
	 * Read once when the class loads, so changing the logger level later does not turn debug
	 * output on or off here.
	 */
	private static final boolean isDebugEnabled = log.isDebugEnabled();

	/**
	 * This method is a factory method returning the CipherService instances
	 * supported by this API.
	 * 
	 * @param algorithm - algorithm ID
	 * 
	 * @return CipherService
	 * 
	 * @throws AlgorithmNotSupportedException
	 */
	protected static CipherService getCipherFactory(int algorithm) throws AlgorithmNotSupportedException
	{
		String methodName = "getCipherFactory";
		if (isDebugEnabled)
		{
			log.debug("Entering method " + methodName + " Parameters passed are " + algorithm);
		}

		CipherService returnValue = null;

		try
		{
			if (isDebugEnabled)
			{
				log.debug("Exiting method " + methodName);
			}
			// The algorithm argument is never consulted, so 0, 1 or any other value yields a new
			// DESedeCipher.
			returnValue = (CipherService) Class.forName(DESedeCipher.class.getName()).newInstance();
			return returnValue;

		}
		catch (Exception e)
		{
			e.printStackTrace();
			log.error(methodName, e);
			throw new AlgorithmNotSupportedException("Requested algorithm ('" + algorithm + "') is not supported.");
		}

	}
}
