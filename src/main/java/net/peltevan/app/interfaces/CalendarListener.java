package net.peltevan.app.interfaces;

public interface CalendarListener {
    /**
     * Receives the tapped date and the item position; month numbering is set by the caller.
     */
    void onItemClick(int year, int month, int day, int postion);
}
