package net.peltevan.app.util;

import java.util.Comparator;

import net.peltevan.app.bean.schedule.SelectListUser;

/**
 * Orders users by the first letter of their sort letters, as ContactsPinyinComparator does:
 * blank letters (the selected users) first, digits as "#".
 */
public class PinyinComparator implements Comparator<SelectListUser> {

    @Override
    public int compare(SelectListUser o1, SelectListUser o2) {
        return key(o1.getSortLetters()).compareTo(key(o2.getSortLetters()));
    }

    /**
     * sortLetters must not be null. Only the first character counts, so users with the same
     * initial compare equal. A blank value gives "", which sorts before "#" and every letter.
     */
    private String key(String sortLetters) {
        if ("".equals(sortLetters.trim())) {
            return "";
        }
        char first = sortLetters.charAt(0);
        return first >= '0' && first <= '9' ? "#" : String.valueOf(first);
    }
}
