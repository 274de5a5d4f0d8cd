package net.peltevan.app.interfaces;

public interface CalendarListener {
    /**
     * Receives the tapped cell's position and its date; month counts from 1.
     */
    void onItemClick(int position, int year, int month, int day);
}
