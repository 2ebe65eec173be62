/*
 * Drives MainActivity's navigation drawer and the pages it opens: each drawer item, the back key,
 * About, Donate, Settings, Share, Feedback and the delayed ads start-up. Every test starts an
 * activity with start(), and select() picks a drawer item and returns the fragment then shown in
 * main_container. Results are read from Robolectric shadows: started intents, the clipboard,
 * window flags and preferences. Some checks depend on order within a test, because packages
 * installed and activity checking switched on stay in effect for the rest of that test.
 */
package com.elrevio.islamandmuslim.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.islamandmuslim.AppTestBase;
import com.elrevio.islamandmuslim.R;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.fragment.AboutFragment;
import app.fragment.BookInfoFragment;
import app.fragment.DonateFragment;
import app.fragment.MainFragment;
import app.fragment.SettingsFragment;
import app.fragment.ShareFragment;
import app.helper.TypefaceSpan;
import app.page.FeedbackFragment;

public class DrawerPagesTest extends AppTestBase {

    @Test
    public void eachDrawerItemClosesTheDrawerAndShowsItsPage() {
        MainActivity activity = start().get();
        Menu menu = activity.navigationView.getMenu();
        // Item 9 is About, per the table below; its title must carry exactly one TypefaceSpan over
        // its first character.
        assertEquals(1, ((Spanned) menu.getItem(9).getTitle()).getSpans(0, 1, TypefaceSpan.class).length);
        // bookmarks (BookmarkTest), continue reading (ReadingTest) and rate (DialogsTest) elsewhere
        Object[][] pages = {{R.id.nav_book_info, BookInfoFragment.class, 3},
                {R.id.nav_donate, DonateFragment.class, 4}, {R.id.nav_settings, SettingsFragment.class, 5},
                {R.id.nav_share, ShareFragment.class, 6}, {R.id.nav_feedback, FeedbackFragment.class, 7},
                {R.id.nav_about, AboutFragment.class, 9}, {R.id.nav_home, MainFragment.class, 0}};
        for (Object[] page : pages) {
            // Opened without animation so the drawer is fully open at once; drawerOpen being false
            // afterwards then proves that selecting the item closed it.
            activity.drawerLayout.openDrawer(Gravity.START, false);
            Fragment shown = select(activity, (Integer) page[0]);
            assertEquals(page[1], shown.getClass());
            assertTrue(menu.getItem((Integer) page[2]).isChecked());
            // Home shows the app name in the action bar; every other page shows its own menu
            // title.
            CharSequence title = page[1] == MainFragment.class ? activity.getString(R.string.app_name)
                    : menu.getItem((Integer) page[2]).getTitle();
            assertEquals(title.toString(), activity.getSupportActionBar().getTitle().toString());
            assertFalse(drawerOpen(activity));
        }
        // rate opens no page: tapped as a finger would, it leaves the page's item checked
        ArrayList<View> rate = new ArrayList<>();
        // Finds the text view showing the rate title and clicks its parent, the clickable item
        // row. This goes through the same path as a finger tap rather than through select().
        activity.navigationView.findViewsWithText(rate, menu.findItem(R.id.nav_rate).getTitle(), View.FIND_VIEWS_WITH_TEXT);
        ((View) rate.get(0).getParent()).performClick();
        // Idles 300 ms so that a dialog shown after a delay, such as after the drawer closes, is
        // up before it is looked for.
        idle(300);
        press(dialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(R.id.nav_home, activity.navigationView.getCheckedItem().getItemId());
    }

    @Test
    public void backClosesTheDrawerThenLeavesThePageThenTheActivity() {
        MainActivity activity = start().get();
        select(activity, R.id.nav_donate);
        activity.drawerLayout.openDrawer(Gravity.START, false);
        // Disabled here so the test can tell whether leaving the page turns the hamburger
        // indicator back on.
        activity.drawerToggle.setDrawerIndicatorEnabled(false);
        // The first back only closes the drawer. The second replaces Donate with MainFragment and
        // restores the indicator. The third, from home, finishes the activity.
        activity.onBackPressed();
        assertFalse(drawerOpen(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof DonateFragment);
        activity.onBackPressed();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MainFragment);
        assertTrue(activity.drawerToggle.isDrawerIndicatorEnabled());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsVersionRainbowNightLogoAndFiresEachContact() {
        MainActivity activity = start().get();
        AboutFragment page = (AboutFragment) select(activity, R.id.nav_about);
        View about = page.requireView();
        idle(100);
        // The version is displayed in Bengali digits, not the raw version name.
        assertEquals("সংস্করণঃ ২.৫_২৪", ((TextView) about.findViewById(R.id.version)).getText().toString());
        CharSequence title = ((TextView) about.findViewById(R.id.markajul_quran)).getText();
        assertEquals(1, ((Spanned) title).getSpans(0, 30, AboutFragment.RainbowSpan.class).length);
        // No color filter on the logo in day mode; the night run at the end expects one.
        assertNull(((ImageView) about.findViewById(R.id.markaj_logo)).getColorFilter());
        // The ad view is hidden after the load fails, and the AdView stub fails every load.
        assertEquals(View.GONE, page.adView.getVisibility());

        String facebookApp = "fb://page/000000000000000";
        String storePage = "https://play.google.com/store/apps/dev?id=0000000000000000000&hl=en";
        // Each row holds a clickable view's id name and the data URI it must start; null means an
        // email chooser. Facebook and Play Store appear twice. Their second rows run after a
        // package is installed or activity checking is switched on, and both changes stay in
        // effect for the rows that follow.
        String[][] contacts = {{"phone_markaj", "tel:01500000000"}, {"facebook_markaj", "https://www.facebook.com/examplepage"},
                {"facebook_markaj", facebookApp}, {"gmail_markaj", null},
                {"tube_markaj", "https://www.youtube.com/channel/UC0000000000000000000000"},
                {"play_store", "market://search?q=pub:\"+Sample Publisher (নমুনা প্রকাশক)"}, {"play_store", storePage}};
        ShadowActivity shadow = shadowOf(activity);
        for (String[] contact : contacts) {
            // Compared by reference on purpose: only the row holding this very constant triggers
            // the install.
            if (contact[1] == facebookApp) {
                PackageInfo facebook = new PackageInfo();
                facebook.packageName = "com.facebook.katana";
                // With the Facebook app installed, the same button must open the app URI instead
                // of the web page.
                shadowOf(activity.getPackageManager()).installPackage(facebook);
            }
            if (contact[1] == storePage) {
                // no store app: only the web page answers
                shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
                shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(storePage)), new ResolveInfo());
            }
            // Clears earlier intents, so the next started activity is the one this click caused.
            shadow.clearNextStartedActivities();
            about.findViewById(activity.getResources().getIdentifier(contact[0], "id", activity.getPackageName()))
                    .performClick();
            Intent intent = shadow.getNextStartedActivity();
            // The email button starts a chooser; the SENDTO intent is wrapped inside it as
            // EXTRA_INTENT.
            if (contact[1] == null) {
                Intent email = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SENDTO, email.getAction());
                assertEquals("contact@publisher.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
            } else {
                assertEquals(contact[1], intent.getDataString());
            }
        }
        // The qualifier applies only to activities started afterwards, so a fresh activity is
        // started to see the night logo.
        RuntimeEnvironment.setQualifiers("+night");
        about = select(start().get(), R.id.nav_about).requireView();
        assertNotNull(((ImageView) about.findViewById(R.id.markaj_logo)).getColorFilter());
    }

