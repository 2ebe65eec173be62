package app.ui.actions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
    final Fragment mainFragment = activity.getSupportFragmentManager().findFragmentByTag("MAIN_FRAGMENT");
    // Does nothing when no fragment has the MAIN_FRAGMENT tag or when isAdded() returns true.
    if (mainFragment != null && !mainFragment.isAdded()) {
      FragmentManager fm = activity.getSupportFragmentManager();
      FragmentTransaction ft = fm.beginTransaction();

        ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, 0, 0);

      ft.replace(R.id.main_container, mainFragment, null);

      // drop whatever is left on the back stack
      if (activity.fragmentManager.getBackStackEntryCount() > 0) {
        activity.fragmentManager.popBackStack();
      }

      // 8388611 is Gravity.START
      activity.drawerLayout.closeDrawer(8388611);

      // Runs last, after the back stack step and the drawer call.
      ft.commit();
    }
  }
}
