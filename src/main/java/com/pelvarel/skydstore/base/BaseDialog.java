/*
 * Builds a dialog from the dialog_base layout. The builder stores a message, a button text and a
 * listener, and create() inflates the view, fills it and wires the buttons. Only the cancel button
 * dismisses the dialog by itself. The positive listener receives the clicked view and must close
 * the dialog itself if that is wanted.
 */
package com.pelvarel.skydstore.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvarel.skydstore.R;

/** A message with a button that runs the caller's listener, and a cancel button that closes it. */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private String positiveText;
        private View.OnClickListener positive;

        public Builder(Context context) {
            this.context = context;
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

        public BaseDialog create() {
            // Declared final so the anonymous cancel listener can capture it.
            final BaseDialog dialog = new BaseDialog(context);
            // Inflated with a null parent because the view becomes the dialog's content, not a
            // child of an existing view group.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_base, null);
            ((TextView) view.findViewById(R.id.tv_base_dialog_message)).setText(message);
            Button ok = (Button) view.findViewById(R.id.btn_base_dialog_ok);
            ok.setText(positiveText);
            // Without setPositiveButton, both the text and the listener stay null, so the button
            // shows no text and does nothing when tapped.
            ok.setOnClickListener(positive);
            view.findViewById(R.id.btn_base_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view);
            return dialog;
        }
    }
}
