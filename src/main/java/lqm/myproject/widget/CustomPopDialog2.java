/*
 * Builds a dialog that shows a bitmap with an optional caption below it. The Builder collects the
 * image and text; create then inflates the layout, fills it and returns a new, unshown dialog on
 * each call.
 */
package lqm.myproject.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import lqm.myproject.R;

/**
 * 二维码弹框：一张图片（钥匙二维码）和下方的说明文字
 */
public class CustomPopDialog2 extends Dialog {

    public CustomPopDialog2(Context context) {
        super(context);
    }

    /**
     * The setters return the builder so calls can be chained before create.
     */
    public static class Builder {
        private final Context context;
        private Bitmap image;
        private String des;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setImage(Bitmap bitmap) {
            this.image = bitmap;
            return this;
        }

        public Builder setDes(String des) {
            this.des = des;
            return this;
        }

        public CustomPopDialog2 create() {
            CustomPopDialog2 dialog = new CustomPopDialog2(context);
            // The no-title feature must be requested before setContentView, or the window throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_qrcode_pop, null);
            ImageView img = (ImageView) layout.findViewById(R.id.iv_qrcode_pop_img);
            TextView tvDes = (TextView) layout.findViewById(R.id.tv_qrcode_pop_des);
            // A null image just leaves the image view empty.
            img.setImageBitmap(image);
            // A null or empty caption hides the text view entirely, so it takes no space.
            if (des == null || des.length() == 0) {
                tvDes.setVisibility(View.GONE);
            } else {
                tvDes.setText(des);
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
