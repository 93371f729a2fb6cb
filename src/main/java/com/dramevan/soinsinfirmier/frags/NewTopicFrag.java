/*
 * Form for a new forum topic. It fills the title and body from optional arguments and checks that
 * neither is empty. It then builds an Ftopic with a time-based id, the current user as author and
 * the current date. The finished topic goes to the host activity through
 * OnFragmentInteractionListener.onSubmitTopic; nothing is stored here.
 */
package com.dramevan.soinsinfirmier.frags;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dramevan.soinsinfirmier.R;
import com.dramevan.soinsinfirmier.appconf.PrefManager;
import com.dramevan.soinsinfirmier.forum.models.Ftopic;

import java.util.Date;

public class NewTopicFrag extends Fragment {

    private String TAG = NewTopicFrag.class.getSimpleName();
    private OnFragmentInteractionListener mListener;
    private Button btvalider;
    private EditText etTitle;
    private EditText etContent;
    private String title ="";
    private String body = "";

    /**
     * With an empty Bundle, the getString calls in onCreateView return null, and setText(null)
     * leaves both fields empty.
     */
    public static NewTopicFrag newInstance() {
        NewTopicFrag fragment = new NewTopicFrag();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pre-fills the form with the given title and body.
     */
    public static NewTopicFrag newInstance(String title, String body) {
        NewTopicFrag fragment = new NewTopicFrag();
        Bundle args = new Bundle();
        args.putString("title",title);
        args.putString("body",body);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
           Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_topic, container, false);
        btvalider = view.findViewById(R.id.btvalider);
        etTitle = view.findViewById(R.id.ettopic_title);
        etContent = view.findViewById(R.id.etcontent);
        // Needs an arguments Bundle set by one of the newInstance methods; missing keys give empty
        // fields.
        title = getArguments().getString("title");
        body = getArguments().getString("body");
        etTitle.setText(title);
        etContent.setText(body);
        btvalider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field stops the submission silently, because validateForme sets no
                // error message.
                if(!validateForme()) return;
                NewTopicFrag.this.onButtonPressed();
            }
        });
        return view;
    }

    public void onButtonPressed() {
        Ftopic ftopic = new Ftopic();
        ftopic.setTitle(etTitle.getText().toString());
        // The id is the current time in milliseconds as text, so two topics created in the same
        // millisecond get the same id.
        ftopic.setId(new Date().getTime()+"");
        ftopic.setContent(etContent.getText().toString());
        // The author is the current user that PrefManager has stored.
        ftopic.setCreateBy(PrefManager.getInstance().getCurrentUser());
        ftopic.setCreateAt(new Date());
        if (mListener != null) {
            // The host receives the built topic and decides where it goes.
            mListener.onSubmitTopic(ftopic);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            // The host activity must implement the interface, or attaching the fragment throws.
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Returns true only when both the title and the body are non-empty. Text made only of spaces
     * passes, because TextUtils.isEmpty checks only for length zero.
     */
    private boolean validateForme(){
        if(TextUtils.isEmpty(etTitle.getText().toString())){

            return false;
        }
        if(TextUtils.isEmpty(etContent.getText().toString())){

            return false;
        }
        return true;
    }

    public interface OnFragmentInteractionListener {
        void onSubmitTopic(Ftopic ftopic);

    }
}
