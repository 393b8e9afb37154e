/*
 * Checked exception for address errors, thrown by FormsLicenseAddress for bad parts, out-of-range
 * values or misplaced wildcards.
 */
package com.milador.forms.common;

public class FormsLicenseAddressException extends Exception
{

	public FormsLicenseAddressException()
	{
		super("Forms license address error.");
	}
	
	public FormsLicenseAddressException(String details)
	{
		super("Forms license address error: " + details);
	}
}
