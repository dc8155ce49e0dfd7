/*
 * Robolectric tests that drive the app from MainActivity through its screens. They click list
 * items, take the intent each click starts, build the target activity from that intent and check
 * the views it shows. Field initializers build a fresh MainActivity for each test instance, and
 * helper methods chain clicks so a test reaches a quote's detail screen in one call. Favorites are
 * written through the real save button and read back through FavoritesDbHelper or the favorites
 * page. The expected counts and texts depend on the bundled category and quote assets.
 */
package magical.quotes.statuses.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import magical.quotes.statuses.R;
import magical.quotes.statuses.example.b.FavoritesDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QuotesAppTest {
	/**
	 * setup takes the activity through creation to a resumed, visible state, so the pager and its
	 * first page exist before any test reads them. JUnit creates a new instance per test, so each
	 * test gets its own activity.
	 */
	ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
	MainActivity main = app.get();
	ViewPager pager = main.findViewById(R.id.pager);

	/**
	 * Runs pending main-looper work first, so posted tasks have finished. It then asks the
	 * activity to fill a new MenuBuilder the way the platform would for the options panel.
	 */
	Menu menu() {
		shadowOf(Looper.getMainLooper()).idle();
		Menu menu = new MenuBuilder(main);
		main.onCreatePanelMenu(0, menu);
		return menu;
	}

	/**
	 * Each call builds a new menu, types the query into its search action view without submitting,
	 * and returns the current page's row count.
	 */
	int search(String query) {
		((SearchView) menu().findItem(R.id.search).getActionView()).setQuery(query, false);
		return page().getCount();
	}

	/**
	 * Page 0 holds the categories list lsv_cat; every other page holds the favorites list
	 * lsv_favorite.
	 */
	AdapterView<?> page() {
		return main.findViewById(pager.getCurrentItem() == 0 ? R.id.lsv_cat : R.id.lsv_favorite);
	}

	/**
	 * An unchecked cast to whatever type the caller expects. It relies on the activity having set
	 * a single root view, such as QuotesListActivity's ListView.
	 */
	static <T extends View> T content(Activity activity) {
		return (T) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Clicks the item with no row view, using the position as its id, then takes the next intent
	 * the activity started, or null if it started none.
	 */
	static Intent click(Activity activity, AdapterView<?> list, int position) {
		list.performItemClick(null, position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Checks that the intent targets the expected class before building and fully setting up that
	 * activity from it, so the new activity receives the same extras.
	 */
	static <T extends Activity> T start(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Asks the adapter for a new row with no recycled view, so the text reflects the data rather
	 * than what the list currently displays.
	 */
	static String text(AdapterView<?> list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * category is a row index on main's categories page, and quote is a row index in the list that
	 * opens; openQuote(0, 1) opens the second quote of the first category.
	 */
	QuotesDetailActivity openQuote(int category, int quote) {
		QuotesListActivity list = start(QuotesListActivity.class, click(main, main.findViewById(R.id.lsv_cat), category));
		return start(QuotesDetailActivity.class, click(list, content(list), quote));
	}

	/**
	 * Each call opens a new detail activity; since saving uses replace, saving the same quote
	 * again adds no row.
	 */
	void save(int category, int quote) {
		openQuote(category, quote).findViewById(R.id.save_favorite).performClick();
	}

	/**
	 * Switches to page 1, then runs main through pause and resume before the favorites page is
	 * read.
	 */
	void showFavorites() {
		pager.setCurrentItem(1);
		app.pause().resume();
	}

	/**
	 * The texts must match exactly; for the image, only a non-null drawable is required.
	 */
	static void assertDetail(Activity detail, String quote, String author) {
		assertEquals(quote, ((TextView) detail.findViewById(R.id.quote_detail)).getText().toString());
		assertEquals(author, ((TextView) detail.findViewById(R.id.quote_author)).getText().toString());
		assertNotNull(((ImageView) detail.findViewById(R.id.quote_image)).getDrawable());
	}

	@Test
	public void startShowsCategoriesAndFavoritesPages() {
		// Both titles come from string resources, and the favorites list view must already be
		// attached next to the first page.
		assertEquals("Categories", pager.getAdapter().getPageTitle(0));
		assertEquals("Favorites", pager.getAdapter().getPageTitle(1));
		assertNotNull(main.findViewById(R.id.lsv_favorite));
	}

	@Test
	public void gridShowsEveryCategoryWithNameAndImage() {
		// The category asset yields three rows; row 2 must show its name and a drawable.
		assertEquals(3, page().getCount());
		assertEquals("Friendship", text(page(), 2, R.id.cat_name));
		assertNotNull(((ImageView) page().getAdapter().getView(2, null, page()).findViewById(R.id.cat_image)).getDrawable());
	}

	@Test
	public void searchNarrowsTheGridAndShorterQueriesBringEntriesBack() {
		// The filter is expected to ignore case and to be recomputed from the full set on each
		// query: "l" keeps 2, "LO" keeps 1, and the empty query restores all 3.
		assertEquals(2, search("l"));
		assertEquals(1, search("LO"));
		assertEquals("Love", text(page(), 0, R.id.cat_name));
		assertEquals(0, search("Lovely"));
		assertEquals(3, search(""));
	}

	@Test
	public void categoryOpensListOfItsOwnQuotes() {
		// Clicking category row 1 must start a QuotesListActivity whose list holds only that
		// category's two quotes, in file order.
		AdapterView<?> list = content(start(QuotesListActivity.class, click(main, page(), 1)));
		assertEquals(2, list.getCount());
		assertEquals("John Lennon", text(list, 0, android.R.id.text2));
		assertEquals("Abraham Lincoln", text(list, 1, android.R.id.text2));
	}

	@Test
	public void quoteOpensDetailWithTextAuthorAndImage() {
		assertDetail(openQuote(0, 1), "Where there is love there is life.", "Mahatma Gandhi");
	}

	@Test
	public void detailSavesTheShownQuote() {
		// Saving the same quote twice must leave one row, because qid is the primary key and
		// addFavorite uses replace.
		save(2, 0);
		save(2, 0);
		assertEquals(1, new FavoritesDbHelper(main).getAllFavorites().size());
		assertEquals("Elbert Hubbard", new FavoritesDbHelper(main).getAllFavorites().get(0).getAuthor());
	}

	@Test
	public void favoritesPageListsSavedOnesOrItsEmptyText() {
		// Before any save, the favorites list is empty and textView1 is visible. After two saves
		// and showFavorites, the list must hold both quotes, with the second saved one at row 1,
		// and the text must be hidden.
		pager.setCurrentItem(1);
		assertEquals(0, page().getCount());
		assertEquals(View.VISIBLE, main.findViewById(R.id.textView1).getVisibility());
		save(0, 0);
		save(1, 1);
		showFavorites();
		assertEquals(2, page().getCount());
		assertEquals("Abraham Lincoln", text(page(), 1, android.R.id.text2));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.textView1).getVisibility());
	}

	@Test
	public void favoritesSearchMatchesQuotePrefix() {
		// With three quotes saved, the expected counts require the favorites filter to match from
		// the start of the quote text regardless of case; the empty query restores all three.
		save(0, 0);
		save(0, 1);
		save(1, 0);
		showFavorites();
		assertEquals(2, search("L"));
		assertEquals(1, search("love "));
		assertEquals(0, search("Lovely"));
		assertEquals(3, search(""));
	}

	@Test
	public void favoriteOpensDetailOnThatQuote() {
		// After filtering by "W", favorites row 0 must open the detail screen on that quote, so
		// the favorites page must send the same extras as the list screen.
		save(1, 0);
		save(0, 1);
		showFavorites();
		search("W");
		assertDetail(start(QuotesDetailActivity.class, click(main, page(), 0)), "Where there is love there is life.", "Mahatma Gandhi");
	}

	@Test
	public void aboutItemOpensAboutScreen() {
		// Selecting the about item must start AboutActivity, whose title and single TextView
		// content come from resources.
		main.onMenuItemSelected(0, menu().findItem(R.id.about));
		AboutActivity about = start(AboutActivity.class, shadowOf(main).getNextStartedActivity());
		assertEquals("Magical Quotes", about.getTitle());
		assertEquals(main.getString(R.string.about_text), ((TextView) content(about)).getText().toString());
	}
}
