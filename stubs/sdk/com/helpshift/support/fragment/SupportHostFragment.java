/*
 * Stand-in for the support SDK's host fragment and its support-flow controller (the SDK's 7.x
 * generation is not served): it shows the FAQ sections first, then, as the user goes on, a section's
 * questions, search results, the user setup and the conversation, each on its back stack.
 */
package com.helpshift.support.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.drawable.StringIds2;
import app.drawable.auth.AuthManager;
import app.drawable.profile.Profile;
import app.drawable.util.AppContextHolder;
import com.helpshift.common.exception.HelpshiftException;
import com.helpshift.support.Faqs;
import com.helpshift.support.Section;
import com.helpshift.support.controllers.SupportController;
import com.helpshift.support.conversation.AuthenticationFailureFragment;
import com.helpshift.support.conversation.ConversationFragment;
import com.helpshift.support.setup.UserSetupFragment;
import com.helpshift.support.x.SearchResultListener;
import com.helpshift.support.x.SectionController;
import com.passportparking.mobile.goparkcity.R;

import java.util.ArrayList;

public class SupportHostFragment extends HostFragment
        implements SupportController, SectionController, SearchResultListener {
    private final Faqs faqs = Faqs.load();
    private ArrayList<Section> searchHits = new ArrayList<>();

    /**
     * A history fetch the support SDK refuses (no support user signed in) shows the auth failure.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContextHolder.getCore().setAuthFailureListener(new AuthManager.AuthFailureListener() {
            @Override
            public void onAuthFailure(Profile profile, HelpshiftException exceptionType) {
                showAuthenticationFailure();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout flow = new FrameLayout(inflater.getContext());
        flow.setId(R.id.flow_fragment_container);
        return flow;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putParcelableArrayList("sections", faqs.sections());
            getChildFragmentManager().beginTransaction()
                    .add(R.id.flow_fragment_container, SectionListFragment.newInstance(args))
                    .commit();
        }
    }

    private void show(Fragment fragment) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.flow_fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public SupportController getSupportController() {
        return this;
    }

    @Override
    public void openSection(Bundle bundle) {
        String publishId = bundle.getString("sectionPublishId");
        ArrayList<Section> sections = bundle.getParcelableArrayList("sections");
        for (Section section : sections) {
            if (section.publishId.equals(publishId)) {
                show(QuestionListFragment.newInstance(section.title, section.questionMetas));
            }
        }
    }

    public void search(String query) {
        searchHits = faqs.search(query);
        Bundle args = new Bundle();
        args.putParcelableArrayList("search_fragment_results", searchHits);
        show(SearchResultFragment.newInstance(args, this));
    }

    @Override
    public void onResultSelected(String sectionPublishId, ArrayList<String> questionMetas) {
        show(QuestionListFragment.newInstance(getString(StringIds2.hs__search_result_title), questionMetas));
    }

    @Override
    public void onSearchAllSelected() {
        ArrayList<String> questionIds = new ArrayList<>();
        for (Section hit : searchHits) {
            questionIds.addAll(hit.questionMetas);
        }
        show(QuestionListFragment.newInstance(getString(StringIds2.hs__search_result_title), questionIds));
    }

    public void contactUs() {
        show(UserSetupFragment.newInstance());
    }

    /**
     * The setup screen leaves the back stack: back from the conversation returns to the FAQs.
     */
    @Override
    public void onUserSetupDone() {
        getChildFragmentManager().popBackStack();
        Bundle args = new Bundle();
        args.putBoolean("show_conv_history", true);
        show(ConversationFragment.newInstance(args));
    }

    @Override
    public void onUserSetupBackAction() {
        getChildFragmentManager().popBackStack();
    }

    /**
     * In the conversation's place: back leaves it for the FAQs.
     */
    private void showAuthenticationFailure() {
        getChildFragmentManager().popBackStack();
        show(AuthenticationFailureFragment.newInstance());
    }
}
