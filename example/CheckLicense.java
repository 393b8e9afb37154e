/*
 * Validates a licence string against a URL with a version 1.0 decoder. It then prints the expiry
 * date, the pattern space, the mapping count and whether the licence has expired as of now. Given
 * a third argument, it also parses that address and reports whether it falls inside the licensed
 * pattern space. Too few arguments exit with status 2. Any of the four caught licence or address
 * exceptions prints its message and exits with status 1.
 */
import com.milador.forms.common.FormsLicenseAddress;
import com.milador.forms.common.FormsLicenseAddressException;
import com.milador.forms.common.FormsLicenseInvalidLicenseException;
import com.milador.forms.common.FormsLicenseValidationFailedException;
import com.milador.forms.common.FormsLicenseVersion;
import com.milador.forms.common.FormsLicenseWrongUrlException;
import com.milador.forms.decoder.FormsLicenseDecoder;
import com.milador.forms.decoder.FormsLicenseDecoderFactory;

import java.util.Calendar;

/**
 * Checks a licence for a book domain and prints what it grants:
 * java -cp "target/classes:target/dependency/*" example/CheckLicense.java LICENCE URL [ADDRESS]
 */
public class CheckLicense {

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.out.println("usage: CheckLicense LICENCE URL [ADDRESS]");
			System.exit(2);
		}
		FormsLicenseDecoder decoder = FormsLicenseDecoderFactory.create(FormsLicenseVersion.V1_0);
		try {
			// Must succeed before the getters below are read, since a decoder that was never
			// validated throws on them.
			decoder.validateLicense(args[0], args[1]);
			System.out.println("expiry date: " + decoder.getExpiryDate().getTime());
			System.out.println("pattern space: " + decoder.getPatternSpace());
			System.out.println("number of mappings: " + decoder.getNumberOfMappings());
			System.out.println("expired: " + decoder.hasExpired(Calendar.getInstance()));
			if (args.length > 2) {
				FormsLicenseAddress address = new FormsLicenseAddress(args[2]);
				System.out.println(address + " in pattern space: " + address.isSubsetOf(decoder.getPatternSpace()));
			}
		} catch (FormsLicenseValidationFailedException | FormsLicenseWrongUrlException
				| FormsLicenseInvalidLicenseException | FormsLicenseAddressException e) {
			System.out.println(e.getMessage());
			System.exit(1);
		}
	}
}
