/*
 * Builds a six-cell code entry from an inflated layout: an EditText takes the input, and a
 * TextWatcher copies each character into its cell on every change. It then reports to the listener
 * whether the text holds exactly six characters.
 */
package lqm.myproject.widget.verifyCodeView;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lqm.myproject.R;

/**
 * 短信验证码输入框：一排 6 个格子显示已输入的数字，背后是一个透明的输入框。
 * 输满 6 位回调 inputComplete()，否则（删除后）回调 invalidContent()。
 */
public class VerifyCodeView extends RelativeLayout {

    /**
     * 验证码位数
     */
    private static final int CODE_LENGTH = 6;

    /**
     * Holds the real input; the cells only mirror its text.
     */
    private final EditText editText;
    /**
     * Cell i shows character i of the input.
     */
    private final TextView[] textViews = new TextView[CODE_LENGTH];
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view places the inflated layout's children inside it.
        LayoutInflater.from(context).inflate(R.layout.view_verify_code, this, true);
        editText = (EditText) findViewById(R.id.verify_code_edit);
        LinearLayout cells = (LinearLayout) findViewById(R.id.verify_code_cells);
        for (int i = 0; i < CODE_LENGTH; i++) {
            // The cells layout needs at least CODE_LENGTH children, in display order.
            textViews[i] = (TextView) cells.getChildAt(i);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cells refresh before the listener check, so they follow the input even when
                // no listener is set.
                showCode(s.toString());
                if (inputCompleteListener == null) {
                    return;
                }
                // Only an exact length of 6 counts as complete; typing the first digit or deleting
                // from six calls invalidContent.
                if (s.length() == CODE_LENGTH) {
                    inputCompleteListener.inputComplete();
                } else {
                    inputCompleteListener.invalidContent();
                }
            }
        });
    }

    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Input "123" fills cells 0 to 2 and blanks cells 3 to 5.
            textViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
    }

    /**
     * 已输入的验证码
     */
    public String getEditContent() {
        // May be shorter than CODE_LENGTH.
        return editText.getText().toString();
    }

    /**
     * Passing null stops the callbacks; the cells still update.
     */
    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        /**
         * 验证码输满
         */
        void inputComplete();

        /**
         * 验证码不完整
         */
        void invalidContent();
    }
}
