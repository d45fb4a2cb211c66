/*
 * Spinner adapter for ProfileEdit's location choice. Each row shows a readable name from the
 * locationName array and keeps the matching location value in a hidden text view. Position 0 shows
 * in the closed spinner, but the drop-down gets a zero-height view with visibility GONE for it.
 */
package com.eldarex.gapnhauvn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class LocationSpinnerAdapter extends ArrayAdapter<String> {
    final ProfileEdit activity;
    private String[] labels;
    private String[] values;

    public LocationSpinnerAdapter(ProfileEdit activity, Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        this.activity = activity;
        this.values = objects;
        // labels and values are paired by index, so locationName needs at least as many entries as
        // objects.
        this.labels = activity.getResources().getStringArray(R.array.locationName);
    }

    public View createItemView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored; a fresh row is inflated on each call.
        View view = activity.getLayoutInflater().inflate(R.layout.spinner_edti_loc, parent, false);
        ((TextView) view.findViewById(R.id.txtHidden)).setText(values[position]);
        ((TextView) view.findViewById(R.id.txtDisplay)).setText(labels[position]);
        return view;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position != 0) {
            return createItemView(position, convertView, parent);
        }
        TextView temp = new TextView(getContext());
        temp.setHeight(0);
        temp.setVisibility(View.GONE);
        return temp;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }
}
