package app.reader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.islamandmuslim.R;
import com.elrevio.islamandmuslim.activity.MainActivity;
import com.elrevio.islamandmuslim.activity.SplashActivity;
import com.elrevio.islamandmuslim.viewer.IslamMuslimViewer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.Supplier;

import app.fragment.MainFragment;
import app.quran.BookmarkDatabaseHelper;
import app.quran.IslamDao;
import app.quran.IslamDatabaseHelper;

/** Starts the app as Android does and waits for its background work. */
@RunWith(RobolectricTestRunner.class)
public abstract class ReaderTestBase {

    @Before
    public void newProcess() {
        // the app's singletons live as long as its process
        IslamDao.instance = null;
        IslamDatabaseHelper.instance = null;
        BookmarkDatabaseHelper.instance = null;
        MainFragment.currentQuery = null;
    }

    /** Runs the main looper until check gives a value (not null or false), for at most 10 s. */
    static <T> T waitFor(Supplier<T> check) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = check.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** The launcher: the splash installs the database and hands over to MainActivity. */
    static MainActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitFor(() -> row(activity.findViewById(R.id.recyclerIslamMuslim), 0));
        return activity;
    }

    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Starts the viewer the activity asked for and waits for its page. */
    static IslamMuslimViewer openViewer(android.app.Activity from) {
        Intent intent = waitFor(() -> shadowOf(from).getNextStartedActivity());
        IslamMuslimViewer viewer = Robolectric.buildActivity(IslamMuslimViewer.class, intent).setup().get();
        waitFor(() -> page(viewer, viewer.viewPager.getCurrentItem()));
        return viewer;
    }

    static ViewerAdapter.ViewerViewHolder page(IslamMuslimViewer viewer, int position) {
        if (viewer.adapter == null) return null;
        RecyclerView pages = (RecyclerView) viewer.viewPager.getChildAt(0);
        return (ViewerAdapter.ViewerViewHolder) pages.findViewHolderForAdapterPosition(position);
    }
}
