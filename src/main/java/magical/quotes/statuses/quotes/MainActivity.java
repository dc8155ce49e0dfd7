/*
 * Hosts a ViewPager whose adapter creates a fresh fragment for each requested position, with 0 for
 * categories and every other position for favorites, and titles each page from string resources.
 */
package magical.quotes.statuses.quotes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import magical.quotes.statuses.R;

/** The start: shows CategoryFragment and FavoriteFragment as two pages. */
public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		((ViewPager) findViewById(R.id.pager)).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				// FragmentPagerAdapter calls getItem only when no fragment for that position is
				// already attached, so these instances are not rebuilt on every swipe.
				return position == 0 ? new CategoryFragment() : new FavoriteFragment();
			}

			@Override
			public int getCount() {
				// Must agree with getItem and getPageTitle, which treat every position other than
				// 0 as favorites.
				return 2;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return getString(position == 0 ? R.string.categories : R.string.favorites);
			}
		});
	}
}
