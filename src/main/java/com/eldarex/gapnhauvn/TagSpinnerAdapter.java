package com.eldarex.gapnhauvn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eldarex.gapnhauvn.obj.TagObj;

import java.util.List;

/**
 * The tag id goes into the hidden text and the name is displayed. Unlike the category adapter,
 * position 0 also appears in the drop-down list.
 */
public class TagSpinnerAdapter extends ArrayAdapter<TagObj> {
	/**
	 * The activity whose layout inflater builds each row.
	 */
	final AddUserPost host;
    /**
     * Same list object given to the base adapter, so positions index both alike;
     * BindSubTagSpinnerRunnable passes subCategories here.
     */
    List<TagObj> items;

    public TagSpinnerAdapter(AddUserPost owner, Context context, int textViewResourceId,
            List objects) {
        super(context, textViewResourceId, objects);
        host = owner;
        items = objects;
    }
    
    /**
     * Inflates a fresh row from the activity's inflater on every call and ignores convertView, so
     * rows are never reused.
     */
    public View createItemView(int position, View convertView, ViewGroup parent){
        View view = host.getLayoutInflater().inflate(R.layout.spinner, parent, false);
        ((TextView) view.findViewById(R.id.txtHidden))
        .setText(items.get(position).id);
        ((TextView) view.findViewById(R.id.txtDisplay)).setText(items.get(position).name);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView,
            ViewGroup parent) {
        // Builds the same row as getView for every position, so the drop-down shows exactly what
        // the closed spinner shows.
        convertView = createItemView(position, convertView, parent);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = createItemView(position, convertView, parent);
        return convertView;
    }
}
