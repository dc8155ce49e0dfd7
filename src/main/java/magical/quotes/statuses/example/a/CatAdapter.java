/*
 * Binds CategoryItem objects to rows built from the given layout, showing each item's name and an
 * image looked up by name among the app's drawable resources.
 */
package magical.quotes.statuses.example.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import magical.quotes.statuses.R;
import magical.quotes.statuses.example.model.CategoryItem;

public class CatAdapter extends ArrayAdapter<CategoryItem> {

	/**
	 * The layout must contain a TextView with id cat_name, because the base adapter first writes
	 * each item's toString into it; getView then overwrites that text with the name.
	 */
	public CatAdapter(Context context, int resource, ArrayList<CategoryItem> categories) {
		super(context, resource, R.id.cat_name, categories);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView reuses convertView or inflates the layout. getIdentifier returns 0 when no
		// drawable matches the item's image name.
		View view = super.getView(position, convertView, parent);
		CategoryItem item = getItem(position);
		((TextView) view.findViewById(R.id.cat_name)).setText(item.getName());
		((ImageView) view.findViewById(R.id.cat_image)).setImageResource(getContext().getResources()
				.getIdentifier(item.getImage(), "drawable", getContext().getPackageName()));
		return view;
	}
}
