/*
 * Checked exception that FormsLicense.validate throws when the decoded checksum does not match.
 */
package com.milador.forms.common;

public class FormsLicenseInvalidLicenseException extends Exception
{

	public FormsLicenseInvalidLicenseException()
	{
		super("Invalid forms license.");
	}
	
	public FormsLicenseInvalidLicenseException(String details)
	{
		super("Invalid forms license error: " + details);
	}

}
