/*
 * Stores FavoriteQuote objects in one table and reads them all back, writing through replace and
 * reading through a full-table query mapped column by column. The database opens on the first
 * getWritableDatabase or getReadableDatabase call, and onCreate builds the table only for a new
 * file.
 */
package magical.quotes.statuses.example.b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/** The SQLite store of favorite quotes, one row per quote id. */
public class FavoritesDbHelper extends SQLiteOpenHelper {

	public FavoritesDbHelper(Context context) {
		super(context, "favorites.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order here fixes the indexes 0 to 3 that getAllFavorites reads.
		db.execSQL("CREATE TABLE favorites (qid TEXT PRIMARY KEY, detail TEXT, author TEXT, image TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addFavorite(FavoriteQuote quote) {
		ContentValues values = new ContentValues();
		values.put("qid", quote.getQid());
		values.put("detail", quote.getDetail());
		values.put("author", quote.getAuthor());
		values.put("image", quote.getImage());
		// replace deletes any row with the same qid before inserting, so saving quote "5" twice
		// leaves one row holding the latest values.
		getWritableDatabase().replace("favorites", null, values);
	}

	public ArrayList<FavoriteQuote> getAllFavorites() {
		ArrayList<FavoriteQuote> favorites = new ArrayList<FavoriteQuote>();
		// SELECT * returns columns in table order, so indexes 0, 1, 2 and 3 map to qid, detail,
		// author and image.
		Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM favorites", null);
		while (cursor.moveToNext()) {
			FavoriteQuote quote = new FavoriteQuote();
			quote.setQid(cursor.getString(0));
			quote.setDetail(cursor.getString(1));
			quote.setAuthor(cursor.getString(2));
			quote.setImage(cursor.getString(3));
			favorites.add(quote);
		}
		cursor.close();
		return favorites;
	}
}
