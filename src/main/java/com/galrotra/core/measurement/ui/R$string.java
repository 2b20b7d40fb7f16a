/*
 * Maps unit-label names to integer Android resource identifiers for string entries used when
 * showing measurements in units of length, speed, area, temperature, angle and time. Some units
 * have several forms: feet and inches each have a symbol, an abbreviation and a full label, while
 * acres has a single entry.
 */
package com.galrotra.core.measurement.ui;

public final class R$string {
    /**
     * Entries follow neither name nor value order. Code reads them by field name, and each value
     * is explicit, so reordering or adding a field leaves every other value unchanged.
     */
    public static int acres = 2132017216;
    public static int centimeters_full_label = 2132017860;
    public static int celsius_abbreviation = 2132017858;
    public static int degrees_symbol = 2132018236;
    public static int centimeters_abbreviation = 2132017859;
    public static int fahrenheit_abbreviation = 2132018703;
    public static int feet_full_label = 2132018771;
    public static int feet_symbol = 2132018772;
    public static int inches_full_label = 2132019464;
    public static int feet_abbreviation = 2132018770;
    public static int radians_abbreviation = 2132021806;
    public static int hours_abbreviation = 2132019143;
    public static int kilometers_per_hour_abbreviation = 2132019477;
    public static int meters_per_second_abbreviation = 2132020545;
    public static int minutes_abbreviation = 2132020566;
    public static int kilometers_abbreviation = 2132019475;
    public static int miles_per_hour_abbreviation = 2132020552;
    public static int kilometers_full_label = 2132019476;
    public static int miles_abbreviation = 2132020550;
    public static int miles_full_label = 2132020551;
    public static int inches_abbreviation = 2132019463;
    public static int square_kilometers_abbreviation = 2132022818;
    public static int meters_abbreviation = 2132020543;
    public static int square_meters_abbreviation = 2132022819;
    public static int meters_full_label = 2132020544;
    public static int inches_symbol = 2132019465;
    public static int yards_full_label = 2132023682;
    public static int seconds_abbreviation = 2132022399;
    public static int yards_abbreviation = 2132023681;
}
