/*
 * Builds a review list row on the same header scheme as ReviewItemView: an avatar, a bold name to
 * its right and a grey time line under the name. Below the header is a column that stacks a body
 * view, a subtitle view and a right-aligned text view. Each child gets one of the class's static
 * ids, so findViewById can reach it and the RelativeLayout rules can refer to imageId and nameId.
 * The constructor only creates and styles views; it sets no text or images.
 */
package app.ui.review;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.PictureDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import app.ui.util.DensityUtils;

public class ReviewListView extends LinearLayout {

    /**
     * Public, non-final ids; containerId, imageId and nameId share their values with
     * ReviewItemView, so a lookup by either class's constant finds the matching view in either
     * row.
     */
    public static int containerId = 9010;
    public static int imageId = 9002;
    public static int rightTextId = 9006;
    public static int footerId = 9007;
    public static int bodyId = 9009;
    public static int subtitleId = 9003;
    public static int nameId = 9004;
    public static int timeId = 9005;

    public ReviewListView(Context context){
        super(context);

        // AbsListView.LayoutParams is the params type a list view such as ListView expects for its
        // rows.
        this.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RelativeLayout layout = new RelativeLayout(context);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int offset = DensityUtils.dpToPx(15);
        // Header margins are offset above and dpToPx(10) on the right; the column below adds
        // dpToPx(10) at the bottom.
        lp.setMargins(0, offset, DensityUtils.dpToPx(10), 0);

        LinearLayout rightText =  new ColumnLayout(context, 3);
        LinearLayout.LayoutParams rightTextLayout = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        rightTextLayout.setMargins(0, offset, DensityUtils.dpToPx(10), DensityUtils.dpToPx(10));

        rightText.setId(containerId);
        rightText.setOrientation(LinearLayout.VERTICAL);


        ImageView imageView = new ImageView(context);
        imageView.setId(imageId);


        TextView bodyTextView = new StyledTextView(context);
        bodyTextView.setId(bodyId);

        TextView rightTextView = new StyledTextView(context);
        rightTextView.setId(rightTextId);

        TextView subtitleTextView = new StyledTextView(context);
        subtitleTextView.setId(subtitleId);

        TextView nameTextView = new TextView(context);
        nameTextView.setId(nameId);

        TextView timeTextView = new TextView(context);
        timeTextView.setId(timeId);

        TextView footerTextView = new TextView(context);
        footerTextView.setId(footerId);




        // The avatar has a fixed dpToPx(30) square at the top, and the name is placed to its right
        // through imageId.
        RelativeLayout.LayoutParams imageLayout = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(30), DensityUtils.dpToPx(30));
        imageLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        PictureDrawable.createFromStream(openAsset(context, "ico22.png"), "ico22");

        layout.addView(imageView, imageLayout);

        RelativeLayout.LayoutParams nameTextViewLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not dp, so the gap does not scale with density.
        nameTextViewLayout.setMargins(10, 0, 0, 0);
        nameTextViewLayout.addRule(RelativeLayout.RIGHT_OF, imageId);

        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        nameTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        nameTextView.getPaint().setFakeBoldText(true);
        layout.addView(nameTextView, nameTextViewLayout);

        RelativeLayout.LayoutParams subtitleTextViewLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        subtitleTextViewLayout.addRule(RelativeLayout.BELOW, nameId);
        subtitleTextViewLayout.addRule(RelativeLayout.ALIGN_LEFT, nameId);

        timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        timeTextView.setTextColor(Color.GRAY);
        // The time view takes the rules built for the subtitle, so it sits under the name with its
        // left edge aligned to it.
        layout.addView(timeTextView, subtitleTextViewLayout);

        RelativeLayout.LayoutParams iconImageLayout= new RelativeLayout.LayoutParams(DensityUtils.dpToPx(20), DensityUtils.dpToPx(20));
        iconImageLayout.setMargins(0, 5, 20, 0);
        iconImageLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        iconImageLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // One params object is passed to all three column children, so editing it affects each of
        // them.
        RelativeLayout.LayoutParams textViewLayout = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bodyTextView.setPadding(0, DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(20));
        bodyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        rightText.addView(bodyTextView, textViewLayout);

        subtitleTextView.setPadding(0, DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(20));
        subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        rightText.addView(subtitleTextView, textViewLayout);

        rightTextView.setPadding(0, DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(20));
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // The last column entry keeps the same padding and size as the two above it, but its text
        // sits flush right.
        rightTextView.setGravity(Gravity.RIGHT);
        rightText.addView(rightTextView, textViewLayout);


        // The header is added before the column, which fixes their top-to-bottom order in this
        // vertical layout.
        this.addView(layout, lp);
        this.addView(rightText, rightTextLayout);
        this.setOrientation(LinearLayout.VERTICAL);


    }
        /**
         * Gives the caller an open asset stream to own, or null after printing the trace if
         * opening fails.
         */
        public final InputStream openAsset(Context context, String fileName) {
            AssetManager assetManager = context.getResources().getAssets();
            try {
                return assetManager.open(fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }



}
