package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

// Shows a password field's text as one '*' a character.
public class MaskingTransformationMethod extends PasswordTransformationMethod {

    /**
     * Returns a new String as long as the source, so an empty source gives an empty mask.
     */
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < source.length(); i++)
            masked.append('*');
        return masked.toString();
    }
}
