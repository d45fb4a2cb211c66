/*
 * Spinner adapter for a sale post's sub-tags. Each row shows a TagObj's name and keeps its code in
 * a hidden text view.
 */
package com.eldarex.gapnhauvn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eldarex.gapnhauvn.obj.TagObj;

import java.util.List;

public class SaleSubTagSpinnerAdapter extends ArrayAdapter<TagObj> {
    final AddSalePost owner;
    List<TagObj> items;

    /**
     * Every element of the raw list must be a TagObj, or the cast fails when a row is built.
     */
    public SaleSubTagSpinnerAdapter(AddSalePost owner, Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        this.owner = owner;
        this.items = objects;
    }

    public View buildRowView(int position, View convertView, ViewGroup parent) {
        View row = this.owner.getLayoutInflater().inflate(R.layout.spinner, parent, false);
        ((TextView) row.findViewById(R.id.txtHidden)).setText(this.items.get(position).code);
        ((TextView) row.findViewById(R.id.txtDisplay)).setText(this.items.get(position).name);
        return row;
    }

    /**
     * Unlike SaleCategorySpinnerAdapter, position 0 is not hidden here, so every tag, including
     * the first, can be picked.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildRowView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildRowView(position, convertView, parent);
    }
}
