/*
 * Pins down how ConfigValueParser turns online-config strings and numbers into ints, longs,
 * floats, booleans and plain text, falling back to the given default on blank, null or unparseable
 * input.
 */
package com.common.common.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ConfigValueParserTest {
    @Test
    public void onlineValuesParseWithDefaults() {
        // Surrounding spaces are trimmed, and "3.9" gives 3, so a decimal is cut to its integer
        // part rather than rejected.
        assertEquals(20, ConfigValueParser.parseInt(" 20 ", 5));
        assertEquals(5, ConfigValueParser.parseInt("", 5));
        assertEquals(5, ConfigValueParser.parseInt(null, 5));
        assertEquals(3, ConfigValueParser.parseInt("3.9", 5));
        assertEquals(11000L, ConfigValueParser.parseLong("abc", 11000L));
        // The double 6000.0 converts to 6000L.
        assertEquals(6000L, ConfigValueParser.parseLong(5 * 1000.0 + 1000.0, 0));
        assertEquals(0.5f, ConfigValueParser.parseFloat("0.5", -1f), 0f);
    }

    @Test
    public void booleansAcceptWordsAndNumbers() {
        assertTrue(ConfigValueParser.parseBoolean("TRUE", false));
        assertTrue(ConfigValueParser.parseBoolean("1", false));
        assertFalse(ConfigValueParser.parseBoolean("0", true));
        // A word that is neither true/false nor 1/0 leaves the default, here true.
        assertTrue(ConfigValueParser.parseBoolean("maybe", true));
    }

    @Test
    public void revenueIsPlainWithoutTrailingZeros() {
        // The product prints as "2500" without a trailing ".0", and 0.00001 stays in plain
        // notation instead of scientific.
        assertEquals("2500", ConfigValueParser.toPlainString(0.0025 * 1000000));
        assertEquals("0.00001", ConfigValueParser.toPlainString(0.00001));
        assertEquals("", ConfigValueParser.asString(null));
    }
}
