package com.braleren.xhm.widget.sortlistview;

import java.util.Comparator;

/**
 * Orders rows by section letter A-Z with "#" last, then by the pinyin initials of the name.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        int c = compareLetters(o1.getSortLetters(), o2.getSortLetters());
        if (c != 0) {
            return c;
        }
        return Cn2Spell.getPinYin(o1.getName()).compareTo(Cn2Spell.getPinYin(o2.getName()));
    }

    /** "#" (and "@") sort after every letter. */
    static int compareLetters(String l1, String l2) {
        boolean other1 = l1 == null || "#".equals(l1) || "@".equals(l1);
        boolean other2 = l2 == null || "#".equals(l2) || "@".equals(l2);
        if (other1 && other2) {
            return 0;
        }
        if (other1) {
            return 1;
        }
        if (other2) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
