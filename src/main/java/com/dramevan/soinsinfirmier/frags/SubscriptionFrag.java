/*
 * Sign-up form that collects a pseudonym, an email, a profession from a fixed spinner list and a
 * sex from a radio group. It passes the resulting FUser to the host activity through
 * onSuscibeUser. Validation runs before the user is built: both text fields must be non-empty and
 * the email must match a pattern. Each error is shown on the field that failed. The fragment keeps
 * no user state of its own.
 */
package com.dramevan.soinsinfirmier.frags;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dramevan.soinsinfirmier.R;
import com.dramevan.soinsinfirmier.forum.models.FUser;

import java.util.ArrayList;

public class SubscriptionFrag extends Fragment {

    private OnFragmentInteractionListener mListener;
    private RadioGroup radioGroup;
    private Spinner spfonctions;
    private Button btvalider;
    private TextView tvcondition;
    private EditText etPseudo;
    private EditText etmail;

    public static SubscriptionFrag newInstance() {
        SubscriptionFrag fragment = new SubscriptionFrag();
        Bundle args = new Bundle();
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
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        etmail = view.findViewById(R.id.etmail);
        etPseudo = view.findViewById(R.id.etpseudo);
        btvalider = view.findViewById(R.id.btvalider);
        spfonctions = view.findViewById(R.id.spfonctions);
        radioGroup = view.findViewById(R.id.radiogroup);
        tvcondition = view.findViewById(R.id.tvconditions);
        // Makes links in the conditions text clickable; the text itself comes from the layout.
        tvcondition.setMovementMethod(LinkMovementMethod.getInstance());
        // The spinner entries are fixed here, and the chosen label itself becomes the profession
        // string.
        ArrayList<String> spinnerItems = new ArrayList<>();
        spinnerItems.add("Infirmier");
        spinnerItems.add("Aide soignant");
        spinnerItems.add("Etudiant en médecine");
        spinnerItems.add("Etudiant infirmier");
        spinnerItems.add("Etudiant pharmacie");
        spinnerItems.add("Pharmacien");
        spinnerItems.add("Médecin");
        spinnerItems.add("Interne");
        spinnerItems.add("Autre");

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, spinnerItems);
        spfonctions.setAdapter(arrayAdapter);
        btvalider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateForme()) return;
                onButtonPressed();
            }
        });
        return view;
    }

    public void onButtonPressed() {
        String pseudo = etPseudo.getText().toString();
        String mail = etmail.getText().toString();
        // getSelectedItem gives the label, such as "Infirmier". A spinner with items has one
        // selected, the first by default.
        String profession = spfonctions.getSelectedItem().toString();
        FUser fUser = new FUser();
        // The avatar starts as an empty string.
        fUser.setAvatar("");
        fUser.setName(pseudo);
        fUser.setMail(mail);
        fUser.setProfession(profession);
        // Sex is coded 0 when the radio button with id femme is checked and 1 in every other case,
        // including when no button is checked.
        int sexe = 1;
        if (radioGroup.getCheckedRadioButtonId() == R.id.femme) {
            sexe = 0;
        } else {
            sexe = 1;
        }
        fUser.setSexe(sexe);
        if (mListener != null) {
            // The host receives the built user and handles the sign-up from there.
            mListener.onSuscibeUser(fUser);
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
     * The checks run in order and stop at the first failure, so only one field shows an error at a
     * time.
     */
    private boolean validateForme() {
        if (TextUtils.isEmpty(etPseudo.getText().toString())) {
            etPseudo.setError(getString(R.string.error_required_field));
            return false;
        }
        if (TextUtils.isEmpty(etmail.getText().toString())) {
            etmail.setError(getString(R.string.error_required_field));
            return false;
        }
        // Reached only with a non-empty email, so the result is always the pattern check.
        if (!TextUtils.isEmpty(etmail.getText().toString())) {
            return validateEmailAddress(etmail.getText().toString());
        }

        return true;
    }

    public boolean validateEmailAddress(String emailAddress) {
        String emailRegex = "^[(a-zA-Z-0-9-\\_\\+\\.)]+" +
                "@([a-zA-Z0-9-]+\\.)+" +
                "[a-zA-Z]{2,}$";
        if (emailAddress.matches(emailRegex)) {
            return true;
        }
        // The error is set on the email field as a side effect, so this public method needs the
        // view to have been created.
        etmail.setError(getString(R.string.error_incorrect_email));
        return false;
    }

    public interface OnFragmentInteractionListener {
        void onSuscibeUser(FUser fUser);
    }
}
