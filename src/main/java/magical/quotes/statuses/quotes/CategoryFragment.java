package magical.quotes.statuses.quotes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import magical.quotes.statuses.R;
import magical.quotes.statuses.example.a.CatAdapter;
import magical.quotes.statuses.example.model.CategoryItem;
import magical.quotes.statuses.example.parser.CategoryXmlHandler;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Shows categories parsed from a bundled XML asset in a grid, with a prefix search by name. The
 * three arrays hold the full parsed set, while categories holds only what the grid currently
 * shows.
 */
public class CategoryFragment extends Fragment {
	GridView gridView;
	CatAdapter adapter;
	ArrayList<CategoryItem> categories;
	private CategoryItem selected;
	ArrayList<String> ids, names, images;
	String[] idArray, nameArray, imageArray;
	int queryLength = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	
		View view = inflater.inflate(R.layout.quotescat_activity, container, false);
		
		gridView = view.findViewById(R.id.lsv_cat);
				
		setHasOptionsMenu(true);

		ids = new ArrayList<String>();
		images = new ArrayList<String>();
		names = new ArrayList<String>();

		// Zero-length arrays let toArray allocate correctly sized arrays as entries are added.
		idArray = new String[ids.size()];
		nameArray = new String[names.size()];
		imageArray = new String[images.size()];
		
		// Parsing happens once per view creation. The arrays built here are the only source the
		// search can restore from.
		loadCategories();
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes the grid as currently shown, which may be a search result.
				selected = categories.get(position);

				Intent intent = new Intent(getActivity(), QuotesListActivity.class);
				intent.putExtra("id", selected.getId());
				intent.putExtra("catname", selected.getName());
				startActivity(intent);
			}
		});
		
		return view;
	}
	
	private void loadCategories() {
		// Parsing categories from local xml

		try {
			// get a SAXParser from the SAXParserFactory
			Log.w("CategoryFragment", "Start");
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();

			// get the XMLReader of the SAXParser we created
			XMLReader xr = sp.getXMLReader();
			// create a category handler
			CategoryXmlHandler myCategoryXmlHandler = new CategoryXmlHandler();
			// assign our handler
			xr.setContentHandler(myCategoryXmlHandler);

			// Reads the file from the app's assets. Any parser or I/O exception is only logged.
			try (InputStream in = getActivity().getAssets().open("quotes_category.xml")) {
				xr.parse(new InputSource(in));
			}

			categories = myCategoryXmlHandler.getCategories();

		} catch (Exception e) {
			Log.w("CategoryFragment", e);
		}

		for (int i = 0; i < categories.size(); i++) {
			selected = categories.get(i);
			ids.add(selected.getId());
			// After the loop each array has one entry per category, index-aligned. For example,
			// five categories give three arrays of length 5, and index 2 in each describes the
			// same category.
			idArray = ids.toArray(idArray);

			names.add(selected.getName());
			nameArray = names.toArray(nameArray);

			images.add(selected.getImage());
			imageArray = images.toArray(imageArray);
		}

		adapter = new CatAdapter(getActivity(), R.layout.item_quotescat, categories);
		gridView.setAdapter(adapter);

	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.home, menu);
		final SearchView searchView = (SearchView) menu.findItem(R.id.search)
				.getActionView();
		final MenuItem searchItem = menu.findItem(R.id.search);
		searchView
				.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View view, boolean focus) {
						// Losing focus collapses the search field and clears its text without
						// submitting it.
						if (!focus) {
							searchItem.collapseActionView();
							searchView.setQuery("", false);
						}
					}
				});
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextChange(String querystring) {
				queryLength = querystring.length();

				// categories is cleared and refilled in place from the arrays, so a shorter query
				// brings back entries that an earlier query hid.
				categories.clear();
				for (int i = 0; i < nameArray.length; i++) {
					// This guard keeps subSequence in bounds. A query longer than the name cannot
					// match it.
					if (queryLength <= nameArray[i].length()) {
						String prefix = (String) nameArray[i].subSequence(0,
								queryLength);

						// This is a case-insensitive prefix match on the name. An empty query
						// matches every category.
						if (querystring.equalsIgnoreCase(prefix)) {

							CategoryItem category = new CategoryItem();

							category.setId(idArray[i]);
							category.setName(nameArray[i]);
							category.setImage(imageArray[i]);
							categories.add(category);
						}
					}
				}

				adapter = new CatAdapter(getActivity(),
						R.layout.item_quotescat, categories);
				gridView.setAdapter(adapter);

				return false;
			}

			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		// The About item is consumed here, and any other item is passed to the superclass.
		switch (item.getItemId()) {
		case R.id.about:
			Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
			startActivity(aboutIntent);
			handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}
}
