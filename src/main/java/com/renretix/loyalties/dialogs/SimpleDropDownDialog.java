/*
 * Single-choice list dialog. newInstance stores a copy of the strings and the title in the
 * fragment arguments. onCreateView reads them back into a RecyclerView backed by ItemAdapter, with
 * dividers. Tapping a row passes its string to the listener and dismisses the dialog. Cancel only
 * dismisses and notifies no one. The listener is supplied through the show overload.
 */
package com.renretix.loyalties.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renretix.R;
import com.renretix.baseui.dialogs.BaseDialogFragment;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.baseui.components.divider.ItemDividerHelper;
import com.renretix.listadapters.generic.ItemAdapter;
import com.renretix.listadapters.generic.ItemClickListener;
import com.renretix.listadapters.generic.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SimpleDropDownDialog extends BaseDialogFragment implements ItemClickListener {
    private static final String PARAM_ITEMS = "PARAM_ITEMS";
    private static final String PARAM_TITLE = "PARAM_TITLE";
    /**
     * The listener is not kept in the arguments and is set only by show(manager, tag, listener). A
     * recreated dialog therefore has none, and item taps just dismiss it.
     */
    private SimpleDropdownClickListener listener;
    @BindView(R.id.textView_ElementPicker_HeaderSingle)
    TextView headerTextView;
    @BindView(R.id.listView_ElementPicker_ItemsSingle)
    RecyclerView itemsRecyclerView;
    @BindView(R.id.buttonCancelarElementPickerSingle)
    PeyaButton cancelButton;


    private void onCancelClick(final View v) {
        dismiss();
    }


    public static SimpleDropDownDialog newInstance(List<String> items, String title) {
        final SimpleDropDownDialog dialog = new SimpleDropDownDialog();
        final Bundle args = new Bundle();
        // Copying into an ArrayList gives the Bundle a Serializable value whatever List type the
        // caller passed. A null list throws NullPointerException here.
        args.putSerializable(PARAM_ITEMS, new ArrayList<>(items));
        args.putString(PARAM_TITLE, title);
        dialog.setArguments(args);
        dialog.setCancelable(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_recycler_picker_single, container, false);
        ButterKnife.bind(this, dialogView);
        // An instance built without newInstance has no arguments. It shows no rows and keeps the
        // layout's header, but cancel still works.
        if (getArguments() != null) {
            // This unchecked cast relies on newInstance having stored an ArrayList of String.
            final List<String> items = (List<String>) getArguments().getSerializable(PARAM_ITEMS);
            final ItemAdapter<String> adapter = new ItemAdapter<>(items, this, new ItemViewHolder.Factory());
            itemsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            itemsRecyclerView.addItemDecoration(new ItemDividerHelper(getContext()));
            itemsRecyclerView.setAdapter(adapter);
            headerTextView.setText(getArguments().getString(PARAM_TITLE));
        }
        cancelButton.setOnClickListener(this::onCancelClick);
        return dialogView;
    }

    @Override
    public void onItemClick(Object item) {
        if (listener != null) {
            // The cast holds because the adapter was built from the String list in the arguments.
            listener.onSelect((String) item);
        }
        this.dismiss();
    }

    public void show(FragmentManager manager, String tag, SimpleDropdownClickListener listener) {
        // show() only commits a fragment transaction, so the listener is assigned before the view
        // exists and before any row can be tapped.
        show(manager, tag);
        this.listener = listener;
    }

    public interface SimpleDropdownClickListener {
        void onSelect(String item);
    }
}
