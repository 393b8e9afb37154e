/*
 * Tests of the version 1.0 decoder's input checks and its state before any successful validation.
 * An empty licence or URL is refused with a validation failure. A bad checksum raises an
 * invalid-licence error and leaves the getters refusing. hasExpired answers true without a
 * validated licence.
 */
package com.milador.forms.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.milador.forms.common.FormsLicenseInvalidLicenseException;
import com.milador.forms.common.FormsLicenseValidationFailedException;
import com.milador.forms.common.FormsLicenseVersion;

import java.util.Calendar;

import org.junit.Test;

public class FormsLicenseDecoderTest {

	private static final String URL = "books.example.org";

	@Test
	public void refusesMissingLicenceAndUrl() throws Exception {
		FormsLicenseDecoder decoder = FormsLicenseDecoderFactory.create(FormsLicenseVersion.V1_0);
		// An empty licence is refused while a URL is given; the next call gives a non-empty
		// licence with an empty URL, so each check is hit on its own.
		Exception e = assertThrows(FormsLicenseValidationFailedException.class, () -> decoder.validateLicense("", URL));
		assertTrue(e.getMessage(), e.getMessage().endsWith("License is missing"));
		e = assertThrows(FormsLicenseValidationFailedException.class, () -> decoder.validateLicense("1-2-3-4-5", ""));
		assertTrue(e.getMessage(), e.getMessage().endsWith("Url is missing"));
	}

	@Test
	public void refusesWrongChecksumAndStaysNotValidated() throws Exception {
		FormsLicenseDecoder decoder = FormsLicenseDecoderFactory.create(FormsLicenseVersion.V1_0);
		Exception e = assertThrows(FormsLicenseInvalidLicenseException.class,
				() -> decoder.validateLicense("AAAAAAA-BBBBBBBBBBBB-CCCCCCCCC-DDDDD-E", URL));
		assertEquals("Invalid forms license error: Checksum control failed.", e.getMessage());
		// A failed validation leaves the decoder unvalidated, so each getter throws.
		assertThrows(FormsLicenseNotValidatedException.class, decoder::getExpiryDate);
		assertThrows(FormsLicenseNotValidatedException.class, decoder::getPatternSpace);
		assertThrows(FormsLicenseNotValidatedException.class, decoder::getNumberOfMappings);
	}

	@Test
	public void hasExpiredWithoutValidatedLicence() throws Exception {
		FormsLicenseDecoder decoder = FormsLicenseDecoderFactory.create(FormsLicenseVersion.V1_0);
		Thread.sleep(5); // an unvalidated decoder expires at the moment it was made
		// Calendar.getInstance() is read after the sleep, so it lies later than the decoder's
		// creation.
		assertTrue(decoder.hasExpired(Calendar.getInstance()));
	}
}
