/*
 * Checked exception that the decoder getters throw before validateLicense has succeeded.
 */
package com.milador.forms.decoder;

public class FormsLicenseNotValidatedException extends Exception
{

	public FormsLicenseNotValidatedException()
	{
		super("Forms license not validated");
	}
	
	public FormsLicenseNotValidatedException(String details)
	{
		super("Forms license not validated: " + details);
	}

}
