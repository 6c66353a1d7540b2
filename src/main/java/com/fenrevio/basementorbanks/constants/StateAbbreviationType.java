/*
 * Holds the Brazilian state abbreviations as constants, each keeping its own two-letter text, and
 * looks one up by that text.
 */
package com.fenrevio.basementorbanks.constants;

/**
 * Enum com as siglas dos estados brasileiros
 *
 */
public enum StateAbbreviationType {

    AC("AC"), AL("AL"), AP("AP"), AM("AM"), BA("BA"), CE("CE"), DF("DF"), ES("ES"), GO("GO"),
    MA("MA"), MT("MT"), MS("MS"), MG("MG"), PA("PA"), PB("PB"), PR("PR"), PE("PE"), PI("PI"),
    RJ("RJ"), RN("RN"), RS("RS"), RO("RO"), RR("RR"), SC("SC"), SP("SP"), SE("SE"), TO("TO");

    private final String value;

    StateAbbreviationType(String type) {
        this.value = type;
    }

    /**
     * Scans all 27 constants comparing text ignoring case, so "sp" gives SP; a null or unknown
     * text matches none and returns null.
     */
    public static StateAbbreviationType get(final String type) {
        for (StateAbbreviationType en : values()) {
            if (en.getValue().equalsIgnoreCase(type)) {
                return en;
            }
        }
        return null;
    }

    public String getValue() {
        return this.value;
    }
}
