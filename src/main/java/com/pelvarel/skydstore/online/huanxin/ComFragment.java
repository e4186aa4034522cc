package com.pelvarel.skydstore.online.huanxin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvarel.skydstore.R;

/**
 * The online store's chat tab (tab 1 of OnlineMainActivity): it holds the customer list
 * (ClientListFragment), from whose rows the chats open.
 */
public class ComFragment extends Fragment {

    public static ComFragment newInstance() {
        return new ComFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_com, container, false);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_com_content, new ClientListFragment())
                    .commit();
        }
        return view;
    }
}
