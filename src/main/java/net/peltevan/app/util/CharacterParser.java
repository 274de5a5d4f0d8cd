package net.peltevan.app.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese characters in pinyin, so that names sort and index by their first letter.
 */
public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();
    /**
     * One format is shared by the single instance and set once in the constructor: lowercase and
     * without tones.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * The pinyin of each Chinese character, for example "张三" gives "zhangsan"; other characters
     * pass through.
     */
    public String getSelling(String chs) {
        StringBuilder selling = new StringBuilder();
        for (char c : chs.toCharArray()) {
            String[] pinyin = null;
            try {
                // The library gives null for a character that is not Chinese. A character with
                // several readings gives them all, and only the first is used.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // For example, "李A" gives "liA".
            selling.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
        }
        return selling.toString();
    }
}
