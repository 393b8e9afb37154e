/*
 * Parses a dash-separated license string into five base-36 tokens, decodes each with its own shift
 * based on the last token, verifies a checksum over the decoded values, then checks that the first
 * value equals the leading seven hex digits of the URL's MD5 digest. The getters read only fields
 * that validate sets, so validate must be called first; before that they return zero-based values.
 */
package com.milador.forms.common;

import java.util.Calendar;
import java.util.StringTokenizer;

import org.w3c.tools.crypt.Md5;

public final class FormsLicense {

	// internal alphabet for license format, uses only digits and uppercase characters
	private static char[] ALPHABET = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
	
	private long patternSpace;
	private long expiryMillis;
	private int mappings;
	
	public final void validate(String licenseString, String url) throws FormsLicenseInvalidLicenseException, FormsLicenseWrongUrlException, FormsLicenseValidationFailedException{
		// Fewer than five tokens makes nextToken throw NoSuchElementException, which validate does
		// not catch; empty tokens between dashes are skipped.
		StringTokenizer tokenizer = new StringTokenizer(licenseString, "-");
		String md5FirstSeven = tokenizer.nextToken();
		String fractionsOfBooks = tokenizer.nextToken();
		String expiry = tokenizer.nextToken();
		String mappings = tokenizer.nextToken();
		String checku = tokenizer.nextToken();
		// The checksum token is decoded with shift 0, and its value then offsets the shifts of the
		// other four tokens by 4, 8, 16 and 24.
		int checksum = (int) decodeBase36(checku, 0);
		long cusn = decodeBase36(md5FirstSeven, checksum + 4L);
		this.patternSpace = decodeBase36(fractionsOfBooks, checksum + 8L);
		this.expiryMillis = decodeBase36(expiry, checksum + 16L);
		// For example, a decoded value of 10000005 yields 5 mappings.
		this.mappings = (int)(decodeBase36(mappings, checksum + 24L)-10000000); // number of mappings is offset by 10 000 000
		if (checksum != ((cusn ^ this.patternSpace ^ this.expiryMillis ^ this.mappings) % 77 + 32212774) % 77)
			throw new FormsLicenseInvalidLicenseException("Checksum control failed.");
		boolean wrongUrl = false;
		try {
			Md5 md5 = new Md5(url);
			md5.getDigest();
			String md5string = md5.getStringDigest();
			// Setting a flag instead of throwing here keeps the catch below from rewrapping the
			// wrong-URL case as a validation failure.
			if (cusn != Long.parseLong(md5string.substring(0, 7), 16)) wrongUrl = true;
		} catch(Exception e) {
			throw new FormsLicenseValidationFailedException("Error during validation of URL:" + e.getMessage());
		}
		if(wrongUrl){
			throw new FormsLicenseWrongUrlException("Wrong URL.");
		}
	}
	
	public final Calendar getExpiry(){
		Calendar expiry = Calendar.getInstance();
		expiry.setTimeInMillis(expiryMillis);
		return expiry;
	}
	
	public final FormsLicenseAddress getPatternSpace(){
		return new FormsLicenseAddress(this.patternSpace);
	}
	
	public final int getNumberOfMappings(){
		return this.mappings;
	}
	
	/**
	 * The last character is the most significant digit, so "10" with shift 0 decodes to 1. Each
	 * digit is first lowered by the shift modulo 36.
	 */
	private static long decodeBase36(String value, long shift) {
		long decoded = 0;
		int position = 0;
		for(int i=value.length()-1; i>=0; i--) {
			for (int j = 0; j < ALPHABET.length; j++) {
				if (ALPHABET[j] == value.charAt(i)) {
					position = j;
				}
			}
			// Wraps into 0..35, so 'A' (10) with shift 12 gives -2, then 34.
			long newPosition = (position - shift) % ALPHABET.length;
			if (newPosition < 0)
				newPosition += ALPHABET.length;
			decoded = ALPHABET.length * decoded + newPosition;
		}
		return decoded;
	}

}
