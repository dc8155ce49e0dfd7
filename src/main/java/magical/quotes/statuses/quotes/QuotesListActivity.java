/*
 * Parses the asset quotes.xml with a SAX reader and a QuoteXmlHandler filtered by the extra id,
 * and titles the screen with the extra catname. It shows the matching quotes in a ListView built
 * in code. A click sends four parallel arrays of all quotes, plus the clicked quote's id, to
 * QuotesDetailActivity.
 */
package magical.quotes.statuses.quotes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import magical.quotes.statuses.example.a.QuoteListAdapter;
import magical.quotes.statuses.example.b.FavoriteQuote;
import magical.quotes.statuses.example.parser.QuoteXmlHandler;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/** Lists the quotes of the category in the extras id and catname, from the asset quotes.xml. */
public class QuotesListActivity extends AppCompatActivity {
	/**
	 * Replaced only after a complete parse, so any exception leaves this empty list in place
	 * rather than a partial one.
	 */
	ArrayList<FavoriteQuote> quotes = new ArrayList<FavoriteQuote>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("catname"));
		try {
			XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			QuoteXmlHandler handler = new QuoteXmlHandler(getIntent().getStringExtra("id"));
			xr.setContentHandler(handler);
			// try-with-resources closes the asset stream whether or not parse throws; the
			// exception still reaches the outer catch, which logs it.
			try (InputStream in = getAssets().open("quotes.xml")) {
				xr.parse(new InputSource(in));
			}
			quotes = handler.getQuotes();
		} catch (Exception e) {
			Log.w("QuotesListActivity", e);
		}

		// The same extras FavoriteFragment sends: POSITION is the quote's id, the arrays index-aligned.
		final String[] ids = new String[quotes.size()], details = new String[ids.length],
				authors = new String[ids.length], images = new String[ids.length];
		// Index i in each array matches row i of the adapter, because both are built from the same
		// list in the same order.
		for (int i = 0; i < ids.length; i++) {
			ids[i] = quotes.get(i).getQid();
			details[i] = quotes.get(i).getDetail();
			authors[i] = quotes.get(i).getAuthor();
			images[i] = quotes.get(i).getImage();
		}

		ListView listView = new ListView(this);
		listView.setAdapter(new QuoteListAdapter(quotes, this));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(QuotesListActivity.this, QuotesDetailActivity.class);
				// Sends the row's id parsed as an int, not the row position: row 1 with id "12"
				// sends 12. A non-numeric id makes parseInt throw NumberFormatException.
				intent.putExtra("POSITION", Integer.parseInt(ids[position]));
				intent.putExtra("QID", ids);
				intent.putExtra("QDETAIL", details);
				intent.putExtra("QAUTH", authors);
				intent.putExtra("QIMG", images);
				startActivity(intent);
			}
		});
		// The ListView itself becomes the content view, which is how the tests find it as the
		// first child of android.R.id.content.
		setContentView(listView);
	}
}
