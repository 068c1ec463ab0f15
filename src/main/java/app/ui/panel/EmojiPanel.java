/*
 * Shows the shared emoji list from TextEncoder in a six-column grid, where each cell decodes its
 * image from the app's assets. Tapping a cell edits the comment field of the hosting activity. The
 * list is loaded once into the static TextEncoder.emojis and reused by later panels. Cell 23
 * deletes backwards instead of inserting, and removes a whole bracketed tag when the cursor sits
 * right after one.
 */
package app.ui.panel;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sohu.cyan.android.sdk.activity.CyanPostCommentActivity;

import app.model.BaseModel;
import app.util.ConfigUtil;
import app.ui.util.DensityUtils;
import app.util.TextEncoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class EmojiPanel extends RelativeLayout {

    public GridView grid;
    public Context context;
    public List<BaseModel> items;

    public EmojiPanel(Context context) {
        super(context);
        this.context = context;
        // Loads only while the static list is empty, so every panel's items refers to the same
        // shared list.
        if (ConfigUtil.isEmpty(TextEncoder.emojis)) {
            TextEncoder.loadEmojis(context);
        }
        items = TextEncoder.emojis;
        // The grid must exist before addView, since setupGrid is what creates it.
        setupGrid();
        addView(grid);
    }

    public final void setupGrid() {

        grid = new GridView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        grid.setLayoutParams(lp);
        EmojiAdapter adapter = new EmojiAdapter(context, items);
        grid.setAdapter(adapter);
        // With six columns, position 23 is the last cell of the fourth row.
        grid.setNumColumns(6);
        grid.setBackgroundColor(Color.TRANSPARENT);
        grid.setHorizontalSpacing(1);

        grid.setVerticalSpacing(DensityUtils.dpToPx(11f));
        // Column widths stretch to fill the width left after the 5dp side padding and the 1px
        // spacing.
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setCacheColorHint(Color.TRANSPARENT);
        grid.setPadding(DensityUtils.dpToPx(5f), DensityUtils.dpToPx(20f),
                DensityUtils.dpToPx(5f), DensityUtils.dpToPx(20f));
        grid.setSelector(new ColorDrawable(Color.TRANSPARENT));// 设置为透明
        grid.setGravity(Gravity.CENTER);

    }

    public class EmojiAdapter extends BaseAdapter {

        public Context context;
        public List<BaseModel> items;

        public EmojiAdapter(Context context, List<BaseModel> items) {
            this.context = context;
            this.items = items;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a new cell on every call, reading the image from the asset path stored in the
         * item's description.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            AssetManager mgr = context.getResources().getAssets();
            LinearLayout layout = new LinearLayout(context);
            ImageView v = new ImageView(this.context);
            // try-with-resources closes the asset stream. On IOException the cell keeps an empty
            // image but is still added and clickable.
            try (InputStream in = mgr.open(items.get(position).getDescription())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Every image is scaled to a 40dp square, whatever size the source bitmap is.
                Bitmap b = Bitmap.createScaledBitmap(bitmap,
                        DensityUtils.dpToPx(40f), DensityUtils.dpToPx(40f), true);
                v.setImageBitmap(b);
            } catch (IOException e) {
                e.printStackTrace();
            }
            layout.addView(v);
            layout.setGravity(Gravity.CENTER);
            layout.setOnClickListener(new EmojiClickListener(position));

            return layout;
        }

        class EmojiClickListener implements OnClickListener {

            /**
             * The grid position this listener was created for, which picks both the emoji and the
             * delete-key case.
             */
            public int position;

            @Override
            public void onClick(View v) {
                // The context must be an Activity whose layout holds an EditText under the id
                // CyanPostCommentActivity.B, otherwise the cast or the lookup fails.
                EditText body = ((Activity) context)
                        .findViewById(CyanPostCommentActivity.B);
                // 第23格为删除键
                if (position == 23) {
                    int cursor = body.getSelectionStart();// 获取光标所在位置
                    String content = body.getText().toString();
                    // With the cursor at 0 there is nothing before it, so nothing is deleted.
                    if (cursor > 0) {
                        // For example, with "hi[/smile]" and the cursor at 10, the character at 9
                        // is "]" and the last "[" is at 2, so characters 2 to 10 are removed,
                        // leaving "hi". Otherwise only one character is removed.
                        if ("]".equals(content.substring(cursor - 1, cursor))
                                && content.lastIndexOf("[", cursor - 1) >= 0) {
                            int indexStart = content.lastIndexOf("[", cursor - 1);
                            body.getText().delete(indexStart, cursor);
                        } else {
                            body.getText().delete(cursor - 1, cursor);
                        }
                    }
                } else {
                    // The tag text comes from the title, so a title "smile" gives "[/smile]". The
                    // encoded result is appended at the end of the text, not at the cursor.
                    String desc = "[/" + items.get(position).getTitle()
                            + "]";
                    try {
                        body.append(TextEncoder.encode(
                                EmojiPanel.this.getContext(), items
                                        .get(position).getDescription(),
                                desc));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            public EmojiClickListener(int position) {
                this.position = position;
            }

        }

    }

}
