/*
 * Builds a filterable list from the fragment's arguments. names, images and indexes are copies
 * that the adapter was given as these very list objects, so the TextWatcher clears and refills
 * them in place and then calls notifyDataSetChanged instead of swapping in new lists. The three
 * lists always have equal length and matching order. That is how a tapped row's position in the
 * filtered list maps back through indexes to the position in the original name_list.
 */
package com.app.bopufit_vendor.shared;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.bopufit_vendor.R;

import java.util.ArrayList;

/**
 * Lists the names (with their images) passed in the arguments name_list, image_list and title,
 * filtered by what is typed in the search box. A pick is handed to the activity's
 * SearchEventListener with the name's index in the original name_list, then the fragment closes.
 */
public class SearchFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // image_list must have at least as many entries as name_list, because rows pair them by
        // index.
        final ArrayList<String> name_list = getArguments().getStringArrayList("name_list");
        final ArrayList<String> image_list = getArguments().getStringArrayList("image_list");
        ((TextView) view.findViewById(R.id.tv_search_title)).setText(getArguments().getString("title"));

        // The shown rows and, beside them, each row's index in the original lists.
        final ArrayList<String> names = new ArrayList<>(name_list);
        final ArrayList<String> images = new ArrayList<>(image_list);
        final ArrayList<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < name_list.size(); i++) indexes.add(i);
        final DoctorListviewAdapter adapter = new DoctorListviewAdapter(images, getActivity(), names);
        ListView lv_search = view.findViewById(R.id.lv_search);
        lv_search.setAdapter(adapter);

        EditText et_search = view.findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching ignores case and surrounding spaces. A blank query matches every name,
                // since contains("") is true, so clearing the box restores the full list.
                String query = s.toString().trim().toLowerCase();
                names.clear();
                images.clear();
                indexes.clear();
                for (int i = 0; i < name_list.size(); i++) {
                    if (name_list.get(i).toLowerCase().contains(query)) {
                        names.add(name_list.get(i));
                        images.add(image_list.get(i));
                        indexes.add(i);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position counts rows of the filtered list. With name_list [A, Brian, C] and the
            // query "brian", names is [Brian] and indexes is [1], so tapping row 0 reports index
            // 1. The hosting activity must implement SearchEventListener, or the cast fails.
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                ((SearchEventListener) getActivity()).searchEvent(names.get(position), indexes.get(position));
                // Pops the top back-stack entry, which closes this fragment only if it was added
                // with addToBackStack.
                getFragmentManager().popBackStack();
            }
        });
        return view;
    }
}
