/*
 * Holds three string lists, exactMasking, fuzzyMasking and whitelist, plus an int rulesVersion,
 * each exposed as a public field and through plain getters and setters.
 */
package com.mineza.sollelin.bean;

import java.util.List;

public class BlockingRulesBean {

    public List<String> exactMasking;
    public List<String> fuzzyMasking;
    public List<String> whitelist;
    /**
     * An int version that defaults to 0 when never set; nothing here compares versions or matches
     * strings against the lists.
     */
    public int rulesVersion;

    public List<String> getExactMasking() {
        return exactMasking;
    }

    public List<String> getFuzzyMasking() {
        return fuzzyMasking;
    }

    public int getRulesVersion() {
        return rulesVersion;
    }

    public List<String> getWhitelist() {
        return whitelist;
    }

    public void setExactMasking(List<String> exactMasking) {
        this.exactMasking = exactMasking;
    }

    public void setFuzzyMasking(List<String> fuzzyMasking) {
        this.fuzzyMasking = fuzzyMasking;
    }

    public void setRulesVersion(int rulesVersion) {
        this.rulesVersion = rulesVersion;
    }

    public void setWhitelist(List<String> whitelist) {
        this.whitelist = whitelist;
    }
}
