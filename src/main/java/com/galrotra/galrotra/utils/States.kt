/*
 * Lists the 50 US states and the District of Columbia, 51 entries in all, each pairing its postal
 * abbreviation with its full name and building a subdivision code from the abbreviation.
 */
package com.galrotra.galrotra.utils

/** The US states (and DC): postal abbreviation and full name; [iso3166] is the subdivision code the server takes. */
enum class State(val abbrv: String, val full: String) {
    /**
     * The entries are ordered alphabetically by full name, so DC sits between Delaware and
     * Florida. Each abbrv equals its constant's name, so State.valueOf(abbrv) finds the entry.
     */
    AL("AL", "Alabama"), AK("AK", "Alaska"), AZ("AZ", "Arizona"), AR("AR", "Arkansas"), CA("CA", "California"),
    CO("CO", "Colorado"), CT("CT", "Connecticut"), DE("DE", "Delaware"), DC("DC", "District of Columbia"),
    FL("FL", "Florida"), GA("GA", "Georgia"), HI("HI", "Hawaii"), ID("ID", "Idaho"), IL("IL", "Illinois"),
    IN("IN", "Indiana"), IA("IA", "Iowa"), KS("KS", "Kansas"), KY("KY", "Kentucky"), LA("LA", "Louisiana"),
    ME("ME", "Maine"), MD("MD", "Maryland"), MA("MA", "Massachusetts"), MI("MI", "Michigan"), MN("MN", "Minnesota"),
    MS("MS", "Mississippi"), MO("MO", "Missouri"), MT("MT", "Montana"), NE("NE", "Nebraska"), NV("NV", "Nevada"),
    NH("NH", "New Hampshire"), NJ("NJ", "New Jersey"), NM("NM", "New Mexico"), NY("NY", "New York"),
    NC("NC", "North Carolina"), ND("ND", "North Dakota"), OH("OH", "Ohio"), OK("OK", "Oklahoma"), OR("OR", "Oregon"),
    PA("PA", "Pennsylvania"), RI("RI", "Rhode Island"), SC("SC", "South Carolina"), SD("SD", "South Dakota"),
    TN("TN", "Tennessee"), TX("TX", "Texas"), UT("UT", "Utah"), VT("VT", "Vermont"), VA("VA", "Virginia"),
    WA("WA", "Washington"), WV("WV", "West Virginia"), WI("WI", "Wisconsin"), WY("WY", "Wyoming");

    /**
     * This is built on every read; for example, WY gives "US-WY".
     */
    val iso3166: String get() = "US-$abbrv"
}
