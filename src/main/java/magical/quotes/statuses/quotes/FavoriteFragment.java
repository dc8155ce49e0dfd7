package magical.quotes.statuses.quotes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import magical.quotes.statuses.R;
import magical.quotes.statuses.example.a.QuoteListAdapter;
import magical.quotes.statuses.example.b.FavoriteQuote;
import magical.quotes.statuses.example.b.FavoritesDbHelper;

/**
 * Shows saved favorite quotes in a list with a prefix search. The four arrays hold the unfiltered
 * snapshot taken in onResume, while favorites holds only what the list currently shows.
 */
public class FavoriteFragment extends Fragment {
	FavoritesDbHelper store;
	List<FavoriteQuote> favorites;
	QuoteListAdapter adapter;
	FavoriteQuote selected;
	ListView listView;
	TextView emptyView;
	ArrayList<String> idList,detailList,authorList,imageList;
	String[] ids,details,authors,images;
	int queryLength=0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_favorite, container, false);

		setHasOptionsMenu(true);
		listView = view.findViewById(R.id.lsv_favorite);
		emptyView = view.findViewById(R.id.textView1);

		store = new FavoritesDbHelper(getActivity());
		favorites = store.getAllFavorites();
		adapter = new QuoteListAdapter(favorites, getActivity());
		listView.setAdapter(adapter);
		
        // The empty-state text is visible only when the store returned no favorites.
        if(favorites.size() == 0)
        {
        	emptyView.setVisibility(View.VISIBLE);
        }else{
        	emptyView.setVisibility(View.INVISIBLE);
        }

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes the list as currently shown, which may be a search result, so
				// the quote is taken from favorites rather than from the arrays.
				selected = favorites.get(position);
				// getQid must hold a decimal integer, or parseInt throws NumberFormatException.
				int qid = Integer.parseInt(selected.getQid());

				Intent favIntent = new Intent(getActivity(),
						QuotesDetailActivity.class);
				favIntent.putExtra("POSITION", qid);
				
				// These are the full unfiltered arrays, not the current search result.
				favIntent.putExtra("QID", ids);
				favIntent.putExtra("QDETAIL", details);
				favIntent.putExtra("QAUTH", authors);
				favIntent.putExtra("QIMG", images);
				startActivity(favIntent);

			}
		});
		
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads from the store on every resume and rebuilds the snapshot, so any filter applied
		// earlier is dropped.
		favorites = store.getAllFavorites();
		adapter = new QuoteListAdapter(favorites, getActivity());
		listView.setAdapter(adapter);
		
        if(favorites.size() == 0)
        {
        	emptyView.setVisibility(View.VISIBLE);
        }else{
        	emptyView.setVisibility(View.INVISIBLE);
        }
        
        idList = new ArrayList<String>();
		detailList = new ArrayList<String>();
		authorList= new ArrayList<String>();
		imageList = new ArrayList<String>();
        
        // The arrays start at length zero, so with no favorites the search loop runs zero times.
        ids = new String[idList.size()];
        details = new String[detailList.size()];
        authors = new String[authorList.size()];
        images = new String[imageList.size()];
        
        for (int i = 0; i < favorites.size(); i++) {
			FavoriteQuote q = favorites.get(i);
			
			idList.add(q.getQid());
			// toArray allocates a new array whenever the current one is too short. After the loop
			// every array has exactly favorites.size() entries, and index i in each refers to the
			// same quote. For example, three favorites give four arrays of length 3.
			ids = idList.toArray(ids);
			
			detailList.add(q.getDetail());
			details = detailList.toArray(details);
			
			authorList.add(q.getAuthor());
			authors = authorList.toArray(authors);
			
			imageList.add(q.getImage());
			images = imageList.toArray(images);
			
		}
		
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
				

				// favorites is cleared and refilled in place. The arrays are the source, so an
				// earlier narrower query never loses entries.
				favorites.clear();
				for (int i = 0; i < details.length; i++) {
					// This guard keeps subSequence in bounds. A query longer than the quote cannot
					// match it.
					if(queryLength <= details[i].length()){
					String prefix = (String) details[i]
							.subSequence(0, queryLength);
				
					// This is a case-insensitive prefix match. An empty query has length 0 and
					// matches every quote, which restores the full list.
					if (querystring.equalsIgnoreCase(prefix)) {

						FavoriteQuote quote = new FavoriteQuote();

						quote.setQid(ids[i]);
						quote.setDetail(details[i]);
						quote.setAuthor(authors[i]);
						quote.setImage(images[i]);
						favorites.add(quote);
					}
				}
				}
				
				adapter = new QuoteListAdapter(favorites,getActivity());
				listView.setAdapter(adapter);

				// Returning false leaves SearchView to its default handling.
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
