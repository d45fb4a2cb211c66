/*
 * Spinner adapter for sale categories. Each row shows a pair's value and keeps its key in a hidden
 * text view, which callers can read back.
 */
package com.eldarex.gapnhauvn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eldarex.gapnhauvn.obj.KeyValuePair;

import java.util.List;

public class SaleCategorySpinnerAdapter extends ArrayAdapter<KeyValuePair> {
    final AddSalePost owner;
    List<KeyValuePair> items;

    /**
     * The raw List is stored as the typed items list, so every element must be a KeyValuePair, or
     * the cast fails in buildRowView.
     */
    public SaleCategorySpinnerAdapter(AddSalePost owner, Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        this.owner = owner;
        this.items = objects;
    }

    /**
     * convertView is ignored, so a new row is inflated on every call. A position past the end of
     * items throws IndexOutOfBoundsException.
     */
    public View buildRowView(int position, View convertView, ViewGroup parent) {
        View row = this.owner.getLayoutInflater().inflate(R.layout.spinner, parent, false);
        ((TextView) row.findViewById(R.id.txtHidden)).setText(this.items.get(position).key);
        ((TextView) row.findViewById(R.id.txtDisplay)).setText(this.items.get(position).value);
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // the first entry is a placeholder and is hidden in the drop-down
        if (position == 0) {
            TextView dummy = new TextView(getContext());
            dummy.setHeight(0);
            dummy.setVisibility(View.GONE);
            return dummy;
        }
        // getView below still builds position 0 normally, so the closed spinner can show the
        // placeholder.
        return buildRowView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildRowView(position, convertView, parent);
    }
}
