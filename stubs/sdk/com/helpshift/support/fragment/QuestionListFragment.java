/*
 * Stand-in for the support SDK's FAQ question list (the SDK's 7.x generation is not served): the
 * questions a section or a search result names, each with its answer below it.
 */
package com.helpshift.support.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.helpshift.support.Faqs;

import java.util.ArrayList;

public class QuestionListFragment extends BaseSupportFragment {

    public static QuestionListFragment newInstance(String title, ArrayList<String> questionIds) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArrayList("questionIds", questionIds);
        QuestionListFragment fragment = new QuestionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Faqs faqs = Faqs.load();
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) app.drawable.util.DisplayUtils.dpToPx(getContext(), 16);
        list.setPadding(padding, padding, padding, padding);
        for (String questionId : getArguments().getStringArrayList("questionIds")) {
            Faqs.Question question = faqs.question(questionId);
            TextView questionView = new TextView(getContext());
            questionView.setText(question.question);
            questionView.setTypeface(questionView.getTypeface(), Typeface.BOLD);
            questionView.setPadding(0, padding, 0, 0);
            // Each answer is shown right under its question here, while the Helpshift SDK's
            // question list shows only the question titles and opens a separate screen for a
            // tapped question's answer.
            TextView answerView = new TextView(getContext());
            answerView.setText(question.answer);
            list.addView(questionView);
            list.addView(answerView);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getArguments().getString("title"));
    }
}
