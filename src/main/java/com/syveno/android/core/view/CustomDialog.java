package com.syveno.android.core.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog with a title, a message and one positive button. Build and show it through Builder,
 * on the UI thread.
 */
public class CustomDialog extends AlertDialog {

    protected CustomDialog(Context context) {
        super(context);
    }

    /**
     * Called when the positive button is pressed, after the dialog is dismissed.
     */
    public interface OnPositiveListener {
        void onPositve();
    }

    /**
     * Collects the dialog's texts and flags. Each setter returns the builder; the last value given
     * for a setting wins.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        private String positiveText;
        private boolean cancelable = true;
        private OnPositiveListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Sets the button text only; a listener set earlier is kept.
         */
        public Builder setPositiveButton(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setPositiveButton(String text, OnPositiveListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setTitles(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * False keeps the dialog open on back presses and outside touches.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Builds the dialog, shows it and returns it.
         */
        public CustomDialog show() {
            final CustomDialog dialog = new CustomDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(content);
            dialog.setCancelable(cancelable);
            final OnPositiveListener listener = positiveListener;
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    d.dismiss();
                    if (listener != null) {
                        listener.onPositve();
                    }
                }
            });
            dialog.show();
            return dialog;
        }
    }
}
