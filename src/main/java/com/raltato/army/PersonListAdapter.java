/*
 * Renders PersonListView.persons, maps keyed title, title2 and id, as one button per person with
 * an empty second line. Each button gets a PersonItemClickListener holding that row's id and name,
 * so a tap starts the recruit confirmation.
 */
package com.raltato.army;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.raltato.R;

public class PersonListAdapter extends BaseAdapter {

	final PersonListView owner;

	public PersonListAdapter(PersonListView owner, Context context) {
		super();
		this.owner = owner;
		inflater = LayoutInflater.from(context);
	}

	private LayoutInflater inflater;

	@Override
	public int getCount() {
		// The count reads owner.persons directly, so notifyDataSetChanged reflects whichever list
		// reload last assigned.
		return owner.persons.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row view is inflated on each call and convertView is ignored.
		View view = inflater.inflate(R.layout.keji, null);
		Button button = (Button) view.findViewById(R.id.view_btn);
		TextView orderText = (TextView) view.findViewById(R.id.title);
		button.setTextSize(18.0f);
		button.setTextColor(Color.WHITE);

		button.setBackgroundResource(R.drawable.bg_main_black);
		// Two full-width spaces pad the button text, but personName below is read without them, so
		// dialogs show the bare name.
		String title = (String) owner.persons.get(position).get("title") + "　　";
		button.setText(title);
		orderText.setTextSize(18.0f);
		orderText.setTextColor(Color.WHITE);
		orderText.setText((String) owner.persons.get(position).get("title2"));

		final String personName = (String) owner.persons.get(position).get(
				"title");
		final int id = (Integer) owner.persons.get(position).get("id");
		button.setOnClickListener(new PersonItemClickListener(this, id,
				personName));

		return view;
	}
}
