/*
 * Gives callers the activity's support action bar through one method.
 */
package ui;

import androidx.appcompat.app.ActionBar;

/**
 * An activity whose toolbar a fragment can retitle.
 */
public interface ActionBarProvider {
    ActionBar getSupportActionBar();
}
