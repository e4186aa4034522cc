/*
 * Quantity picker made of a count label between plus and minus buttons. Each click re-reads the
 * label, so text set there by other code wins over the stored field. The new count is written back
 * and the optional listener is told. Negative counts are reachable only after setInputMinus(true).
 */
package com.pelvarel.skydstore.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvarel.skydstore.R;

public class NumberpickerBuy extends LinearLayout {
    private Button addBtn, subtractBtn;
    private TextView numberTxt;
    private ModifyCountInterface modifyCountInterface;
    /**
     * False by default, which stops the minus button at 0.
     */
    private boolean isEnableInputMinus;
    /**
     * Starts at 1 and is shown on inflation. After that, clicks overwrite it with the label's
     * value.
     */
    private int number = 1;

    public NumberpickerBuy(Context context) {
        super(context);
        initView(context);
    }

    public NumberpickerBuy(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NumberpickerBuy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The count on the label. Empty counts as 0, and so does a lone sign, which would make
     * Integer.parseInt throw.
     */
    private int shownNumber() {
        String numStr = numberTxt.getText().toString();
        if (TextUtils.isEmpty(numStr) || numStr.equals("-") || numStr.equals("+"))
            return 0;
        // Other non-numeric text such as "abc" or "1.5" still makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(numStr);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.numberpickerforbuy, this);
        numberTxt = (TextView) findViewById(R.id.txt_number);
        numberTxt.setText(number + "");
        addBtn = (Button) findViewById(R.id.btn_add);
        subtractBtn = (Button) findViewById(R.id.btn_subtract);

        addBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pressing plus on a lone "-" gives 1.
                number = shownNumber();
                number++;
                numberTxt.setText(number + "");
                if (modifyCountInterface != null) {
                    // The listener gets the label view, not the number, so it must read the new
                    // count from its text.
                    modifyCountInterface.doIncrence(numberTxt);
                }
            }
        });

        subtractBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With negatives allowed there is no lower bound: 0 goes to -1, then -2.
                if (isEnableInputMinus) {
                    number = shownNumber();
                    number--;
                    numberTxt.setText(number + "");
                    if (modifyCountInterface != null) {
                        modifyCountInterface.doDecrence(numberTxt);
                    }
                } else {
                    // Without negative input, decrement only when the displayed count is at least
                    // 1. So 1 goes to 0, and further clicks do nothing.
                    number = shownNumber();
                    if (number >= 1) {
                        number--;
                        numberTxt.setText(number + "");
                        if (modifyCountInterface != null) {
                            modifyCountInterface.doDecrence(numberTxt);
                        }
                    }
                }
            }
        });
    }

    public void setInputMinus(boolean isEnableInputMinus) {
        this.isEnableInputMinus = isEnableInputMinus;
    }

    /**
     * Returns the raw label text, which can be "" or a lone sign if the label was edited directly.
     */
    public final String getNumber() {
        return numberTxt.getText().toString();
    }

    /**
     * Updates the field and label without notifying the listener.
     */
    public final void setNumber(int number) {
        this.number = number;
        numberTxt.setText(number + "");
    }

    /**
     * Only one listener is kept. A new one replaces the old, and null turns notifications off.
     */
    public void setModifyListener(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    // 加减按钮点击后的回调接口
    public interface ModifyCountInterface {
        public void doIncrence(View v);// 加法操作

        public void doDecrence(View v);// 减法操作
    }
}
