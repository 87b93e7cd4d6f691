/*
 * Pins StrManager's text formats: digits get thousands commas, and money either gains the won
 * suffix or is cut to units of ten thousand. Empty input gives an empty string for plain commas
 * and people counts, but a dash for money and distance.
 */
package com.vellatia.sell.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StrManagerTest {
    @Test
    public void formatsMoneyPeopleAndDistance() {
        assertEquals("1,234,567", StrManager.getComma("1234567"));
        assertEquals("", StrManager.getComma(""));
        assertEquals("12,500,000원", StrManager.getWon("12500000"));
        // 12345678 divided by 10000 is 1234, the remainder dropped, then comma-formatted as 1,234.
        assertEquals("1,234만원", StrManager.getManWon("12345678"));
        assertEquals("1,234", StrManager.getMan("12345678"));
        assertEquals("1,200명", StrManager.getPeopleCnt("1200"));
        assertEquals("", StrManager.getPeopleCnt(""));
        assertEquals("85,000km", StrManager.getKm("85000"));
        assertEquals("-", StrManager.getWon(""));
        assertEquals("-", StrManager.getManWon(""));
        assertEquals("-", StrManager.getKm(""));
    }
}
