package net.peltevan.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.peltevan.app.db.Address;

/**
 * Places found by the search: the place's name over its district and street.
 */
public class PoiItemAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<Address> addresses;

    public PoiItemAdapter(Activity activity, List<Address> addresses) {
        this.activity = activity;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Address getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids do not stay with a place when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Built-in two-line row: text1 holds the name, text2 the district and street.
            convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Rows are recycled, so both texts are set again on every call.
        Address address = addresses.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(address.getAddress());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(address.getDistrict() + " " + address.getStreetAddress());
        // String concatenation shows a null district or street as "null".
        return convertView;
    }
}
