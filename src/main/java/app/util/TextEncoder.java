package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import app.model.BaseModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 表情文字编码：表情在评论里写作 [/名称] 标签，输入框里显示成对应的图片
 */
public class TextEncoder {

    /**
     * 表情图片所在的 assets 目录
     */
    public static final String EMOJI_DIR = "emoji";

    /**
     * title 为表情名称，description 为 assets 里的图片路径；按文件名排序，第 24 个是删除键
     */
    public static List<BaseModel> emojis = new ArrayList<BaseModel>();

    public static void loadEmojis(Context c) {
        List<BaseModel> list = new ArrayList<BaseModel>();
        try {
            String[] files = c.getAssets().list(EMOJI_DIR);
            // The sort fixes the order, so positions such as the delete key stay the same on every
            // device.
            Arrays.sort(files);
            for (String file : files) {
                BaseModel emoji = new BaseModel();
                // The extension is cut only when a dot appears after the first character. For
                // example, "smile.png" gives "smile", while ".png" stays ".png".
                emoji.setTitle(file.substring(0, file.lastIndexOf('.') > 0 ? file.lastIndexOf('.') : file.length()));
                emoji.setDescription(EMOJI_DIR + "/" + file);
                list.add(emoji);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The whole list is replaced at once. It is empty rather than null when listing fails.
        emojis = list;
    }

    /**
     * 返回文字为 tag、显示为 assetPath 图片的一段文字，可直接追加到输入框
     */
    public static CharSequence encode(Context c, String assetPath, String tag) throws IOException {
        InputStream in = c.getAssets().open(assetPath);
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        in.close();
        SpannableString text = new SpannableString(tag);
        // The span covers the whole tag, so reading the text gives the tag while the box shows the
        // image.
        text.setSpan(new ImageSpan(c, bitmap), 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * 提交给评论服务的文字：输入框里的表情图片取文字时即是 [/名称] 标签，这就是服务端保存的形式，原样提交
     */
    public static String encode(String content) {
        return content;
    }
}
