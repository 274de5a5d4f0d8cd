package net.peltevan.app.bean.schedule;

/**
 * A city of the city picker, with the first letter of its pinyin.
 */
public class City {
    private String cityName;
    /**
     * CityLIstAdapter upper-cases its first char for grouping, so it must be non-empty.
     */
    private String firstLetter;

    public String getCityName() {
        return cityName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }
}
