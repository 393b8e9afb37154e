/*
 * Contract for a license decoder: validateLicense is called first, then the getters return the
 * decoded mapping count, address pattern and expiry. The getters declare
 * FormsLicenseNotValidatedException for calls made before a successful validation, while
 * hasExpired declares no exception.
 */
package com.milador.forms.decoder;

import com.milador.forms.common.FormsLicenseAddress;
import com.milador.forms.common.FormsLicenseInvalidLicenseException;
import com.milador.forms.common.FormsLicenseValidationFailedException;
import com.milador.forms.common.FormsLicenseWrongUrlException;

import java.util.Calendar;

public interface FormsLicenseDecoder {

	public abstract void validateLicense(String licenseString, String bookDomain) throws FormsLicenseValidationFailedException, FormsLicenseWrongUrlException, FormsLicenseInvalidLicenseException;

	public abstract int getNumberOfMappings() throws FormsLicenseNotValidatedException;

	public abstract FormsLicenseAddress getPatternSpace() throws FormsLicenseNotValidatedException;

	public abstract Calendar getExpiryDate() throws FormsLicenseNotValidatedException;

	public abstract boolean hasExpired(Calendar current);

}
