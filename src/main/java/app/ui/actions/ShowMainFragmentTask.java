package app.ui.actions;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elrevio.islamandmuslim.R;
import com.elrevio.islamandmuslim.activity.MainActivity;

/**
 * Shows the main fragment.
 */
public class ShowMainFragmentTask implements Runnable {
  public final MainActivity activity;

  public ShowMainFragmentTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    final Fragment mainFragment = activity.o().findFragmentByTag("MAIN_FRAGMENT");
    // Does nothing when no fragment has the MAIN_FRAGMENT tag or when H() returns true.
    if (mainFragment != null && !mainFragment.H()) {
      FragmentManager fm = activity.o();
      BackStackRecord ft = new BackStackRecord(fm);

        ft.b = R.anim.slide_in_left;
        ft.c = R.anim.slide_out_right;
        ft.d = 0;
        ft.e = 0;

      ft.e(R.id.main_container, mainFragment, null);

      // drop whatever is left on the back stack
      if (activity.fragmentManager.L() > 0) {
        activity.fragmentManager.Y();
      }

      // 8388611 is Gravity.START
      activity.drawerLayout.b(8388611);

      // Runs last, after the back stack step and the drawer call.
      ft.c();
    }
  }
}
