/*
 * Checked exception for empty license or URL input, or for an error raised while digesting the
 * URL.
 */
package com.milador.forms.common;

public class FormsLicenseValidationFailedException extends Exception
{

	public FormsLicenseValidationFailedException()
	{
		super("Forms license validation failed");
	}
	
	public FormsLicenseValidationFailedException(String details)
	{
		super("Forms license validation failed: " + details);
	}

}
