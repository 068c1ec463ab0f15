/*
 * Builds one review row for a list. The top is a header holding an avatar image, a bold name, a
 * grey subtitle, an optional display-only star rating and, at the top right, a count next to a
 * small icon. Below it is a column holding the title text. Each child gets one of the class's
 * static ids, and the header's RelativeLayout rules refer to those ids, so every sibling must
 * carry its id by the time layout runs. Colours come from CyanSdk.config.ui, and openAsset
 * supplies the image streams.
 */
package app.ui.review;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PictureDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import cyan.sdk.CyanSdk;
import app.ui.util.DensityUtils;
import app.util.ImageUtils;

public class ReviewItemView extends LinearLayout {
    /**
     * Public, non-final ids used both by the RelativeLayout rules below and by findViewById
     * lookups, so changing a value changes both; containerId, imageId and nameId hold the same
     * values as in ReviewListView.
     */
    public static int containerId = 9010;
    public static int imageId = 9002;
    public static int titleId = 9003;
    public static int nameId = 9004;
    public static int subtitleId = 9005;
    public static int dateId = 9006;
    public static int countId = 9007;
    public static int iconId = 9008;
    public static int replyButtonId = 9009;
    public static int ratingId = 9017;
    /**
     * Static, so all rows share one bitmap and each new row replaces it; the constructor stores it
     * here but does not set it on the icon ImageView.
     */
    public static Bitmap iconBitmap;

    public ReviewItemView(Context context){
        super(context);
        // AbsListView.LayoutParams lets the row be a child of a list view such as ListView, which
        // expects that params type for its children.
        this.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RelativeLayout layout = new RelativeLayout(context);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int offset = DensityUtils.dpToPx(15);
        // Header gets offset above and dpToPx(10) on the right, and no left or bottom margin.
        lp.setMargins(0, offset, DensityUtils.dpToPx(10), 0);


        LinearLayout rightText =  new ColumnLayout(context, 3);
        LinearLayout.LayoutParams rightTextLayout = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // The column repeats the header's top and right margins and adds dpToPx(10) below.
        rightTextLayout.setMargins(0, offset, DensityUtils.dpToPx(10), DensityUtils.dpToPx(10));

        rightText.setId(containerId);
        rightText.setOrientation(LinearLayout.VERTICAL);


        ImageView imageView = new ImageView(context);
        imageView.setId(imageId);


        TextView titleTextView = new TextView(context);
        titleTextView.setId(titleId);

        TextView nameTextView = new TextView(context);
        nameTextView.setId(nameId);

        TextView subtitleTextView = new TextView(context);
        subtitleTextView.setId(subtitleId);

        TextView countTextView = new TextView(context);
        countTextView.setId(countId);

        ImageView iconImageView = new ImageView(context);
        iconImageView.setId(iconId);



        // The avatar has a fixed dpToPx(30) square at the header's top; the name is placed
        // relative to it through imageId.
        RelativeLayout.LayoutParams imageLayout = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(30), DensityUtils.dpToPx(30));
        imageLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        PictureDrawable.createFromStream(openAsset(context, "ico22.png"), "ico22");

        layout.addView(imageView, imageLayout);

        RelativeLayout.LayoutParams nameTextViewLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Plain setMargins values are raw pixels, unlike the dpToPx values elsewhere, so this 10
        // px gap does not scale with screen density.
        nameTextViewLayout.setMargins(10, 0, 0, 0);
        nameTextViewLayout.addRule(RelativeLayout.RIGHT_OF, imageId);

        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        nameTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        nameTextView.getPaint().setFakeBoldText(true);
        layout.addView(nameTextView, nameTextViewLayout);

        RelativeLayout.LayoutParams subtitleTextViewLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The subtitle goes under the name with its left edge lined up with the name's, so it also
        // sits to the right of the avatar.
        subtitleTextViewLayout.addRule(RelativeLayout.BELOW, nameId);
        subtitleTextViewLayout.addRule(RelativeLayout.ALIGN_LEFT, nameId);

        subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        subtitleTextView.setTextColor(Color.GRAY);
        layout.addView(subtitleTextView, subtitleTextViewLayout);

        RelativeLayout.LayoutParams countTextViewLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        countTextViewLayout.setMargins(0, 5, 10, 0);
        // The icon is pinned to the top right, so the count sits just to its left with their
        // bottoms lined up.
        countTextViewLayout.addRule(RelativeLayout.LEFT_OF, iconId);
        countTextViewLayout.addRule(RelativeLayout.ALIGN_BOTTOM, iconId);

        countTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        countTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        countTextView.getPaint().setFakeBoldText(true);
        // This is the same primary colour used to tint iconBitmap, so the count text and the icon
        // match.
        countTextView.setTextColor(CyanSdk.config.ui.primaryColor);
        layout.addView(countTextView, countTextViewLayout);


