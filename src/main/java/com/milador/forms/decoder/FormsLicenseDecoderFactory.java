/*
 * Maps a license version to a decoder: V1_0 yields a new FormsLicenseDecoderImpl, and any other
 * version throws FormsLicenseException. The private constructor keeps the class from being
 * instantiated.
 */
package com.milador.forms.decoder;

import com.milador.forms.common.FormsLicenseException;
import com.milador.forms.common.FormsLicenseVersion;
import com.milador.forms.decoder.a.FormsLicenseDecoderImpl;

public final class FormsLicenseDecoderFactory {
	
	private FormsLicenseDecoderFactory() {}
	
	public final static FormsLicenseDecoder create(FormsLicenseVersion version) throws FormsLicenseException {
		if (version.equals(FormsLicenseVersion.V1_0))
			return new FormsLicenseDecoderImpl(); 
		else {
			throw new FormsLicenseException(" Unknown forms license version : " + version.toString());
		}
	}

}
