/*
 * Checked license exception; the decoder factory throws it for an unknown version, adding details
 * to a fixed prefix.
 */
package com.milador.forms.common;

public class FormsLicenseException extends Exception
{

	public FormsLicenseException()
	{
		super("Forms license error.");
	}
	
	public FormsLicenseException(String details)
	{
		super("Forms license error: " + details);
	}
}
