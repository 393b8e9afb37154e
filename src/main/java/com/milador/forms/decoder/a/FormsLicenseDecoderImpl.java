/*
 * Version 1.0 decoder built on FormsLicense: validateLicense rejects empty input, runs
 * FormsLicense.validate, copies the decoded expiry, address pattern and mapping count into fields,
 * and only then sets validated. The getters check that flag. A failed call leaves validated and
 * the decoded fields as they were, so after an earlier success the getters still return the old
 * results even though license and url already hold the new strings.
 */
package com.milador.forms.decoder.a;

import com.milador.forms.common.FormsLicense;
import com.milador.forms.common.FormsLicenseAddress;
import com.milador.forms.common.FormsLicenseInvalidLicenseException;
import com.milador.forms.common.FormsLicenseValidationFailedException;
import com.milador.forms.common.FormsLicenseWrongUrlException;
import com.milador.forms.decoder.FormsLicenseDecoder;
import com.milador.forms.decoder.FormsLicenseNotValidatedException;

import java.util.Calendar;

public final class FormsLicenseDecoderImpl implements FormsLicenseDecoder {
	
	private boolean validated = false;
	private String license = "";
	private String url = "";
	private FormsLicenseAddress patternSpace = null;
	/**
	 * Until validation this holds the time the object was created.
	 */
	private Calendar expiryDate = Calendar.getInstance();
	private int numberOfMappings = 0;
	
	public final Calendar getExpiryDate() throws FormsLicenseNotValidatedException {
		if (!validated) throw new FormsLicenseNotValidatedException();
		return expiryDate;
	}
	
	public final int getNumberOfMappings() throws FormsLicenseNotValidatedException {
		if (!validated) throw new FormsLicenseNotValidatedException();
		return numberOfMappings;
	}
	
	public final FormsLicenseAddress getPatternSpace() throws FormsLicenseNotValidatedException {
		if (!validated) throw new FormsLicenseNotValidatedException();
		return patternSpace;
	}
	
	/**
	 * Compares the stored expiry with the current system time; before validation this is the
	 * creation time, so the result becomes true as soon as any time has passed.
	 */
	public final boolean hasExpired(Calendar current) {
		Calendar now = Calendar.getInstance();
		if (expiryDate.before(now))
			return true;
		else
			return false;
	}
	
	public final void validateLicense(String licString, String urlString) throws 
		FormsLicenseValidationFailedException,
		FormsLicenseWrongUrlException, FormsLicenseInvalidLicenseException{
		
		license = licString;
		url = urlString;
		
		// A null argument makes this call throw NullPointerException before any license check.
		if(license.equalsIgnoreCase(""))
			throw new FormsLicenseValidationFailedException("License is missing");
		if(url.equalsIgnoreCase("")) 
			throw new FormsLicenseValidationFailedException("Url is missing");
		
		// This local shadows the license field, so the next line uses this.license to pass the
		// string.
		FormsLicense license = new FormsLicense();
		license.validate(this.license, this.url);
		this.expiryDate = license.getExpiry();
		this.patternSpace = license.getPatternSpace();
		this.numberOfMappings = license.getNumberOfMappings();
		// Set last so that an exception from any earlier step leaves the flag unchanged.
		validated = true; 
	}


}
