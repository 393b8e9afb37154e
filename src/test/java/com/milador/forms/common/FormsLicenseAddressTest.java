/*
 * Tests for the four-part licence address. They check that text, int and long forms of one address
 * agree, that subset and superset checks follow the wildcard pattern, and that malformed text is
 * refused with specific messages.
 */
package com.milador.forms.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FormsLicenseAddressTest {

	@Test
	public void textRoundTrip() throws Exception {
		assertEquals("1.2.*.*", new FormsLicenseAddress("1.2.*.*").toString());
		assertEquals("1.2.3.4", new FormsLicenseAddress("1.2.3.4").toString());
		// Text with fewer than four parts is filled out with wildcards.
		assertEquals("1.2.*.*", new FormsLicenseAddress("1.2").toString());
	}

	@Test
	public void sameAddressFromTextIntsAndLong() throws Exception {
		FormsLicenseAddress text = new FormsLicenseAddress("7.300.5.*");
		// ALL in the int constructor matches the * wildcard in text.
		FormsLicenseAddress ints = new FormsLicenseAddress(7, 300, 5, FormsLicenseAddress.ALL);
		assertEquals(text, ints);
		assertEquals(text, new FormsLicenseAddress(ints.longValue()));
		assertEquals(text.hashCode(), ints.hashCode());
	}

	@Test
	public void subsetAndSuperset() throws Exception {
		FormsLicenseAddress space = new FormsLicenseAddress("1.2.*.*");
		FormsLicenseAddress page = new FormsLicenseAddress("1.2.3.4");
		FormsLicenseAddress other = new FormsLicenseAddress("1.3.3.4");
		assertTrue(page.isSubsetOf(space));
		assertFalse(space.isSubsetOf(page));
		assertTrue(space.isSupersetOf(page));
		assertFalse(space.isSupersetOf(other));
		// isSubsetOf also takes the space in its long form; here the second part, 3 against 2,
		// already rules it out.
		assertFalse(other.isSubsetOf(space.longValue()));
		// Every address counts as a subset of itself.
		assertTrue(page.isSubsetOf(page));
	}

	@Test
	public void refusals() throws Exception {
		assertThrows(FormsLicenseAddressException.class, () -> new FormsLicenseAddress("1.2.3.4.5"));
		assertThrows(FormsLicenseAddressException.class, () -> new FormsLicenseAddress("1.x.3.4"));
		// 4095 is refused, while 4094 on the next line still parses.
		Exception e = assertThrows(FormsLicenseAddressException.class, () -> new FormsLicenseAddress("4095.1"));
		assertTrue(e.getMessage(), e.getMessage().endsWith("It may only have values less than 4095."));
		new FormsLicenseAddress("4094.1");
		e = assertThrows(FormsLicenseAddressException.class, () -> new FormsLicenseAddress("1.*.3.4"));
		assertTrue(e.getMessage(), e.getMessage().endsWith("Wildcards can only be followed by other wildcards."));
	}
}
