/*
 * Builds a two-button dialog from the dialog_common layout. The builder collects the title, the
 * message, and each button's text and listener; create() inflates the view and applies them.
 * Neither button dismisses the dialog on its own, so each listener decides whether to close it.
 * The dialog reference needed for that comes from create's return value.
 */
package com.pelvarel.skydstore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvarel.skydstore.R;

/** A title, a message and two buttons, each running the caller's listener. */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positive;
        private View.OnClickListener negative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            positiveText = text;
            positive = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            negativeText = text;
            negative = listener;
            return this;
        }

        public CommonDialog create() {
            // Unlike BaseDialog, no listener here captures the dialog. The caller must keep the
            // returned instance to dismiss it.
            CommonDialog dialog = new CommonDialog(context);
            // Null parent, because the view becomes the dialog's whole content.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
            ((TextView) view.findViewById(R.id.tv_common_dialog_title)).setText(title);
            ((TextView) view.findViewById(R.id.tv_common_dialog_message)).setText(message);
            Button ok = (Button) view.findViewById(R.id.btn_common_dialog_ok);
            Button cancel = (Button) view.findViewById(R.id.btn_common_dialog_cancel);
            ok.setText(positiveText);
            ok.setOnClickListener(positive);
            cancel.setText(negativeText);
            // If the negative button was never set, its text and listener stay null, so it shows
            // blank and does nothing.
            cancel.setOnClickListener(negative);
            // Content is set before returning, but the caller still has to call show().
            dialog.setContentView(view);
            return dialog;
        }
    }
}
