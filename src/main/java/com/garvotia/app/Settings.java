package com.garvotia.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.utils.BasePreferenceActivity;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Settings extends BasePreferenceActivity {

    /**
     * Static so the nested static fragment and the activity share it; it is recreated on every
     * onCreate.
     */
    static Preferences preferences;
    /**
     * Starts at 0 (RESULT_CANCELED). It is set to RESULT_OK by the fragment's change listener and
     * is reset in onCreate on each fresh open, so it does not persist across opens.
     */
    static int resultCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = new Preferences(getApplicationContext());
        // Reset only on a fresh open; after a recreation such as a rotation, a change made before
        // it still counts.
        if (savedInstanceState == null) {
            resultCode = RESULT_CANCELED;
        }
        // Display the preferences fragment.
        getFragmentManager().beginTransaction().replace(R.id.container, new HoneyGuidePreference()).commit();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Utilities.getCustomActionBarSpan(this, "Settings", false));
    }

    @Override
    public int activityLayout() {
        return R.layout.activity_settings;
    }

    @Override
    public boolean hasUpNavigation() {
        return true;
    }

    /**
     * Ends with the shared resultCode, so the caller learns whether any watched preference
     * changed.
     */
    @Override
    public void onBackPressed() {
        Logger.e("called on back pressed, resultCode: " + resultCode);
        setResult(resultCode);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up button returns the same result as back; every menu item is reported as handled,
        // whatever its id.
        if (id == android.R.id.home) {
            Logger.e("called on up button pressed, resultCode: " + resultCode);
            setResult(resultCode);
            finish();
        }
        return true;
    }

    /**
     * Pairs one library name with its link, for one row of the licences dialog.
     */
    public static class ThirdPartySoftware {
        public String name;
        public String link;
    }

    public static class HoneyGuidePreference extends PreferenceFragment implements Preference.OnPreferenceChangeListener {

        ListPreference units;
        ListPreference time_interval;
        ListPreference distance_interval;
        CheckBoxPreference deviation_alerts;
        CheckBoxPreference climb_alerts;
        CheckBoxPreference avalanche_alerts;
        Preference copyright;
        Preference softwareLicences;
        Preference productTour;
        Preference appVersion;
        Preference rateUs;
        Preference updateAppData;

        /**
         * Parallel to libraryLink: entry i here belongs to entry i there, so both arrays must keep
         * the same length and order.
         */
        String[] libraries = {
                "mapsforge",
                "JTS Topology Suite",
                "picasso",
                "butterknife",
                "StickyListHeaders",
                "Android Compatibility Library v4",
                "Android Compatibility Library v7",
                "Android Design Support Library",
                "RecyclerView",
                "Play Services: Location",
                "subsampling-scale-image-view",
                "icepick",
                "SlidingUpPaneLayout",
                "stetho",
                "retrofit",
                "Android Multidex Support Library",
                "okio",
                "okhttp",
                "MaterialEditText",
                "ShowcaseView",
                "Firebase Analytics and Crash Reporting",
                "materialish-progress",
                "discreteSeekBar",
                "android-maps-utils",
                "CircleIndicator",
                "HtmlSpanner",
                "html-textview",
                "Android-Iconics",
                "Apache Commons Lang"
        };

        String[] libraryLink = {
                "https://github.com/mapsforge/mapsforge",
                "http://www.vividsolutions.com/jts/JTSHome.htm",
                "https://github.com/square/picasso",
                "https://github.com/JakeWharton/butterknife",
                "https://github.com/emilsjolander/StickyListHeaders",
                "https://github.com/android/platform_frameworks_support/tree/master/v4",
                "https://github.com/android/platform_frameworks_support/tree/master/v7",
                "https://github.com/android/platform_frameworks_support/tree/master/design",
                "https://github.com/android/platform_frameworks_support/tree/master/v7/recyclerview",
                "https://developers.google.com/android/guides/setup",
                "https://github.com/davemorrissey/subsampling-scale-image-view",
                "https://github.com/frankiesardo/icepick",
                "https://github.com/chenjishi/SlidingUpPaneLayout",
                "https://github.com/facebook/stetho",
                "https://github.com/square/retrofit",
                "https://android.googlesource.com/platform/frameworks/multidex/+/d79604bd38c101b54e41745f85ddc2e04d978af2/library/src/android/support/multidex",
                "https://github.com/square/okio",
                "https://github.com/square/okhttp",
                "https://github.com/rengwuxian/MaterialEditText",
                "https://github.com/amlcurran/ShowcaseView",
                "https://firebase.google.com/",
                "https://github.com/pnikosis/materialish-progress",
                "https://github.com/AnderWeb/discreteSeekBar",
                "https://github.com/googlemaps/android-maps-utils",
                "https://github.com/ongakuer/CircleIndicator",
                "https://github.com/NightWhistler/HtmlSpanner",
                "https://github.com/SufficientlySecure/html-textview",
                "https://github.com/mikepenz/Android-Iconics",
                "https://commons.apache.org/proper/commons-lang/"
        };

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);

            // Each preference is looked up by its key string resource; the casts require the
            // matching types in the preferences XML.
            this.units = (ListPreference) findPreference(getString(R.string.pref_units));
            this.time_interval = (ListPreference) findPreference(getString(R.string.pref_recording_time_interval));
            this.distance_interval = (ListPreference) findPreference(getString(R.string.pref_recording_distance_interval));
            this.deviation_alerts = (CheckBoxPreference) findPreference(getString(R.string.pref_deviation_alerts));
            this.climb_alerts = (CheckBoxPreference) findPreference(getString(R.string.pref_climb_alerts));
            this.avalanche_alerts = (CheckBoxPreference) findPreference(getString(R.string.pref_avalanche_alerts));
            this.copyright = findPreference(getString(R.string.pref_copyright));
            this.softwareLicences = findPreference(getString(R.string.pref_third_party));
            this.productTour = findPreference(getString(R.string.pref_app_intro));

            //app version info
            appVersion = findPreference(getString(R.string.pref_version));

            //rate us details
            rateUs = findPreference(getString(R.string.pref_rate_us));

            copyright.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent i = new Intent(getActivity(), CopyrightDisclaimers.class);
                    startActivity(i);
                    return true;
                }
            });

            softwareLicences.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {

                    final List<ThirdPartySoftware> softwareList = new ArrayList<>();

                    // Indexes libraryLink with the index from libraries, keeping each name with
                    // its own link.
                    for(int i=0; i<libraries.length; i++) {
                        String name = libraries[i];
                        String link = libraryLink[i];

                        ThirdPartySoftware software = new ThirdPartySoftware();
                        software.name = name;
                        software.link = link;

                        softwareList.add(software);
                    }

                    //sort by name ascending order
                    Collections.sort(softwareList, new Comparator<ThirdPartySoftware>() {
                        @Override
                        public int compare(ThirdPartySoftware software, ThirdPartySoftware t1) {
                            return software.name.compareTo(t1.name);
                        }
                    });

                    // The adapter and the click handler both use the sorted softwareList, so the
                    // tapped position i always matches the row's link.
                    new AlertDialog.Builder(HoneyGuidePreference.this.getActivity())
                            .setAdapter(new ArrayAdapter<ThirdPartySoftware>(
                                    HoneyGuidePreference.this.getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1, softwareList
                            ) {

                                @Override
                                public View getView(
                                        int position, View convertView, ViewGroup parent
                                ) {
                                    // The base ArrayAdapter would show each item's toString(), so
                                    // the row text is replaced with the library name.
                                    View view = super.getView(position, convertView, parent);
                                    TextView textView = (TextView) view.findViewById(android.R.id.text1);
                                    ThirdPartySoftware software = getItem(position);
                                    textView.setText(software.name);
                                    return view;
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Opens the library's link in whatever app handles viewing
                                    // that URI.
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(softwareList.get(i).link));
                                    startActivity(intent);
                                }
                            }).show();
                    return true;
                }
            });

            // Only these six preferences mark the settings as changed; the other entries only open
            // screens.
            units.setOnPreferenceChangeListener(this);
            time_interval.setOnPreferenceChangeListener(this);
            distance_interval.setOnPreferenceChangeListener(this);
            deviation_alerts.setOnPreferenceChangeListener(this);
            climb_alerts.setOnPreferenceChangeListener(this);
            avalanche_alerts.setOnPreferenceChangeListener(this);

            productTour.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent i = new Intent(getActivity(), AppShowcaseActivity.class);
                    // Starts the app tour with "should_exit" set to true.
                    i.putExtra("should_exit", true);
                    startActivity(i);
                    return false;
                }
            });

            //get app version details
            appVersion.setSummary("2.0.5");

            // Opens the store link held in a string resource.
            rateUs.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(getString(R.string.playstore_link)));
                    startActivity(intent);
                    return false;
                }
            });
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // Any accepted change marks the settings as changed for the caller; returning true
            // lets the new value be saved.
            resultCode = RESULT_OK;
            return true;
        }


    }
}
