/*
 * Covers app start: the launcher intent starts SplashActivity, which must start MainActivity, and
 * the test then checks that activity's title and six-chapter grid. The second test simulates an
 * interrupted first launch followed by a failed install, then confirms that the next launch
 * installs the database and records dbVersion 1.
 */
package com.elrevio.islamandmuslim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.islamandmuslim.activity.MainActivity;
import com.elrevio.islamandmuslim.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.quran.IslamDao;
import app.quran.IslamDatabaseHelper;

/** Starting the app: the launcher installs the bundled database and MainActivity shows its chapters. */
public class AppStartTest extends AppTestBase {

    @Test
    public void splashInstallsDatabaseAndMainShowsChapterGrid() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash starts MainActivity once its work is done, so the test waits for the started
        // intent and builds MainActivity from it.
        Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(0);
        CharSequence title = main.getSupportActionBar().getTitle();
        System.out.println("Toolbar: " + title);
        assertEquals(main.getString(R.string.app_name), title.toString());

        RecyclerView grid = main.findViewById(R.id.recyclerIslamMuslim);
        RecyclerView.Adapter adapter = grid.getAdapter();
        assertEquals(6, adapter.getItemCount());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each holder is created and bound directly, so every chapter is checked even if its
            // row is off screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
            adapter.bindViewHolder(holder, i);
            TextView heading = holder.itemView.findViewById(R.id.headingText);
            System.out.println("Chapter " + (i + 1) + ": " + heading.getText());
            if (i == 0) assertEquals("ঈমান", heading.getText().toString());
        }
    }

    @Test
    public void aFailedInstallIsTriedAgainOnTheNextLaunch() throws Exception {
        // a first launch that ended after the helper copied the file, before the splash finished
        Context app = RuntimeEnvironment.getApplication();
        IslamDatabaseHelper.getInstance(app);
        // newProcess drops the helper singleton but keeps the copied file on disk.
        newProcess();
        // the next install meets an I/O error, say a full disk
        IslamDatabaseHelper.instance = new IslamDatabaseHelper(app) {
            @Override
            public void createDatabase() {
                throw new Error("Error copying database");
            }
        };
        SplashActivity failed = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(failed).getNextStartedActivity());
        // The splash still moves on, but dbVersion stays 0, so the install counts as not done.
        assertEquals(0, failed.preferences.getInt("dbVersion", 0));

        newProcess();
        SplashActivity retried = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(retried).getNextStartedActivity());
        // A normal helper on the next launch copies the database again and records version 1, and
        // the dao then reads six verses.
        assertEquals(1, retried.preferences.getInt("dbVersion", 0));
        assertEquals(6, IslamDao.getInstance(retried).getAllVerses().size());
    }
}