    @Test
    public void donateCopiesTheTappedAccountAndSaysSo() {
        MainActivity activity = start().get();
        RecyclerView accounts = select(activity, R.id.nav_donate).requireView().findViewById(R.id.donate_recyclerView);
        // Tapping the second of the three rows copies that account number, labels the clip with
        // the app name and shows the number after an arrow.
        assertEquals(3, accounts.getAdapter().getItemCount());
        accounts.getChildAt(1).performClick();
        idle(100);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("017000000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.app_name), clipboard.getPrimaryClip().getDescription().getLabel());
        assertTrue(shows(activity.findViewById(android.R.id.content), "\u279d 017000000001"));
    }

    @Test
    public void settingsTakeEffectWhereTheyAreRead() {
        MainActivity activity = start().get();
        SettingsFragment settings = (SettingsFragment) select(activity, R.id.nav_settings);
        SeekBarPreference textSize = settings.findPreference("mMySeekBarViewer");
        ListPreference font = settings.findPreference("ARABIC_FONT");
        // Defaults before any change: text size 19 and the five Arabic fonts in this order.
        assertEquals(19, textSize.getValue());
        assertEquals(Arrays.asList("Al_Qalam_Quran_Majeed.ttf", "uthman.ttf", "Amiri_Regular.ttf", "Me_Quran.ttf",
                "Noore_Huda.ttf"), Arrays.asList(font.getEntryValues()));
        textSize.setValue(25);
        font.setValue("uthman.ttf");
        ((SwitchPreferenceCompat) settings.findPreference("KeepScreenOn")).setChecked(true);
        // The changed size and font must show on a reading page opened from the first grid item,
        // with the size converted from sp to pixels.
        TextView content = page(openFromGrid(0), 0).contentText;
        assertEquals(sp(content, 25), content.getTextSize(), 0.01);
        assertArabicFont(content, "uthman.ttf");
        // Keep-screen-on is checked on a newly started activity, whose window must carry the flag.
        MainActivity next = start().get();
        assertTrue((next.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void shareSendsTheStoreLinkAndFeedbackMailsTheAboutAddress() {
        MainActivity activity = start().get();
        select(activity, R.id.nav_share);
        // Selecting Share starts a chooser; the ACTION_SEND intent inside it must end with the
        // store link.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.elrevio.islamandmuslim"));
        select(activity, R.id.nav_feedback);
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", email.getDataString());
        assertEquals("contact@publisher.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void mobileAdsIsInitializedThreeSecondsAfterStart() {
        start();
        // The status is still null 2.9 s after start and set by 3 s. The MobileAds stub sets the
        // status as soon as initialize is called, so this pins the call to between those times.
        idle(2900);
        assertNull(MobileAds.getInitializationStatus());
        idle(100);
        assertNotNull(MobileAds.getInitializationStatus());
    }
}
