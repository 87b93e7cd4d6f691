/*
 * Shows the row texts it was built with in a vertical list. A row's click calls the listener with
 * that row's index and then dismisses, so the caller maps the index back to its own data, as
 * GalleryPhotoActivity does with a parallel list of names.
 */
package com.vellatia.sell.gallery.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.base.BaseDialog;

import java.util.ArrayList;

/**
 * Folder list of the photo picker. A tap on a row reports its position and closes the dialog.
 */
public class DirSelectDialog extends BaseDialog {

    @BindView(R.id.layout_dialog)
    LinearLayout layout_dialog;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private ArrayList<String> mList;
    private OnSelectedListener listener;

    /** For the system, which rebuilds a shown dialog after a rotation or a restore; BaseDialog then closes it. */
    public DirSelectDialog() {
    }

    /**
     * list holds the row texts, one per folder.
     */
    public DirSelectDialog(ArrayList<String> list, OnSelectedListener listener) {
        // The list is kept by reference, not copied. Rows report their index into this list, so it
        // should stay unchanged while the dialog is shown.
        this.mList = list;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_dir_select, container);
        ButterKnife.bind(this, view);

        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setAdapter(new ListAdapter());

        return view;
    }

    public interface OnSelectedListener {
        void onSelected(int position);
    }

    class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row layout is a single TextView, so the holder needs no binding.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dir_select, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mList.get(position));
            // position is captured at bind time and matches the row only while the list is
            // unchanged.
            holder.itemView.setOnClickListener(v -> {
                // The listener runs before dismiss, so its work happens while the dialog is still
                // attached.
                listener.onSelected(position);
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
