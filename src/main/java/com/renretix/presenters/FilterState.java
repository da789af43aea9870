package com.renretix.presenters;

/**
 * What the shop list's filters keep between screens: the word of the last search or category,
 * kept so the list can show it again. One instance is shared (Koin single); leaving a shop clears it.
 */
public class FilterState {

    private String keepFilterWord;

    public void setKeepFilterWord(String keepFilterWord) {
        this.keepFilterWord = keepFilterWord;
    }

    public void clear() {
        this.keepFilterWord = null;
    }
}
