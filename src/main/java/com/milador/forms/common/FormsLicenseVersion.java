/*
 * Holds a major and minor number; V1_0 is the only instance created. equals is not overridden, so
 * the factory's version check compares object identity.
 */
package com.milador.forms.common;

/**
 * Denotes a version of the forms license algorithm
 *
 */
public class FormsLicenseVersion {
	
	public final static FormsLicenseVersion V1_0 = new FormsLicenseVersion(1, 0);
	
	private int[] parts;
	
	private FormsLicenseVersion(int major, int minor) {
		parts = new int[2];
		parts[0] = major;
		parts[1] = minor;
	}
	
	public String toString() {
		return Integer.toString(parts[0]) + "." + Integer.toString(parts[1]);
	}

}
