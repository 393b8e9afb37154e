/*
 * Packs an address of segment, shelf, book and page, plus a section field always set to 0, into
 * one long with fixed bit fields: section 52-63, segment 40-51, shelf 24-39, book 12-23, page
 * 0-11. A field with all bits set is a wildcard, shown as "*" and returned as ALL. The int and
 * string constructors pass through setAddress, which allows wildcards only as a trailing run.
 * isSubsetOf compares segment to page, treating the other address's wildcards as matching
 * anything, and isSupersetOf is its reverse.
 */
package com.milador.forms.common;

import java.util.StringTokenizer;

public class FormsLicenseAddress {

    public static final String DELIMITER   = ".";
    public static final int    SECTION   = 0;
    public static final int    SEGMENT   = 1;
    public static final int    SHELF     = 2;
    public static final int    BOOK      = 3;
    public static final int    PAGE      = 4;
    public static final String version   = "1.0";
    
    /**
     * setElement turns this value into an all-ones field, and getElement returns it for any
     * wildcard field.
     */
    public static final int ALL = -1;

    private final static String[] FIELD_NAMES  = {"section", "segment", "shelf", "book", "page"};

    /**
     * SHIFTS, MASKS and WILDCARD_MASKS are indexed by SECTION through PAGE; MASKS gives each
     * field's width, 12 bits except 16 for shelf.
     */
    private final static int  [] SHIFTS        = {    52,         40,       24,       12,       0};
    private final static long [] MASKS         = {0xfff,      0xfff,   0xffff,    0xfff,   0xfff};

    private long bits;

    /**
     * Bits are stored as given, without the wildcard-order check.
     */
    public FormsLicenseAddress(long bits)
    {
           this.bits = bits;
    }

    public FormsLicenseAddress(int segment, int shelf, int book, int page) throws FormsLicenseAddressException
    {
            setAddress(SECTION, segment, shelf, book, page);
    }
    
    public FormsLicenseAddress(String addressString) throws FormsLicenseAddressException
    {
    	// Missing trailing parts become wildcards, so "3.7" gives 3.7.*.* and an empty string
    	// gives all wildcards; a fifth part or a non-numeric part other than "*" throws.
    	int[] numbers = new int[4];
    	int i = 0;
    	StringTokenizer tokenizer = new StringTokenizer(addressString, FormsLicenseAddress.DELIMITER);
    	while (tokenizer.hasMoreTokens())
    	{
    		if (i > 3)
    			throw new FormsLicenseAddressException();
    		String token = tokenizer.nextToken();
    		if (token.equals("*"))
    			numbers[i] = ALL;
    		else
				try {
					numbers[i] = Integer.parseInt(token);
				} catch (NumberFormatException e) {
					throw new FormsLicenseAddressException();
				}
    		i++;
    	}
    	for (int j = i; j < numbers.length; j++)
    	{
    		numbers[j] = ALL;
    	}
    	setAddress(SECTION, numbers[0], numbers[1], numbers[2], numbers[3]);
    }

    public long longValue()
    {
            return bits;
    }

    /**
     * Compares the whole long, section field included.
     */
    public boolean equals(Object object)
    {
            if (!(object instanceof FormsLicenseAddress)) return false;

            FormsLicenseAddress address = (FormsLicenseAddress) object;
            if (address.bits == bits) return true;

            return false;
    }

    public int hashCode()
    {
            return Long.hashCode(bits);
    }

    public int getSegment()
    {
            return getElement(SEGMENT);
    }

    public int getShelf()
    {
            return getElement(SHELF);
    }

    public int getBook()
    {
            return getElement(BOOK);
    }

    public int getPage()
    {
            return getElement(PAGE);
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append(elementText(SEGMENT));
        buf.append(DELIMITER);
        buf.append(elementText(SHELF));
        buf.append(DELIMITER);
        buf.append(elementText(BOOK));
        buf.append(DELIMITER);
        buf.append(elementText(PAGE));
        return buf.toString();
    }

    public boolean isSubsetOf(long address)
    {
        return isSubsetOf(new FormsLicenseAddress(address));
    }

    public boolean isSubsetOf(FormsLicenseAddress address)
    {
        if (equals(address))
        {
            return true;
        }
        else
        {
            boolean subsetOf = true;
            for (int i = SEGMENT; subsetOf && i <= PAGE; i++)
            {
                int elem = getElement(i);
                int otherElem = address.getElement(i);
                if ((otherElem != elem) && (!address.isWildcard(i)))
                {
                    subsetOf = false;
                }
            }           
            return subsetOf;
        }
    }

    public boolean isSupersetOf(long address)
    {
        return isSupersetOf(new FormsLicenseAddress(address));
    }

    public boolean isSupersetOf(FormsLicenseAddress address)
    {
        return address.isSubsetOf(this);
    }

    private String elementText(int index)
    {
        if (isWildcard(index))
        {
            return "*";
        }
        return Integer.toString(getElement(index));
    }

    private int getElement(int index)
    {
        if (isWildcard(index))
        {
            return ALL;
        }
        // For shelf this is (bits >> 24) & 0xffff.
        return (int) ((bits >> SHIFTS[index]) & MASKS[index]);
    }

    private boolean isWildcard(int index)
    {
        if ((bits & WILDCARD_MASKS[index]) == WILDCARD_MASKS[index])
        {
            return true;
        }

        return false;
    }

    private void setElement(int index, int value) throws FormsLicenseAddressException
    {
        if (value == ALL)
        {
            bits |= WILDCARD_MASKS[index];
        }
        else if (value < MASKS[index])
        {
            // Clears the field before the OR so an earlier wildcard or value cannot leave bits
            // behind.
            bits &= ~WILDCARD_MASKS[index];
            bits |= ((long)value) << SHIFTS[index];
        }
        else
        {
            throw new FormsLicenseAddressException("Tried to set element '" + FIELD_NAMES[index] + "' to "+value+". It may only have values less than " + MASKS[index] + ".");
        }
    }


    private static final long[] WILDCARD_MASKS =
    {
            0xfff0000000000000l,
            0x000fff0000000000l,
            0x000000ffff000000l,
            0x0000000000fff000l,
            0x0000000000000fffl
    };

    /**
     * The backward scan finds the last field that is not a wildcard, and any wildcard before it
     * throws. For 3.7.*.* the scan stops at segment and passes; for 3.*.2.5 it stops at page, and
     * the wildcard shelf lies before it.
     */
    private void setAddress(int minCut, int segment, int shelf, int book, int page) throws FormsLicenseAddressException
    {
        setElement(SECTION, 0);
        setElement(SEGMENT, segment);
        setElement(SHELF, shelf);
        setElement(BOOK, book);
        setElement(PAGE, page);

        // find the last element that is not a wildcard; no wildcard may come before it
        int cut = PAGE;
        while (isWildcard(cut) && (cut > SECTION))
        {
            cut--;
        }
        for (int i = SEGMENT; i < PAGE; i++)
        {
            if (isWildcard(i) && i < cut)
            {
                   throw new FormsLicenseAddressException("Wildcards can only be followed by other wildcards.");
            }
        }
    }

}
