package net.peltevan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;

import net.peltevan.app.R;
import net.peltevan.app.bean.schedule.City;

/**
 * Cities grouped by first letter, with the letter above the first city of each group.
 */
public class CityLIstAdapter extends BaseAdapter implements SectionIndexer {
    private final Context context;
    private ArrayList<City> cities;

    public CityLIstAdapter(Context context, ArrayList<City> cities) {
        this.context = context;
        this.cities = cities;
    }

    public void update(ArrayList<City> cities) {
        // The list is kept as given; later changes to it need another notifyDataSetChanged.
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public City getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
        }
        TextView alpha = (TextView) convertView.findViewById(R.id.tv_alpha);
        // Shows the letter only on the first city with that letter. For [Anqing, Anshan, Beijing],
        // positions 0 and 2 show A and B, and position 1 hides it.
        alpha.setVisibility(position == getPositionForSection(getSectionForPosition(position)) ? View.VISIBLE : View.GONE);
        alpha.setText(cities.get(position).getFirstLetter());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(cities.get(position).getCityName());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * The first city whose letter is the given character, or -1 when there is none.
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan, and getView calls it for every row. Cities must be sorted by letter, or a
        // letter's headers split.
        for (int i = 0; i < cities.size(); i++) {
            // The section is a char code: the upper-cased first letter, e.g. 'B' is 66.
            if (cities.get(i).getFirstLetter().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // An empty firstLetter throws StringIndexOutOfBoundsException here, and a null one throws
        // NullPointerException.
        return cities.get(position).getFirstLetter().toUpperCase().charAt(0);
    }
}
