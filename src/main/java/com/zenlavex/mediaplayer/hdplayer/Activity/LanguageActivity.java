/*
 * Lets the user choose the app language from a fixed list of nine entries, and stores the chosen
 * code in the "language_change" preferences. The saved language is applied before super.onCreate,
 * and the list is built in display order so that adapter positions map directly onto it. Picking
 * an entry only stages the code in editor. Done writes the code together with "language_page" =
 * true, shows the language interstitial, and then opens MainActivity or IntroActivity depending on
 * the "intro" flag. When startupState equals 10, the back icon is hidden and back calls
 * finishAffinity instead of finish.
 */
package com.zenlavex.mediaplayer.hdplayer.Activity;

import app.ads.AdSize2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.hdplayer.Ads.AdsManager;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.LanguageList;

import app.utils.MediaUtils;

import java.util.ArrayList;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.Layout;

import app.adapters.LanguageAdapter;

public class LanguageActivity extends BaseActivity {

    public ImageView backIcon;

    public TextView done;
    public LanguageAdapter languageAdapter;
    /**
     * Entry order sets the positions the adapter reports back; onLanguageSelected reads the
     * language code at that position.
     */
    public ArrayList<LanguageList> languageListArrayList = new ArrayList<>();
    public RecyclerView languageRecyclerview;

    public SharedPreferences.Editor editor;
    public SharedPreferences sharedPreferences;
    public String language;
    public int currentPosition;
    public boolean introDone;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        sharedPreferences = getSharedPreferences("language_change", Context.MODE_PRIVATE);
        language = sharedPreferences.getString("check_language", "");
        currentPosition = sharedPreferences.getInt("language_flag", 0);
        // introDone is read here, before the preferences are read again below, and decides
        // where Done leads.
        introDone = sharedPreferences.getBoolean("intro", false);

        // Set before super.onCreate so the screen inflates with the previously saved language.
        MediaUtils.setAppLanguage(language, this);

        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_language);

        languageRecyclerview = findViewById(IdRes.recyclerviewLanguage);
        backIcon = findViewById(IdRes.backLanguage);
        done = findViewById(IdRes.doneLanguage);
        FrameLayout nativeAd = findViewById(IdRes.nativeContainer);
        AdsManager.INSTANCE.showNativeAd(
                this,
                nativeAd,
                AdSize2.LARGE_NATIVE,
                AdsManager.INSTANCE.loadAdsResponse().getGoogleNativeLanguage(),
                getClass().getSimpleName()
        );

        languageListArrayList.add(new LanguageList("English", "en", "English", DrawableRes.english));
        languageListArrayList.add(new LanguageList("Hindi", "hi", "हिंदी", DrawableRes.hindi));
        languageListArrayList.add(new LanguageList("Spanish", "es", "Española", DrawableRes.spanish));
        languageListArrayList.add(new LanguageList("French", "fr", "française", DrawableRes.french));
        languageListArrayList.add(new LanguageList("Chinese", "zh", "中国人", DrawableRes.chinese));
        languageListArrayList.add(new LanguageList("Russian", "ru", "Русский", DrawableRes.russian));
        languageListArrayList.add(new LanguageList("Portuguese", "pt", "Português", DrawableRes.portuguese));
        languageListArrayList.add(new LanguageList("Indonesian", "in", "bahasa Indonesia", DrawableRes.indonesian));
        languageListArrayList.add(new LanguageList("German", "de", "Deutsch", DrawableRes.german));
        // The same check is made again in setupBackPress when back is pressed.
        if (MediaUtils.startupState == 10) {
            backIcon.setVisibility(View.INVISIBLE);
            backIcon.setClickable(false);
        } else {
            backIcon.setVisibility(View.VISIBLE);
            backIcon.setClickable(true);
        }


        setupBackPress();
        // The editor is created here and must exist before the adapter callback or Done can run.
        sharedPreferences = getSharedPreferences("language_change", Context.MODE_PRIVATE);
        language = sharedPreferences.getString("check_language", "");
        currentPosition = sharedPreferences.getInt("language_flag", 0);
        editor = sharedPreferences.edit();
        // With nothing saved yet, the adapter gets "en" as the current language instead of an
        // empty code.
        if (language.equals("")) {
            language = "en";
        }
        languageAdapter = new LanguageAdapter(languageListArrayList, language, LanguageActivity.this, position -> onLanguageSelected(position));
        languageRecyclerview.setAdapter(languageAdapter);

        done.setOnClickListener(this::onDoneClicked);
    }

    /**
     * Only stages the code. If the user picks several languages, the last put wins, and nothing is
     * saved until onDoneClicked applies it.
     */
    public final void onLanguageSelected(int position) {
        String languageCode = languageListArrayList.get(position).getLanguage_code();
        editor.putString("check_language", languageCode);
        sharedPreferences.getBoolean("language_page", false);
    }

    public final void onDoneClicked(View view) {
        // Written together with any staged language code in one apply.
        editor.putBoolean("language_page", true);
        editor.apply();
        editor.commit();
        // introDone holds the value read in onCreate, so a false flag sends a first-time user to
        // IntroActivity.
        if (introDone) {
            // Navigation runs as the callback passed to showLanguageInterstitial. Neither path
            // finishes this activity.
            AdsManager.INSTANCE.showLanguageInterstitial(this, this::openMain);
        } else {
            AdsManager.INSTANCE.showLanguageInterstitial(this, this::openIntro);
        }
    }

    private void setupBackPress() {
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (MediaUtils.startupState == 10) {
                    finishAffinity();
                } else {
                    finish();
                }
            }
        };

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // The back icon goes through the dispatcher, so it uses the same finish or finishAffinity
        // rule as the system back gesture.
        backIcon.setOnClickListener(this::goBack);
    }

    public final void goBack(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    public final void openIntro() {
        startActivity(new Intent(LanguageActivity.this, IntroActivity.class));
    }

    public final void openMain() {
        startActivity(new Intent(LanguageActivity.this, MainActivity.class));
    }


}
