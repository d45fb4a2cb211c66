/*
 * Spinner adapter for key-value categories: each row puts the key in a hidden text view and shows
 * the value. The closed spinner draws every position, but the drop-down collapses position 0 to a
 * hidden, zero-height view, so that entry cannot be picked from the list.
 */
package com.eldarex.gapnhauvn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eldarex.gapnhauvn.obj.KeyValuePair;

import java.util.List;

public class CategorySpinnerAdapter extends ArrayAdapter<KeyValuePair> {
	final AddUserPost host;
    /**
     * Same list handed to the base adapter, so positions here match the adapter's.
     */
    List<KeyValuePair> items;

    public CategorySpinnerAdapter(AddUserPost owner, Context context, int textViewResourceId,
            List objects) {
        super(context, textViewResourceId, objects);
        host = owner;
        items = objects;
    }
    
    /**
     * Inflates a new row on each call; convertView is ignored, so no row is reused.
     */
    public View createItemView(int position, View convertView, ViewGroup parent){
        View view = host.getLayoutInflater().inflate(R.layout.spinner, parent, false);
        ((TextView) view.findViewById(R.id.txtHidden))
        .setText(items.get(position).key);
        ((TextView) view.findViewById(R.id.txtDisplay)).setText(items.get(position).value);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView,
            ViewGroup parent) {
    	if (position == 0) {
    		TextView tv = new TextView(getContext());
            tv.setHeight(0);
            tv.setVisibility(View.GONE);
            convertView = tv;
    	} else {
    		convertView = createItemView(position, convertView, parent);
    	}
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = createItemView(position, convertView, parent);
        return convertView;
    }
}
