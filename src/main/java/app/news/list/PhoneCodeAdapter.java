/*
 * Lists phone code entries as rows of name and "+code", inflated from item_phonecode, and reports
 * a row tap to the listener set by setListener. setItems swaps in a new list and refreshes all
 * rows. Before any list is set the adapter shows nothing.
 */
package app.news.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralenix.android.xinmeng.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dralenix.android.xinmeng.api.entity.PhoneCodeEntity;

import java.util.List;

public class PhoneCodeAdapter extends RecyclerView.Adapter<PhoneCodeAdapter.PhoneCodeViewHolder> {

    public LayoutInflater inflater;
    public OnItemClickListener listener;
    public List<PhoneCodeEntity.ListData> items;

    public PhoneCodeAdapter(Activity context) {
        inflater = LayoutInflater.from(context);
    }

    public List<PhoneCodeEntity.ListData> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(final PhoneCodeViewHolder viewHolder, final int position) {
        final PhoneCodeEntity.ListData item = items.get(position);
        viewHolder.nameView.setText(item.getName());
        // A code of 12 is shown as "+12".
        viewHolder.codeView.setText("+" + item.getCode());
        viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must have been called before a tap, since the listener is called
                // without a null check; the adapter argument is passed as null and only the view
                // and position are given.
                listener.onItemClick(null, v, position);
            }
        });
    }

    @Override
    public PhoneCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhoneCodeViewHolder(inflater.inflate(R.layout.item_phonecode, parent, false));
    }

    public PhoneCodeAdapter setItems(List<PhoneCodeEntity.ListData> items) {
        this.items = items;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Caches the three views of one row, looked up once per inflated view.
     */
    public static class PhoneCodeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView codeView;
        public View contentView;

        public PhoneCodeViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tvCity);
            codeView = view.findViewById(R.id.tv_code);
            // The tap target is found by an id from the adapter library's resources, so
            // item_phonecode must contain a view with that id.
            contentView = view.findViewById(com.chad.library.R.id.content);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
