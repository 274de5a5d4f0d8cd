/*
 * Orders UserDetailBean items by only the first character of their sort letters, with any ASCII
 * digit folded to "#" so all numbers compare equal. An item with blank sort letters sorts before
 * one that has letters, and two blank items compare equal.
 */
package net.peltevan.app.util;

import android.annotation.SuppressLint;

import java.util.Comparator;

import net.peltevan.app.bean.UserDetailBean;

public class ContactsPinyinComparator implements Comparator<UserDetailBean> {

    @Override
    @SuppressLint("DefaultLocale")
    public int compare(UserDetailBean o1, UserDetailBean o2) {
        String str1 = "";
        String str2 = "";
        int flag = 0;
        // Blank means empty after trim, so whitespace-only letters count as blank; when both are
        // blank, flag stays 0.
        if (!isEmpty(o1.getSortLetters()) || !isEmpty(o2.getSortLetters())) {
            if (isEmpty(o1.getSortLetters()))
                flag = -1;
            else if (isEmpty(o2.getSortLetters()))
                flag = 1;
            else {
                try {
                    char p1 = o1.getSortLetters().charAt(0);
                    char p2 = o2.getSortLetters().charAt(0);
                    if (isNumber(p1)) {
                        str1 = "#";
                    } else {
                        str1 = String.valueOf(p1);
                    }
                    if (isNumber(p2)) {
                        str2 = "#";
                    } else {
                        str2 = String.valueOf(p2);
                    }
                } catch (Exception e) {
                    System.out.println("某个str为\" \" 空");
                }
                // Plain char comparison: "#" (code 35) sorts before every letter, and case
                // matters, so "B" comes before "a".
                flag = str1.compareTo(str2);
            }
        }
        return flag;
    }


    private boolean isEmpty(String str) {
        return "".equals(str.trim());
    }

    /**
     * Only the ASCII characters 0 to 9 count; any other character is compared as itself.
     */
    public boolean isNumber(char p){
        if(p=='0'||p=='1'||p=='2'||p=='3'||p=='4'||p=='5'||p=='6'||p=='7'||p=='8'||p=='9'){
            return true ;
        }
        return false ;
    }
}
