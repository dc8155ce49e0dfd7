/*
 * A SAX callback that turns every element named category into a CategoryItem and appends it, in
 * document order, to one list the caller reads after parsing.
 */
package magical.quotes.statuses.example.parser;

import java.util.ArrayList;

import magical.quotes.statuses.example.model.CategoryItem;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** Collects each category element of quotes_category.xml with its id, name and image. */
public class CategoryXmlHandler extends DefaultHandler {
	private final ArrayList<CategoryItem> categories = new ArrayList<CategoryItem>();

	public ArrayList<CategoryItem> getCategories() {
		return categories;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// The match is on qName, the raw tag name. An absent attribute leaves its field null,
		// because getValue returns null for names not present.
		if (qName.equals("category")) {
			CategoryItem item = new CategoryItem();
			item.setId(attributes.getValue("id"));
			item.setName(attributes.getValue("name"));
			item.setImage(attributes.getValue("image"));
			categories.add(item);
		}
	}
}
