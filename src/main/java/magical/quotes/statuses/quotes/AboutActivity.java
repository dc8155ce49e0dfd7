/*
 * A static screen that only inflates the about layout; it reads no extras and keeps no state.
 */
package magical.quotes.statuses.quotes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import magical.quotes.statuses.R;

public class AboutActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}
