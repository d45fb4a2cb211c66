/*
 * Spinner adapter for the Register screen's location choice. Each row shows a name from the
 * locationName resource array and holds the matching value from objects in a hidden text view,
 * paired by index. Index 0 appears in the closed spinner but is collapsed out of the drop-down
 * list.
 */
package com.eldarex.gapnhauvn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class RegisterLocationSpinnerAdapter extends ArrayAdapter<String> {
	private String[] displayNames;
	private String[] hiddenValues;
	final Register register;

	public RegisterLocationSpinnerAdapter(Register register, Context context, int textViewResourceId, String[] objects) {
		super(context, textViewResourceId, objects);
		this.register = register;
		hiddenValues = objects;
		// displayNames must be at least as long as objects, or buildItemView throws
		// ArrayIndexOutOfBoundsException for the extra positions.
		displayNames = register.getResources().getStringArray(R.array.locationName);
	}

	@Override
	public View getDropDownView(final int index, View convertView, ViewGroup parent) {
		// Returns a zero-height GONE view for index 0, so that entry can't be picked from the open
		// list.
		if (index == 0) {
			TextView txtMain = new TextView(getContext());
			txtMain.setHeight(0);
			txtMain.setVisibility(View.GONE);
			return txtMain;
		}
		return buildItemView(index, convertView, parent);
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		return buildItemView(index, convertView, parent);
	}

	public View buildItemView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row from R.layout.spinner and fills both text views from the
		// same position.
		View row = register.getLayoutInflater().inflate(R.layout.spinner, parent, false);
		TextView txtHidden = (TextView) row.findViewById(R.id.txtHidden);
		txtHidden.setText(hiddenValues[position]);
		TextView txtDisplay = (TextView) row.findViewById(R.id.txtDisplay);
		txtDisplay.setText(displayNames[position]);

		return row;
	}
}
