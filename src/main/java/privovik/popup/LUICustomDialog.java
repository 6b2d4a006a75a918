/*
 * Builds a themed dialog from the c_lluicustomdialog layout through a nested Builder. Callers set
 * a title, a message or a custom content view, and up to three buttons (positive, neutral,
 * negative), each given as literal text or a string resource with an optional listener. create
 * then inflates the layout, fills in the title, shows only the buttons that were given text, and
 * places either the message or the content view in the body. A button click goes to the caller's
 * listener with the dialog and the matching DialogInterface constant; the click itself does not
 * dismiss the dialog.
 */
package privovik.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUIButton;
import privovik.sui.SUILabel;

import unnamed.FontFactory;
import unnamed.StringDecoder;

/**
 * A Dialog subclass with no behaviour of its own; Builder.create does all the setup.
 */
public class LUICustomDialog extends Dialog {

    public LUICustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public LUICustomDialog(Context context) {
        super(context);
    }

    /**
     * Each setter stores one value and returns the builder for chaining. Nothing is inflated until
     * create, so setters can run in any order, and a later call overwrites an earlier one.
     */
    public static class Builder {
        /**
         * Must be non-null: the resource-id setters and create both use it.
         */
        public Context context;
        public String title;
        public String message;
        public View contentView;
        /**
         * A null text makes create hide the matching button. A listener alone does not make the
         * button show.
         */
        public String positiveButtonText;
        public String negativeButtonText;
        public String neturalButtonText;
        public DialogInterface.OnClickListener positiveButtonClickListener;
        public DialogInterface.OnClickListener negativeButtonClickListener;
        public DialogInterface.OnClickListener neturalButtonClickListener;

        /**
         * Constructor using a context for this builder and the {@link LUICustomDialog} it creates.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            // The resource is resolved at call time. The cast to String needs plain, unstyled
            // text, because getText returns a CharSequence that is a Spanned for styled strings.
            this.title = (String) context.getText(title);

            return this;
        }

        public Builder setContentView(View v) {
            // Used only when no message is set, since create gives the message priority.
            this.contentView = v;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // Same String-cast requirement as setTitle(int); this applies to every resource-id
            // setter here.
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,  DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,  DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,  DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }
        public Builder setNegativeButton(String negativeButtonText,  DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNeturalButton(int neturalButtonText,  DialogInterface.OnClickListener listener) {
            this.neturalButtonText = (String) context.getText(neturalButtonText);
            this.neturalButtonClickListener = listener;
            return this;
        }
        public Builder setNeturalButton(String neturalButtonText,  DialogInterface.OnClickListener listener) {
            this.neturalButtonText = neturalButtonText;
            this.neturalButtonClickListener = listener;
            return this;
        }

        /**
         * Each call inflates a new layout and returns a new dialog in the Dialog style, so one
         * builder can produce several dialogs with the same settings. The title is drawn in white
         * at font size 16.
         */
        public LUICustomDialog create() {
            final LUICustomDialog dialog;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(StringDecoder.decodeBytesSecondOfFour(1719858691,
                            new byte[]{}, -265315290,
                            -7085766));
            dialog = new LUICustomDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.c_lluicustomdialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // 타이틀 세팅
            ((SUILabel)layout.findViewById(R.id.title)).setText(title);
            ((SUILabel)layout.findViewById(R.id.title)).setTextColorID(R.color.white);
            ((SUILabel)layout.findViewById(R.id.title)).setFont(FontFactory.createFont(16.0F));



            // set the confirm button
            if (positiveButtonText != null) {
                ((SUIButton) layout.findViewById(R.id.positiveButton))
                        .setText(positiveButtonText);
                // Without a listener the button still shows its text, but this builder attaches no
                // click handler to it.
                if (positiveButtonClickListener != null) {
                    ((SUIButton) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view)
                                {

                                    // Passes the final dialog built above and BUTTON_POSITIVE, so
                                    // one listener shared by several buttons can tell them apart.
                                    // Dismissing the dialog is left to the listener.
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }



            }
            else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }

            // set the netural button
            if (neturalButtonText != null) {
                ((SUIButton) layout.findViewById(R.id.neturalButton))
                        .setText(neturalButtonText);
                if (neturalButtonClickListener != null) {
                    ((SUIButton) layout.findViewById(R.id.neturalButton))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view)
                                {
                                    // Reports BUTTON_NEUTRAL for the neutral button. As with the
                                    // others, the dialog stays open unless the listener closes it.
                                    neturalButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEUTRAL);
                                }
                            });
                }


            }
            else {
                // if no netural button just set the visibility to GONE
                layout.findViewById(R.id.neturalButton).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((SUIButton) layout.findViewById(R.id.negativeButton))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((SUIButton) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view)
                                {
                                    // Reports BUTTON_NEGATIVE. The caller's listener decides
                                    // whether to dismiss.
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }

            }
            else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
            }
            // set the content message
            if (message != null) {
                ((SUILabel) layout.findViewById(R.id.message)).setText(message);
                ((SUILabel) layout.findViewById(R.id.message)).setTextColorID(R.color.black);
                ((SUILabel) layout.findViewById(R.id.message)).setTextAutoFit(false);
            }
            else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // At this point the body holds the black, non-auto-fit message if one was set.
            // Otherwise it holds the caller's content view, which replaced whatever the content
            // area contained, or else the layout's default body.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
