package app.news.core.lib.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.UserColumnEntity;

import app.share.web.ItemTouchAdapter;

import java.util.List;

/**
 * 栏目管理：我的栏目（编辑模式下可拖动排序）和其他栏目。编辑模式下点击栏目在两组之间移动，
 * 非编辑模式下点击我的栏目回传它的位置。两个列表就地修改，调用方直接把它们带回。
 */
public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolder> implements ItemTouchAdapter {

    // 视图类型：我的栏目标题、我的栏目、其他栏目标题、其他栏目；1 和 3 是栏目格子
    public static final int TYPE_MY_HEADER = 0;
    public static final int TYPE_MY_COLUMN = 1;
    public static final int TYPE_OTHER_HEADER = 2;
    public static final int TYPE_OTHER_COLUMN = 3;

    public String channel;
    public List<UserColumnEntity> myColumns;
    public List<UserColumnEntity> otherColumns;
    public boolean editable;
    public ItemClickListener itemClickListener;

    public NewsListAdapter(String channel, List<UserColumnEntity> myColumns, List<UserColumnEntity> otherColumns) {
        this.channel = channel;
        this.myColumns = myColumns;
        this.otherColumns = otherColumns;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Positions: 0 is my header, 1..m are my columns, m+1 is the other header, and other columns
     * follow. With 3 of mine and 2 others there are 7 items, with the other header at 4 and the
     * other columns at 5 and 6.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_MY_HEADER;
        } else if (position <= myColumns.size()) {
            return TYPE_MY_COLUMN;
        } else if (position == myColumns.size() + 1) {
            return TYPE_OTHER_HEADER;
        }
        return TYPE_OTHER_COLUMN;
    }

    @Override
    public int getItemCount() {
        // There are two header rows in addition to the columns.
        return myColumns.size() + otherColumns.size() + 2;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = viewType == TYPE_MY_COLUMN || viewType == TYPE_OTHER_COLUMN ? R.layout.item_column_manage : R.layout.item_column_manage_header;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_MY_HEADER) {
            holder.nameView.setText("我的栏目");
            return;
        }
        if (type == TYPE_OTHER_HEADER) {
            holder.nameView.setText("其他栏目");
            return;
        }
        // Other columns are offset by my size plus both headers, so position 5 with 3 of mine is
        // otherColumns index 0.
        UserColumnEntity column = type == TYPE_MY_COLUMN ? myColumns.get(position - 1) : otherColumns.get(position - myColumns.size() - 2);
        holder.nameView.setText(column.getName());
        // 编辑模式下我的栏目显示删除、其他栏目显示添加；固定栏目不能移动
        holder.editView.setVisibility(editable && !isFixed(column) ? View.VISIBLE : View.GONE);
        holder.editView.setImageResource(type == TYPE_MY_COLUMN ? android.R.drawable.ic_delete : android.R.drawable.ic_input_add);
        holder.itemView.setOnClickListener(v -> onColumnClick(holder.getAdapterPosition()));
    }

    /**
     * Outside edit mode only my columns react, and they report their index in myColumns. In edit
     * mode a column moves between groups. A removed column goes to the front of other columns
     * unselected, and an added one goes to the end of mine selected. Fixed columns stay where they
     * are.
     */
    public void onColumnClick(int position) {
        int type = getItemViewType(position);
        if (!editable) {
            if (type == TYPE_MY_COLUMN && itemClickListener != null) {
                itemClickListener.onItemClick(position - 1);
            }
            return;
        }
        if (type == TYPE_MY_COLUMN) {
            UserColumnEntity column = myColumns.get(position - 1);
            if (isFixed(column)) {
                return;
            }
            myColumns.remove(position - 1);
            column.setIsSelected(false);
            otherColumns.add(0, column);
        } else if (type == TYPE_OTHER_COLUMN) {
            UserColumnEntity column = otherColumns.remove(position - myColumns.size() - 2);
            column.setIsSelected(true);
            myColumns.add(column);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onItemMove(int srcIndex, int targetIndex) {
        UserColumnEntity column = myColumns.remove(srcIndex - 1);
        myColumns.add(targetIndex - 1, column);
        notifyItemMoved(srcIndex, targetIndex);
    }

    @Override
    public boolean isItemMovable(int index) {
        // Only non-fixed columns in my group can move, and only while editing.
        return editable && index > 0 && index <= myColumns.size() && !isFixed(myColumns.get(index - 1));
    }

    public boolean isFixed(UserColumnEntity column) {
        return Boolean.TRUE.equals(column.getIsFixed());
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView editView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            editView = itemView.findViewById(R.id.iv_edit);
        }
    }
}
