/*
 * Stand-in for the support SDK's own activity (the SDK's 7.x generation is not served), which
 * Support.showFAQs starts: it hosts the support screens under one host fragment, with a toolbar whose
 * menu searches the FAQs and, where the app's ApiConfig allows it, opens "contact us".
 */
package com.helpshift.support.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import app.drawable.LayoutIds2;
import com.helpshift.support.Support;
import com.helpshift.support.fragment.SupportHostFragment;
import com.helpshift.support.x.SectionController;
import com.helpshift.support.x.SectionControllerHost;
import com.passportparking.mobile.goparkcity.R;

public class ParentActivity extends AppCompatActivity implements SectionControllerHost {
    public static final String ENABLE_CONTACT_US = "enableContactUs";

    private SupportHostFragment host;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hs__parent_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        host = (SupportHostFragment) getSupportFragmentManager().findFragmentById(R.id.support_fragment_container);
        if (host == null) {
            host = new SupportHostFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.support_fragment_container, host)
                    .setPrimaryNavigationFragment(host)
                    .commitNow();
        }
    }

    @Override
    public SectionController getSectionController() {
        return host;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(LayoutIds2.hs__support_fragment, menu);
        menu.findItem(R.id.hs__contact_us).setVisible(
                Support.EnableContactUs.ALWAYS.equals(getIntent().getSerializableExtra(ENABLE_CONTACT_US)));
        SearchView search = (SearchView) menu.findItem(R.id.hs__search).getActionView();
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                host.search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.hs__contact_us) {
            host.contactUs();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
