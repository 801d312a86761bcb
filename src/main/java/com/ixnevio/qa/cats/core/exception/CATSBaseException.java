package com.ixnevio.qa.cats.core.exception;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

/**
 * CATSBaseException is a base class for all CATS exception specific to CATS
 * framework
 * 
 */
public class CATSBaseException extends Exception {

	/**
	 * Fixed at 1; the subclasses declare none, so each gets a computed serial version instead.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Created when the class loads; a failure in getInstance surfaces as
	 * ExceptionInInitializerError on first use.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSBaseException.class);

	/**
	 * <p>
	 * Constructor for CATSBaseException.
	 * </p>
	 * 
	 */
	public CATSBaseException(String errorMessage) {
		super(errorMessage);
	}

	/**
	 * <p>
	 * Constructor for CATSBaseException.
	 * </p>
	 *
	 */
	public CATSBaseException(String errorMessage, Throwable cause) {
		super(errorMessage, cause);
	}

}
