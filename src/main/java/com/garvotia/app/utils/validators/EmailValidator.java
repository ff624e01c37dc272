package com.garvotia.app.utils.validators;

import android.util.Patterns;

import com.rengwuxian.materialedittext.validation.METValidator;

/**
 * Refuses text that is not an email address with the given message. An empty field passes here,
 * so that a NotEmptyValidator on the same field reports it with its own message.
 */
public class EmailValidator extends METValidator {

    public EmailValidator(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public boolean isValid(CharSequence text, boolean isEmpty) {
        return isEmpty || Patterns.EMAIL_ADDRESS.matcher(text.toString().trim()).matches();
    }
}
