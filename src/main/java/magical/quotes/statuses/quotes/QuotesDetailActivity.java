/*
 * Reads four index-aligned string arrays from the launching intent and picks the entry whose id
 * string equals the integer extra POSITION. It shows that entry's text, author and drawable, and
 * writes the same object to the favorites table when the save view is clicked. QuotesListActivity
 * builds these extras.
 */
package magical.quotes.statuses.quotes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import magical.quotes.statuses.R;
import magical.quotes.statuses.example.b.FavoriteQuote;
import magical.quotes.statuses.example.b.FavoritesDbHelper;

/** Shows the quote whose QID equals POSITION, with author and image, and saves it as a favorite. */
public class QuotesDetailActivity extends AppCompatActivity {
	/**
	 * Filled once in onCreate, so the click listener saves exactly the quote that is shown.
	 */
	final FavoriteQuote quote = new FavoriteQuote();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quotes_detail);
		Bundle extras = getIntent().getExtras();
		String[] ids = extras.getStringArray("QID");
		// POSITION is a quote id, not a list index: with QID {"4","7"} and POSITION 7, indexOf
		// gives 1, and all four arrays are read at index 1.
		int i = Arrays.asList(ids).indexOf(String.valueOf(extras.getInt("POSITION")));
		quote.setQid(ids[i]);
		quote.setDetail(extras.getStringArray("QDETAIL")[i]);
		quote.setAuthor(extras.getStringArray("QAUTH")[i]);
		quote.setImage(extras.getStringArray("QIMG")[i]);

		((TextView) findViewById(R.id.quote_detail)).setText(quote.getDetail());
		((TextView) findViewById(R.id.quote_author)).setText(quote.getAuthor());
		((ImageView) findViewById(R.id.quote_image)).setImageResource(
				getResources().getIdentifier(quote.getImage(), "drawable", getPackageName()));
		findViewById(R.id.save_favorite).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Creates a new helper per click; addFavorite replaces by qid, so repeated clicks
				// keep a single row.
				new FavoritesDbHelper(QuotesDetailActivity.this).addFavorite(quote);
			}
		});
	}
}
