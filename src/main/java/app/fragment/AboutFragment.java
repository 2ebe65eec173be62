/*
 * Builds the about screen: a banner ad sized to its container, a version label, a heading whose
 * first characters are painted with a moving rainbow gradient, a logo filtered in night mode, and
 * icons that open a dialer, a social page, an email chooser, a video channel and a store listing.
 * onCreateView wires all of this. It also starts an ObjectAnimator that writes RainbowSpan.offset
 * through RAINBOW_OFFSET_PROPERTY, and each frame resets the text so the span repaints.
 * onDestroyView cancels that endless animation and destroys the banner. onResume updates the host
 * MainActivity's title and navigation selection.
 */
package app.fragment;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.DisplayMetrics;
import android.util.Property;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrevio.islamandmuslim.R;
import com.elrevio.islamandmuslim.activity.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.List;

import util.DigitConverter;

public class AboutFragment extends Fragment {

    public TextView quranText;
    /**
     * Container the banner is placed into. Its measured width decides the ad size.
     */
    public FrameLayout adContainer;
    /**
     * Created in onCreateView and used by the posted runnable, the ad listener and onDestroyView.
     */
    public AdView adView;
    /**
     * Read inside the posted runnable only to get screen metrics for the width fallback.
     */
    public Display display;
    /**
     * Kept as a field so onDestroyView can cancel the infinitely repeating animation.
     */
    public ObjectAnimator animator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View aboutView = inflater.inflate(R.layout.fragment_about_us, container, false);

        adContainer = aboutView.findViewById(R.id.adView_aboutUs);
        // The runnable goes onto the main thread's queue and runs after onCreateView returns, so
        // the adView assigned further down already exists when it runs. The container may still be
        // unmeasured at that point, which the zero-width check below handles.
        adContainer.post(
                new Runnable() {
                    @Override
                    public void run() {
                        adView.setAdUnitId(getString(R.string.banner));
                        // Clearing first leaves the container holding only this banner.
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                        List<String> testDeviceIds = new ArrayList<>();
                        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
                        RequestConfiguration configuration = new RequestConfiguration.Builder()
                                .setTestDeviceIds(testDeviceIds)
                                .build();
                        // The test-device list is applied globally before the request is built, so
                        // requests from the listed device are served as test ads.
                        MobileAds.setRequestConfiguration(configuration);
                        if (getActivity() != null) {
                            display = getActivity().getWindowManager().getDefaultDisplay();
                        }
                        DisplayMetrics layoutMetrics = new DisplayMetrics();
                        // display must be non-null here; it is only assigned when getActivity() is non-null.
                        display.getMetrics(layoutMetrics);
                        float density = layoutMetrics.density;
                        float adWidthPixels = adContainer.getWidth();
                        // getWidth() is 0 until the container has been laid out, so the full
                        // screen width in pixels is used instead.
                        if (adWidthPixels == 0) {
                            adWidthPixels = layoutMetrics.widthPixels;
                        }
                        // The adaptive size call takes dp, so pixels are divided by density and
                        // truncated: 1080 px at density 2.75 gives 392.7, cast to 392 dp.
                        int adWidth = (int) (adWidthPixels / density);
                        // The SDK picks the banner height for this width in the current
                        // orientation.
                        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
                        adView.setAdSize(adSize);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                    }
                });

        if (getActivity() != null) {
            adView = new AdView(getActivity());
        }
        // A failed load hides the banner so it takes no space; a successful load shows it again.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });

        //Version Code
        TextView tvVersion = aboutView.findViewById(R.id.version);
        // The label is a fixed prefix, then "2.5" and 24 each passed through
        // DigitConverter.convertDigits, joined by an underscore. These values are written here
        // rather than read from the installed package.
        tvVersion.setText(new StringBuilder().append("সংস্করণঃ ").append(DigitConverter.convertDigits("2.5")).append("_")
                .append(DigitConverter.convertDigits(String.valueOf(24))).toString());
        //Rainbow Span
        quranText = aboutView.findViewById(R.id.markajul_quran);

        //Create a SpannableString from the TextView's text
        CharSequence spannableCharSequence = quranText.getText();
        // toString() drops any spans the layout text had, so only the rainbow span applies to the
        // new SpannableString.
        final String quranString = spannableCharSequence.toString();
        if (getActivity() != null) {
            rainbowSpan = new RainbowSpan(getActivity());
        }
        String keyWord = getString(R.string.markajul_karim);

        // Create the SpannableString from the text
        final SpannableString spannable = new SpannableString(quranString);

