/*
 * Checks the password and mobile-number rules at their edges. These are lengths just inside and
 * outside 6 to 12 and 11 digits, each missing character kind, and second digits 3, 9 and 2.
 */
package com.fenlerix.firstaid.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenlerix.firstaid.base.commonutils.FormatUtil;

import org.junit.Test;

/** Input rules the login, password and event screens rest on. */
public class UtilsTest {

    @Test
    public void passwordMustBe6To12LettersAndDigitsWithBoth() {
        assertTrue(Utils.isLetterDigit("abc123"));
        assertTrue(Utils.isLetterDigit("A1b2C3d4E5f6"));
        assertFalse(Utils.isLetterDigit("abc12"));         // too short
        assertFalse(Utils.isLetterDigit("abc123def4567")); // too long
        assertFalse(Utils.isLetterDigit("abcdefg"));       // no digit
        assertFalse(Utils.isLetterDigit("1234567"));       // no letter
        assertFalse(Utils.isLetterDigit("abc 123"));       // other characters
    }

    @Test
    public void mobileNumberIs11DigitsStartingWith13To19() {
        assertTrue(FormatUtil.isMobileNO("13812345678"));
        assertTrue(FormatUtil.isMobileNO("19912345678"));
        // Second digit 2 is outside 3 to 9. The next two numbers have 10 and 12 digits.
        assertFalse(FormatUtil.isMobileNO("12812345678"));
        assertFalse(FormatUtil.isMobileNO("1381234567"));
        assertFalse(FormatUtil.isMobileNO("138123456789"));
        assertFalse(FormatUtil.isMobileNO(""));
    }
}
