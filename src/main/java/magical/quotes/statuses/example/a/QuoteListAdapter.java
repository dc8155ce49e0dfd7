/*
 * Shows FavoriteQuote objects in the platform's two-line list row, with the quote text on the
 * first line and the author on the second.
 */
package magical.quotes.statuses.example.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import magical.quotes.statuses.example.b.FavoriteQuote;

public class QuoteListAdapter extends ArrayAdapter<FavoriteQuote> {

	public QuoteListAdapter(List<FavoriteQuote> quotes, Context context) {
		// The base adapter first writes toString into text1; getView then replaces it with the
		// detail text and fills text2, which the base adapter leaves alone.
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, quotes);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getDetail());
		((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getAuthor());
		return view;
	}
}