        // Apply RainbowSpan to the specific range
        String lowerCase = keyWord.toLowerCase();
        int start = quranString.toLowerCase().indexOf(lowerCase);
        int end = start + lowerCase.length();
        // The span covers the fixed range 0 to 30, so the text must be at least 30 characters long
        // or setSpan throws IndexOutOfBoundsException.
        spannable.setSpan(rainbowSpan, 0, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Animate the RainbowSpan
        animator = ObjectAnimator.ofFloat(rainbowSpan, RAINBOW_OFFSET_PROPERTY, 0.0f, 100.0f);
        animator.setEvaluator(new FloatEvaluator());
        // The span only changes a field. Setting the same spannable again makes the TextView
        // redraw, which calls updateDrawState with the new offset.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Update the TextView with the spannable text
                quranText.setText(spannable);
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        // One pass takes 180 s, so the offset rises about 0.56 per second. Each restart jumps from
        // 100 back to 0; with MIRROR tiling the pattern repeats every two gradient lengths, and
        // 100 is 50 such periods, so the jump is invisible.
        animator.setDuration(180_000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();

        ImageView imLogo = aboutView.findViewById(R.id.markaj_logo);
        // Masking uiMode isolates the night bits. Only when they say night is the logo given the
        // color-matrix filter.
        if ((getActivity().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            imLogo.setColorFilter(new ColorMatrixColorFilter(DigitConverter.NIGHT_MODE_MATRIX));
        }

        //ImageView
        final ImageView imFacebook = aboutView.findViewById(R.id.facebook_markaj);
        final ImageView imWhatsapp = aboutView.findViewById(R.id.gmail_markaj);
        final ImageView imTube = aboutView.findViewById(R.id.tube_markaj);
        final ImageView imPlay_store = aboutView.findViewById(R.id.play_store);
        final ImageView imPhone = aboutView.findViewById(R.id.phone_markaj);

        imPhone.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_VIEW on a tel: URI opens the dialer with the number filled in; it
                        // does not place the call.
                        Intent dialIntent = new Intent();
                        dialIntent.setAction(Intent.ACTION_VIEW);
                        dialIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        dialIntent.setData(Uri.parse("tel:01500000000"));
                        startActivity(dialIntent);
                    }
                });

        imFacebook.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (getActivity() != null) {
                                // getPackageInfo throws NameNotFoundException when the package is
                                // not installed, which jumps to the web fallback. When the
                                // fragment is detached the check is skipped.
                                getActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);
                            }
                            // If no app handles this URI, startActivity throws
                            // ActivityNotFoundException, which also lands in the catch.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000")));
                        } catch (Exception e) {
                            // Facebook app missing or unable to open the page: use the web page
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://www.facebook.com/examplepage")));
                        }
                    }
                });

        imWhatsapp.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent emailIntent = new Intent();
                        emailIntent.setAction(Intent.ACTION_SENDTO);
                        emailIntent.setType("message/rfc822");
                        emailIntent.setData(Uri.parse("mailto:"));
                        // EXTRA_EMAIL takes an array of recipient addresses. The chooser lets the
                        // user pick the mail app, and any failure is only logged.
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"contact@publisher.example"});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "যোগাযোগ");
                        try {
                            startActivity(Intent.createChooser(emailIntent, "যোগাযোগ"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        imTube.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent browserIntent = new Intent();
                        browserIntent.setAction(Intent.ACTION_VIEW);
                        browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        browserIntent.setData(Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000"));
                        startActivity(browserIntent);
                    }
                });

        imPlay_store.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String developerName = "+Sample Publisher (নমুনা প্রকাশক)";
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // If no app handles the market scheme, startActivity throws and the catch
                        // reuses this intent with an https listing address.
                        intent.setData(Uri.parse("market://search?q=pub:\"" + developerName));

                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            intent.setData(Uri.parse(
                                    "https://play.google.com/store/apps/dev?id=0000000000000000000&hl=en"));
                            startActivity(intent);
                        }
                    }
                });
        return aboutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The rainbow repeats forever and the banner holds the activity, so both end with the view.
        animator.cancel();
        adView.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The casts require the host to be MainActivity. Item index 9 marks this screen in the
        // navigation.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.nav_about_us);
            ((MainActivity) getActivity()).checkNavigationItem(9);
        }
    }

    /**
     * Shared by the spannable and the animator. It is assigned in onCreateView only when an
     * activity is attached.
     */
    public RainbowSpan rainbowSpan;
    /**
     * Reads and writes RainbowSpan.offset as a Float for ObjectAnimator; the name string is only a
     * label.
     */
    public static final Property<RainbowSpan, Float> RAINBOW_OFFSET_PROPERTY = new Property<RainbowSpan, Float>(
            Float.class, "ANIMATED_COLOR_SPAN_FLOAT_PROPERTY") {
        @Override
        public Float get(RainbowSpan span) {
            return span.offset;
        }

        @Override
        public void set(RainbowSpan span, Float offset) {
            span.offset = offset;
        }
    };

    /** Paints text with a mirrored rainbow gradient that is shifted by the animated offset. */
    public static class RainbowSpan extends CharacterStyle implements UpdateAppearance {
        /**
         * Loaded once from R.array.rainbow_black; its length sets the gradient length.
         */
        public final int[] colors;
        /**
         * Built lazily on the first draw, then reused and only moved on later draws.
         */
        public Shader gradient = null;
        /**
         * Reused on every draw so each frame allocates no new matrix.
         */
        public Matrix matrix = new Matrix();
        /**
         * Offset measured in gradient lengths: 1.0 moves the gradient by one full width.
         */
        public float offset = 0f;

        public RainbowSpan(final Context context) {
            colors = context.getResources().getIntArray(R.array.rainbow_black);
        }

        @Override public void updateDrawState(final TextPaint ds) {
            // FILL makes the shader paint the glyph interiors.
            ds.setStyle(Paint.Style.FILL);
            // With text size 40 px and 7 colors, width is 280 px, and an offset of 0.5 shifts the
            // gradient by 140 px.
            float width = ds.getTextSize() * colors.length;
            if (null == gradient) {
                gradient = new LinearGradient(0, 0, 0, width, colors, null,
                        Shader.TileMode.MIRROR);
            }
            matrix.reset();
            // rotate the vertical gradient by 90 so it runs along the text
            matrix.setRotate(90f);
            // Translating after the rotation moves the gradient along x by width times offset
            // pixels.
            matrix.postTranslate(width * offset, 0);
            // The shifted matrix is set before the shader is handed to the paint, so this draw
            // uses the new position.
            gradient.setLocalMatrix(matrix);
            ds.setShader(gradient);
        }
    }
}