        // Shared icon bitmap, tinted with the primary color
        iconBitmap= BitmapFactory.decodeStream(openAsset(context, "ico20.png"));
        // tintBitmap's return value is kept, so the field holds the tinted result rather than the
        // decoded original.
        iconBitmap= ImageUtils.tintBitmap(iconBitmap, CyanSdk.config.ui.primaryColor);

        BitmapFactory.decodeStream(openAsset(context, "ico21.png"));
        ImageUtils.tintBitmap(iconBitmap, CyanSdk.config.ui.accentColor);

        RelativeLayout.LayoutParams iconImageLayout= new RelativeLayout.LayoutParams(DensityUtils.dpToPx(20), DensityUtils.dpToPx(20));
        // CENTER_CROP fills the 20 by 20 box and crops whatever overflows, rather than
        // letterboxing.
        iconImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconImageLayout.setMargins(0, 5, 20, 0);
        iconImageLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        iconImageLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(iconImageView, iconImageLayout);

        // The flag is read only at construction time; changing it later does not add or remove the
        // bar in rows that already exist.
        if (CyanSdk.config.features.ratingEnabled) {
            RatingBar ratingBar = new RatingBar(context);
            ratingBar.setId(ratingId);

            Bitmap backgroundBitmap = BitmapFactory.decodeStream(openAsset(context, "ico25.png"));
            Bitmap secondaryBitmap = BitmapFactory.decodeStream(openAsset(context, "ico25.png"));
            Bitmap progressBitmap = BitmapFactory.decodeStream(openAsset(context, "ico26.png"));
            Bitmap[] bitmaps = {backgroundBitmap, secondaryBitmap, progressBitmap};
            // The width holds five tiles of the star bitmap, which matches RatingBar's default of
            // five stars; for example, a 24×24 bitmap gives a 120×24 px bar.
            RelativeLayout.LayoutParams ratingLayout = new RelativeLayout.LayoutParams(bitmaps[0].getWidth() * 5, bitmaps[0].getHeight());
            ratingLayout.setMargins(DensityUtils.dpToPx(5), 0, 0, 0);
            ratingLayout.addRule(RelativeLayout.RIGHT_OF, nameId);
            ratingBar.setLayoutParams(ratingLayout);
            // As an indicator the bar only shows a rating; the user cannot change it by touch.
            ratingBar.setIsIndicator(true);

            // Background layer is drawn whole, the progress layers are clipped
            int[] ids = { android.R.id.background, android.R.id.secondaryProgress, android.R.id.progress };
            Drawable[] drawables = new Drawable[ids.length];
            // The eight values are x and y radii for the four corners, giving each corner a 5 px
            // rounding.
            float[] outerRadii = new float[] {5, 5, 5, 5, 5, 5, 5, 5};
            for (int i = 0; i < ids.length; i++) {
                ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));
                // REPEAT tiles the star along the width, while CLAMP repeats edge pixels if the
                // bar is taller than the bitmap.
                BitmapShader bitmapShader = new BitmapShader(bitmaps[i], Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
                shapeDrawable.getPaint().setShader(bitmapShader);
                // A ProgressBar sets the clip level from progress out of 10000, revealing from the
                // left; for example, a rating of 3 of 5 gives level 6000, which shows the left
                // 60%, or three stars.
                ClipDrawable clipDrawable = new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
                // The background layer stays unclipped so the full row of empty stars always shows
                // beneath the clipped layers.
                if (i == 0) {
                    drawables[i] = shapeDrawable;
                } else {
                    drawables[i] = clipDrawable;
                }
            }
            LayerDrawable layerDrawable = new LayerDrawable(drawables);
            // ProgressBar finds its progress and secondaryProgress layers by these ids; without
            // them the levels are not applied and the stars would not fill.
            for (int i = 0; i < ids.length; i++) {
                layerDrawable.setId(i, ids[i]);
            }
            ratingBar.setProgressDrawable(layerDrawable);
            // No params are passed here, so the bar keeps the ratingLayout set on it earlier,
            // including its RIGHT_OF nameId rule.
            layout.addView(ratingBar);
        }


        RelativeLayout.LayoutParams textViewLayout = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        titleTextView.setPadding(0, DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(20));
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // The title goes in the column below the header, with dpToPx(10) padding above and
        // dpToPx(20) below.
        rightText.addView(titleTextView, textViewLayout);
        // The order of addView decides the stacking: header first, then the column. Orientation is
        // read at measure time, so setting it last still applies.
        this.addView(layout, lp);
        this.addView(rightText, rightTextLayout);
        this.setOrientation(LinearLayout.VERTICAL);

    }

    /**
     * Returns a stream the caller owns, or null after printing the trace if the asset cannot be
     * opened.
     */
    public final InputStream openAsset(Context context, String fileName) {
        AssetManager assetManager = context.getResources().getAssets();
        try {
            return assetManager.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


}
