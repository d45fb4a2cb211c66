/*
 * Fills an IdolList container from a worker thread. It optionally posts a clear first, then posts
 * one AddIdolItemUi per item with an 80 ms pause before each, so the rows appear one by one.
 */
package com.eldarex.gapnhauvn;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.ArrayList;

class AddIdolItemsTask implements Runnable {

	final IdolList idolList;

	private final boolean clearBeforeAdd;

	private final ArrayList items;

	private final LinearLayout container;

	private final LayoutInflater inflater;

	AddIdolItemsTask(IdolList idolList, boolean clearBeforeAdd,
			ArrayList items, LinearLayout container, LayoutInflater inflater) {

		this.idolList = idolList;
		this.clearBeforeAdd = clearBeforeAdd;
		this.items = items;
		this.container = container;
		this.inflater = inflater;
	}

	@Override
	public void run() {

		// clear the container before adding items when asked
		if (this.clearBeforeAdd) {

			// Posted before any item runnable, so the UI thread clears the container before the
			// first row is added.
			this.idolList.runOnUiThread(new ClearLayoutUi(this, this.container));

		}

		// A null list does only the optional clear. An empty list adds no rows.
		if (this.items != null)
			for (int i = 0; i < this.items.size(); i++) {

				try {
					// An interrupt only prints the stack trace, and the loop still posts the
					// remaining items.
					Thread.sleep(80);

				} catch (InterruptedException e) {

					e.printStackTrace();
				}

				this.idolList.runOnUiThread(new AddIdolItemUi(this,
						this.inflater, this.items, i, this.container));
			}
	}
}
