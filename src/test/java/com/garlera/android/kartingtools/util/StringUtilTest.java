/*
 * Fixes StringUtil's edge cases: the converters give null for null, and blank counts as empty.
 * Doubles are cut to two decimals rather than rounded. Parsing a lone dash gives null.
 */
package com.garlera.android.kartingtools.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void capitalizeFirstLetterRejectsNullAndEmpty() {
        assertEquals("Kart", StringUtil.capitalizeFirstLetter("kart"));
        // Empty and null input both end in NullPointerException rather than returning the input.
        assertThrows(NullPointerException.class, () -> StringUtil.capitalizeFirstLetter(""));
        assertThrows(NullPointerException.class, () -> StringUtil.capitalizeFirstLetter(null));
    }

    @Test
    public void doubleToStringTruncatesToTwoDecimalsWithDotInAnyLocale() {
        Locale saved = Locale.getDefault();
        // Germany uses a decimal comma, so a dot in the result shows formatting does not follow
        // the default locale; finally restores the locale for other tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            // 1.239 becomes 1.23, not 1.24, and -1.239 becomes -1.23: the cut is toward zero.
            assertEquals("1.23", StringUtil.doubleToString(1.239));
            assertEquals("-1.23", StringUtil.doubleToString(-1.239));
            // A whole number comes out with no decimals and no grouping separators.
            assertEquals("1234567", StringUtil.doubleToString(1234567.0));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void nullInputsGiveNull() {
        assertNull(StringUtil.doubleToString(null));
        assertNull(StringUtil.integerToString(null));
        assertNull(StringUtil.stringToDouble(null));
        assertNull(StringUtil.stringToInteger(null));
        assertEquals("", StringUtil.nullToEmpty(null));
    }

    @Test
    public void blankCountsAsEmptyAndOtherTextIsKeptUntrimmed() {
        assertNull(StringUtil.emptyToNull(" \t"));
        assertEquals(" a ", StringUtil.emptyToNull(" a "));
        assertTrue(StringUtil.isEmptyOrNull(" "));
        assertFalse(StringUtil.isEmptyOrNull("a"));
    }

    @Test
    public void emailMustMatchInFullWithDottedDomain() {
        assertTrue(StringUtil.isValidEmail("john.doe+kt@mail.example.com"));
        // The domain needs a dot, and the whole string must match, so an inner space fails.
        assertFalse(StringUtil.isValidEmail("a@b"));
        assertFalse(StringUtil.isValidEmail("a b@c.de"));
        assertFalse(StringUtil.isValidEmail(" "));
        assertFalse(StringUtil.isValidEmail(null));
    }

    @Test
    public void padEndFillsUpToMinLengthOnly() {
        assertEquals("1:05  ", StringUtil.padEnd("1:05", 6, ' '));
        // Longer input comes back as it is, never cut to the minimum length.
        assertEquals("abcdef", StringUtil.padEnd("abcdef", 3, ' '));
    }

    @Test
    public void stringToDoubleTruncatesAndGivesNullForDashOrGarbage() {
        assertEquals(Double.valueOf(3.14), StringUtil.stringToDouble("3.14159"));
        assertEquals(Double.valueOf(-2.5), StringUtil.stringToDouble("-2.5"));
        // A lone minus sign gives null, just like unparsable text.
        assertNull(StringUtil.stringToDouble("-"));
        assertNull(StringUtil.stringToDouble("abc"));
    }

    @Test
    public void stringToIntegerGivesNullForBlankOrDashAndThrowsOnGarbage() {
        assertEquals(Integer.valueOf(-42), StringUtil.stringToInteger("-42"));
        assertNull(StringUtil.stringToInteger("-"));
        assertNull(StringUtil.stringToInteger(" "));
        // Unlike stringToDouble, unparsable text makes stringToInteger throw.
        assertThrows(NumberFormatException.class, () -> StringUtil.stringToInteger("abc"));
    }
}
