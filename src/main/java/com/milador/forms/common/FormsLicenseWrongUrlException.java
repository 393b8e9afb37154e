/*
 * Checked exception thrown when the license's digest prefix does not match the given URL.
 */
package com.milador.forms.common;

public class FormsLicenseWrongUrlException extends Exception
{

	public FormsLicenseWrongUrlException()
	{
		super("Wrong url in forms license");
	}
	
	public FormsLicenseWrongUrlException(String details)
	{
		super("Wrong url in forms license: " + details);
	}

}
