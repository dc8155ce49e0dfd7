/*
 * A SAX callback that keeps only quote elements whose category attribute equals the id given at
 * construction, turning each one into a FavoriteQuote appended in document order.
 */
package magical.quotes.statuses.example.parser;

import java.util.ArrayList;

import magical.quotes.statuses.example.b.FavoriteQuote;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** Collects the quote elements of quotes.xml whose category is the one given. */
public class QuoteXmlHandler extends DefaultHandler {
	private final ArrayList<FavoriteQuote> quotes = new ArrayList<FavoriteQuote>();
	/**
	 * Must be non-null, because startElement calls equals on it for each quote element.
	 */
	private final String category;

	public QuoteXmlHandler(String category) {
		this.category = category;
	}

	public ArrayList<FavoriteQuote> getQuotes() {
		return quotes;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Calling equals on category means a quote with no category attribute is skipped instead
		// of throwing; with category "3", only elements carrying category="3" are kept.
		if (qName.equals("quote") && category.equals(attributes.getValue("category"))) {
			FavoriteQuote quote = new FavoriteQuote();
			quote.setQid(attributes.getValue("id"));
			quote.setDetail(attributes.getValue("detail"));
			quote.setAuthor(attributes.getValue("author"));
			quote.setImage(attributes.getValue("image"));
			quotes.add(quote);
		}
	}
}
