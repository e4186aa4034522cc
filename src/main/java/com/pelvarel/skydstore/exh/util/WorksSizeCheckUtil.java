/*
 * Keeps a button enabled only while every registered edit text holds non-blank text.
 * addAllEditText attaches one shared watcher to each field. After any edit, the watcher rechecks
 * all the fields, sets the button and reports the result to the static listener. The button keeps
 * its current state until the first edit, because nothing checks the fields when they are
 * registered.
 */
package com.pelvarel.skydstore.exh.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Enables a button only while all its edit texts have content, and tells the last listener set.
 */
public class WorksSizeCheckUtil {
    /**
     * Static, so one listener serves every textChangeListener instance, and each setChangeListener
     * call replaces the one before it.
     */
    private static IEditTextChangeListener mChangeListener;

    public static void setChangeListener(IEditTextChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    public interface IEditTextChangeListener {
        void textChange(boolean isHasContent);
    }

    public static class textChangeListener {
        private final Button button;
        private EditText[] editTexts;

        public textChangeListener(Button button) {
            this.button = button;
        }

        /**
         * Stores the fields for allHaveContent and returns this, so it can be chained right after
         * the constructor.
         */
        public textChangeListener addAllEditText(EditText... editTexts) {
            this.editTexts = editTexts;
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The check runs after each change, so the button and the listener always see
                    // the same value.
                    boolean all = allHaveContent();
                    button.setEnabled(all);
                    if (mChangeListener != null) {
                        mChangeListener.textChange(all);
                    }
                }
            };
            for (EditText editText : editTexts) {
                editText.addTextChangedListener(watcher);
            }
            return this;
        }

        /**
         * Text is trimmed first, so a field holding only spaces counts as empty: fields "a" and "
         * " give false.
         */
        private boolean allHaveContent() {
            for (EditText editText : editTexts) {
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    return false;
                }
            }
            // With no fields at all the loop never runs and the result is true.
            return true;
        }
    }
}
