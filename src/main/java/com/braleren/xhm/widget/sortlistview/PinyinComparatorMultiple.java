/*
 * Orders check-box rows the same way as PinyinComparator: by section letter first, with null, "#"
 * and "@" after A-Z, then by the pinyin initials of the names.
 */
package com.braleren.xhm.widget.sortlistview;

import java.util.Comparator;

/**
 * PinyinComparator for the rows with a check box.
 */
public class PinyinComparatorMultiple implements Comparator<SortModelMultiple> {

    @Override
    public int compare(SortModelMultiple o1, SortModelMultiple o2) {
        int c = PinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
        if (c != 0) {
            return c;
        }
        return Cn2Spell.getPinYin(o1.getName()).compareTo(Cn2Spell.getPinYin(o2.getName()));
    }
}
