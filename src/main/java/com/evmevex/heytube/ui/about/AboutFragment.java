/*
 * Shows the About or the Privacy policy text in one padded TextView built in code, with no layout
 * file, taking the choice from the navigation argument.
 */
package com.evmevex.heytube.ui.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evmevex.heytube.R;
import com.evmevex.heytube.common.CommDefine;

/**
 * The About and Privacy policy screens (nav_about, nav_privacy_policy): one text, chosen by the
 * FRAGMENT_ARGS_TUBETYBE argument.
 */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        int padding = getResources().getDimensionPixelSize(R.dimen.standard_23);
        text.setPadding(padding, padding, padding, padding);
        // Any other value, a missing key or no arguments at all fall back to the About text;
        // calling equals on the literal keeps a null value from throwing.
        boolean privacy = getArguments() != null
                && "nav_privacy_policy".equals(getArguments().getString(CommDefine.FRAGMENT_ARGS_TUBETYBE));
        text.setText(privacy ? R.string.privacy_policy_text : R.string.about_text);
        return text;
    }
}
